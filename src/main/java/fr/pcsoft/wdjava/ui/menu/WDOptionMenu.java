package fr.pcsoft.wdjava.ui.menu;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Option d'un menu : son libellé, sa visibilité et sa place dans la barre d'action.
 */
public class WDOptionMenu extends WDChamp
{
	/**
	 * false until setAffichageDansActionBar is called.
	 */
	private boolean dansActionBar;

	/**
	 * principale is not kept.
	 */
	public WDOptionMenu(boolean principale)
	{
	}

	public void setConteneurMenu(WDMenuContextuel menu)
	{
	}

	public void setAffichageDansActionBar(boolean dansActionBar)
	{
		this.dansActionBar = dansActionBar;
	}

	public boolean isDansActionBar()
	{
		return dansActionBar;
	}

	/**
	 * Returns the libelle field inherited from WDChamp.
	 */
	public String getLibelle()
	{
		return libelle;
	}

	// Réglages que l'affichage n'utilise pas
	public void setEtat(int etat)
	{
	}

	public void setImage(String image)
	{
	}

	public void setCochee(boolean cochee)
	{
	}

	public void setNumero(int numero)
	{
	}

	public void setIconePredefinie(int icone)
	{
	}

	/** L'option s'affiche dans la barre d'action de l'activité, pas dans la fenêtre. */
	@Override
	protected View creerVue(Context contexte)
	{
		// An empty placeholder view, so the field still has a view in the window.
		return new View(contexte);
	}
}
