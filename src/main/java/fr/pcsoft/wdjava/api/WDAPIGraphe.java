package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.chart.IWDGraphe;
import fr.pcsoft.wdjava.ui.champs.chart.axis.ChartView;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.color.ChartColor;

/**
 * Fonctions des graphes. Les séries et les catégories sont numérotées à partir de 1.
 */
public class WDAPIGraphe
{
	/** Supprime la série ; les autres séries gardent leur numéro (nOption n'y change rien). */
	public static void grSupprimeSerie(IWDGraphe graphe, int nSerie, int nOption)
	{
		graphe.getChartModel().removeSeries(nSerie);
	}

	/**
	 * Donne à la série (créée si besoin) la source de ses valeurs : le tableau tabSource (de type
	 * de source nTypeSource, 3 pour un tableau), relu à chaque grDessine.
	 */
	public static void grSourceSerie(IWDGraphe graphe, int nSerie, int nTypeSource, WDObjet tabSource)
	{
		// true creates the series if it is missing. Only the array object is kept; its contents
		// are read at the next grDessine, so later changes to it show up then.
		graphe.getChartModel().getSeries(nSerie, true).setSource(tabSource);
	}

	public static void grEtiquetteSerie(IWDGraphe graphe, int nSerie, String sLibelle)
	{
		graphe.getChartModel().getSeries(nSerie, true).setLabel(sLibelle);
	}

	/** nCouleur : couleur du langage (BVR). */
	public static void grCouleurSerie(IWDGraphe graphe, int nSerie, int nCouleur)
	{
		graphe.getChartModel().getSeries(nSerie, true).setColor(ChartColor.fromBVR(nCouleur));
	}

	public static void grEtiquetteCategorie(IWDGraphe graphe, int nCategorie, String sLibelle)
	{
		// Categories count from 1 in the language and from 0 in the model, so category 1 is index
		// 0.
		graphe.getChartModel().setLabel(nCategorie - 1, sLibelle);
	}

	/** Redessine le graphe : les sources des séries sont relues au tracé. */
	public static void grDessine(IWDGraphe graphe)
	{
		ChartModel modele = graphe.getChartModel();
		ChartView vue = graphe.getChartView();
		// The model is invalidated so the sources are reread, then reattached to the view.
		// clearPicture drops the cached drawing so that refresh draws from the reread model.
		modele.invalidate();
		vue.setChart(modele);
		vue.setNeedsRedraw(true);
		vue.clearPicture();
		vue.refresh(false);
	}
}
