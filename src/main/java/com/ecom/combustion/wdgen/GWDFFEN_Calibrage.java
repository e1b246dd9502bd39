/*
 * Shows and edits two scale factors, xScale and yScale, kept under the settings node of the XML
 * settings document. When the window opens, declarerGlobale puts the document from
 * GWDCPCOL_XmlFiles.fWD_getSettingsFile into vWD_gSettingsFile. init then copies both nodes into
 * SAI_XScale and SAI_YScale and passes the window's name to GWDCPCOL_Scaling.fWD_scaleElements.
 * BTN_Ecran overwrites both fields with the screen resolution divided by the session's base screen
 * size. BTN_Enregistrer converts the fields back to numbers, saves the whole document to
 * GWDCSession.mWD_SettingsPath and closes the window. The document field is the only state these
 * steps share, so init and the save handler both depend on declarerGlobale having run first.
 */
package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIXmlDINO;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

/**
 * The scales of the controls (xScale and yScale of the settings file), which the main window
 * applies to every control when it opens.
 */
public class GWDFFEN_Calibrage extends WDFenetre {
	/**
	 * Control references built by creerChamps and set up in initialiserObjet; the two button
	 * handlers reach the input fields through these fields, so they stay assigned for as long as
	 * the window lives.
	 */
	public GWDIMG_SansNom1 mWD_IMG_SansNom1;
	public GWDLIB_Titre mWD_LIB_Titre;
	public GWDLIB_XScale mWD_LIB_XScale;
	public GWDSAI_XScale mWD_SAI_XScale;
	public GWDLIB_YScale mWD_LIB_YScale;
	public GWDSAI_YScale mWD_SAI_YScale;
	public GWDBTN_Ecran mWD_BTN_Ecran;
	public GWDBTN_Enregistrer mWD_BTN_Enregistrer;
	/**
	 * Holds WDVarNonAllouee.ref until declarerGlobale replaces it with the settings document; init
	 * reads the settings node through it and the save handler writes it, so neither may run before
	 * declarerGlobale.
	 */
	public WDObjet vWD_gSettingsFile=WDVarNonAllouee.ref;

