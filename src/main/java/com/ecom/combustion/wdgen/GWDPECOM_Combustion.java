/*
 * Defines the application project as a single shared object that builds one instance of each
 * window, registers every window by name in its constructor, and hands them out through getters.
 * When the class loads, a static block sets the project language and the procedure collection
 * names on that instance. The nested launcher's init runs GWDPECOM_Combustion_InitProjet, which
 * initialises the project and then the session and graph classes. Its run then starts the project
 * on the window registered as "FEN_AffichageDeporte". initProjet extracts resources and makes sure
 * the directory held in GWDCSession.mWD_EcomRepPath exists.
 */
package com.ecom.combustion.wdgen;

import com.ecom.combustion.R;

public class GWDPECOM_Combustion extends fr.pcsoft.wdjava.core.application.WDProjet {
	/**
	 * Shared instance used by the static block and the launcher; GWDPECOM_Combustion_TermineProjet
	 * sets it to null, so any later use of ms_Project would throw a NullPointerException.
	 */
	public static GWDPECOM_Combustion ms_Project = new GWDPECOM_Combustion();
	/**
	 * Window objects are created eagerly with the project, so each getter returns the same
	 * instance for as long as the field is unchanged.
	 */
	public GWDFFEN_AffichageDeporte mWD_FEN_AffichageDeporte = new GWDFFEN_AffichageDeporte();
	public GWDFFEN_ProfilesSettings mWD_FEN_ProfilesSettings = new GWDFFEN_ProfilesSettings();
	public GWDFFEN_GenerationPDF mWD_FEN_GenerationPDF = new GWDFFEN_GenerationPDF();
	public GWDFFEN_Questionnaire mWD_FEN_Questionnaire = new GWDFFEN_Questionnaire();
	public GWDFFEN_Parametres mWD_FEN_Parametres = new GWDFFEN_Parametres();
	public GWDFFEN_Calibrage mWD_FEN_Calibrage = new GWDFFEN_Calibrage();
	public GWDFFEN_Pub mWD_FEN_Pub = new GWDFFEN_Pub();
	public GWDFFEN_Graphique mWD_FEN_Graphique = new GWDFFEN_Graphique();
	/**
	 * Internal windows are kept as fields here but registered only by name in the constructor.
	 */
	public GWDFIFI_Menu mWD_FI_Menu = new GWDFIFI_Menu();
	public GWDFIFI_GraphSettings mWD_FI_GraphSettings = new GWDFIFI_GraphSettings();
	static {
		// Static initialisers run in textual order, so ms_Project is already assigned here; moving
		// this block above the field would call these methods on null.
		ms_Project.setLangueProjet(new int[]{1},new int[]{0},1);
		// The four procedure collections are given by class name as strings, so they must stay in
		// step with the GWDCPCOL_ classes; initProjet also calls GWDCPCOL_XmlFiles directly.
		ms_Project.setNomCollectionProcedure(new String[]{"GWDCPCOL_XmlFiles","GWDCPCOL_Bluetooth","GWDCPCOL_Wifi","GWDCPCOL_Scaling"});
	}

	public GWDPECOM_Combustion() {
		super() ;
		// The string keys are what the framework knows windows by: run starts
		// "FEN_AffichageDeporte" by this exact key, and FEN_Parametres is registered under an
		// accented spelling that differs from its field and class name.
		ajouterFenetre("FEN_AffichageDeporte", mWD_FEN_AffichageDeporte);
		ajouterFenetre("FEN_ProfilesSettings", mWD_FEN_ProfilesSettings);
		ajouterFenetre("FEN_GenerationPDF", mWD_FEN_GenerationPDF);
		ajouterFenetre("FEN_Questionnaire", mWD_FEN_Questionnaire);
		ajouterFenetre("FEN_Paramètres", mWD_FEN_Parametres);
		ajouterFenetre("FEN_Calibrage", mWD_FEN_Calibrage);
		ajouterFenetre("FEN_Pub", mWD_FEN_Pub);
		ajouterFenetre("FEN_Graphique", mWD_FEN_Graphique);
		// Unlike the windows above, no instance is passed for internal windows.
		ajouterFenetreInterne("FI_Menu");
		ajouterFenetreInterne("FI_GraphSettings");
	}

