package com.ecom.combustion.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIGraphe;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.HoteRobolectric;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.chart.WDChampGraphe;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The graph data class and the graph control: readings appended and cleared; the main window's
 * graph control, fed by UpdateGraph's graph calls, draws the visible series as lines.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GWDCGrapheTest
{
	static final FenGraphe FENETRE = new FenGraphe();

	/** A window holding GRF_Values configured as in FEN_AffichageDeporte, shown on its plan. */
	static class FenGraphe extends WDFenetre
	{
		GWDGRF_Values mWD_GRF_Values;

		@Override
		protected void creerChamps()
		{
			mWD_GRF_Values = new GWDGRF_Values();
		}

		@Override
		public void initialiserObjet()
		{
			setNom("FEN_Graphe");
			setTailleInitiale(320, 480);
			mWD_GRF_Values.initialiserObjet();
			ajouter("GRF_Values", mWD_GRF_Values);
		}

		@Override
		public void init()
		{
			setPlan(2);
		}

		class GWDGRF_Values extends WDChampGraphe
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(FenGraphe.this.getWDFenetreThis());
				super.setQuid(2674359651688075664L);
				super.setChecksum("899598407");
				super.setNom("GRF_Values");
				super.setType(33);
				super.setLibelle("Graphe");
				super.setMenuContextuelSysteme();
				super.setNote("");
				super.setNavigable(false);
				super.setValeurInitiale("");
				super.setEtatInitial(0);
				super.setPositionInitiale(0, 58);
				super.setTailleInitiale(318, 363);
				super.setPlan(2);
				super.setTailleMin(0, 0);
				super.setTailleMax(2147483647, 2147483647);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(10, 1000, 1000, 500, 1000);
				super.setTransparence(2);
				super.setPositionImage(1);
				super.setSymetrie(0);
				super.setTypeGraphe(2);
				super.setParamTitre("", 0, super.creerRect_GEN(0, 0, 0, 0));
				super.setParamLegende(true, true, true, 4, super.creerRect_GEN(0, 0, 0, 0));
				super.setParamAxeX("", -2.0E9D, -2.0E9D, -2.0E9D, 0, 10, false);
				super.setParamAxeY("", -2.0E9D, -2.0E9D, -2.0E9D, 0, "");
				super.setParamRendu(false, true, true, true, true);
				super.setParamValeurs("");
				super.setParamZoom(true, true);
				super.setParamAnimation(false);
				super.setParamCourbe(2, 0, false);
				super.setParamSecteur(0, 0, false, "999%", 30);
				super.setEtiquettesCategories();
				super.setPresenceLibelle(false);
				super.setStyleTitre(creerPolice("Arial", -16.0, 0), 0);
				super.setStyleLegende(creerPolice("Arial", -8.0, 0), 8732703, -1, -1);
				super.setStyleGraphe(creerPolice("Arial", -15.0, 0), 8732703, creerPolice("Arial", -8.0, 0), 8732703, creerPolice("Arial", -8.0, 0), 0,
					8732703, 0, 13158600);
				super.setStyleLibelle(0, creerPolice("MS Shell Dlg", -11.0, 0), -1);
				super.setCadreExterieur(1, -1, -251658240, -218103808, 4, 4);
				activerEcoute();
				super.terminerInitialisation();
			}
		}

		public static class WDActiviteFenetre extends WDActivite
		{
			@Override
			protected WDFenetre getFenetre()
			{
				return FENETRE;
			}
		}
	}

	private static void ajouter(GWDCGraphe g, double... mesures)
	{
		WDObjet[] p = new WDObjet[12];
		for (int i = 0; i < 12; i++)
			p[i] = new WDReel(mesures[i]);
		g.fWD_addDatas(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11]);
	}

	private static WDObjet[] tableaux(GWDCGraphe g)
	{
		return new WDObjet[] { g.mWD_TabTAmb, g.mWD_TabTFumee, g.mWD_TabO2, g.mWD_TabNO, g.mWD_TabCO, g.mWD_TabNOx, g.mWD_TabCOAmb, g.mWD_TabCO2,
			g.mWD_TabExces, g.mWD_TabPerte, g.mWD_TabRendement };
	}

	/** Columns of the image where the colour shows: a line across the plot spans most of them. */
	private static int colonnes(Bitmap image, int couleur)
	{
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getPixel(x, y) == couleur) {
					n++;
					break;
				}
		return n;
	}

	private static Bitmap dessiner(View vue)
	{
		Bitmap image = Bitmap.createBitmap(vue.getWidth(), vue.getHeight(), Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.WHITE);
		vue.draw(new Canvas(image));
		return image;
	}

	/**
	 * FEN_AffichageDeporte's UpdateGraph: every slot cleared, visible series packed from slot 1
	 * with their label cut at "(", hidden ones removed, categories, draw.
	 */
	private static void mettreAJour(WDChampGraphe graphe, GWDCGraphe donnees)
	{
		WDObjet[] tab = tableaux(donnees);
		for (int i = 1; i <= 11; i++)
			WDAPIGraphe.grSupprimeSerie(graphe, i, -2);
		int index = 1;
		for (int i = 1; i <= 11; i++) {
			WDObjet serie = new WDTableauSimple(1, new int[] { 0 }, 0, 12);
			serie.setValeur(tab[i - 1]);
			if (GWDCGraphe.mWD_SeriesVisible.get(i).opEgal(true)) {
				WDAPIGraphe.grSourceSerie(graphe, index, 3, serie);
				String libelle = WDAPIChaine.extraitChaine(GWDCGraphe.mWD_SeriesEtiquette.get(i), 1, new WDChaineU("(")).getString();
				WDAPIGraphe.grEtiquetteSerie(graphe, index, libelle);
				WDAPIGraphe.grCouleurSerie(graphe, index, GWDCGraphe.mWD_SeriesColor.get(i).getInt());
				index++;
			} else {
				WDAPIGraphe.grSupprimeSerie(graphe, i, -1);
			}
		}
		for (int i = 1; i <= donnees.mWD_TabAbscisse.getOccurrence().getInt(); i++)
			WDAPIGraphe.grEtiquetteCategorie(graphe, i, donnees.mWD_TabAbscisse.get(i).getString());
		WDAPIGraphe.grDessine(graphe);
	}

	@Test
	public void ajoutEtRemiseAZero()
	{
		GWDCGraphe g = new GWDCGraphe();
		ajouter(g, 21.5, 180, 6.2, 12, 35, 14, 2, 9.8, 99, 1.4, 7.5, 92.5);
		ajouter(g, 22, 185, 6.1, 13, 36, 15, 3, 9.9, 99, 1.5, 7.6, 92.4);
		WDObjet[] tab = tableaux(g);
		// the 9th reading is skipped: TabExces gets the 10th, TabRendement the 12th
		double[] attendu = { 22, 185, 6.1, 13, 36, 15, 3, 9.9, 1.5, 7.6, 92.4 };
		for (int i = 0; i < tab.length; i++) {
			assertEquals(2, tab[i].getOccurrence().getInt());
			assertEquals(attendu[i], tab[i].get(2).getDouble(), 1e-9);
		}
		assertEquals(21.5, g.mWD_TabTAmb.get(1).getDouble(), 1e-9);
		assertEquals(2, g.mWD_TabAbscisse.getOccurrence().getInt());
		assertTrue(g.mWD_TabAbscisse.get(2).getString().matches("\\d\\d:\\d\\d:\\d\\d"));

		g.fWD_resetGraphe();
		for (WDObjet t : tab)
			assertEquals(0, t.getOccurrence().getInt());
		assertEquals(0, g.mWD_TabAbscisse.getOccurrence().getInt());
	}

	@Test
	public void controleDessineLesSeriesVisibles() throws Exception
	{
		HoteRobolectric.preparer();
		FENETRE.demarrer(null);
		HoteRobolectric.creerActiviteDemarree();
		GWDCGraphe.init();
		GWDCGraphe donnees = new GWDCGraphe();
		for (int i = 0; i < 6; i++)
			ajouter(donnees, 20 + i, 150 + 5 * i, 5, 12, 35, 14, 2, 10 + i, 99, 1.5, 7.6, 92);
		WDChampGraphe graphe = FENETRE.mWD_GRF_Values;
		mettreAJour(graphe, donnees);

		// visible series: T. Amb, T. Fumées, O2, CO2, each a line in its colour (BGR from rvb)
		View vue = graphe.getVue();
		assertSame(vue, graphe.getChartView());
		assertEquals(Math.round(318 * FENETRE.getEchelle()), vue.getWidth());
		Bitmap image = dessiner(vue);
		int[] couleurs = { Color.rgb(0, 128, 0), Color.rgb(255, 0, 0), Color.rgb(0, 0, 255), Color.rgb(128, 64, 0) };
		for (int c : couleurs)
			assertTrue(colonnes(image, c) > vue.getWidth() / 2);
		ChartModel modele = graphe.getChartModel();
		assertEquals(4, modele.getSeriesCount());
		assertEquals("T. Fumées ", modele.getSeries(1, false).getLabel());
		assertEquals(donnees.mWD_TabAbscisse.get(6).getString(), modele.getLabel(5));

		// the next pass, with O2 hidden: its slot goes to CO2 and no pixel keeps the O2 colour
		GWDCGraphe.mWD_SeriesVisible.get(3).setValeur(false);
		try {
			mettreAJour(graphe, donnees);
			image = dessiner(vue);
		} finally {
			GWDCGraphe.mWD_SeriesVisible.get(3).setValeur(true);
		}
		assertEquals(0, colonnes(image, Color.rgb(0, 0, 255)));
		assertTrue(colonnes(image, Color.rgb(128, 64, 0)) > vue.getWidth() / 2);
		assertEquals(3, modele.getSeriesCount());
	}
}
