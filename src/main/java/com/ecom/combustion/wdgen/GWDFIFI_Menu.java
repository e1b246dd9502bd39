/*
 * A navigation panel: a header image and title, followed by five buttons stacked down the panel.
 * Four of the buttons open another window and one launches the help file. Each control is created
 * in creerChamps and then initialised and added by name in initialiserObjet, so creerChamps must
 * run first. Target windows are read from the project object at click time. The graph button
 * passes the main display window's graph data as the graph window's only parameter. Only the help
 * button has a failure path: when the file cannot be launched, the platform's last error text is
 * shown in a message box.
 */
package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * The left sliding panel of the main, report and questionnaire windows: it opens the windows
 * that nothing else opens, the profile window and the help file.
 */
public class GWDFIFI_Menu extends WDFenetreInterne {
	/**
	 * Each field stays null until creerChamps runs.
	 */
	public GWDIMG_SansNom1 mWD_IMG_SansNom1;
	public GWDLIB_Titre mWD_LIB_Titre;
	public GWDBTN_Profil mWD_BTN_Profil;
	public GWDBTN_Parametres mWD_BTN_Parametres;
	public GWDBTN_Calibrage mWD_BTN_Calibrage;
	public GWDBTN_Graphique mWD_BTN_Graphique;
	public GWDBTN_Aide mWD_BTN_Aide;

