package fr.pcsoft.wdjava.ui.champs.onglet;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Volet d'un onglet : ses champs, placés comme dans la fenêtre.
 */
public class WDVoletOnglet extends WDChamp
{
	private final Map<String, WDChamp> champs = new LinkedHashMap<String, WDChamp>();

	public void setOnglet(WDOnglet onglet)
	{
		// Keeps only the tab's window; the pane holds no link to the tab itself.
		fenetre = onglet.getFenetre();
	}

	public void initialiserSousObjets()
	{
	}

	public void ajouterFils(String nom, WDChamp champ)
	{
		champs.put(nom, champ);
	}

	/** Image du volet dans la barre des onglets. */
	public void setImage(String image)
	{
	}

	@Override
	public List<WDChamp> getChampsFils()
	{
		return new ArrayList<WDChamp>(champs.values());
	}

	@Override
	protected View creerVue(Context contexte)
	{
		return new FrameLayout(contexte);
	}

	// Pose les champs du volet dans sa vue ; la position des champs est celle de la fenêtre
	void construireVolet(FrameLayout vueVolet, int origineX, int origineY)
	{
		// The pane takes the frame built by the tab in place of one from creerVue.
		vue = vueVolet;
		for (WDChamp champ : champs.values())
			champ.construireVue(vueVolet, origineX, origineY);
	}

	void majVolet(boolean affiche)
	{
		// Nothing to show until construireVolet has run.
		if (vue == null)
			return;
		// GONE makes hidden panes take no room in the frame. The pane also stays hidden while
		// isAffiche() is false.
		vue.setVisibility(affiche && isAffiche() ? View.VISIBLE : View.GONE);
		for (WDChamp champ : champs.values())
			champ.majVue();
	}
}
