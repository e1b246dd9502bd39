/*
 * Start-up activity of the application. onCreate makes it the current activity, runs the generated
 * init, then shows a splash screen built from a generated class found by reflection. It then posts
 * the project's run to the main looper and closes itself once run returns. The splash is a centred
 * vertical column whose entries come from the generated class's resource ids and colours.
 */
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

/**
 * Lanceur de l'application : l'activité de démarrage. Le lanceur généré initialise le projet
 * (init), l'écran de lancement du projet s'affiche, puis le projet est lancé (run), ce qui ouvre
 * la première fenêtre dans sa propre activité.
 */
public abstract class WDAbstractLanceur extends Activity
{
	public abstract void init();

	public abstract void run();

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		// Set before init and before the posted run, so both see this launcher as the current
		// activity.
		WDActivityHolder.setCurrentActivity(this);
		init();
		afficherEcranLancement();
		// Le projet se lance une fois l'écran de lancement affiché
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run()
			{
				WDAbstractLanceur.this.run();
				// finish comes after run, so the launcher stays open until run has returned.
				finish();
			}
		});
	}

	/** L'écran de lancement généré du projet (classe wdgen.WDSplashScreenGen de son paquet) ; aucun s'il n'y en a pas. */
	private void afficherEcranLancement()
	{
		IWDSplashScreen ecran;
		try {
			// The class name is the project's root package plus ".wdgen.WDSplashScreenGen", built
			// through its no-argument constructor. Any reflection failure, including the class not
			// existing, is logged and the launch goes on without a splash.
			ecran = (IWDSplashScreen) Class.forName(WDProjet.getInstance().getPackageRacine() + ".wdgen.WDSplashScreenGen").getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			DebugLog.log("Pas d'écran de lancement : " + e);
			return;
		}
		LinearLayout vue = new LinearLayout(this);
		vue.setOrientation(LinearLayout.VERTICAL);
		vue.setGravity(Gravity.CENTER);
		final IWDDegrade degrade = ecran.getFondDegrade();
		// Background order is a non-zero image resource, else the gradient, else the plain colour;
		// an id of 0 means no image.
		if (ecran.getIdImageFond() != 0) {
			vue.setBackgroundResource(ecran.getIdImageFond());
		} else if (degrade != null) {
			ShapeDrawable fond = new ShapeDrawable(new RectShape());
			// A shader factory lets the gradient be rebuilt for the view's real size, from (0,0)
			// to width by height, whenever the drawable is resized.
			fond.setShaderFactory(new ShapeDrawable.ShaderFactory() {
				@Override
				public Shader resize(int largeur, int hauteur)
				{
					return degrade.createShader(0, 0, largeur, hauteur);
				}
			});
			vue.setBackground(fond);
		} else {
			// Colours go through versArgb before Android uses them.
			vue.setBackgroundColor(WDChamp.versArgb(ecran.getCouleurFond()));
		}
		int couleur = WDChamp.versArgb(ecran.getCouleurLibelle());
		// Children are added top to bottom: name at 24sp, logo, version at 14sp, spinner, loading
		// message at 14sp. Any entry with id 0 or the option off is left out.
		ajouterTexte(vue, ecran.getIdNomApplication(), couleur, 24);
		if (ecran.getIdLogo() != 0) {
			ImageView logo = new ImageView(this);
			logo.setImageResource(ecran.getIdLogo());
			vue.addView(logo);
		}
		ajouterTexte(vue, ecran.getIdInfoVersion(), couleur, 14);
		if (ecran.isAvecAnimationChargement()) {
			ProgressBar chargement = new ProgressBar(this);
			chargement.setIndeterminate(true);
			vue.addView(chargement);
		}
		ajouterTexte(vue, ecran.getIdMessageChargement(), couleur, 14);
		setContentView(vue);
	}

	private void ajouterTexte(LinearLayout vue, int idTexte, int couleur, int taille)
	{
		// An id of 0 means there is no text, so nothing is added.
		if (idTexte == 0)
			return;
		TextView texte = new TextView(this);
		texte.setText(idTexte);
		texte.setTextColor(couleur);
		// Sizes are in sp, so they follow the user's font scale.
		texte.setTextSize(TypedValue.COMPLEX_UNIT_SP, taille);
		texte.setGravity(Gravity.CENTER);
		vue.addView(texte);
	}
}
