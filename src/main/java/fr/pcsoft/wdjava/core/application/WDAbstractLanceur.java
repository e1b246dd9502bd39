package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Bundle;

/**
 * Lanceur de l'application : l'activité de démarrage. Le lanceur généré initialise le projet
 * (init) puis le lance (run), ce qui ouvre la première fenêtre dans sa propre activité.
 */
public abstract class WDAbstractLanceur extends Activity
{
	public abstract void init();

	public abstract void run();

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		init();
		run();
		finish();
	}
}
