package fr.pcsoft.wdjava.ui.champs.slidingmenu;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Volet coulissant d'une fenêtre : un panneau sur le côté gauche (0) ou droit (1) qui montre une
 * fenêtre interne, ouverte la première fois que le volet s'ouvre.
 */
public class WDSlidingMenu
{
	private WDFenetre fenetre;
	private String nomFenetreInterne = "";
	private int cote;
	private View voile;
	private FrameLayout panneau;

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public void setFenetre(WDFenetre fenetre)
	{
		this.fenetre = fenetre;
	}

	public void setFenetreInterne(String nom)
	{
		nomFenetreInterne = nom;
	}

	/** Mode d'ouverture, ouverture au doigt, et côté : 0 à gauche, 1 à droite. */
	public void setParamSlidingMenu(int mode, boolean auDoigt, int cote)
	{
		this.cote = cote;
	}

	public int getCote()
	{
		return cote;
	}

	/** Pose le panneau (fermé) et le voile qui le ferme d'un toucher au-dessus de la fenêtre. */
	public void construireVue(FrameLayout racine)
	{
		voile = new View(racine.getContext());
		voile.setBackgroundColor(0x80000000);
		voile.setVisibility(View.GONE);
		voile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				setOuvert(false);
			}
		});
		// Added before the panel, so the panel draws above the veil.
		racine.addView(voile, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		panneau = new FrameLayout(racine.getContext());
		panneau.setBackgroundColor(Color.WHITE);
		panneau.setVisibility(View.GONE);
		// Four fifths of the screen width in pixels: 1080 gives 864.
		int largeur = racine.getResources().getDisplayMetrics().widthPixels * 4 / 5;
		// START and END follow the layout direction, so side 0 sits on the right in a
		// right-to-left layout.
		racine.addView(panneau, new FrameLayout.LayoutParams(largeur, ViewGroup.LayoutParams.MATCH_PARENT, cote == 0 ? Gravity.START : Gravity.END));
	}

	/** Ouvre ou ferme le volet ; faux si la fenêtre interne n'existe pas. */
	public boolean setOuvert(boolean ouvert)
	{
		WDFenetre interne = WDProjet.getInstance().getFenetreInterne(nomFenetreInterne);
		// Fails until construireVue has run, or when no inner window has that name. Closing fails
		// in these cases too.
		if (interne == null || panneau == null)
			return false;
		// The inner window opens only on the first opening; later openings show what the panel
		// already holds.
		if (ouvert && panneau.getChildCount() == 0)
			interne.ouvrirDans(panneau, fenetre.getEchelle());
		voile.setVisibility(ouvert ? View.VISIBLE : View.GONE);
		panneau.setVisibility(ouvert ? View.VISIBLE : View.GONE);
		return true;
	}
}
