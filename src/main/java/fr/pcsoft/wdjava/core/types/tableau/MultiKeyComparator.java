package fr.pcsoft.wdjava.core.types.tableau;

import java.util.Comparator;

class MultiKeyComparator
		implements Comparator {

	private int				keyIndex	= 0;
	final private	int[]				keys;

	// Each key is a column; a negative key sorts that column in descending order
	public MultiKeyComparator( int[] keys ) {
		this.keys = keys;
	}

	public int compareFrom( Object first, Object second, int column, boolean ascending )
	{
		int result = 1;

		WDTableauBase row1 = (WDTableauBase) first;
		WDTableauBase row2 = (WDTableauBase) second;

		if( row1.get( column ).opEgal( row2.get( column ) ) ) {

			// Equal on this key: fall through to the next one
			if( keyIndex < keys.length - 1 ) {
				keyIndex++;
				int key = keys[keyIndex];
				result = compareFrom( first, second, Math.abs( key ), key >= 0 );
			} else {
				keyIndex = 0;
				result = 0;
			}
		} else {
			keyIndex = 0;
			if( row1.get( column ).opSup( row2.get( column ) ) ) {
				if( !ascending )
					result = -1;
			} else if( ascending )
				result = -1;
		}

		return result;
	}

	@Override
	public int compare( Object first, Object second )
	{
		int key = keys[keyIndex];
		return compareFrom( first, second, Math.abs( key ), key >= 0 );
	}

}