	/**
	 * Background image strip over the top 52 pixels of the 320-pixel-wide window; its
	 * activerEcoute is empty, so it reacts to no click.
	 */
	class GWDIMG_SansNom1 extends WDChampImage {
		/**
		 * Every control's initialiserObjet keeps the same order: base set-up, then setFenetre
		 * binding the control to the enclosing window instance, then the property setters, then
		 * activerEcoute, and terminerInitialisation last, once every property is set.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Calibrage.this.getWDFenetreThis());
			super.setQuid(2677121026615191552L);
			super.setChecksum("1171520341");
			super.setNom("IMG_SansNom1");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(0,0);
			super.setTailleInitiale(320,52);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\Fond.png");
			super.setPlan(0);
			super.setTailleMin(0,0);
			// 2147483647 is Integer.MAX_VALUE, so the maximum size is bounded only by what an int
			// can hold.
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
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}
	/**
	 * Title label centred in the header strip: x 60 plus width 200 ends at 260, leaving 60 pixels
	 * on each side of the 320-pixel window.
	 */
	class GWDLIB_Titre extends WDLibelle {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Calibrage.this.getWDFenetreThis());
			super.setQuid(2677121026615257088L);
			super.setChecksum("1171585877");
			super.setNom("LIB_Titre");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Calibrage");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(60,10);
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
	/**
	 * Caption for the horizontal scale; its 22-pixel box from y 80 sits inside the span of
	 * SAI_XScale, which runs from y 75 to 111.
	 */
	class GWDLIB_XScale extends WDLibelle {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Calibrage.this.getWDFenetreThis());
			super.setQuid(2677121026615322624L);
			super.setChecksum("1171716949");
			super.setNom("LIB_XScale");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Echelle horizontale");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(20,80);
			super.setTailleInitiale(170,22);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(0,1000,1000,500,1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg",-8.0,0),3);
			super.setCadreExterieur(1,-1,14737632,0x808080,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}
	/**
	 * Input field holding the horizontal scale as text; it starts empty and is filled either from
	 * the settings document by init or from the screen resolution by BTN_Ecran.
	 */
	class GWDSAI_XScale extends WDChampSaisieSimple {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Calibrage.this.getWDFenetreThis());
			super.setRectCompPrincipal(0,2,100,32);
			super.setQuid(2677121026615388160L);
			super.setChecksum("1171782485");
			super.setNom("SAI_XScale");
			super.setType(20001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setTaille(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(200,75);
			super.setTailleInitiale(100,36);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setMotDePasse(false);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(4);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setEllipse(0);
			super.setIndication("");
			// Tab order runs SAI_XScale 1, SAI_YScale 2, BTN_Ecran 3, BTN_Enregistrer 4.
			super.setNumTab(1);
			super.setModeAscenseur(2,2);
			super.setEffacementAutomatique(true);
			super.setFinSaisieAutomatique(false);
			super.setLettreAppel(65535);
			super.setSelectionEnAffichage(true);
			super.setPersistant(false);
			super.setClavierEnSaisie(true);
			super.setMasqueAffichage(new WDChaineU(""));
			super.setParamBtnActionClavier(0,"");
			super.setRetraitGauche(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(8732703,creerPolice("MS Shell Dlg",-8.0,0),4);
			super.setCadreExterieur(1,-1,0x808080,0,4,4);
			super.setCadreInterne(15,-1,8732703,327680,4,4);
			super.setStyleSaisie(8732703,0xffffff,creerPolice("MS Shell Dlg",-11.0,0));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}

	/**
	 * Caption for the vertical scale, 43 pixels below LIB_XScale (y 123 against 80). The two input
	 * fields are separated by the same step (118 against 75).
	 */
	class GWDLIB_YScale extends WDLibelle {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Calibrage.this.getWDFenetreThis());
			super.setQuid(2677121026615453696L);
			super.setChecksum("1171848021");
			super.setNom("LIB_YScale");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Echelle verticale");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(20,123);
			super.setTailleInitiale(170,22);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setAncrageInitial(0,1000,1000,500,1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg",-8.0,0),3);
			super.setCadreExterieur(1,-1,14737632,0x808080,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}
	/**
	 * Same set-up as SAI_XScale apart from its identifiers, position, altitude and tab number 2;
	 * BTN_Enregistrer reads its text as the yScale value.
	 */
	class GWDSAI_YScale extends WDChampSaisieSimple {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Calibrage.this.getWDFenetreThis());
			super.setRectCompPrincipal(0,2,100,32);
			super.setQuid(2677121026615519232L);
			super.setChecksum("1171848022");
			super.setNom("SAI_YScale");
			super.setType(20001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setTaille(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(200,118);
			super.setTailleInitiale(100,36);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setMotDePasse(false);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(6);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setEllipse(0);
			super.setIndication("");
			super.setNumTab(2);
			super.setModeAscenseur(2,2);
			super.setEffacementAutomatique(true);
			super.setFinSaisieAutomatique(false);
			super.setLettreAppel(65535);
			super.setSelectionEnAffichage(true);
			super.setPersistant(false);
			super.setClavierEnSaisie(true);
			super.setMasqueAffichage(new WDChaineU(""));
			super.setParamBtnActionClavier(0,"");
			super.setRetraitGauche(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(8732703,creerPolice("MS Shell Dlg",-8.0,0),4);
			super.setCadreExterieur(1,-1,0x808080,0,4,4);
			super.setCadreInterne(15,-1,8732703,327680,4,4);
			super.setStyleSaisie(8732703,0xffffff,creerPolice("MS Shell Dlg",-11.0,0));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}

	/**
	 * Button that proposes scales from the current screen; it only fills the fields.
	 */
	class GWDBTN_Ecran extends WDBouton {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Calibrage.this.getWDFenetreThis());
			super.setQuid(2677121026615584768L);
			super.setChecksum("1171913557");
			super.setNom("BTN_Ecran");
			super.setType(4);
			super.setLibelle("Adapter à l'écran");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(20,170);
			super.setTailleInitiale(160,31);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(8);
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
			super.setStyleLibelleRepos(16777215,creerPolice("MS Shell Dlg",-8.0,0));
			super.setStyleLibelleSurvol(0x808080,creerPolice("MS Shell Dlg",-8.0,0));
			super.setStyleLibelleEnfonce(0,creerPolice("MS Shell Dlg",-8.0,0));
			super.setStyleCadreRepos(2,8732703,16777215,0x7f7f7f,4,4);
			super.setStyleCadreSurvol(2,-234881024,16777215,0x7f7f7f,4,4);
			super.setStyleCadreEnfonce(2,16777215,16777215,0x7f7f7f,4,4);
			super.setImageFond("",1,0,2,1);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Offers the scales of this screen: its size in pixels over the base screen size the
		 * windows were laid out for (720 / 480 = 1.5). Nothing is saved until Enregistrer.
		 */
		public void clicSurBoutonGauche()
		{
			// The base call runs first and both fields are then overwritten, so anything typed
			// before the click is lost.
			super.clicSurBoutonGauche();
			// opDiv divides the horizontal resolution by GWDCSession.mWD_BaseScreenX; for example,
			// a screen 1080 pixels wide over a base of 540 would show 2.
			mWD_SAI_XScale.setValeur(WDAPISys.sysXRes().opDiv(GWDCSession.mWD_BaseScreenX));
			// The vertical factor uses its own base, so the two scales differ whenever the
			// screen's width-to-height ratio differs from that of the base sizes.
			mWD_SAI_YScale.setValeur(WDAPISys.sysYRes().opDiv(GWDCSession.mWD_BaseScreenY));
		}

		public void activerEcoute()
		{
			// Registering the click listener is what lets clicSurBoutonGauche run; the controls
			// without a click handler leave activerEcoute empty.
			super.activerEcouteurClic();
		}

	}
	/**
	 * Save button at y 420, near the foot of the 483-pixel-high window.
	 */
	class GWDBTN_Enregistrer extends WDBouton {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Calibrage.this.getWDFenetreThis());
			super.setQuid(2677121026615650304L);
			super.setChecksum("1171979093");
			super.setNom("BTN_Enregistrer");
			super.setType(4);
			super.setLibelle("Enregistrer");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(20,420);
			super.setTailleInitiale(131,31);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(9);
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
			super.setStyleLibelleRepos(16777215,creerPolice("MS Shell Dlg",-8.0,0));
			super.setStyleLibelleSurvol(0x808080,creerPolice("MS Shell Dlg",-8.0,0));
			super.setStyleLibelleEnfonce(0,creerPolice("MS Shell Dlg",-8.0,0));
			super.setStyleCadreRepos(2,8732703,16777215,0x7f7f7f,4,4);
			super.setStyleCadreSurvol(2,-234881024,16777215,0x7f7f7f,4,4);
			super.setStyleCadreEnfonce(2,16777215,16777215,0x7f7f7f,4,4);
			super.setImageFond("",1,0,2,1);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * The two scales are saved as numbers in the settings file and the window closes; the
		 * main window applies them when it next opens. A save error is shown and the window
		 * stays open.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// val converts the field text to a number first; at this point the xScale node changes
			// only in the in-memory document.
			vWD_gSettingsFile.get("settings").get("xScale").setValeur(WDAPIChaine.val(mWD_SAI_XScale));
			vWD_gSettingsFile.get("settings").get("yScale").setValeur(WDAPIChaine.val(mWD_SAI_YScale));
			// Both nodes are set before this single save. If the save fails, the disk keeps the
			// previous pair while the in-memory document already holds the new values.
			WDAPIXmlDINO.xmlSauve(vWD_gSettingsFile,GWDCSession.mWD_SettingsPath.getString());
			// The error flag is read straight after xmlSauve, so it reports on that save;
			// returning skips ferme, and pressing the button again retries with the current field
			// values.
			if (WDObjet.ErreurDetectee.opEgal(true)) {
				WDAPIDialogue.info(WDAPIVM.erreurInfo().getString());
				return;
			}
			// Closes the project's FEN_Calibrage instance, the same one WDActiviteFenetre returns.
			WDAPIFenetre.ferme(GWDPECOM_Combustion.ms_Project.mWD_FEN_Calibrage);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}
	/**
	 * No parameter; the settings file is loaded once when the window opens.
	 */
	public void declarerGlobale(WDObjet[] tabGlobale)
	{
		// The base call runs before this window's own global is created.
		super.declarerGlobale(tabGlobale);
		{
			// A new WDInstance around an empty WDXMLDocument replaces the unallocated placeholder
			// before the loaded document is assigned to it.
			vWD_gSettingsFile=(new WDInstance(new WDXMLDocument()));
			vWD_gSettingsFile.setValeur(GWDCPCOL_XmlFiles.fWD_getSettingsFile());
			// Registers the document as the window global gSettingsFile, so it can be reached by
			// that name as well as through the Java field.
			super.ajouterVariableGlobale("gSettingsFile",vWD_gSettingsFile);
		}
	}

	/**
	 * The fields show the saved scales.
	 */
	public void init()
	{
		// Reads vWD_gSettingsFile, so it relies on declarerGlobale having already assigned the
		// document.
		super.init();
		// The node values go into the fields as they are; nothing converts them until the save
		// runs val on the field text.
		mWD_SAI_XScale.setValeur(vWD_gSettingsFile.get("settings").get("xScale"));
		mWD_SAI_YScale.setValeur(vWD_gSettingsFile.get("settings").get("yScale"));
		// Scaling is asked for only after the fields are filled; the window name comes from the
		// project's FEN_Calibrage instance.
		GWDCPCOL_Scaling.fWD_scaleElements(GWDPECOM_Combustion.ms_Project.mWD_FEN_Calibrage.getNom());
	}

	/**
	 * The window itself listens for no event; only the two buttons register clicks.
	 */
	public void activerEcoute()
	{
	}

	/**
	 * Only builds the control objects. initialiserObjet then calls initialiserObjet on each of
	 * them, so creerChamps must run first or those calls would reach null fields.
	 */
	protected void creerChamps()
	{
		mWD_IMG_SansNom1=new GWDIMG_SansNom1();
		mWD_LIB_Titre=new GWDLIB_Titre();
		mWD_LIB_XScale=new GWDLIB_XScale();
		mWD_SAI_XScale=new GWDSAI_XScale();
		mWD_LIB_YScale=new GWDLIB_YScale();
		mWD_SAI_YScale=new GWDSAI_YScale();
		mWD_BTN_Ecran=new GWDBTN_Ecran();
		mWD_BTN_Enregistrer=new GWDBTN_Enregistrer();
	}

	public void initialiserObjet()
	{
		super.setQuid(2677121026615126016L);
		super.setChecksum("1176072439");
		super.setNom("FEN_Calibrage");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(15067882);
		// The window is laid out at 320 by 483 pixels, and every control position above is given
		// in this base layout.
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,483);
		super.setTitre("Calibrage");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		activerEcoute();
		// Each control is initialised and then added under its name, in the same order as
		// creerChamps; ajouter registers it with the window under that string.
		mWD_IMG_SansNom1.initialiserObjet();
		super.ajouter("IMG_SansNom1",mWD_IMG_SansNom1);
		mWD_LIB_Titre.initialiserObjet();
		super.ajouter("LIB_Titre",mWD_LIB_Titre);
		mWD_LIB_XScale.initialiserObjet();
		super.ajouter("LIB_XScale",mWD_LIB_XScale);
		mWD_SAI_XScale.initialiserObjet();
		super.ajouter("SAI_XScale",mWD_SAI_XScale);
		mWD_LIB_YScale.initialiserObjet();
		super.ajouter("LIB_YScale",mWD_LIB_YScale);
		mWD_SAI_YScale.initialiserObjet();
		super.ajouter("SAI_YScale",mWD_SAI_YScale);
		mWD_BTN_Ecran.initialiserObjet();
		super.ajouter("BTN_Ecran",mWD_BTN_Ecran);
		mWD_BTN_Enregistrer.initialiserObjet();
		super.ajouter("BTN_Enregistrer",mWD_BTN_Enregistrer);
		super.terminerInitialisation();
	}

	public int getModeActionBar()
	{
		return 0;
	}

	/**
	 * Fixed presentation options: the window opens maximised, with a title bar and without
	 * automatic scroll bars; these overrides return constants, so none of this changes at run
	 * time.
	 */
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
		return 1;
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

	/**
	 * Activity class tying the screen to the single FEN_Calibrage instance held by the project
	 * object, the instance that init scales and the save handler closes.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		protected WDFenetre getFenetre()
		{
			return GWDPECOM_Combustion.ms_Project.mWD_FEN_Calibrage;
		}
	}

}
