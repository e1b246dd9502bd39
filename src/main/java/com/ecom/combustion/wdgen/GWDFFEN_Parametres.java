/*
 * Edits three yes/no options under the settings node of the XML settings document:
 * automaticConnection, defaultMail and defaultRdv. A click on either image of an option's pair
 * hides that image and shows its partner, so exactly one of the two is visible at any time.
 * declarerGlobale loads the document into vWD_gSettingsFile. init shows the checked image of each
 * option equal to true and passes the window name to GWDCPCOL_Scaling.fWD_scaleElements.
 * BTN_Enregistrer writes each checked image's visibility back, saves the document to
 * GWDCSession.mWD_SettingsPath and closes the window. Between init and the save, the edited values
 * exist only as the visibility of the three checked images.
 */
package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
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
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

/**
 * The settings that only the defaults write: automatic connection at start (read by the main
 * window), and the mail and appointment boxes ticked by default in FEN_GenerationPDF. Each box is
 * a pair of images at one position; the visible checked image is the setting.
 */
public class GWDFFEN_Parametres extends WDFenetre {
	/**
	 * Control references set by creerChamps; each image handler reaches its partner through these
	 * fields, and the save handler reads the three checked images.
	 */
	public GWDIMG_SansNom1 mWD_IMG_SansNom1;
	public GWDLIB_Titre mWD_LIB_Titre;
	public GWDLIB_ConnexionAuto mWD_LIB_ConnexionAuto;
	public GWDIMG_CBConnexionAutoEmpty mWD_IMG_CBConnexionAutoEmpty;
	public GWDIMG_CBConnexionAuto mWD_IMG_CBConnexionAuto;
	public GWDLIB_Email mWD_LIB_Email;
	public GWDIMG_CBEmailEmpty mWD_IMG_CBEmailEmpty;
	public GWDIMG_CBEmail mWD_IMG_CBEmail;
	public GWDLIB_RDV mWD_LIB_RDV;
	public GWDIMG_CBRDVEmpty mWD_IMG_CBRDVEmpty;
	public GWDIMG_CBRDV mWD_IMG_CBRDV;
	public GWDBTN_Enregistrer mWD_BTN_Enregistrer;
	/**
	 * WDVarNonAllouee.ref until declarerGlobale assigns the settings document; init reads the
	 * settings node through it and the save handler writes to it.
	 */
	public WDObjet vWD_gSettingsFile=WDVarNonAllouee.ref;

	/**
	 * Header background image, 320 by 52 at the top left, with no click handler.
	 */
	class GWDIMG_SansNom1 extends WDChampImage {
		/**
		 * Same initialisation order for every control: base set-up, setFenetre to bind it to the
		 * enclosing window, property setters, activerEcoute, then terminerInitialisation last.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Parametres.this.getWDFenetreThis());
			super.setQuid(2677120893471203584L);
			super.setChecksum("1163401825");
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
			// 2147483647 is Integer.MAX_VALUE, so the maximum size is bounded only by the int
			// range.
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
	 * Title label centred in the header: x 60 plus width 200 ends at 260, leaving 60 pixels each
	 * side of the 320-pixel window.
	 */
	class GWDLIB_Titre extends WDLibelle {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Parametres.this.getWDFenetreThis());
			super.setQuid(2677120893471269120L);
			super.setChecksum("1163467361");
			super.setNom("LIB_Titre");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Paramètres");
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
	 * Caption for automatic connection. It is 220 pixels wide from x 20, so it ends at 240, 16
	 * pixels short of the checkbox images at x 256.
	 */
	class GWDLIB_ConnexionAuto extends WDLibelle {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Parametres.this.getWDFenetreThis());
			super.setQuid(2677120893471334656L);
			super.setChecksum("1163532897");
			super.setNom("LIB_ConnexionAuto");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Connexion automatique au démarrage");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(20,80);
			super.setTailleInitiale(220,22);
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
	 * Empty-box image of the automatic-connection pair, at (256, 75), the same spot as
	 * IMG_CBConnexionAuto.
	 */
	class GWDIMG_CBConnexionAutoEmpty extends WDChampImage {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Parametres.this.getWDFenetreThis());
			super.setQuid(2677120893471400192L);
			super.setChecksum("1163598433");
			super.setNom("IMG_CBConnexionAutoEmpty");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(256,75);
			super.setTailleInitiale(32,32);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\CheckboxUnchecked.png");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			// Starts visible, so an option that init does not find true shows as an empty box.
			super.setVisibleInitial(true);
			// Altitude 4, one below its checked partner at 5.
			super.setAltitude(4);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(6,0,true,100);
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

