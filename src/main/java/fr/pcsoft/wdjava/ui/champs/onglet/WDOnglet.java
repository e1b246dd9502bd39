/*
 * Tab control whose panes are stacked full-size in one FrameLayout, with only the pane whose
 * 1-based number equals the value left visible. Panes are added in order through ajouterVolet, and
 * that order gives their numbers. creerVue makes one frame per pane and asks the pane to place its
 * fields. majContenu then sets each pane's visibility.
 */
package fr.pcsoft.wdjava.ui.champs.onglet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.Font;

import java.util.ArrayList;
import java.util.List;

/**
 * Champ onglet : des volets superposés dont un seul se voit. Sa valeur est le numéro (à partir
 * de 1) du volet affiché ; la changer change de volet.
 */
public class WDOnglet extends WDChamp
{
	private final List<WDVoletOnglet> volets = new ArrayList<WDVoletOnglet>();
	/**
	 * Starts at 1, so the first pane is the one shown unless setValeurInitiale or setValeur gives
	 * another number.
	 */
	private int voletAffiche = 1;

	public void setValeurInitiale(int volet)
	{
		// Unlike setValeur, this does not call majVue, so the display changes only at the next
		// refresh.
		voletAffiche = volet;
	}

	public void initialiserSousObjets()
	{
	}

	public void ajouterVolet(WDVoletOnglet volet)
	{
		volets.add(volet);
	}

	public WDOnglet getWDOngletThis()
	{
		return this;
	}

	// Réglages que l'affichage n'utilise pas
	public void setScrollAuDoigt(boolean auDoigt)
	{
	}

	public void setParamTabs(int position, int nombre, int largeur)
	{
	}

	public void setStyleVoletActif(int couleurFond, int couleur, Font police, int a, int b, int c)
	{
	}

	public void setStyleVoletInactif(int couleurFond, int couleur, Font police, int a, int b, int c)
	{
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDEntier(voletAffiche);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// No range check: 0 or a number above the pane count matches no pane, so majContenu hides
		// every pane.
		voletAffiche = valeur.getInt();
		majVue();
	}

	/** Les champs de tous les volets, volet après volet. */
	@Override
	public List<WDChamp> getChampsFils()
	{
		List<WDChamp> fils = new ArrayList<WDChamp>();
		// Fields come pane by pane in ajouterVolet order, and within a pane in the order they were
		// added.
		for (WDVoletOnglet volet : volets)
			fils.addAll(volet.getChampsFils());
		return fils;
	}

	@Override
	protected View creerVue(Context contexte)
	{
		FrameLayout cadre = new FrameLayout(contexte);
		for (WDVoletOnglet volet : volets) {
			FrameLayout vueVolet = new FrameLayout(contexte);
			cadre.addView(vueVolet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// Each pane receives the tab control's own x and y as its origin, so its fields are
			// placed from the tab control's position.
			volet.construireVolet(vueVolet, getX(), getY());
		}
		return cadre;
	}

	@Override
	protected void majContenu()
	{
		// i is 0-based and voletAffiche is 1-based: with voletAffiche 2, only volets.get(1) is
		// passed true, and it is also hidden if its own isAffiche() is false.
		for (int i = 0; i < volets.size(); i++)
			volets.get(i).majVolet(i + 1 == voletAffiche);
	}
}
