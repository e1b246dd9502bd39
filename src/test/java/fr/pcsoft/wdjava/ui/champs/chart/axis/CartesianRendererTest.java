package fr.pcsoft.wdjava.ui.champs.chart.axis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import fr.pcsoft.wdjava.api.WDAPICollection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.champs.chart.ChartComponent;
import fr.pcsoft.wdjava.ui.champs.chart.model.AxisId;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Layout of a line chart: the plot inside the drawing area, the category labels on their ticks,
 * the origin of an axis with negative values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartesianRendererTest
{
	private static final int LARGEUR = 300, HAUTEUR = 240;

	/** Records where each text is drawn. */
	private static class Trace extends Canvas
	{
		/**
		 * The last x for each text; a repeated text overwrites the earlier one, so the asserted
		 * labels must differ.
		 */
		final Map<String, Float> x = new HashMap<>();

		Trace()
		{
			super(Bitmap.createBitmap(LARGEUR, HAUTEUR, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawText(String texte, float px, float py, Paint paint)
		{
			x.put(texte, px);
			// The text is still drawn, so the drawing itself is unchanged.
			super.drawText(texte, px, py, paint);
		}
	}

	private static LineRenderer tracer(Trace canvas, String[] categories, double... valeurs)
	{
		ChartModel modele = new ChartModel();
		WDObjet tab = new WDTableauSimple(1, new int[] { 0 }, 0, 12);
		for (double v : valeurs)
			WDAPICollection.ajoute(tab, new WDReel(v));
		modele.getSeries(1, true).setSource(tab);
		for (int i = 0; i < categories.length; i++)
			modele.setLabel(i, categories[i]);
		// The model is computed before a renderer reads it.
		modele.compute();
		LineRenderer rendu = new LineRenderer(modele);
		rendu.draw(canvas, LARGEUR, HAUTEUR);
		return rendu;
	}

	@Test
	public void etiquettesSurLeursGraduations()
	{
		Trace canvas = new Trace();
		// The empty second label still takes a tick slot, so "c" lands at the third tick.
		LineRenderer rendu = tracer(canvas, new String[] { "a", "", "c", "d" }, 3, 5, 4, 6);
		// the plot stays inside the margins of the drawing area
		assertTrue(rendu.plotBounds.getRight() <= LARGEUR - ChartComponent.CHART_MARGIN);
		assertTrue(rendu.plotBounds.getBottom() <= HAUTEUR - ChartComponent.CHART_MARGIN);
		// one category per tick; the empty label still takes its slot
		AxisTicks x = rendu.findLayout(AxisId.X);
		assertEquals(1.0, x.getStep(), 0.0);
		int pas = x.indexForValue(x.getAxisLength(rendu.plotBounds));
		// Label i sits i steps of pas right of the plot's left edge.
		assertEquals(rendu.plotBounds.getLeft(), canvas.x.get("a"), 0.0);
		assertEquals(rendu.plotBounds.getLeft() + 2 * pas, canvas.x.get("c"), 0.0);
		assertEquals(rendu.plotBounds.getLeft() + 3 * pas, canvas.x.get("d"), 0.0);
	}

	@Test
	public void origineAvecValeursNegatives()
	{
		// long category labels are drawn vertically and take more room below the plot than the
		// ticks under the origin
		String l = "catégorie numéro ";
		LineRenderer rendu = tracer(new Trace(), new String[] { l + 1, l + 2, l + 3, l + 4, l + 5 }, -1, 20, 50, 80, 100);
		AxisTicks y = rendu.findLayout(AxisId.Y);
		// The -1 value needs one tick below the origin.
		assertEquals(1, y.getLeadingTicks());
		// the origin (value 0) sits above the bottom of the plot, the lowest value inside it
		assertTrue(rendu.originY < rendu.plotBounds.getBottom());
		assertTrue(rendu.toPixelY(-1) <= rendu.plotBounds.getBottom());
		assertTrue(rendu.plotBounds.getTop() >= ChartComponent.CHART_MARGIN);
	}
}
