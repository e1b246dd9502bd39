/*
 * Supplies a PropertyAccessor that reads one EWDPropriete from any WDObjet by calling its getProp,
 * with no reflection and no error handling of its own.
 */
package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

class PropertyExtractor
		implements PropertyAccessor {
	final WDTableauSimple tableau;
	final EWDPropriete	  propriete;

	PropertyExtractor( WDTableauSimple tableau, EWDPropriete propriete ) {
		this.tableau = tableau;
		this.propriete = propriete;
	}

	@Override
	public WDObjet getValue( WDObjet objet ) {
		return objet.getProp( propriete );
	}

}
