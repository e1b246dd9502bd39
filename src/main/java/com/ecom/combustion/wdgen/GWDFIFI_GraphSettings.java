/*
 * Lists the series of a graph and lets the user show or hide each one, and a button empties the
 * graph. init rebuilds the repeater from the static series tables of GWDCGraphe: one row per
 * label, with that row's pair of tick images set from the matching visibility flag. The tick
 * images write back into the same static visibility table, so this panel and the graph code read
 * and write one set of flags. The reset button reaches the graph object held in gclGraph and calls
 * its reset method. creerChamps must run before initialiserObjet, which initialises the title, the
 * repeater and the button in that order.
 */
package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * The right sliding panel of the main window and of FEN_Graphique: one row per series of the
 * graph, ticked when the series is shown, and a button that empties the graph.
 */
public class GWDFIFI_GraphSettings extends WDFenetreInterne {
	/**
	 * All three are created by creerChamps; initialiserObjet assumes they exist.
	 */
	public GWDLIB_Titre mWD_LIB_Titre;
	public GWDZR_Series mWD_ZR_Series;
	public GWDBTN_Reset mWD_BTN_Reset;
	/**
	 * The graph object of the window that shows this panel; that window sets it in its own
	 * declarerGlobale, before the panel opens, so the reference exists from the start.
	 */
	public WDObjet vWD_gclGraph=new WDInstance(null);

	class GWDLIB_Titre extends WDLibelle {
		public void initialiserObjet()
		{
			// The base initialisation comes first, then setFenetre binds the label to this panel
			// before any property is set.
			super.initialiserObjet();
			super.setFenetre(GWDFIFI_GraphSettings.this.getWDFenetreThis());
			super.setQuid(2677121426047156224L);
			super.setChecksum("1196542795");
			super.setNom("LIB_Titre");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Séries affichées");
			super.setNote("");
			super.setEtatInitial(0);
			// The title spans x 8 to 138, which leaves room on its right for the reset button
			// starting at x 144.
			super.setPositionInitiale(8,4);
			super.setTailleInitiale(130,32);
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
	class GWDZR_Series extends WDZoneRepetee {
		/**
		 * Row template: one label and two overlapping tick images for each series.
		 */
		class GWDLIB_Serie extends WDLibelle {
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFIFI_GraphSettings.this.getWDFenetreThis());
				super.setQuid(2677121426047287296L);
				super.setChecksum("1196673867");
				super.setNom("LIB_Serie");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("");
				super.setNote("");
				super.setEtatInitial(0);
				// The label starts at x 44, to the right of the 32-wide tick images at x 4, so the
				// two never overlap.
				super.setPositionInitiale(44,2);
				super.setTailleInitiale(200,32);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(1);
				super.setTailleMin(0,0);
				super.setTailleMax(2147483647,2147483647);
				super.setVisibleInitial(true);
				super.setAltitude(4);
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
		class GWDIMG_CBSerieEmpty extends WDChampImage {
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFIFI_GraphSettings.this.getWDFenetreThis());
				super.setQuid(2677121426047352832L);
				super.setChecksum("1196739403");
				super.setNom("IMG_CBSerieEmpty");
				super.setType(30001);
				super.setLibelle("");
				super.setMenuContextuelSysteme();
				super.setNote("");
				super.setNavigable(false);
				super.setEtatInitial(0);
				// Same position and size as IMG_CBSerie, so the pair occupies one spot and only
				// one of them is shown at a time, acting as a checkbox.
				super.setPositionInitiale(4,2);
				super.setTailleInitiale(32,32);
				super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\CheckboxUnchecked.png");
				super.setPlan(0);
				super.setTailleMin(0,0);
				super.setTailleMax(2147483647,2147483647);
				// The empty box is visible by default; init overrides this for each row from the
				// visibility table.
				super.setVisibleInitial(true);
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
			 * The row is the series number: ticking it shows the series at the next redraw of the graph.
			 */
			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
				// The repeater itself is passed as the index, so the same value selects both the
				// series flag and the row. The flag is set first, then the two images of that row
				// swap.
				GWDCGraphe.mWD_SeriesVisible.get(mWD_ZR_Series).setValeur(true);
				mWD_ZR_Series.get(mWD_ZR_Series).get("IMG_CBSerieEmpty").setVisible(false);
				mWD_ZR_Series.get(mWD_ZR_Series).get("IMG_CBSerie").setVisible(true);
			}

			public void activerEcoute()
			{
				super.activerEcouteurClic();
			}

		}
		class GWDIMG_CBSerie extends WDChampImage {
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFIFI_GraphSettings.this.getWDFenetreThis());
				super.setQuid(2677121426047418368L);
				super.setChecksum("1196804939");
				super.setNom("IMG_CBSerie");
				super.setType(30001);
				super.setLibelle("");
				super.setMenuContextuelSysteme();
				super.setNote("");
				super.setNavigable(false);
				super.setEtatInitial(0);
				super.setPositionInitiale(4,2);
				super.setTailleInitiale(32,32);
				super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\CheckBox.PNG");
				super.setPlan(0);
				super.setTailleMin(0,0);
				super.setTailleMax(2147483647,2147483647);
				// Hidden by default and drawn above the empty box (altitude 6 against 5) when it
				// is shown.
				super.setVisibleInitial(false);
				super.setAltitude(6);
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
			 * Unticking hides the series at the next redraw.
			 */
			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
				// The reverse of the empty box's handler: the flag is cleared, then the ticked
				// image is hidden and the empty one shown.
				GWDCGraphe.mWD_SeriesVisible.get(mWD_ZR_Series).setValeur(false);
				mWD_ZR_Series.get(mWD_ZR_Series).get("IMG_CBSerie").setVisible(false);
				mWD_ZR_Series.get(mWD_ZR_Series).get("IMG_CBSerieEmpty").setVisible(true);
			}

