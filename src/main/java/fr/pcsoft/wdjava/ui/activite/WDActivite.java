package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Activité d'une fenêtre : la classe imbriquée WDActiviteFenetre de chaque fenêtre générée en
 * hérite et donne sa fenêtre. L'activité ouvre la fenêtre à sa création et lui transmet le focus,
 * le menu de la barre d'action et la fermeture.
 */
public abstract class WDActivite extends Activity
{
	protected abstract WDFenetre getFenetre();

	@Override
	protected void onCreate(Bundle etat)
	{
		// setTheme must come before super.onCreate, before any view exists, or it does not apply.
		WDFenetre fenetre = getFenetre();
		// Avec une barre de titre, le thème a une barre d'action et le contenu commence sous elle
		setTheme(fenetre.isAvecBarreDeTitre() ? android.R.style.Theme_Material_Light_DarkActionBar : android.R.style.Theme_Material_Light_NoActionBar);
		super.onCreate(etat);
		fenetre.ouvrir(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		getFenetre().onPriseFocus(this);
	}

	@Override
	protected void onPause()
	{
		getFenetre().onPerteFocus();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		// A window now held by another activity is not closed when this older one is destroyed.
		if (getFenetre().getActivite() == this)
			getFenetre().onFermeture();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getFenetre().remplirMenu(menu);
		// Returning false keeps an empty menu from showing.
		return menu.size() > 0;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent evenement)
	{
		// Pendant une attente (multitâche), la fenêtre ignore le toucher
		return getFenetre().isBloqueTouchEvent() || super.dispatchTouchEvent(evenement);
	}
}