	/**
	 * Every window getter calls verifierOuverte before returning the window; what happens when the
	 * window is not open is left to the framework.
	 */
	public GWDFFEN_AffichageDeporte getFEN_AffichageDeporte() {
		mWD_FEN_AffichageDeporte.verifierOuverte();
		return mWD_FEN_AffichageDeporte;
	}

	public GWDFFEN_ProfilesSettings getFEN_ProfilesSettings() {
		mWD_FEN_ProfilesSettings.verifierOuverte();
		return mWD_FEN_ProfilesSettings;
	}

	public GWDFFEN_GenerationPDF getFEN_GenerationPDF() {
		mWD_FEN_GenerationPDF.verifierOuverte();
		return mWD_FEN_GenerationPDF;
	}

	public GWDFFEN_Questionnaire getFEN_Questionnaire() {
		mWD_FEN_Questionnaire.verifierOuverte();
		return mWD_FEN_Questionnaire;
	}

	public GWDFFEN_Parametres getFEN_Parametres() {
		mWD_FEN_Parametres.verifierOuverte();
		return mWD_FEN_Parametres;
	}

	public GWDFFEN_Calibrage getFEN_Calibrage() {
		mWD_FEN_Calibrage.verifierOuverte();
		return mWD_FEN_Calibrage;
	}

	public GWDFFEN_Pub getFEN_Pub() {
		mWD_FEN_Pub.verifierOuverte();
		return mWD_FEN_Pub;
	}

	public GWDFFEN_Graphique getFEN_Graphique() {
		mWD_FEN_Graphique.verifierOuverte();
		return mWD_FEN_Graphique;
	}

	/**
	 * The internal window getters return the field directly, without any open check.
	 */
	public GWDFIFI_Menu getFI_Menu() {
		return mWD_FI_Menu;
	}

	public GWDFIFI_GraphSettings getFI_GraphSettings() {
		return mWD_FI_GraphSettings;
	}

	/**
	 * Creates the profiles file, extracts the png and xml resources, extracts the pdf resources
	 * into the mWD_EcomRepPath directory, and only then checks that this directory exists.
	 */
	public void initProjet() {
		GWDCPCOL_XmlFiles.fWD_createEmptyProfilesFile();
		fr.pcsoft.wdjava.api.WDAPIFichier.fExtraitRessource("*.png");
		fr.pcsoft.wdjava.api.WDAPIFichier.fExtraitRessource("*.xml");
		fr.pcsoft.wdjava.api.WDAPIFichier.fExtraitRessource("*.pdf", GWDCSession.mWD_EcomRepPath.getString());
		// Framework results are compared with opEgal(false), so creation is tried only when the
		// directory is reported missing.
		if((fr.pcsoft.wdjava.api.WDAPIFichier.fRepertoireExiste(GWDCSession.mWD_EcomRepPath.getString())).opEgal(false))
		{
				if((fr.pcsoft.wdjava.api.WDAPIFichier.fRepCree(GWDCSession.mWD_EcomRepPath.getString())).opEgal(false))
				{
					 // A failed creation only shows an information dialog; nothing is thrown and
					 // initialisation carries on.
					 fr.pcsoft.wdjava.api.WDAPIDialogue.info("Impossible de créer le répertoire !");
				}
		}
	}

	public String getVersionApplication() {
		return "1.0.1.0";
	}

	public String getNomAPK() {
		return "ECOM Combustion";
	}

	public int getIdNomApplication() {
		return R.string.app_name;
	}

	public boolean isModeAnsi() {
		return false;
	}

	public boolean isAffectationTableauParCopie() {
		return true;
	}

	public boolean isAssistanceAutoHFActive() {
		return true;
	}

	public String getPackageRacine() {
		return "com.ecom.combustion";
	}

	public int getIdIconeApplication() {
		return R.drawable.logo_0;
	}

