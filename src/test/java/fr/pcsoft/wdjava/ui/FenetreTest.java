/*
 * Runs a complete window lifecycle under Robolectric and checks the resulting views and API calls.
 * ProjetTest registers one static window and one internal window; the @Before step launches the
 * project on that window and starts its activity, and each test then works on the live controls.
 * FenTest records its lifecycle callbacks in a list and counts timer runs in a field, and because
 * FENETRE is a single static instance shared by the project, the activity and every test, both are
 * reset before each launch. The nested control classes build a tree: a label, a sorted list, a tab
 * whose two panes hold a two-column repeated zone and a label, and a sliding menu that shows the
 * internal window.
 */
package fr.pcsoft.wdjava.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDRecord;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.application.executor.WDProcExecutorTimer;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.task.AbstractTask;
import fr.pcsoft.wdjava.task.PeriodicTask;
import fr.pcsoft.wdjava.task.TaskScheduler;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.liste.WDListe;
import fr.pcsoft.wdjava.ui.champs.onglet.WDOnglet;
import fr.pcsoft.wdjava.ui.champs.onglet.WDVoletOnglet;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import fr.pcsoft.wdjava.ui.font.FontFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * NATIVE graphics gives Robolectric real text metrics, which the font-size test needs when it
 * compares text sizes and measured heights across two font sizes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FenetreTest
{
	/**
	 * The same instance is registered by ProjetTest and returned by WDActiviteFenetre.getFenetre,
	 * so its fields keep their values from one test to the next unless ouvrir resets them.
	 */
	static final FenTest FENETRE = new FenTest();

	/** Le projet : ses fenêtres internes sont ses champs publics "mWD_" + nom. */
	public static class ProjetTest extends WDProjet
	{
		/**
		 * Must stay public and be named after the name given to ajouterFenetreInterne;
		 * voletCoulissantAvecFenetreInterne reaches the internal window's label through this
		 * field.
		 */
		public final FenInterne mWD_FI_Reglages = new FenInterne();

		ProjetTest()
		{
			// Registers the shared window under the name that ouvrir launches and that
			// WDIndirection.get resolves.
			ajouterFenetre("FEN_Test", FENETRE);
			ajouterFenetreInterne("FI_Reglages");
		}

		@Override
		public int getInfoPlateforme(EWDInfoPlateforme info)
		{
			// Reports a 320-wide screen and 0 for every other query; 320 is also the design width
			// set in FenTest.initialiserObjet.
			return info == EWDInfoPlateforme.LARGEUR_ECRAN ? 320 : 0;
		}
	}

	public static class FenInterne extends WDFenetreInterne
	{
		LIB_Reglage mWD_LIB_Reglage;

		@Override
		protected void creerChamps()
		{
			// The label is created here, before initialiserObjet runs and dereferences the field.
			mWD_LIB_Reglage = new LIB_Reglage();
		}

		@Override
		public void initialiserObjet()
		{
			setNom("FI_Reglages");
			setTailleInitiale(250, 400);
			mWD_LIB_Reglage.initialiserObjet();
			ajouter("LIB_Reglage", mWD_LIB_Reglage);
		}

		class LIB_Reglage extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				setFenetre(getWDFenetreThis());
				setNom("LIB_Reglage");
				// voletCoulissantAvecFenetreInterne expects this text on the label's view once the
				// sliding menu is shown.
				setLibelle("Séries");
				setTailleInitiale(100, 20);
			}
		}
	}

	/** Une petite fenêtre décrite comme les fenêtres générées. */
	static class FenTest extends WDFenetre
	{
		/**
		 * ouvertureDansLOrdreEtPlans compares this list with the exact expected callback sequence;
		 * ouvrir clears it before each launch.
		 */
		final List<String> ordre = new ArrayList<String>();
		/**
		 * Holds whatever declarerGlobale received; the order test expects null because the project
		 * is launched with no parameters.
		 */
		WDObjet[] parametres;
		/**
		 * Incremented both by the automatic procedure and by the periodic task in
		 * procedureAutomatiqueRepeteeEtArretee, so that test adds the two counts.
		 */
		int tics;
		/**
		 * Filled by selectionLigne; the list test checks that the current object during the
		 * selection callback was the list itself.
		 */
		WDObjet moiMemeSelection;
		LIB_Plan1 mWD_LIB_Plan1;
		LISTE_Noms mWD_LISTE_Noms;
		ONG_Vues mWD_ONG_Vues;
		Volet_Droit mWD_Volet_Droit;

		/**
		 * procedureAutomatiqueRepeteeEtArretee starts the automatic procedure "Tic" and expects
		 * its runs to be counted here.
		 */
		public void fWD_tic_autoWX()
		{
			tics++;
		}

		@Override
		protected void creerChamps()
		{
			// Logged first: the expected order has control creation before initialiserObjet.
			ordre.add("creerChamps");
			mWD_LIB_Plan1 = new LIB_Plan1();
			mWD_LISTE_Noms = new LISTE_Noms();
			mWD_ONG_Vues = new ONG_Vues();
			// Creates the four top-level controls; ONG_Vues creates its own children in field
			// initializers, so they exist once this constructor call returns.
			mWD_Volet_Droit = new Volet_Droit();
		}

		class Volet_Droit extends WDSlidingMenu
		{
			@Override
			public void initialiserObjet()
			{
				setFenetre(getWDFenetreThis());
				// The name must match one registered by ProjetTest.ajouterFenetreInterne.
				setFenetreInterne("FI_Reglages");
				setParamSlidingMenu(0, true, 1);
			}
		}

		@Override
		public void initialiserObjet()
		{
			ordre.add("initialiserObjet");
			setNom("FEN_Test");
			// 320 wide, matching the screen width the project reports and the divisor the order
			// test uses to compute the scale.
			setTailleInitiale(320, 480);
			setTitre("Test");
			// The order test expects a final "priseDeFocus" entry after init, which this focus
			// listener provides.
			activerEcouteurFocus();
			mWD_Volet_Droit.initialiserObjet();
			ajouterSlidingMenu(mWD_Volet_Droit, 0);
			mWD_LIB_Plan1.initialiserObjet();
			// Controls are added in this order, and the order test relies on it: enumereChamp
			// index 2 gives LISTE_Noms and index 4, past the three named controls, gives an empty
			// string.
			ajouter("LIB_Plan1", mWD_LIB_Plan1);
			mWD_LISTE_Noms.initialiserObjet();
			ajouter("LISTE_Noms", mWD_LISTE_Noms);
			mWD_ONG_Vues.initialiserObjet();
			ajouter("ONG_Vues", mWD_ONG_Vues);
		}

		@Override
		public void declarerGlobale(WDObjet[] parametres)
		{
			ordre.add("declarerGlobale");
			// Keeps the array exactly as it was passed, so a launch without parameters leaves
			// null.
			this.parametres = parametres;
		}

		@Override
		public void init()
		{
			ordre.add("init");
			// During init the current object is the window, so this sets the window to plane 2:
			// LIB_Plan1 (plane 1) is hidden and ONG_Vues (plane 2) is shown when the tests start.
			WDContexte.getMoiMeme().setPlan(2);
		}

		@Override
		public void priseDeFocus()
		{
			ordre.add("priseDeFocus");
		}

		class LIB_Plan1 extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				setFenetre(getWDFenetreThis());
				setNom("LIB_Plan1");
				setType(3);
				setLibelle("Plan 1");
				// The order test expects leftMargin round(10 × scale) and width round(100 × scale)
				// on this label's FrameLayout parameters.
				setPositionInitiale(10, 20);
				setTailleInitiale(100, 25);
				// Plane 1: shown only while the window is on plane 1, which
				// ouvertureDansLOrdreEtPlans checks both ways.
				setPlan(1);
			}
		}

		class LISTE_Noms extends WDListe
		{
			@Override
			public void initialiserObjet()
			{
				setFenetre(getWDFenetreThis());
				setNom("LISTE_Noms");
				setType(7);
				setPositionInitiale(0, 50);
				setTailleInitiale(200, 100);
				// Sorted by displayed text: adding "Wifi | b", "BT | a" and then the linked
				// "Contact" gives the order BT, Contact, Wifi.
				setTriee(true);
				setStyleElement(0, 16777215, creerPolice("MS Shell Dlg", -8.0, 0), 26);
				// Without this listener, the item click in the list test would not reach
				// selectionLigne.
				activerEcouteurSelection();
			}

			@Override
			public void selectionLigne()
			{
				// Keeps the current object as seen inside the selection callback so that the test
				// can compare it with the list.
				moiMemeSelection = WDContexte.getMoiMeme();
			}
		}

		class ONG_Vues extends WDOnglet
		{
			/**
			 * Field initializers create the pane contents before ONG_Vues.initialiserObjet runs;
			 * Volet1 and Volet2 reach them as fields of the enclosing tab.
			 */
			ZR_Mesures mWD_ZR_Mesures = new ZR_Mesures();
			LIB_Volet2 mWD_LIB_Volet2 = new LIB_Volet2();
			Volet1 mWD_Volet1 = new Volet1();
			Volet2 mWD_Volet2 = new Volet2();

			@Override
			public void initialiserObjet()
			{
				setFenetre(getWDFenetreThis());
				setNom("ONG_Vues");
				setType(16);
				setPositionInitiale(0, 160);
				setTailleInitiale(320, 300);
				// Pane 1 is selected at opening; changementDeVolet expects pane 1 visible and pane
				// 2 gone.
				setValeurInitiale(1);
				setPlan(2);
				mWD_Volet1.initialiserObjet();
				// Panes are numbered in the order they are added, so Volet1 is value 1 and Volet2
				// is value 2.
				ajouterVolet(mWD_Volet1);
				mWD_Volet2.initialiserObjet();
				ajouterVolet(mWD_Volet2);
			}

			class Volet1 extends WDVoletOnglet
			{
				@Override
				public void initialiserObjet()
				{
					setOnglet(getWDOngletThis());
					mWD_ZR_Mesures.initialiserObjet();
					// The repeated zone lives in pane 1; changementDeVolet detects which pane is
					// shown from the visibility of each child view's parent.
					ajouterFils("ZR_Mesures", mWD_ZR_Mesures);
				}
			}

			class Volet2 extends WDVoletOnglet
			{
				@Override
				public void initialiserObjet()
				{
					setOnglet(getWDOngletThis());
					mWD_LIB_Volet2.initialiserObjet();
					ajouterFils("LIB_Volet2", mWD_LIB_Volet2);
				}
			}

			class LIB_Volet2 extends WDLibelle
			{
				@Override
				public void initialiserObjet()
				{
					setFenetre(getWDFenetreThis());
					setNom("LIB_Volet2");
					setPositionInitiale(0, 170);
					setTailleInitiale(100, 20);
				}
			}

			class ZR_Mesures extends WDZoneRepetee
			{
				LIB_Valeur mWD_LIB_Valeur = new LIB_Valeur();
				IMG_Coche mWD_IMG_Coche = new IMG_Coche();

				@Override
				public void initialiserObjet()
				{
					setFenetre(getWDFenetreThis());
					setNom("ZR_Mesures");
					setType(30);
					setPositionInitiale(0, 160);
					setTailleInitiale(320, 300);
					// zoneRepeteeLignesEtCellules expects the second row to sit at a left margin
					// of 160 scaled by the window's echelle, beside the first row.
					setParamAffichage(2, 2, 160, 60);
					mWD_LIB_Valeur.initialiserObjet();
					// Rows are queried by this name, as in zone.get(2).get("LIB_Valeur").
					ajouterChamp("LIB_Valeur", mWD_LIB_Valeur);
					mWD_IMG_Coche.initialiserObjet();
					ajouterChamp("IMG_Coche", mWD_IMG_Coche);
				}

				@Override
				protected boolean isModeMultiColonne()
				{
					// Turns on multi-column layout, so rows flow across as well as down rather
					// than forming a single column.
					return true;
				}

				class LIB_Valeur extends WDLibelle
				{
					@Override
					public void initialiserObjet()
					{
						setFenetre(getWDFenetreThis());
						setNom("LIB_Valeur");
						setType(3);
						setPositionInitiale(2, 26);
						setTailleInitiale(100, 32);
					}
				}

				class IMG_Coche extends WDChampImage
				{
					@Override
					public void initialiserObjet()
					{
						setFenetre(getWDFenetreThis());
						setNom("IMG_Coche");
						setPositionInitiale(120, 2);
						setTailleInitiale(32, 32);
						// Sends clicks on the image's view to clicSurBoutonGauche.
						activerEcouteurClic();
					}

					@Override
					public void clicSurBoutonGauche()
					{
						// The zone itself is passed as the row index, so its value (the current
						// row) is used; the framework makes the clicked row current first, so
						// clicking row 3 writes "coché" into row 3's label.
						ZR_Mesures.this.get(ZR_Mesures.this).get("LIB_Valeur").setValeur("coché");
					}
				}
			}
		}

		public static class WDActiviteFenetre extends WDActivite
		{
			@Override
			protected WDFenetre getFenetre()
			{
				// The activity that hosts the window takes this shared instance, so the tests
				// inspect the same window the activity displays.
				return FENETRE;
			}
		}
	}

	@Before
	public void ouvrir() throws Exception
	{
		// A new project is built before each test; its constructor registers the shared window and
		// the internal window again.
		WDProjet projet = new ProjetTest();
		// The reset must happen before lancerProjet, because the launch runs the callbacks that
		// append to ordre.
		FENETRE.ordre.clear();
		FENETRE.tics = 0;
		HoteRobolectric.preparer();
		projet.lancerProjet("FEN_Test");
		// The activity is created and started only after the launch; the order test expects
		// priseDeFocus to have run by then.
		HoteRobolectric.creerActiviteDemarree();
	}

	@Test
	public void ouvertureDansLOrdreEtPlans()
	{
		assertEquals(List.of("creerChamps", "initialiserObjet", "declarerGlobale", "init", "priseDeFocus"), FENETRE.ordre);
		assertNull(FENETRE.parametres);
		// The activity title comes from setTitre in initialiserObjet.
		assertEquals("Test", FENETRE.getActivite().getTitle().toString());
		assertTrue(FENETRE.getActivite().getActionBar().isShowing());
		// init showed plan 2: the plan-1 label is hidden, the tab (plan 2) shows
		assertEquals(2, FENETRE.getPlan().getInt());
		assertEquals(View.GONE, FENETRE.mWD_LIB_Plan1.getVue().getVisibility());
		assertEquals(View.VISIBLE, FENETRE.mWD_ONG_Vues.getVue().getVisibility());
		// Going back to plane 1 swaps the two controls' visibility.
		FENETRE.setPlan(1);
		assertEquals(View.VISIBLE, FENETRE.mWD_LIB_Plan1.getVue().getVisibility());
		assertEquals(View.GONE, FENETRE.mWD_ONG_Vues.getVue().getVisibility());
		assertEquals("Plan 1", ((TextView) FENETRE.mWD_LIB_Plan1.getVue()).getText().toString());
		// design units are scaled from the 320-wide design screen to the screen
		float echelle = FENETRE.getActivite().getResources().getDisplayMetrics().widthPixels / 320f;
		// The cast holds because each control's view is laid out inside a FrameLayout with
		// margins.
		FrameLayout.LayoutParams cadre = (FrameLayout.LayoutParams) FENETRE.mWD_LIB_Plan1.getVue().getLayoutParams();
		assertEquals(Math.round(10 * echelle), cadre.leftMargin);
		assertEquals(Math.round(100 * echelle), cadre.width);
		// the window is found by name, its controls by dotted or bare name, in order
		assertSame(FENETRE, WDIndirection.get("FEN_Test"));
		assertEquals("LISTE_Noms", WDAPIDivers.enumereChamp(FENETRE, 2).getString());
		assertEquals("", WDAPIDivers.enumereChamp(FENETRE, 4).getString());
		// The dotted path goes through the tab and the zone; the next line shows that the bare
		// zone name resolves too, without its tab prefix.
		assertSame(FENETRE.mWD_ONG_Vues.mWD_ZR_Mesures.mWD_LIB_Valeur, WDIndirection.get("ONG_Vues.ZR_Mesures.LIB_Valeur"));
		assertSame(FENETRE.mWD_ONG_Vues.mWD_ZR_Mesures, WDIndirection.get("ZR_Mesures"));
	}

	@Test
	public void voletCoulissantAvecFenetreInterne()
	{
		WDAPIFenetre.fenCoulissanteVisible(0, true);
		// ErreurDetectee reports the result of the last API call: the first call sets it, and the
		// second call clears it while it opens the menu.
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		WDAPIFenetre.fenCoulissanteVisible(1, true);
		assertFalse(WDObjet.ErreurDetectee.getBoolean());
		// The internal window is reached through the project's public field, because that is where
		// its instance is kept.
		View libelle = ((ProjetTest) WDProjet.getInstance()).mWD_FI_Reglages.mWD_LIB_Reglage.getVue();
		assertEquals("Séries", ((TextView) libelle).getText().toString());
		assertTrue(libelle.isShown());
		// the host stays the current window
		assertSame(FENETRE, WDAPIFenetre.fenetreEnCours());
	}

	@Test
	public void tailleDePoliceAfficheeEtMesuree()
	{
		WDLibelle libelle = FENETRE.mWD_LIB_Plan1;
		// The size is passed as a string and read back as an integer.
		libelle.setProp(EWDPropriete.PROP_POLICETAILLE, new WDChaineU("20"));
		assertEquals(20, libelle.getProp(EWDPropriete.PROP_POLICETAILLE).getInt());
		float grande = ((TextView) libelle.getVue()).getTextSize();
		// Measured at size 20 so that it can be compared with the measurement at size 8 below.
		int hauteurGrande = WDAPIDivers.texteHauteur(libelle, "Temp. Ambiant", 1).getInt();
		libelle.setProp(EWDPropriete.PROP_POLICETAILLE, new WDChaineU("8"));
		assertEquals(8, libelle.getProp(EWDPropriete.PROP_POLICETAILLE).getInt());
		assertTrue(((TextView) libelle.getVue()).getTextSize() < grande);
		assertTrue(WDAPIDivers.texteHauteur(libelle, "Temp. Ambiant", 1).getInt() < hauteurGrande);
		// a plain font takes off the underline that an earlier font put on
		TextView vue = (TextView) libelle.getVue();
		FontFactory.getFont("Arial", 10.0, false, false, true, false).applyToTextView(vue);
		FontFactory.getFont("Arial", 10.0, false, false, false, false).applyToTextView(vue);
		// The mask isolates the underline bit; applying the second font must clear it, not only
		// add flags.
		assertEquals(0, vue.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
	}

	@Test
	public void listeTrieeAjoutSelectionLecture()
	{
		WDListe liste = FENETRE.mWD_LISTE_Noms;
		WDAPIListe.listeAjoute(liste, "Wifi | b");
		WDAPIListe.listeAjoute(liste, "BT | a");
		// The item shows "Contact" and carries 42 as its linked value, which the end of the test
		// selects by.
		WDAPIListe.listeAjoute(liste, WDAPIDessin.gLien("42").getString() + "Contact");
		assertEquals(3, liste.getOccurrence().getInt());
		assertEquals("BT | a", liste.get(1).getString());
		assertEquals("Contact", liste.get(2).getString());
		// Nothing is selected yet, so the result is -1.
		assertEquals(-1, WDAPIListe.listeSelect(liste).getInt());
		ListView vue = (ListView) liste.getVue();
		// A ListView creates its item views only when measured and laid out; without this,
		// getChildAt would find no child.
		vue.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		vue.layout(0, 0, 200, 300);
		assertEquals("Wifi | b", ((TextView) vue.getChildAt(2)).getText().toString());
		// The click position is 0-based while listeSelect is 1-based: position 2 is item 3, "Wifi
		// | b".
		shadowOf(vue).performItemClick(2);
		assertEquals(3, WDAPIListe.listeSelect(liste).getInt());
		assertSame(liste, FENETRE.moiMemeSelection);
		assertEquals("Wifi | b", liste.get(WDAPIListe.listeSelect(liste)).getString());
		// a list that returns its values selects and reads by gLien value
		liste.setRetourneValeurProgrammation(true);
		liste.setValeur(new WDChaineU("42"));
		assertEquals(2, WDAPIListe.listeSelect(liste).getInt());
		assertEquals("42", liste.getString());
	}

	@Test
	public void zoneRepeteeLignesEtCellules()
	{
		FenTest.ONG_Vues.ZR_Mesures zone = FENETRE.mWD_ONG_Vues.mWD_ZR_Mesures;
		// Adds three rows, numbered 1 to 3.
		for (int i = 0; i < 3; i++)
			WDAPIZoneRepetee.zoneRepeteeAjoute(zone);
		// Only row 2 receives a value; row 1 must stay empty, which shows that rows do not share
		// one label.
		zone.get(2).get("LIB_Valeur").setValeur("21.5");
		assertEquals(3, zone.getOccurrence().getInt());
		assertEquals("21.5", zone.get(2).get("LIB_Valeur").getString());
		assertEquals("", zone.get(1).get("LIB_Valeur").getString());
		TextView cellule = (TextView) ((WDLibelle) zone.get(2).get("LIB_Valeur")).getVue();
		assertEquals("21.5", cellule.getText().toString());
		// two columns: row 2 is beside row 1, row 3 below it
		View ligne2 = (View) cellule.getParent();
		assertEquals(Math.round(160 * FENETRE.getEchelle()), ((FrameLayout.LayoutParams) ligne2.getLayoutParams()).leftMargin);
		// a click in a row makes it the current row before the code runs
		((WDChampImage) zone.get(3).get("IMG_Coche")).getVue().performClick();
		assertEquals(3, zone.getValeur().getInt());
		assertEquals("coché", zone.get(3).get("LIB_Valeur").getString());
		// the template's size applies to every row
		WDIndirection.get("ONG_Vues.ZR_Mesures.LIB_Valeur").setProp(EWDPropriete.PROP_LARGEUR, new WDChaineU("50"));
		assertEquals(Math.round(50 * FENETRE.getEchelle()), cellule.getLayoutParams().width);
		// Deleting row 1 moves former row 2 to position 1, and "21.5" moves with it.
		WDAPIZoneRepetee.zoneRepeteeSupprime(zone, 1);
		assertEquals("21.5", zone.get(1).get("LIB_Valeur").getString());
	}

	@Test
	public void changementDeVolet()
	{
		WDOnglet onglet = FENETRE.mWD_ONG_Vues;
		View volet1 = FENETRE.mWD_ONG_Vues.mWD_ZR_Mesures.getVue();
		View volet2 = FENETRE.mWD_ONG_Vues.mWD_LIB_Volet2.getVue();
		// opEgal compares the tab's value, which is the number of the selected pane.
		assertTrue(onglet.opEgal(1));
		assertEquals(View.VISIBLE, ((View) volet1.getParent()).getVisibility());
		assertEquals(View.GONE, ((View) volet2.getParent()).getVisibility());
		onglet.setValeur(2);
		assertTrue(onglet.opEgal(2));
		assertEquals(View.GONE, ((View) volet1.getParent()).getVisibility());
		assertEquals(View.VISIBLE, ((View) volet2.getParent()).getVisibility());
	}

	@Test
	public void procedureAutomatiqueRepeteeEtArretee()
	{
		WDProcExecutorTimer.getInstance().initExecAutoProcedure_GEN("Tic", 0, 10L, 0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
		assertEquals(3, FENETRE.tics);
		// Stopped by its qualified name; the extra 500 ms that follow must add no run.
		WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_Test.Tic"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(3, FENETRE.tics);

		// Paused and started again before its next run: it runs once a period, not twice
		int id = (int) TaskScheduler.obtenirIdTacheSuivant();
		PeriodicTask tache = TaskScheduler.ajouterTache(new WDRecord(null)
		{
			@Override
			public WDObjet execute(WDObjet[] parametres, int nombre)
			{
				FENETRE.tics++;
				return null;
			}
		}, 100, id, true, AbstractTask.UNLIMITED);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		tache.pause();
		tache.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(110));
		TaskScheduler.enleverTache(id);
		// 3 runs of the stopped procedure plus 1 task run: 50 ms, then pause and start, then 110
		// ms gives one run, not a second one caused by the restart.
		assertEquals(4, FENETRE.tics);
	}

	@Test
	public void dialogueRepondParUnClicPoste()
	{
		// Posted before the call because dialogue returns only once a button answers; the runnable
		// runs on the main looper while the call waits and clicks the negative button.
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
		WDObjet choix = WDAPIDialogue.dialogue("Type ?", new String[] { "&Bois", "&Fioul", "&Gaz" }, new int[] { 1, 2, 3 }, 2, 1, 1, "C:\\absent.png");
		// The negative button is the second one: "&Fioul" is shown as "Fioul" and answers 2.
		assertEquals(2, choix.getInt());
		assertEquals("Fioul", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}
}
