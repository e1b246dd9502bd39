package com.ecom.combustion.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import fr.pcsoft.wdjava.api.WDAPIGraphe;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.champs.chart.IWDGraphe;
import fr.pcsoft.wdjava.ui.champs.chart.axis.ChartView;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The graph data class and the graph functions: readings appended and cleared, series drawn as
 * lines over the time axis.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GWDCGrapheTest
{
	private static final int LARGEUR = 318, HAUTEUR = 363;

	/** A graph as the control will be: its model and the view that draws it. */
	private static class Graphe implements IWDGraphe
	{
		final ChartModel modele = new ChartModel();
		final ChartView vue = new ChartView(RuntimeEnvironment.getApplication());

		public ChartModel getChartModel()
		{
			return modele;
		}

		public ChartView getChartView()
		{
			return vue;
		}

		Bitmap dessiner()
		{
			vue.measure(View.MeasureSpec.makeMeasureSpec(LARGEUR, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(HAUTEUR, View.MeasureSpec.EXACTLY));
			vue.layout(0, 0, LARGEUR, HAUTEUR);
			Bitmap image = Bitmap.createBitmap(LARGEUR, HAUTEUR, Bitmap.Config.ARGB_8888);
			image.eraseColor(Color.WHITE);
			vue.draw(new Canvas(image));
			return image;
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

	private static int compter(Bitmap image, int couleur)
	{
		int n = 0;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if (image.getPixel(x, y) == couleur)
					n++;
		return n;
	}

	/** What UpdateGraph does: every slot cleared, visible series packed from slot 1, categories, draw. */
	private static void mettreAJour(Graphe graphe, GWDCGraphe donnees)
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
				WDAPIGraphe.grEtiquetteSerie(graphe, index, GWDCGraphe.mWD_SeriesEtiquette.get(i).getString());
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
	public void seriesTraceesEnCourbes()
	{
		GWDCGraphe.init();
		GWDCGraphe donnees = new GWDCGraphe();
		for (int i = 0; i < 6; i++)
			ajouter(donnees, 20 + i, 150 + 5 * i, 5, 12, 35, 14, 2, 10 + i, 99, 1.5, 7.6, 92);
		Graphe graphe = new Graphe();
		mettreAJour(graphe, donnees);

		// visible series: T. Amb, T. Fumées, O2, CO2, each drawn in its colour (BGR from rvb)
		Bitmap image = graphe.dessiner();
		int[] couleurs = { Color.rgb(0, 128, 0), Color.rgb(255, 0, 0), Color.rgb(0, 0, 255), Color.rgb(128, 64, 0) };
		for (int c : couleurs)
			assertTrue(compter(image, c) > 50);
		assertEquals(4, graphe.modele.getSeriesCount());
		assertEquals("T. Fumées (°C)", graphe.modele.getSeries(1, false).getLabel());
		assertEquals(donnees.mWD_TabAbscisse.get(6).getString(), graphe.modele.getLabel(5));

		// O2 hidden: its slot goes to CO2 and no pixel keeps the O2 colour
		GWDCGraphe.mWD_SeriesVisible.get(3).setValeur(false);
		try {
			mettreAJour(graphe, donnees);
			image = graphe.dessiner();
		} finally {
			GWDCGraphe.mWD_SeriesVisible.get(3).setValeur(true);
		}
		assertEquals(0, compter(image, Color.rgb(0, 0, 255)));
		assertTrue(compter(image, Color.rgb(128, 64, 0)) > 50);
		assertEquals(3, graphe.modele.getSeriesCount());
	}
}
