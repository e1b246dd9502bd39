package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.service.ServiceLocal;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Le projet : l'unique instance de la classe projet générée, qui tient les fenêtres, les
 * ressources et les réglages de l'application.
 */
public abstract class WDProjet
{
	private static WDProjet instance;

	private final List<ApplicationEventListener> ecouteurs = new ArrayList<ApplicationEventListener>();
	private int langueCourante = 1;
	private String[] nomsCollections = new String[0];
	private String nom = "";
	private String nomApplication = "";
	private String titreSuivant = "";
	private final Map<String, WDFenetre> fenetres = new LinkedHashMap<String, WDFenetre>();
	private final List<String> fenetresInternes = new ArrayList<String>();

	protected WDProjet()
	{
		// The most recently built project becomes the instance; initialiserProjet sets it again.
		instance = this;
	}

	public static WDProjet getInstance()
	{
		return instance;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Déclaration, par la classe projet générée

	public void setLangueProjet(int[] langues, int[] alphabets, int langueCourante)
	{
		this.langueCourante = langueCourante;
	}

	public void setNomCollectionProcedure(String[] noms)
	{
		nomsCollections = noms;
	}

	public String[] getNomsCollectionsProcedures()
	{
		return nomsCollections;
	}

	public void initialiserProjet(String nom, String nomApplication, String[] parametres)
	{
		instance = this;
		this.nom = nom;
		this.nomApplication = nomApplication;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Surchargés par la classe projet générée

	public void initProjet()
	{
	}

	/**
	 * Séparateurs et symbole monétaire propres au projet ; chaîne vide : ceux de la langue de
	 * l'appareil.
	 */
	public String getSeparateurDecimale()
	{
		return "";
	}

	public String getSeparateurDecimaleMonetaire()
	{
		return "";
	}

	public String getSeparateurMillier()
	{
		return "";
	}

	public String getSeparateurMillierMonetaire()
	{
		return "";
	}

	public String getSymboleMonetaire()
	{
		return "";
	}

	public String getNomAPK()
	{
		return nom;
	}

	public String getPackageRacine()
	{
		return "";
	}

	public int getInfoPlateforme(EWDInfoPlateforme info)
	{
		return 0;
	}

	protected void declarerRessources()
	{
	}

	/**
	 * Associe un fichier du projet (nom simple ou chemin de conception, sans tenir compte de la
	 * casse) à sa ressource Android ; fExtraitRessource l'extrait. Un fichier de sortie donné
	 * l'extrait tout de suite.
	 */
	protected void ajouterFichierAssocie(String nom, int idRessource, String fichierSortie)
	{
		ResourceLoader.registerResource(nom, idRessource, fichierSortie);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Informations

	public String getNom()
	{
		return nom;
	}

	public String getNomApplication()
	{
		return nomApplication;
	}

	public int getLangueCourante()
	{
		return langueCourante;
	}

	/** Vrai si l'appareil a au moins le niveau d'API donné. */
	public boolean isVersionCompatible(int niveauApi)
	{
		return android.os.Build.VERSION.SDK_INT >= niveauApi;
	}

	public String getRepertoireExecution()
	{
		return WDAppManager.getApplicationDirectory().getPath();
	}

	public String getTitreSuivant()
	{
		return titreSuivant;
	}

	public void setTitreSuivant(String titre)
	{
		titreSuivant = titre;
		// Listeners are notified from a copy, so one may add a listener during the call without a
		// ConcurrentModificationException.
		for (ApplicationEventListener ecouteur : new ArrayList<ApplicationEventListener>(ecouteurs))
			ecouteur.onChangementTitre(titre);
	}

	public String getFormatMasqueDate()
	{
		return "JJ/MM/AAAA";
	}

	public String getFormatMasqueHeure()
	{
		return "HH:MM";
	}

	/** Noms des jours, du lundi au dimanche, séparés par des virgules. */
	public String getJourSemaine()
	{
		return "Lundi,Mardi,Mercredi,Jeudi,Vendredi,Samedi,Dimanche";
	}

	/** Noms des mois, séparés par des virgules. */
	public String getMoisAnnee()
	{
		return "Janvier,Février,Mars,Avril,Mai,Juin,Juillet,Août,Septembre,Octobre,Novembre,Décembre";
	}

	// //////////////////////////////////////////////////////////////////////////
	// Ecouteurs

	public void ajouterEcouteurProjet(ApplicationEventListener ecouteur)
	{
		ecouteurs.add(ecouteur);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Threads

	/** Le service local du projet ; le projet n'en déclare pas : null, les threads se lancent seuls. */
	public ServiceLocal getServiceLocal(boolean creer)
	{
		return null;
	}

	/** Un thread secondaire du WLangage vient d'être créé ; rien n'en dépend ici. */
	public void notifCreationThreadWLSecondaire()
	{
	}

	// //////////////////////////////////////////////////////////////////////////
	// Fenêtres

	public void ajouterFenetre(String nom, WDFenetre fenetre)
	{
		// Names are stored in lower case, so lookups ignore case; redeclaring a name in another
		// case replaces the earlier window. The LinkedHashMap keeps declaration order.
		fenetres.put(nom.toLowerCase(), fenetre);
	}

	public void ajouterFenetreInterne(String nom)
	{
		fenetresInternes.add(nom);
	}

	/** La fenêtre déclarée sous ce nom ; null si aucune. */
	public WDFenetre getFenetre(String nom)
	{
		return fenetres.get(nom.toLowerCase());
	}

	/** La fenêtre interne déclarée sous ce nom : le champ public "mWD_" + nom du projet ; null si aucune. */
	public WDFenetre getFenetreInterne(String nom)
	{
		for (String declaree : fenetresInternes)
			if (declaree.equalsIgnoreCase(nom)) {
				try {
					// The field name uses the declared spelling, not the requested one: "MaFI"
					// asked for as "mafi" reads field "mWD_MaFI". getField sees public fields
					// only.
					Object fenetre = getClass().getField("mWD_" + declaree).get(this);
					return fenetre instanceof WDFenetre ? (WDFenetre) fenetre : null;
				} catch (ReflectiveOperationException e) {
					return null;
				}
			}
		return null;
	}

	/** Lance le projet : déclare ses ressources, exécute son code d'initialisation et ouvre la première fenêtre. */
	public void lancerProjet(String premiereFenetre)
	{
		// Resources are declared before initProjet, so the initialisation code can already extract
		// files. The first window is looked up only afterwards.
		declarerRessources();
		initProjet();
		WDFenetre fenetre = getFenetre(premiereFenetre);
		if (fenetre == null)
			WDErreurManager.raiseError(WDMessages.formatMessage("Fenêtre inconnue", premiereFenetre));
		fenetre.demarrer(null);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Séparateurs et masques des champs de saisie ; vide (ou null) : ceux de l'appareil et des messages

	public String getFormatMasqueDureeRelative(int mode)
	{
		return null;
	}
}