		/**
		 * Ticks the box: this empty image goes away and the checked one appears, and the save
		 * handler reads that as true.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Both calls are needed: showing the partner without hiding this image would leave
			// both visible, and the saved value follows only the partner.
			setVisible(false);
			mWD_IMG_CBConnexionAuto.setVisible(true);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Checked image of the automatic-connection pair; its visibility is the automaticConnection
	 * value that BTN_Enregistrer stores.
	 */
	class GWDIMG_CBConnexionAuto extends WDChampImage {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Parametres.this.getWDFenetreThis());
			super.setQuid(2677120893471465728L);
			super.setChecksum("1163663969");
			super.setNom("IMG_CBConnexionAuto");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(256,75);
			super.setTailleInitiale(32,32);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\CheckBox.PNG");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			// Hidden at first, so the option counts as false unless init or a click shows it.
			super.setVisibleInitial(false);
			super.setAltitude(5);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(6,0,true,100);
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

		/**
		 * Unticks the box: this image is hidden and the empty one shows again, so the next save
		 * stores false.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			setVisible(false);
			mWD_IMG_CBConnexionAutoEmpty.setVisible(true);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Caption for the default-mail option, 43 pixels below the previous row (y 123 against 80).
	 * The rows of labels and images both step by 43.
	 */
	class GWDLIB_Email extends WDLibelle {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Parametres.this.getWDFenetreThis());
			super.setQuid(2677120893471531264L);
			super.setChecksum("1163729505");
			super.setNom("LIB_Email");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Envoyer mail par défaut");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(20,123);
			super.setTailleInitiale(220,22);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(6);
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
	 * Empty-box image of the mail pair at (256, 118), the spot it shares with IMG_CBEmail; it
	 * swaps the same way as the automatic-connection pair.
	 */
	class GWDIMG_CBEmailEmpty extends WDChampImage {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Parametres.this.getWDFenetreThis());
			super.setQuid(2677120893471596800L);
			super.setChecksum("1163795041");
			super.setNom("IMG_CBEmailEmpty");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(256,118);
			super.setTailleInitiale(32,32);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\CheckboxUnchecked.png");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(7);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(6,0,true,100);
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

		/**
		 * Puts IMG_CBEmail in place of this image, which makes defaultMail true on the next save.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			setVisible(false);
			mWD_IMG_CBEmail.setVisible(true);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Checked image of the mail pair, hidden at first; its visibility is the defaultMail value.
	 */
	class GWDIMG_CBEmail extends WDChampImage {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Parametres.this.getWDFenetreThis());
			super.setQuid(2677120893471662336L);
			super.setChecksum("1163860577");
			super.setNom("IMG_CBEmail");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(256,118);
			super.setTailleInitiale(32,32);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\CheckBox.PNG");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(false);
			super.setAltitude(8);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(6,0,true,100);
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

		/**
		 * Returns the mail pair to the empty box, so defaultMail is saved as false.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			setVisible(false);
			mWD_IMG_CBEmailEmpty.setVisible(true);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Caption for the default-appointment option on the third row, at y 166.
	 */
	class GWDLIB_RDV extends WDLibelle {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Parametres.this.getWDFenetreThis());
			super.setQuid(2677120893471727872L);
			super.setChecksum("1163926113");
			super.setNom("LIB_RDV");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Ajouter RDV par défaut");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(20,166);
			super.setTailleInitiale(220,22);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(9);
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
	 * Empty-box image of the appointment pair at (256, 161), the spot it shares with IMG_CBRDV.
	 */
	class GWDIMG_CBRDVEmpty extends WDChampImage {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Parametres.this.getWDFenetreThis());
			super.setQuid(2677120893471793408L);
			super.setChecksum("1163991649");
			super.setNom("IMG_CBRDVEmpty");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(256,161);
			super.setTailleInitiale(32,32);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\CheckboxUnchecked.png");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(10);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(6,0,true,100);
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

