package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.thread.ThreadBody;
import fr.pcsoft.wdjava.thread.ThreadOwner;
import fr.pcsoft.wdjava.thread.WDThread;
import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;
import fr.pcsoft.wdjava.ui.champs.NumericEditField;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu;
import fr.pcsoft.wdjava.ui.menu.WDMenuContextuel;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fenêtre : la classe générée de chaque fenêtre en hérite. L'objet fenêtre est créé une fois ; à
 * chaque ouverture, son activité l'ouvre dans l'ordre creerChamps, initialiserObjet,
 * declarerGlobale(paramètres), création des vues, init.
 */
public abstract class WDFenetre extends WDChamp implements Fenetre, ThreadOwner
{
	/**
	 * Insertion order is the description order, which navigation and getChampsFils rely on. Adding
	 * a name again replaces the field in its old place.
	 */
	private final Map<String, WDChamp> champs = new LinkedHashMap<String, WDChamp>();
	/**
	 * Keys are lower-cased on both put and get, so lookups ignore case.
	 */
	private final Map<String, WDObjet> variablesGlobales = new HashMap<String, WDObjet>();
	private final List<WDSlidingMenu> slidingMenus = new ArrayList<WDSlidingMenu>();
	// Threads WL liés à la fenêtre : arrêtés à sa fermeture
	private final List<ThreadBody> threads = new ArrayList<ThreadBody>();
	private WDMenuContextuel menu;
	private String titre = "";
	private int planAffiche = 1;
	private boolean ouverte;
	private boolean ecouteFocus;
	private boolean bloqueTouch;
	/**
	 * Set by demarrer and taken once by the next opening.
	 */
	private WDObjet[] parametresOuverture;
	/**
	 * Screen pixels per design unit; 1 until views are built.
	 */
	private float echelle = 1f;
	private Activity activite;
	private FrameLayout racine;
	private ProgressBar sablier;

	// //////////////////////////////////////////////////////////////////////////
	// Surchargés par la fenêtre générée

	/** Crée les objets des champs. */
	protected void creerChamps()
	{
	}

	public void declarerGlobale(WDObjet[] parametres)
	{
	}

	public void init()
	{
	}

	public void priseDeFocus()
	{
	}

	public void perteDeFocus()
	{
	}

