package fr.pcsoft.wdjava.core.poo.planning;

import android.content.ContentProviderOperation;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.WDAllocation;
import fr.pcsoft.wdjava.core.types.WDChaine;

import java.util.ArrayList;

/**
 * Base des éléments de planning (rendez-vous et leurs rappels) : titre, contenu et modifications
 * en attente d'écriture dans le fournisseur de contenu.
 * <p>
 * Les rendez-vous et les rappels nomment la liste de leurs propriétés différemment
 * (getPropertyList, getProperties) : cette base déclare les deux noms.
 * </p>
 */
public abstract class WDElementPlanning extends WDObjet
{
	private String titre = "";
	private String contenu = "";
	private final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

	/** Code du type WLangage de l'élément. */
	protected int getTypeCode()
	{
		return 0;
	}

	/** Vrai si l'élément a une valeur (getValeur). */
	protected boolean isEvaluable()
	{
		return false;
	}

	/** Les propriétés de l'élément (nom employé par les rendez-vous). */
	public EWDPropriete[] getPropertyList()
	{
		// Goes through getProperties, so overriding that one method serves both names.
		return getProperties();
	}

	/** Les propriétés de l'élément (nom employé par les rappels). */
	public EWDPropriete[] getProperties()
	{
		return new EWDPropriete[0];
	}

	/** Un élément sans dates rend Null. */
	public WDObjet getDateDebut()
	{
		return NULL;
	}

	public WDObjet getDateFin()
	{
		return NULL;
	}

	public WDChaine getTitre()
	{
		return WDAllocation.fromString(titre);
	}

	public void setTitre(String titre)
	{
		this.titre = titre;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// Only the content is handled here; every other property goes to WDObjet.
		if (propriete == EWDPropriete.PROP_CONTENU)
			return WDAllocation.fromString(contenu);
		return super.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete == EWDPropriete.PROP_CONTENU)
			contenu = valeur.getString();
		else
			super.setProp(propriete, valeur);
	}

	@Override
	public void razVariable()
	{
		// Pending operations are kept; resetState is what clears them.
		titre = "";
		contenu = "";
	}

	/** Les modifications de l'élément, à écrire en un lot dans le fournisseur. */
	protected final ArrayList<ContentProviderOperation> getOperations()
	{
		// The list itself, not a copy: additions and clearOperations act on this element's pending
		// batch.
		return operations;
	}

	protected final void clearOperations()
	{
		operations.clear();
	}

	/** L'élément n'est plus enregistré : ses modifications en attente sont abandonnées. */
	protected void resetState()
	{
		clearOperations();
	}
}
