/*
 * Orders WDObjet values with their own opEgal and opSup operators, ascending or descending as
 * chosen at construction.
 */
package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Comparator;

class ObjetComparator
		implements Comparator {

	private boolean	ascending	= true;

	public ObjetComparator( boolean ascending ) {
		this.ascending = ascending;
	}

	@Override
	public int compare( Object first, Object second )
	{
		// The default 1 is kept or flipped: ascending 5 vs 3 stays 1, ascending 3 vs 5 gives -1,
		// and descending reverses both results.
		int result = 1;

		WDObjet objet1 = (WDObjet) first;
		WDObjet objet2 = (WDObjet) second;

		if( objet1.opEgal( objet2)  ) {
			result = 0;
		} else {
			if( objet1.opSup( objet2) ) {
				if( !ascending )
					result = -1;
			} else if( ascending )
				result = -1;
		}
		return result;
	}

}
