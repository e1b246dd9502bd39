/*
 * Sorts rows, each a WDTableauBase, on one column index fixed at construction, comparing the
 * elements with their opEgal and opSup.
 */
package fr.pcsoft.wdjava.core.types.tableau;

import java.util.Comparator;

class RowComparator
		implements Comparator {

	private boolean	ascending	= true;
	private int		column		= 0;

	public RowComparator( int _iOrderKey, boolean _bAscending ) {
		column = _iOrderKey;
		ascending = _bAscending;
	}

	@Override
	public int compare( Object first, Object second )
	{
		// Take column 2 ascending, with rows holding 7 and 4 there: the pair gives 1. Descending,
		// the same pair gives -1, and equal values give 0.
		int result = 1;

		WDTableauBase row1 = (WDTableauBase) first;
		WDTableauBase row2 = (WDTableauBase) second;

		if( row1.get( column ).opEgal( row2.get( column ) ) ) {
			result = 0;
		} else {
			if( row1.get( column ).opSup( row2.get( column ) ) ) {
				if( !ascending )
					result = -1;
			} else if( ascending )
				result = -1;
		}
		return result;
	}

}