	/**
	 * Gives fixed screen metrics per enum case, for example LARGEUR_ECRAN gives 320 and
	 * HAUTEUR_ECRAN gives 533. A case not listed leaves the switch and gets the final 0, the same
	 * value as HAUTEUR_BARRE_BAS.
	 */
	public int getInfoPlateforme(fr.pcsoft.wdjava.core.application.EWDInfoPlateforme infoplateforme) {
		switch (infoplateforme) {
			case LARGEUR_ECRAN : {
				return 320;
			}
			case HAUTEUR_BARRE_SYSTEME : {
				return 25;
			}
			case HAUTEUR_BARRE_TITRE : {
				return 25;
			}
			case HAUTEUR_ECRAN : {
				return 533;
			}
			case DPI_ECRAN : {
				return 240;
			}
			case HAUTEUR_ACTION_BAR : {
				return 48;
			}
			case HAUTEUR_BARRE_BAS : {
				return 0;
			}
		}
		return 0;
	}

	/**
	 * Pairs each source file name with a generated resource id. Names ending in "?E2" are paired
	 * with a selector drawable. The questionnaire xml and the help pdf map to raw resources, and
	 * the third argument is empty in every entry.
	 */
	protected void declarerRessources() {
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\PUB.PNG", R.drawable.pub_24, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\WNH01611C.PNG", R.drawable.wnh01611c_23, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\WPS12440.PNG", R.drawable.wps12440_22, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\WPS01600.PNG?E2", R.drawable.wps01600_21_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\WPS01043A.PNG?E2", R.drawable.wps01043a_20_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\WPS18118B.PNG?E2", R.drawable.wps18118b_19_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\WPS18118B.PNG?E2", R.drawable.wps18118b_19_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\WPS13196.PNG?E2", R.drawable.wps13196_18_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\WPS01360.PNG?E2", R.drawable.wps01360_17_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\WPS01360(2).GIF?E2", R.drawable.wps01360_2__16_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\IOS_ZR_ARROW.PNG", R.drawable.ios_zr_arrow_15, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\WPS01620(FI).PNG?E2", R.drawable.wps01620_fi__14_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\WPS01365.PNG?E2", R.drawable.wps01365_13_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\FOND.PNG", R.drawable.fond_12, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\CHECKBOXUNCHECKED.PNG", R.drawable.checkboxunchecked_11, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\CHECKBOX.PNG", R.drawable.checkbox_10, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\ACTIVANDROID 2_ROLLOVER.GIF", R.drawable.activandroid_2_rollover_9, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\ACTIVANDROID 2_BREAK.GIF", R.drawable.activandroid_2_break_8, "");
		super.ajouterFichierAssocie("questionnaire.xml", R.raw.questionnaire_7, "");
		super.ajouterFichierAssocie("WPS02212.png", R.drawable.wps02212_6, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\ECOM Combustion\\WPS02212.png?E2", R.drawable.wps02212_6_selector, "");
		super.ajouterFichierAssocie("WPS18134b.png", R.drawable.wps18134b_5, "");
		super.ajouterFichierAssocie("WPS01322b.png", R.drawable.wps01322b_4, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\ECOM Combustion\\WPS01322b.png?E2", R.drawable.wps01322b_4_selector, "");
		super.ajouterFichierAssocie("WPS01335.png", R.drawable.wps01335_3, "");
		super.ajouterFichierAssocie("AideECOM.pdf", R.raw.aideecom_2, "");
		super.ajouterFichierAssocie("C:\\Users\\User\\ECOM Software\\Images\\LOGO_ECOM.png", R.drawable.logo_ecom_1, "");
	}

	/**
	 * Project initialisation must come before the session and graph init calls. The launcher
	 * passes null as the parameter list.
	 */
	static void GWDPECOM_Combustion_InitProjet(String[] _lstParams) {
		ms_Project.initialiserProjet("ECOM Combustion","Application Android",_lstParams);
		GWDCSession.init();
		GWDCGraphe.init();

	}

	protected static void GWDPECOM_Combustion_TermineProjet() {
		ms_Project = null;
	}



	/**
	 * The framework-facing entry point: init builds the project state that run then needs to open
	 * the first window.
	 */
	public static class WDLanceur extends fr.pcsoft.wdjava.core.application.WDAbstractLanceur {
		public void init() {
			GWDPECOM_Combustion_InitProjet(null);
		}

		public void run() {
			GWDPECOM_Combustion.ms_Project.lancerProjet("FEN_AffichageDeporte");
		}
	}
}
