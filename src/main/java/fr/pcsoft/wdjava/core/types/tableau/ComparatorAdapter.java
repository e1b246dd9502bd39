package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDRecord;

import java.util.Comparator;

/**
 * Compare deux éléments par une procédure WLangage qui rend un nombre négatif, nul ou positif.
 */
class ComparatorAdapter implements Comparator<WDObjet>
{
	private final WDRecord procedure;

	ComparatorAdapter(WDRecord procedure)
	{
		this.procedure = procedure;
	}

	@Override
	public int compare(WDObjet premier, WDObjet second)
	{
		// The procedure receives both elements, with 2 as the argument count.
		WDObjet resultat = procedure.execute(new WDObjet[] { premier, second }, 2);
		// Only the sign of the result is kept. A null result counts as equal.
		return resultat != null ? Integer.signum(resultat.getInt()) : 0;
	}
}
