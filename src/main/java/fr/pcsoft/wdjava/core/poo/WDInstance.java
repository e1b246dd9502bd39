/*
 * Holds a reference to another WDObjet and forwards work to it. getString, getDouble, getBoolean
 * and getNomType return empty defaults when nothing is referenced. get, getOccurrence, getProp and
 * setProp go through objet(), which raises a fatal error on null.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

/**
 * Référence sur un objet (instance de classe, document XML, contact, ...). Affecter une autre
 * référence fait désigner le même objet ; Null ne désigne rien.
 */
public class WDInstance extends WDObjet
{
	private WDObjet objet;

	public WDInstance(WDObjet objet)
	{
		this.objet = objet;
	}

	@Override
	public WDObjet getValeur()
	{
		return objet;
	}

	private WDObjet objet()
	{
		// raiseError throws, so callers never receive null from here.
		if (objet == null)
			WDErreurManager.raiseError(WDMessages.getMessage("Objet Null"));
		return objet;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// The shared NULL object refuses any assignment with a fatal error.
		if (this == NULL)
			WDErreurManager.raiseError(WDMessages.getMessage("Null ne peut pas être modifié"));
		// The order of tests matters. Another reference is shared, not copied. A null or Null
		// value clears the reference. A value of a different class from the referenced object goes
		// to that object's own setValeur. Otherwise the value itself becomes the referenced
		// object.
		if (valeur instanceof WDInstance)
			objet = ((WDInstance) valeur).objet;
		else if (valeur == null || valeur.isNull())
			objet = null;
		else if (objet != null && !objet.getClass().isInstance(valeur))
			objet.setValeur(valeur);
		else
			objet = valeur;
	}

	@Override
	public String getString()
	{
		return objet != null ? objet.getString() : "";
	}

	@Override
	public double getDouble()
	{
		return objet != null ? objet.getDouble() : 0;
	}

	@Override
	public boolean getBoolean()
	{
		return objet != null && objet.getBoolean();
	}

	@Override
	public boolean isNull()
	{
		return objet == null;
	}

	@Override
	public boolean opEgal(WDObjet autre)
	{
		WDObjet valeurAutre = autre.getValeur();
		// Both sides empty compare equal, and exactly one empty compares unequal. Otherwise
		// identity is tried before the referenced object's opEgal.
		if (objet == null || valeurAutre == null || autre.isNull())
			return objet == null && (valeurAutre == null || autre.isNull());
		return objet == valeurAutre || objet.opEgal(autre);
	}

	@Override
	public WDObjet get(int indice)
	{
		return objet().get(indice);
	}

	@Override
	public WDObjet get(String nom)
	{
		return objet().get(nom);
	}

	@Override
	public WDObjet get(WDObjet indice)
	{
		return objet().get(indice);
	}

	@Override
	public WDObjet getOccurrence()
	{
		return objet().getOccurrence();
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return objet().getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		objet().setProp(propriete, valeur);
	}

	@Override
	public String getNomType()
	{
		return objet != null ? objet.getNomType() : "Null";
	}
}