		/**
		 * Shows IMG_CBRDV, which the save turns into defaultRdv true.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			setVisible(false);
			mWD_IMG_CBRDV.setVisible(true);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Checked image of the appointment pair, hidden at first, at altitude 11, just above its
	 * partner at 10.
	 */
	class GWDIMG_CBRDV extends WDChampImage {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Parametres.this.getWDFenetreThis());
			super.setQuid(2677120893471858944L);
			super.setChecksum("1164057185");
			super.setNom("IMG_CBRDV");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(256,161);
			super.setTailleInitiale(32,32);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\CheckBox.PNG");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(false);
			super.setAltitude(11);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(6,0,true,100);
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

		/**
		 * Unticks the appointment box by swapping back to IMG_CBRDVEmpty.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			setVisible(false);
			mWD_IMG_CBRDVEmpty.setVisible(true);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Save button near the foot of the 483-pixel-high window; it is the only control here given a
	 * tab number, and all the images are set as not navigable.
	 */
	class GWDBTN_Enregistrer extends WDBouton {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Parametres.this.getWDFenetreThis());
			super.setQuid(2677120893471924480L);
			super.setChecksum("1164122721");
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
			super.setAltitude(12);
			super.setAncrageInitial(0,1000,1000,500,1000);
			super.setNumTab(1);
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
		 * Each setting takes the visibility of its checked image; the settings file is saved and
		 * the window closes. A save error is shown and the window stays open.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// getVisible turns the checked image's state into the stored value; for example, after
			// one click on the empty box this node becomes true.
			vWD_gSettingsFile.get("settings").get("automaticConnection").setValeur(mWD_IMG_CBConnexionAuto.getVisible());
			vWD_gSettingsFile.get("settings").get("defaultMail").setValeur(mWD_IMG_CBEmail.getVisible());
			vWD_gSettingsFile.get("settings").get("defaultRdv").setValeur(mWD_IMG_CBRDV.getVisible());
			// All three nodes are set before one save, so the file receives them together. If the
			// save fails, the disk keeps the previous values while the in-memory document already
			// holds the new ones.
			WDAPIXmlDINO.xmlSauve(vWD_gSettingsFile,GWDCSession.mWD_SettingsPath.getString());
			// The flag is read right after xmlSauve, so it reports on that save; returning skips
			// ferme, and a new press retries with the current state of the boxes.
			if (WDObjet.ErreurDetectee.opEgal(true)) {
				WDAPIDialogue.info(WDAPIVM.erreurInfo().getString());
				return;
			}
			// Closes the project's FEN_Parametres instance, the one WDActiviteFenetre returns.
			WDAPIFenetre.ferme(GWDPECOM_Combustion.ms_Project.mWD_FEN_Parametres);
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
		super.declarerGlobale(tabGlobale);
		{
			// Replaces the unallocated placeholder with a WDInstance around an empty
			// WDXMLDocument, which then receives the document returned by
			// GWDCPCOL_XmlFiles.fWD_getSettingsFile.
			vWD_gSettingsFile=(new WDInstance(new WDXMLDocument()));
			vWD_gSettingsFile.setValeur(GWDCPCOL_XmlFiles.fWD_getSettingsFile());
			// Also registered as the window global gSettingsFile, so it can be reached by that
			// name.
			super.ajouterVariableGlobale("gSettingsFile",vWD_gSettingsFile);
		}
	}

	/**
	 * A box is ticked when its setting is true: its checked image shows over the empty one.
	 */
	public void init()
	{
		// Reads vWD_gSettingsFile, so it relies on declarerGlobale having already assigned the
		// document.
		super.init();
		// Only a value equal to true swaps the pair. A node holding false, or any other value,
		// leaves the designed state: empty box shown and checked box hidden.
		if (vWD_gSettingsFile.get("settings").get("automaticConnection").opEgal(true)) {
			mWD_IMG_CBConnexionAuto.setVisible(true);
			// Both images change together, so each pair keeps exactly one visible image, which the
			// click handlers then keep swapping.
			mWD_IMG_CBConnexionAutoEmpty.setVisible(false);
		}
		if (vWD_gSettingsFile.get("settings").get("defaultMail").opEgal(true)) {
			mWD_IMG_CBEmail.setVisible(true);
			mWD_IMG_CBEmailEmpty.setVisible(false);
		}
		if (vWD_gSettingsFile.get("settings").get("defaultRdv").opEgal(true)) {
			mWD_IMG_CBRDV.setVisible(true);
			mWD_IMG_CBRDVEmpty.setVisible(false);
		}
		// Scaling is asked for after the boxes are set, using the name read from the project's
		// FEN_Parametres instance.
		GWDCPCOL_Scaling.fWD_scaleElements(GWDPECOM_Combustion.ms_Project.mWD_FEN_Parametres.getNom());
	}