			public void activerEcoute()
			{
				super.activerEcouteurClic();
			}

		}
		/**
		 * Field initialisers create the row controls when the repeater is constructed, before
		 * initialiserSousObjets runs.
		 */
		public GWDLIB_Serie mWD_LIB_Serie=new GWDLIB_Serie();
		public GWDIMG_CBSerieEmpty mWD_IMG_CBSerieEmpty=new GWDIMG_CBSerieEmpty();
		public GWDIMG_CBSerie mWD_IMG_CBSerie=new GWDIMG_CBSerie();

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			mWD_LIB_Serie.initialiserObjet();
			// The names given to ajouterChamp are the keys that init and the click handlers look
			// up with get; renaming one here breaks those lookups.
			super.ajouterChamp("LIB_Serie",mWD_LIB_Serie);
			mWD_IMG_CBSerieEmpty.initialiserObjet();
			super.ajouterChamp("IMG_CBSerieEmpty",mWD_IMG_CBSerieEmpty);
			mWD_IMG_CBSerie.initialiserObjet();
			super.ajouterChamp("IMG_CBSerie",mWD_IMG_CBSerie);
			creerAttributAuto();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFIFI_GraphSettings.this.getWDFenetreThis());
			// Each row is 256 by 36, matching setParamAffichage below. The 32-high controls at y 2
			// leave 2 pixels above and below them.
			super.setRectCompPrincipal(0,0,256,36);
			super.setQuid(2677121426047221760L);
			super.setChecksum("1196608331");
			super.setNom("ZR_Series");
			super.setType(30);
			super.setLibelle("Zone répétée");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			// The repeater starts at y 40, below the title band (4 + 32), and is 396 high, so it
			// ends at y 436 inside the 483-high panel.
			super.setPositionInitiale(0,40);
			super.setTailleInitiale(256,396);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(0,1000,1000,500,1000);
			super.setNumTab(1);
			super.setModeAscenseur(1,1);
			super.setModeSelection(5);
			super.setSaisieEnCascade(true);
			super.setLettreAppel(65535);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(false);
			super.setParamAffichage(0,1,256,36);
			super.setBtnEnrouleDeroule(true);
			super.setScrollRapide(false,null);
			super.setDeplacementParDnd(0);
			super.setSwipe(0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0x85401F,creerPolice("MS Shell Dlg",-11.0,0),-1);
			super.setCadreExterieur(1,-1,-251658240,-218103808,4,4);
			super.setStyleSeparateurVerticaux(true,0);
			super.setStyleSeparateurHorizontaux(1,0xFFFFFF);
			super.setDessinerLigneVide(false);
			super.setCouleurCellule(-1,-1,-184549376,-184549376);
			activerEcoute();
			// Sub-controls are initialised after the repeater's own properties are set and before
			// terminerInitialisation.
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}

	class GWDBTN_Reset extends WDBouton {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFIFI_GraphSettings.this.getWDFenetreThis());
			super.setQuid(2677121426047483904L);
			super.setChecksum("1196870475");
			super.setNom("BTN_Reset");
			super.setType(4);
			super.setLibelle("Vider");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(144,4);
			super.setTailleInitiale(104,32);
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
		 * Empties the graph: every reading kept by the graph object shared with the main window
		 * is dropped, and the next redraw starts from nothing.
		 */
		public void clicSurBoutonGauche()
		{
			// After the base handling, the value held by gclGraph is unwrapped with getValeur and
			// cast to GWDCGraphe before the reset is called. The visibility flags in the static
			// tables are not touched here.
			super.clicSurBoutonGauche();
			((GWDCGraphe) vWD_gclGraph.getValeur()).fWD_resetGraphe();
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}
	/**
	 * The graph object is kept: the host window gave it before the panel opened.
	 */
	public void declarerGlobale(WDObjet[] tabGlobale)
	{
		super.declarerGlobale(tabGlobale);
		// Registers the existing reference under the name gclGraph; the parameter array goes only
		// to the base class and is not read here.
		super.ajouterVariableGlobale("gclGraph",vWD_gclGraph);
	}

	/**
	 * One row per series, in the order of the series tables, with its label and its tick.
	 */
	public void init()
	{
		super.init();
		// All rows are removed first, so calling init again rebuilds the list instead of appending
		// duplicates.
		WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ZR_Series);
		{
			WDObjet i=new WDEntier(1);
			// The loop is 1-based and includes the occurrence count of the label table; with zero
			// labels, no row is added. For example, three labels with flags true, false, true give
			// rows 1 and 3 ticked and row 2 empty.
			while (i.opInfEgal(GWDCGraphe.mWD_SeriesEtiquette.getOccurrence())) {
				// The new row ends up at index i, because rows are added one by one to an emptied
				// repeater.
				WDAPIZoneRepetee.zoneRepeteeAjoute(mWD_ZR_Series);
				mWD_ZR_Series.get(i).get("LIB_Serie").setValeur(GWDCGraphe.mWD_SeriesEtiquette.get(i));
				// The two images take opposite visibility from the same flag, so exactly one shows
				// per row. This requires the visibility table to have at least as many entries as
				// the label table.
				mWD_ZR_Series.get(i).get("IMG_CBSerie").setVisible(GWDCGraphe.mWD_SeriesVisible.get(i).getBoolean());
				mWD_ZR_Series.get(i).get("IMG_CBSerieEmpty").setVisible(!GWDCGraphe.mWD_SeriesVisible.get(i).getBoolean());
				i.opInc();
			}
		}
	}

	public void activerEcoute()
	{
	}

	protected void creerChamps()
	{
		mWD_LIB_Titre=new GWDLIB_Titre();
		mWD_ZR_Series=new GWDZR_Series();
		mWD_BTN_Reset=new GWDBTN_Reset();
	}

	public void initialiserObjet()
	{
		super.setQuid(2677121426047090688L);
		super.setChecksum("1200642719");
		super.setNom("FI_GraphSettings");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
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
		// Each child is initialised before it is added under its name; the children themselves
		// come from creerChamps, which must already have run.
		mWD_LIB_Titre.initialiserObjet();
		super.ajouter("LIB_Titre",mWD_LIB_Titre);
		mWD_ZR_Series.initialiserObjet();
		super.ajouter("ZR_Series",mWD_ZR_Series);
		mWD_BTN_Reset.initialiserObjet();
		super.ajouter("BTN_Reset",mWD_BTN_Reset);
		super.terminerInitialisation();
	}

}
