/*
 * Shows a single image over the whole window and closes the window on the first touch.
 * declarerGlobale takes two parameters: a required data table and an optional free-mode flag that
 * defaults to false. Each is registered as a window global and then passed through the platform's
 * parameter conversion. creerChamps must run before initialiserObjet, because initialiserObjet
 * initialises and attaches the one image control before finishing the window's own setup. The
 * click handler and the activity class both reach the window through the project's mWD_FEN_Pub
 * field, not through this instance.
 */
package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;

/**
 * The advertising image shown over the questionnaire when the attestation is filled without an
 * analyser. It is opened with the same parameters as FEN_Questionnaire.
 */
public class GWDFFEN_Pub extends WDFenetre {
	/**
	 * Null until creerChamps creates it; initialiserObjet dereferences it.
	 */
	public GWDIMG_Pub mWD_IMG_Pub;
	/**
	 * Both globals start as the unallocated marker; declarerGlobale replaces them with the passed
	 * values or with the defaults.
	 */
	public WDObjet vWD_gtabDatas=WDVarNonAllouee.ref;
	public WDObjet vWD_gbIsFree=WDVarNonAllouee.ref;

	class GWDIMG_Pub extends WDChampImage {
		public void initialiserObjet()
		{
			// Base setup runs before any property is set, and setFenetre binds the control to the
			// enclosing window.
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Pub.this.getWDFenetreThis());
			super.setQuid(2677121159759179776L);
			super.setChecksum("1180166403");
			super.setNom("IMG_Pub");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(0,0);
			// The control has the window's own size and sits at its origin, so the image covers
			// the whole window area and any touch on the window lands on it.
			super.setTailleInitiale(320,483);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\PUB.PNG");
			super.setPlan(0);
			super.setTailleMin(0,0);
			// Integer.MAX_VALUE in both directions leaves the control with no upper size limit.
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(1);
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
			// Registers the click listener before terminerInitialisation; without it
			// clicSurBoutonGauche would never be reached.
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * A touch anywhere on the image closes the window.
		 */
		public void clicSurBoutonGauche()
		{
			// The base click handling runs first, and only then is the window closed through the
			// project-wide reference.
			super.clicSurBoutonGauche();
			WDAPIFenetre.ferme(GWDPECOM_Combustion.ms_Project.mWD_FEN_Pub);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}
	/**
	 * Parameter 1, the data table, is required; parameter 2, the free-mode flag, defaults to
	 * false.
	 */
	public void declarerGlobale(WDObjet[] tabGlobale)
	{
		super.declarerGlobale(tabGlobale);
		int ewd_nNumberOfGlobalParameters=0;
		if (tabGlobale!=null) {
			// Counts the parameters actually passed; a null array counts as zero.
			ewd_nNumberOfGlobalParameters=tabGlobale.length-0;
		}
		if (ewd_nNumberOfGlobalParameters>0) {
			vWD_gtabDatas=tabGlobale[0];
		}
		else {
			vWD_gtabDatas=null;
			// With no table passed, the global becomes null and the missing first parameter is
			// reported. For example, a null tabGlobale gives a count of 0 and lands here.
			erreurPassageParametreFenetre(ewd_nNumberOfGlobalParameters,1);
		}
		super.ajouterVariableGlobale("gtabDatas",vWD_gtabDatas);
		// With one argument the count is 1, so 1<1 fails and gbIsFree falls back to false; with
		// two arguments the second is taken as given.
		if (1<ewd_nNumberOfGlobalParameters) {
			vWD_gbIsFree=tabGlobale[1];
		}
		else {
			vWD_gbIsFree=new WDBooleen(false);
		}
		super.ajouterVariableGlobale("gbIsFree",vWD_gbIsFree);
		// The conversions run after both names are registered: parameter 1 is handled as an array
		// and parameter 2 as a single value, each tagged with its position.
		vWD_gtabDatas=WDParametre.traiterParametreTableau(vWD_gtabDatas,1,false,new int[]{0},16,null);
		vWD_gbIsFree=WDParametre.traiterParametre(vWD_gbIsFree,2,false,1);
	}

	public void activerEcoute()
	{
	}

	protected void creerChamps()
	{
		mWD_IMG_Pub=new GWDIMG_Pub();
	}

	public void initialiserObjet()
	{
		super.setQuid(2677121159759114240L);
		super.setChecksum("1184260501");
		super.setNom("FEN_Pub");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,483);
		super.setTitre("");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		activerEcoute();
		// Relies on creerChamps having already created the image; otherwise this line would
		// dereference null.
		mWD_IMG_Pub.initialiserObjet();
		super.ajouter("IMG_Pub",mWD_IMG_Pub);
		super.terminerInitialisation();
	}

	public int getModeActionBar()
	{
		return 0;
	}

	public boolean isMaximisee()
	{
		// The window opens maximised and, from the next method, without a title bar.
		return true;
	}

	public boolean isAvecBarreDeTitre()
	{
		return false;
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

	public static class WDActiviteFenetre extends WDActivite {
		/**
		 * Returns the project's shared window instance, so the activity always displays that one
		 * object.
		 */
		protected WDFenetre getFenetre()
		{
			return GWDPECOM_Combustion.ms_Project.mWD_FEN_Pub;
		}
	}

}