	/**
	 * The window listens for no event itself; the six images and the save button register their
	 * own clicks.
	 */
	public void activerEcoute()
	{
	}

	/**
	 * Only builds the control objects. initialiserObjet calls initialiserObjet on each of them, so
	 * it must run after this or it would reach null fields.
	 */
	protected void creerChamps()
	{
		mWD_IMG_SansNom1=new GWDIMG_SansNom1();
		mWD_LIB_Titre=new GWDLIB_Titre();
		mWD_LIB_ConnexionAuto=new GWDLIB_ConnexionAuto();
		mWD_IMG_CBConnexionAutoEmpty=new GWDIMG_CBConnexionAutoEmpty();
		mWD_IMG_CBConnexionAuto=new GWDIMG_CBConnexionAuto();
		mWD_LIB_Email=new GWDLIB_Email();
		mWD_IMG_CBEmailEmpty=new GWDIMG_CBEmailEmpty();
		mWD_IMG_CBEmail=new GWDIMG_CBEmail();
		mWD_LIB_RDV=new GWDLIB_RDV();
		mWD_IMG_CBRDVEmpty=new GWDIMG_CBRDVEmpty();
		mWD_IMG_CBRDV=new GWDIMG_CBRDV();
		mWD_BTN_Enregistrer=new GWDBTN_Enregistrer();
	}

	public void initialiserObjet()
	{
		super.setQuid(2677120893471138048L);
		super.setChecksum("1168214387");
		// The name is set here with an accented è, so any code that finds this window by name must
		// use this exact spelling.
		super.setNom("FEN_Paramètres");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(15067882);
		super.setPositionInitiale(0,0);
		// Laid out at 320 by 483 pixels; all control positions above are given in this base
		// layout.
		super.setTailleInitiale(320,483);
		super.setTitre("Paramètres");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		activerEcoute();
		// Each control is initialised and then added under its name, in creerChamps order; ajouter
		// registers it with the window under that string.
		mWD_IMG_SansNom1.initialiserObjet();
		super.ajouter("IMG_SansNom1",mWD_IMG_SansNom1);
		mWD_LIB_Titre.initialiserObjet();
		super.ajouter("LIB_Titre",mWD_LIB_Titre);
		mWD_LIB_ConnexionAuto.initialiserObjet();
		super.ajouter("LIB_ConnexionAuto",mWD_LIB_ConnexionAuto);
		mWD_IMG_CBConnexionAutoEmpty.initialiserObjet();
		super.ajouter("IMG_CBConnexionAutoEmpty",mWD_IMG_CBConnexionAutoEmpty);
		mWD_IMG_CBConnexionAuto.initialiserObjet();
		super.ajouter("IMG_CBConnexionAuto",mWD_IMG_CBConnexionAuto);
		mWD_LIB_Email.initialiserObjet();
		super.ajouter("LIB_Email",mWD_LIB_Email);
		mWD_IMG_CBEmailEmpty.initialiserObjet();
		super.ajouter("IMG_CBEmailEmpty",mWD_IMG_CBEmailEmpty);
		mWD_IMG_CBEmail.initialiserObjet();
		super.ajouter("IMG_CBEmail",mWD_IMG_CBEmail);
		mWD_LIB_RDV.initialiserObjet();
		super.ajouter("LIB_RDV",mWD_LIB_RDV);
		mWD_IMG_CBRDVEmpty.initialiserObjet();
		super.ajouter("IMG_CBRDVEmpty",mWD_IMG_CBRDVEmpty);
		mWD_IMG_CBRDV.initialiserObjet();
		super.ajouter("IMG_CBRDV",mWD_IMG_CBRDV);
		mWD_BTN_Enregistrer.initialiserObjet();
		super.ajouter("BTN_Enregistrer",mWD_BTN_Enregistrer);
		super.terminerInitialisation();
	}

	public int getModeActionBar()
	{
		return 0;
	}

	/**
	 * Constant presentation options: the window opens maximised, with a title bar and no automatic
	 * scroll bars, and nothing here changes at run time.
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
	 * Activity class tying the screen to the single FEN_Parametres instance held by the project
	 * object, the instance that init scales and the save handler closes.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		protected WDFenetre getFenetre()
		{
			return GWDPECOM_Combustion.ms_Project.mWD_FEN_Parametres;
		}
	}

}
