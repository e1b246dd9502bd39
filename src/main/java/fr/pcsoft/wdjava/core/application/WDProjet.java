package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.service.ServiceLocal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Le projet : l'unique instance de la classe projet générée, qui tient les fenêtres, les
 * ressources et les réglages de l'application.
 */
public abstract class WDProjet
{
	private static WDProjet instance;

	private final List<ApplicationEventListener> ecouteurs = new ArrayList<ApplicationEventListener>();
	private int[] langues = { 1 };
	private int langueCourante = 1;
	private String[] nomsCollections = new String[0];
	private String nom = "";
	private String nomApplication = "";
	private String titreSuivant = "";

	protected WDProjet()
	{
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
		this.langues = langues;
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
		this.nom = nom;
		this.nomApplication = nomApplication;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Surchargés par la classe projet générée

	public void initProjet()
	{
	}

	public String getVersionApplication()
	{
		return "";
	}

	public String getNomAPK()
	{
		return nom;
	}

	public int getIdNomApplication()
	{
		return 0;
	}

	public boolean isModeAnsi()
	{
		return false;
	}

	public boolean isAffectationTableauParCopie()
	{
		return true;
	}

	public boolean isAssistanceAutoHFActive()
	{
		return false;
	}

	public String getPackageRacine()
	{
		return "";
	}

	public int getIdIconeApplication()
	{
		return 0;
	}

	public int getInfoPlateforme(EWDInfoPlateforme info)
	{
		return 0;
	}

	protected void declarerRessources()
	{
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
		File repertoire = WDAppManager.getApplicationDirectory();
		return repertoire.getPath();
	}

	public String getTitreSuivant()
	{
		return titreSuivant;
	}

	public void setTitreSuivant(String titre)
	{
		titreSuivant = titre;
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

	/** Prévient les écouteurs de la fermeture du projet. */
	public void fermerProjet()
	{
		for (ApplicationEventListener ecouteur : new ArrayList<ApplicationEventListener>(ecouteurs))
			ecouteur.onFermetureProjet();
		DebugLog.log("Fermeture du projet " + nom);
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
	// Séparateurs et masques des champs de saisie ; vide (ou null) : ceux de l'appareil et des messages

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

	public String getFormatMasqueDureeRelative(int mode)
	{
		return null;
	}
}
