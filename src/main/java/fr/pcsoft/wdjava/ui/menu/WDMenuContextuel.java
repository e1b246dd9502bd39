package fr.pcsoft.wdjava.ui.menu;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.Font;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu d'une fenêtre ; en mode barre d'action, ses options sont celles de la barre d'action.
 */
public class WDMenuContextuel extends WDChamp
{
	/**
	 * Insertion order is kept and duplicates are allowed.
	 */
	private final List<WDOptionMenu> options = new ArrayList<WDOptionMenu>();

	/** Vrai si le menu est celui de la barre d'action ; surchargé par le menu généré. */
	public boolean isModeActionBar()
	{
		return false;
	}

	public void ajouterMenu(WDOptionMenu option)
	{
		options.add(option);
	}

	/**
	 * Returns the live list, so changes made by the caller change the menu.
	 */
	public List<WDOptionMenu> getOptions()
	{
		return options;
	}

	// Réglages d'apparence que l'affichage n'utilise pas
	public void setTitreMenu(String titre)
	{
	}

	public void setStyleOptionRepos(int couleur, int couleurFond, Font police)
	{
	}

	public void setStyleOptionSurvol(int couleur, int couleurFond, Font police)
	{
	}

	/** Le menu s'affiche dans la barre d'action de l'activité, pas dans la fenêtre. */
	@Override
	protected View creerVue(Context contexte)
	{
		// An empty placeholder view, so the field still has a view in the window.
		return new View(contexte);
	}
}
