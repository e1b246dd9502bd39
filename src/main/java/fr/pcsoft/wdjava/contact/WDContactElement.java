package fr.pcsoft.wdjava.contact;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.WDAllocation;

import java.util.EnumMap;

/**
 * Une entrée des listes d'un contact : une adresse (..Rue, ..CodePostal, ..Ville), un email
 * (..Adresse) ou un téléphone (..Numero).
 */
public class WDContactElement extends WDObjet
{
	private final EnumMap<EWDPropriete, String> valeurs = new EnumMap<EWDPropriete, String>(EWDPropriete.class);

	void set(EWDPropriete propriete, String valeur)
	{
		// A null value is stored as "", so the property still counts as set and getProp never
		// falls back to the base class for it.
		valeurs.put(propriete, valeur != null ? valeur : "");
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		String valeur = valeurs.get(propriete);
		// A property that was never set goes to WDObjet.getProp. That method only handles
		// ..Occurrence and ..Valeur and raises an error for the rest.
		return valeur != null ? WDAllocation.fromString(valeur) : super.getProp(propriete);
	}
}
