package fr.pcsoft.wdjava.ui.champs.chart;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.chart.axis.ChartView;
import fr.pcsoft.wdjava.ui.champs.chart.model.AxisId;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.color.ChartColor;
import fr.pcsoft.wdjava.ui.fastscroll.BarRect;
import fr.pcsoft.wdjava.ui.font.Font;

/**
 * Champ graphe : ses données (séries, catégories) et ses paramètres d'affichage sont ceux de son
 * modèle ; sa vue le dessine. Les fonctions gr* agissent sur lui. Les couleurs sont des couleurs
 * du langage (BVR, -1 transparent). Un pas d'axe de -2E9 est calculé d'après les valeurs ; les
 * bornes des axes le sont toujours.
 */
public class WDChampGraphe extends WDChamp implements IWDGraphe
{
	/**
	 * Created with the field, so settings made during initialisation are kept before any view
	 * exists.
	 */
	private final ChartModel modele = new ChartModel();

	@Override
	public ChartModel getChartModel()
	{
		return modele;
	}

	@Override
	public ChartView getChartView()
	{
		// Null until construireVue runs; the cast holds because creerVue always builds a
		// ChartView.
		return (ChartView) vue;
	}

	@Override
	protected View creerVue(Context contexte)
	{
		return new ChartView(contexte);
	}

	private ChartOptions getOptions()
	{
		return modele.getOptions();
	}

	/** Type de graphe : 2 pour une courbe (le seul type que demande l'application). */
	public void setTypeGraphe(int nType)
	{
		// Any other type leaves the current chart type unchanged.
		if (nType == 2)
			getOptions().setType(ChartType.LINE);
	}

	public BarRect creerRect_GEN(int x, int y, int nLargeur, int nHauteur)
	{
		BarRect rect = new BarRect();
		rect.set(x, y, nLargeur, nHauteur);
		return rect;
	}

	/** Position : 0 aucun titre (voir ChartOptions). */
	public void setParamTitre(String sTitre, int nPosition, BarRect rect)
	{
		getOptions().setTitle(sTitre, nPosition, rect);
	}

	/** Position : 0 aucune légende, 4 en haut (voir ChartOptions) ; rectangle pour la position 16. */
	public void setParamLegende(boolean b1, boolean b2, boolean b3, int nPosition, BarRect rect)
	{
		getOptions().setLegend(nPosition, rect);
	}

	/** Titre, minimum, maximum et pas de l'axe des abscisses, sens de ses étiquettes. */
	public void setParamAxeX(String sTitre, double dMin, double dMax, double dPas, int nSensEtiquettes, int n, boolean b)
	{
		// The bounds are not passed on, and a step of -2E9 lets the model compute the step.
		getOptions().setAxis(AxisId.X, sTitre, dPas, nSensEtiquettes);
	}

	/** Titre, minimum, maximum et pas de l'axe des valeurs, sens et masque de ses étiquettes. */
	public void setParamAxeY(String sTitre, double dMin, double dMax, double dPas, int nSensEtiquettes, String sMasque)
	{
		getOptions().setAxis(AxisId.Y, sTitre, dPas, nSensEtiquettes);
		// The label mask is set along with the Y axis, so each call replaces the previous mask.
		getOptions().setNumberMask(sMasque);
	}

	/** Lissage, grille horizontale et grille verticale (le premier et le dernier réglage ne changent pas le tracé). */
	public void setParamRendu(boolean b1, boolean bAntiAlias, boolean bGrilleHorizontale, boolean bGrilleVerticale, boolean b5)
	{
		getOptions().setRendering(bAntiAlias, bGrilleHorizontale, bGrilleVerticale);
	}

	/** Masque des valeurs affichées sur le graphe. */
	public void setParamValeurs(String sMasque)
	{
		getOptions().setValueMask(sMasque);
	}

	public void setParamAnimation(boolean bAnime)
	{
		getOptions().setAnimated(bAnime);
	}

	/** Épaisseur des courbes (la forme des points, 0 : aucun, reste celle du modèle). */
	public void setParamCourbe(int nEpaisseur, int nPoint, boolean b)
	{
		getOptions().setLineThickness(nEpaisseur);
	}

	/** Réglages des secteurs : seul le masque des pourcentages sert au tracé. */
	public void setParamSecteur(int n1, int n2, boolean b, String sMasquePourcentage, int n3)
	{
		getOptions().setPercentMask(sMasquePourcentage);
	}

	public void setStyleTitre(Font police, int nCouleur)
	{
		// Colors are converted from the language's BVR form, where -1 stays transparent.
		getOptions().setTitleStyle(police, ChartColor.fromBVR(nCouleur));
	}

	public void setStyleLegende(Font police, int nCouleurTexte, int nCouleurFond, int nCouleurCadre)
	{
		getOptions().setLegendStyle(police, ChartColor.fromBVR(nCouleurTexte), ChartColor.fromBVR(nCouleurFond), ChartColor.fromBVR(nCouleurCadre));
	}

	/**
	 * Polices et couleurs des titres d'axe, des étiquettes et des valeurs (les valeurs s'écrivent
	 * dans la couleur des étiquettes), puis couleur des axes, une couleur que le tracé n'utilise
	 * pas et couleur de la grille.
	 */
	public void setStyleGraphe(Font policeAxes, int nCouleurAxes, Font policeEtiquettes, int nCouleurEtiquettes, Font policeValeurs, int nCouleurValeurs,
		int nCouleurTraitAxes, int nCouleur, int nCouleurGrille)
	{
		getOptions().setAxisStyle(policeAxes, policeEtiquettes, policeValeurs, ChartColor.fromBVR(nCouleurEtiquettes), ChartColor.fromBVR(nCouleurTraitAxes),
			ChartColor.fromBVR(nCouleurGrille));
	}

	// Réglages que le tracé n'utilise pas
	public void setValeurInitiale(String valeur)
	{
	}

	public void setPositionImage(int position)
	{
	}

	public void setParamZoom(boolean b1, boolean b2)
	{
	}

	public void setEtiquettesCategories()
	{
	}
}