	public int getModeActionBar()
	{
		return 0;
	}

	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public int getModeBarreSysteme()
	{
		return 0;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public String getNomGabarit()
	{
		return "";
	}

	// //////////////////////////////////////////////////////////////////////////
	// Description, par initialiserObjet

	public void setTitre(String titre)
	{
		this.titre = titre;
		// Before opening there is no activity; ouvrir applies the stored title then.
		if (activite != null)
			activite.setTitle(titre);
	}

	public void ajouter(String nom, WDChamp champ)
	{
		champs.put(nom, champ);
	}

	public void ajouterSlidingMenu(WDSlidingMenu slidingMenu, int position)
	{
		slidingMenus.add(slidingMenu);
	}

	public void ajouterMenuContextuel(WDMenuContextuel menu)
	{
		this.menu = menu;
	}

	public void ajouterVariableGlobale(String nom, WDObjet variable)
	{
		variablesGlobales.put(nom.toLowerCase(), variable);
	}

	public void activerEcouteurFocus()
	{
		ecouteFocus = true;
	}

	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	// Réglages que l'affichage n'utilise pas
	public void setGFI(boolean gfi)
	{
	}

	public void setAnimationFenetre(int animation)
	{
	}

	public void setImageFond(String image, int mode, int a, int b)
	{
	}

	/** Une fenêtre appelée avec moins de paramètres qu'elle n'en attend. */
	public void erreurPassageParametreFenetre(int recus, int attendus)
	{
		// Message arguments: window name, expected count, received count.
		WDErreurManager.raiseError(WDMessages.formatMessage("Paramètres de fenêtre manquants", getNomChamp(), String.valueOf(attendus), String.valueOf(recus)));
	}

	public void initExecProcLocale(String nomProcedure)
	{
		// Registers the procedure under "window name.procedure name".
		WDCollProcAndroid.initExecProcGlobale(getNomChamp() + "." + nomProcedure);
	}

	public void finExecProcLocale()
	{
		WDCollProcAndroid.finExecProcGlobale();
	}

	// //////////////////////////////////////////////////////////////////////////
	// Plans

	public WDObjet getPlan()
	{
		return new WDEntier(planAffiche);
	}

	public int getPlanAffiche()
	{
		return planAffiche;
	}

	/** Affiche un plan : seuls les champs de ce plan et ceux de tous les plans (0) se voient. */
	@Override
	public void setPlan(int plan)
	{
		planAffiche = plan;
		// Every field refreshes, because visibility depends on the displayed plan.
		for (WDChamp champ : champs.values())
			champ.majVue();
	}

	// //////////////////////////////////////////////////////////////////////////
	// Champs et variables

	/** Les champs posés dans la fenêtre, dans l'ordre de leur description. */
	@Override
	public List<WDChamp> getChampsFils()
	{
		// A copy, so changing the returned list does not affect the window's fields.
		return new ArrayList<WDChamp>(champs.values());
	}

	/** La variable globale de la fenêtre de ce nom ; null si aucune. */
	public WDObjet getVariableGlobale(String nom)
	{
		return variablesGlobales.get(nom.toLowerCase());
	}

	// //////////////////////////////////////////////////////////////////////////
	// Ouverture et fermeture

	/** Une erreur si la fenêtre n'est pas ouverte. */
	public void verifierOuverte()
	{
		if (!ouverte)
			WDErreurManager.raiseError(WDMessages.formatMessage("Fenêtre non ouverte", getNomChamp()));
	}

	@Override
	public boolean estOuverte()
	{
		return ouverte;
	}

	/** La classe de l'activité de la fenêtre : sa classe imbriquée WDActiviteFenetre. */
	public Class<?> getClasseActivite()
	{
		// Walks up the superclasses so that a window derived from another window finds the
		// inherited activity class.
		for (Class<?> classe = getClass(); classe != null; classe = classe.getSuperclass())
			for (Class<?> imbriquee : classe.getDeclaredClasses())
				if (imbriquee.getSimpleName().equals("WDActiviteFenetre"))
					return imbriquee;
		// Reached when no class in the chain declares one; null follows the error.
		WDErreurManager.raiseError(WDMessages.formatMessage("Fenêtre sans activité", getNomChamp()));
		return null;
	}

	/**
	 * Demande l'ouverture de la fenêtre : démarre son activité, qui l'ouvre avec ces paramètres
	 * quand le système la crée.
	 */
	public void demarrer(WDObjet[] parametres)
	{
		// Kept until the activity opens the window. A second call before that replaces them.
		parametresOuverture = parametres;
		Activity courante = WDActivityHolder.getCurrentActivity();
		// With no current activity, or one that is finishing, the application context is used.
		Context contexte = courante != null && !courante.isFinishing() ? courante : WDAppManager.getContext();
		Intent intention = new Intent(contexte, getClasseActivite());
		// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
		// context.
		if (!(contexte instanceof Activity))
			intention.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		contexte.startActivity(intention);
	}

	/** Ouvre la fenêtre dans son activité, qui vient d'être créée. */
	public void ouvrir(Activity activite)
	{
		this.activite = activite;
		WDActivityHolder.setCurrentActivity(activite);
		racine = new FrameLayout(activite);
		// Describing first lets a pending project title replace titre before setTitle.
		decrire();
		activite.setTitle(titre);
		// Pushed for declarerGlobale, view building and init; finally pops it even if one of them
		// throws.
		WDContexte.empiler(this);
		try {
			declarerGlobale(prendreParametres());
			construireVues(activite, racine);
			// Content is set before init, so init runs with the views attached.
			activite.setContentView(racine);
			init();
		} finally {
			WDContexte.depiler();
		}
	}

	/** Ouvre la fenêtre (interne) dans un conteneur d'une autre fenêtre. */
	public void ouvrirDans(ViewGroup conteneur, float echelleHote)
	{
		// No activity here, so fermer calls onFermeture directly.
		activite = null;
		racine = new FrameLayout(conteneur.getContext());
		// La fenêtre hôte reste la fenêtre en cours
		WindowInfo hote = WDAppelContexte.getContexte().getCurrentWindow();
		// decrire makes this window current; the saved host is put back in finally.
		decrire();
		WDContexte.empiler(this);
		try {
			declarerGlobale(prendreParametres());
			construireVues(conteneur.getContext(), racine);
			// Set after construireVues, which computed its own scale from the screen width; the
			// host's scale replaces it.
			echelle = echelleHote;
			// Reapplies sizes with the host's scale.
			majVue();
			conteneur.addView(racine, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			init();
		} finally {
			WDContexte.depiler();
			WDAppelContexte.getContexte().setCurrentWindow(hote);
		}
	}

	// creerChamps puis initialiserObjet, sur une description vide
	private void decrire()
	{
		// Cleared so that reopening the same object does not duplicate fields, variables or menus.
		champs.clear();
		variablesGlobales.clear();
		slidingMenus.clear();
		menu = null;
		planAffiche = 1;
		// Made current before creerChamps so that description code sees this window.
		WDAppelContexte.getContexte().setCurrentWindow(this);
		creerChamps();
		initialiserObjet();
		WDProjet projet = WDProjet.getInstance();
		// A pending title is used once and reset to empty, so the next window keeps its own.
		if (projet != null && !projet.getTitreSuivant().isEmpty()) {
			titre = projet.getTitreSuivant();
			projet.setTitreSuivant("");
		}
		// Open from here on, before parameters and views, so verifierOuverte passes during
		// declarerGlobale and init.
		ouverte = true;
	}

	private WDObjet[] prendreParametres()
	{
		// Taken once: a later opening without demarrer gets null parameters.
		WDObjet[] parametres = parametresOuverture;
		parametresOuverture = null;
		return parametres;
	}

	private void construireVues(Context contexte, FrameLayout racine)
	{
		int largeurConception = getLargeur();
		WDProjet projet = WDProjet.getInstance();
		// The platform screen width, when positive, replaces the window's own width as the design
		// width.
		if (projet != null && projet.getInfoPlateforme(EWDInfoPlateforme.LARGEUR_ECRAN) > 0)
			largeurConception = projet.getInfoPlateforme(EWDInfoPlateforme.LARGEUR_ECRAN);
		if (largeurConception > 0)
			echelle = contexte.getResources().getDisplayMetrics().widthPixels / (float) largeurConception;
		FrameLayout zone = new FrameLayout(contexte);
		// Must be set before majVue, which returns early while vue is null.
		vue = zone;
		// 0 by 0 until majVue sizes it in pixels.
		racine.addView(zone, new FrameLayout.LayoutParams(0, 0));
		for (WDChamp champ : champs.values())
			champ.construireVue(zone, 0, 0);
		for (WDSlidingMenu slidingMenu : slidingMenus)
			slidingMenu.construireVue(racine);
		majVue();
	}

	/** La fenêtre repasse au premier plan. */
	public void onPriseFocus(Activity activite)
	{
		WDActivityHolder.setCurrentActivity(activite);
		WDAppelContexte.getContexte().setCurrentWindow(this);
		if (ecouteFocus)
			executerEvenementFenetre(true);
	}

	/** Une autre fenêtre passe au premier plan. */
	public void onPerteFocus()
	{
		if (ecouteFocus)
			executerEvenementFenetre(false);
	}

	private void executerEvenementFenetre(final boolean prise)
	{
		executerTraitement(new Runnable() {
			@Override
			public void run()
			{
				if (prise)
					priseDeFocus();
				else
					perteDeFocus();
			}
		});
	}

	/** Ferme la fenêtre : son activité se termine. */
	public void fermer()
	{
		// Closing goes through the activity; an internal window has none, so it is closed
		// directly.
		if (activite != null)
			activite.finish();
		else
			onFermeture();
	}

	/** L'activité de la fenêtre est détruite. */
	public void onFermeture()
	{
		ouverte = false;
		activite = null;
		// Stops every thread linked to the window, with code 0.
		stopperThread(0);
		// Clears the current window only if it is still this one, since another window may already
		// be current.
		if (WDAppelContexte.getContexte().getCurrentWindow() == this)
			WDAppelContexte.getContexte().setCurrentWindow(null);
	}

	public Activity getActivite()
	{
		return activite;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Vue

	@Override
	protected View creerVue(Context contexte)
	{
		return new FrameLayout(contexte);
	}

	@Override
	public float getEchelle()
	{
		return echelle;
	}

	@Override
	public void majVue()
	{
		// Nothing to size before construireVues.
		if (vue == null)
			return;
		// The cast holds because the zone is added to racine with FrameLayout parameters.
		FrameLayout.LayoutParams cadre = (FrameLayout.LayoutParams) vue.getLayoutParams();
		cadre.width = versPixels(getLargeur());
		cadre.height = versPixels(getHauteurChamp());
		vue.setLayoutParams(cadre);
		// White when no background colour is defined.
		racine.setBackgroundColor(couleurDefinie(couleurFond) ? versArgb(couleurFond) : Color.WHITE);
		for (WDChamp champ : champs.values())
			champ.majVue();
	}

	/** Ouvre ou ferme le volet coulissant de ce côté (0 gauche, 1 droite) ; faux s'il n'y en a pas. */
	public boolean setVoletCoulissantVisible(int cote, boolean visible)
	{
		// The first sliding menu on that side decides.
		for (WDSlidingMenu slidingMenu : slidingMenus)
			if (slidingMenu.getCote() == cote)
				return slidingMenu.setOuvert(visible);
		return false;
	}

	/** Montre ou cache le sablier au-dessus de la fenêtre. */
	public void setSablier(boolean visible)
	{
		// Does nothing before the window has a root.
		if (racine == null)
			return;
		// Showing twice adds only one progress bar; hiding twice does nothing.
		if (visible && sablier == null) {
			sablier = new ProgressBar(racine.getContext());
			sablier.setIndeterminate(true);
			racine.addView(sablier, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		} else if (!visible && sablier != null) {
			racine.removeView(sablier);
			sablier = null;
		}
	}

	/** Les options du menu de la barre d'action. */
	public void remplirMenu(Menu menuActivite)
	{
		if (menu == null || !menu.isModeActionBar())
			return;
		int ordre = 0;
		for (WDOptionMenu option : menu.getOptions()) {
			// Item id and order equal the option's position in getOptions(). Hidden options still
			// take a number, so positions stay aligned.
			MenuItem element = menuActivite.add(Menu.NONE, ordre, ordre, option.getLibelle());
			ordre++;
			element.setVisible(option.isAffiche());
			element.setShowAsAction(option.isDansActionBar() ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER);
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	// Threads (ThreadManager lie à la fenêtre les threads lancés par son code)

	@Override
	public void enregistrerThread(ThreadBody thread)
	{
		// Every access to the list holds its lock; stopperThread holds it only while copying.
		synchronized (threads) {
			threads.add(thread);
		}
	}

	@Override
	public void supprimerThread(ThreadBody thread)
	{
		synchronized (threads) {
			threads.remove(thread);
		}
	}

	@Override
	public void stopperThread(int code)
	{
		List<ThreadBody> copie;
		synchronized (threads) {
			// The copy lets stopThread unregister threads without changing the list being walked
			// and without holding the lock.
			copie = new ArrayList<ThreadBody>(threads);
		}
		// Every registered body must be a WDThread.
		for (ThreadBody thread : copie)
			((WDThread) thread).stopThread(code);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Fenetre

	@Override
	public boolean isFenetre()
	{
		return true;
	}

	@Override
	public boolean isBloqueTouchEvent()
	{
		return bloqueTouch;
	}

	@Override
	public void setBloqueTouchEvent(boolean bloque)
	{
		bloqueTouch = bloque;
	}

	@Override
	public NumericEditField getChampNavigableSuivant()
	{
		return champNavigable(1);
	}

	@Override
	public NumericEditField getChampNavigablePrecedent()
	{
		return champNavigable(-1);
	}

	// Le champ de saisie qui suit (ou précède) celui qui a le focus, dans l'ordre de description
	private NumericEditField champNavigable(int sens)
	{
		// Only visible NumericEditFields count. E.g. with fields A, B and C and focus on B, sens 1
		// gives C and -1 gives A.
		List<WDChamp> saisies = new ArrayList<WDChamp>();
		int courant = -1;
		for (WDChamp champ : champs.values())
			if (champ instanceof NumericEditField && champ.isAffiche()) {
				if (champ.getVue() != null && champ.getVue().hasFocus())
					courant = saisies.size();
				saisies.add(champ);
			}
		int suivant = courant + sens;
		// Null when no such field has focus or the step goes past either end.
		return courant >= 0 && suivant >= 0 && suivant < saisies.size() ? (NumericEditField) saisies.get(suivant) : null;
	}
}