	class GWDIMG_SansNom1 extends WDChampImage {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFIFI_Menu.this.getWDFenetreThis());
			super.setQuid(2677121292903167488L);
			super.setChecksum("1188354599");
			super.setNom("IMG_SansNom1");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(0,0);
			// Header band across the full 256-wide panel, 52 high, drawn behind the title
			// (altitude 1 against 2).
			super.setTailleInitiale(256,52);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\Fond.png");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(3,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(false,300,true,false);
			super.setAnimationInitiale(false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0,creerPolice("MS Shell Dlg",-11.0,0),-1);
			super.setCadreExterieur(1,-1,-251658240,-218103808,4,4);
			// activerEcoute is empty, so no click listener is registered and the header ignores
			// touches.
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}
	class GWDLIB_Titre extends WDLibelle {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFIFI_Menu.this.getWDFenetreThis());
			super.setQuid(2677121292903233024L);
			super.setChecksum("1188420135");
			super.setNom("LIB_Titre");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Menu");
			super.setNote("");
			super.setEtatInitial(0);
			// The title is centred horizontally in the header: 28 + 200 + 28 = 256.
			super.setPositionInitiale(28,10);
			super.setTailleInitiale(200,35);
			super.setPlan(0);
			super.setCadrageHorizontal(1);
			super.setCadrageVertical(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(0,1000,1000,500,1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg",-13.0,1),3);
			super.setCadreExterieur(1,-1,14737632,0x808080,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}
	class GWDBTN_Profil extends WDBouton {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFIFI_Menu.this.getWDFenetreThis());
			super.setQuid(2677121292903298560L);
			super.setChecksum("1188485671");
			super.setNom("BTN_Profil");
			super.setType(4);
			super.setLibelle("Profil");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			// All buttons share x 16 and width 224 (16 + 224 + 16 = 256) and step down by 50 (70,
			// 120, 170, 220, 270). Each is 40 high, which leaves a 10-pixel gap between them.
			super.setPositionInitiale(16,70);
			super.setTailleInitiale(224,40);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(0,1000,1000,500,1000);
			// Tab numbers 1 to 5 follow the same top-to-bottom order as the vertical positions.
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage("",0,2);
			// Label colour changes with the button state: white at rest, grey when hovered, black
			// when pressed, all in the same font.
			super.setStyleLibelleRepos(16777215,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleLibelleSurvol(0x808080,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleLibelleEnfonce(0,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleCadreRepos(2,8732703,16777215,0x7f7f7f,4,4);
			super.setStyleCadreSurvol(2,-234881024,16777215,0x7f7f7f,4,4);
			super.setStyleCadreEnfonce(2,16777215,16777215,0x7f7f7f,4,4);
			super.setImageFond("",1,0,2,1);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * The company profile printed on the reports.
		 */
		public void clicSurBoutonGauche()
		{
			// As in every button here, the base click handling runs before the window opens.
			super.clicSurBoutonGauche();
			// The profile window is taken from the project's instance and opened without
			// parameters.
			WDAPIFenetre.ouvreFille(GWDPECOM_Combustion.ms_Project.mWD_FEN_ProfilesSettings);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}
	class GWDBTN_Parametres extends WDBouton {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFIFI_Menu.this.getWDFenetreThis());
			super.setQuid(2677121292903364096L);
			super.setChecksum("1188551207");
			super.setNom("BTN_Parametres");
			super.setType(4);
			super.setLibelle("Paramètres");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(16,120);
			super.setTailleInitiale(224,40);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(4);
			super.setAncrageInitial(0,1000,1000,500,1000);
			super.setNumTab(2);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage("",0,2);
			super.setStyleLibelleRepos(16777215,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleLibelleSurvol(0x808080,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleLibelleEnfonce(0,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleCadreRepos(2,8732703,16777215,0x7f7f7f,4,4);
			super.setStyleCadreSurvol(2,-234881024,16777215,0x7f7f7f,4,4);
			super.setStyleCadreEnfonce(2,16777215,16777215,0x7f7f7f,4,4);
			super.setImageFond("",1,0,2,1);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Automatic connection and the boxes ticked by default in the report window.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Opened without parameters, the same way as the profile and calibration windows.
			WDAPIFenetre.ouvreFille(GWDPECOM_Combustion.ms_Project.mWD_FEN_Parametres);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}
	class GWDBTN_Calibrage extends WDBouton {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFIFI_Menu.this.getWDFenetreThis());
			super.setQuid(2677121292903429632L);
			super.setChecksum("1188616743");
			super.setNom("BTN_Calibrage");
			super.setType(4);
			super.setLibelle("Calibrage");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(16,170);
			super.setTailleInitiale(224,40);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setAncrageInitial(0,1000,1000,500,1000);
			super.setNumTab(3);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage("",0,2);
			super.setStyleLibelleRepos(16777215,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleLibelleSurvol(0x808080,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleLibelleEnfonce(0,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleCadreRepos(2,8732703,16777215,0x7f7f7f,4,4);
			super.setStyleCadreSurvol(2,-234881024,16777215,0x7f7f7f,4,4);
			super.setStyleCadreEnfonce(2,16777215,16777215,0x7f7f7f,4,4);
			super.setImageFond("",1,0,2,1);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * The scales of the controls.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// The calibration window comes from the project's instance at click time, with no
			// parameters.
			WDAPIFenetre.ouvreFille(GWDPECOM_Combustion.ms_Project.mWD_FEN_Calibrage);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}
	class GWDBTN_Graphique extends WDBouton {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFIFI_Menu.this.getWDFenetreThis());
			super.setQuid(2677121292903495168L);
			super.setChecksum("1188682279");
			super.setNom("BTN_Graphique");
			super.setType(4);
			super.setLibelle("Graphique");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(16,220);
			super.setTailleInitiale(224,40);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(6);
			super.setAncrageInitial(0,1000,1000,500,1000);
			super.setNumTab(4);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage("",0,2);
			super.setStyleLibelleRepos(16777215,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleLibelleSurvol(0x808080,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleLibelleEnfonce(0,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleCadreRepos(2,8732703,16777215,0x7f7f7f,4,4);
			super.setStyleCadreSurvol(2,-234881024,16777215,0x7f7f7f,4,4);
			super.setStyleCadreEnfonce(2,16777215,16777215,0x7f7f7f,4,4);
			super.setImageFond("",1,0,2,1);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * The graph of the readings in its own window, drawn from the main window's graph data.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// The main display window is fetched through getFEN_AffichageDeporte at click time.
			// Its vWD_gclDataGraph is placed as the only element of the parameter array, so the
			// graph window receives that value as its first parameter.
			WDAPIFenetre.ouvreFille(GWDPECOM_Combustion.ms_Project.mWD_FEN_Graphique,new WDObjet[]{GWDPECOM_Combustion.ms_Project.getFEN_AffichageDeporte().vWD_gclDataGraph});
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}
	class GWDBTN_Aide extends WDBouton {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFIFI_Menu.this.getWDFenetreThis());
			super.setQuid(2677121292903560704L);
			super.setChecksum("1188747815");
			super.setNom("BTN_Aide");
			super.setType(4);
			super.setLibelle("Aide");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			// Last button in the stack; it ends at y 310, well inside the 483-high panel.
			super.setPositionInitiale(16,270);
			super.setTailleInitiale(224,40);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(7);
			super.setAncrageInitial(0,1000,1000,500,1000);
			super.setNumTab(5);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage("",0,2);
			super.setStyleLibelleRepos(16777215,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleLibelleSurvol(0x808080,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleLibelleEnfonce(0,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleCadreRepos(2,8732703,16777215,0x7f7f7f,4,4);
			super.setStyleCadreSurvol(2,-234881024,16777215,0x7f7f7f,4,4);
			super.setStyleCadreEnfonce(2,16777215,16777215,0x7f7f7f,4,4);
			super.setImageFond("",1,0,2,1);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * The help file, extracted into the session folder at start, opens in the application associated with its type; if none can, the error is shown.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// The launch result is compared with false. Only a false result leads to the message;
			// a successful launch shows nothing.
			if ((WDAPISys.lanceAppliAssociee(GWDCSession.mWD_HelpPath.getString())).opEgal(false)) {
				// erreurInfo supplies the text of the last error, which is shown unchanged in an
				// information box.
				WDAPIDialogue.info(WDAPIVM.erreurInfo().getString());
			}
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}
	/**
	 * The panel itself registers no listener; only the buttons listen for clicks.
	 */
	public void activerEcoute()
	{
	}

	protected void creerChamps()
	{
		// Creation order here matches the initialisation and adding order in initialiserObjet.
		mWD_IMG_SansNom1=new GWDIMG_SansNom1();
		mWD_LIB_Titre=new GWDLIB_Titre();
		mWD_BTN_Profil=new GWDBTN_Profil();
		mWD_BTN_Parametres=new GWDBTN_Parametres();
		mWD_BTN_Calibrage=new GWDBTN_Calibrage();
		mWD_BTN_Graphique=new GWDBTN_Graphique();
		mWD_BTN_Aide=new GWDBTN_Aide();
	}

	public void initialiserObjet()
	{
		super.setQuid(2677121292903101952L);
		super.setChecksum("1192448697");
		super.setNom("FI_Menu");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		// The same background colour as the graph settings panel, and the same 256 by 483 size.
		super.setCouleurFond(15067882);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(256,483);
		super.setTitre("");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(false);
		super.setGFI(false);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		activerEcoute();
		// Each control is initialised before it is added under its name; the header image and
		// title come before the buttons.
		mWD_IMG_SansNom1.initialiserObjet();
		super.ajouter("IMG_SansNom1",mWD_IMG_SansNom1);
		mWD_LIB_Titre.initialiserObjet();
		super.ajouter("LIB_Titre",mWD_LIB_Titre);
		mWD_BTN_Profil.initialiserObjet();
		super.ajouter("BTN_Profil",mWD_BTN_Profil);
		mWD_BTN_Parametres.initialiserObjet();
		super.ajouter("BTN_Parametres",mWD_BTN_Parametres);
		mWD_BTN_Calibrage.initialiserObjet();
		super.ajouter("BTN_Calibrage",mWD_BTN_Calibrage);
		mWD_BTN_Graphique.initialiserObjet();
		super.ajouter("BTN_Graphique",mWD_BTN_Graphique);
		mWD_BTN_Aide.initialiserObjet();
		super.ajouter("BTN_Aide",mWD_BTN_Aide);
		super.terminerInitialisation();
	}

}
