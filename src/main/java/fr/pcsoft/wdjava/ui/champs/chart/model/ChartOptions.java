package fr.pcsoft.wdjava.ui.champs.chart.model;

import android.graphics.Color;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.chart.ChartComponent;
import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.color.ChartColor;
import fr.pcsoft.wdjava.ui.date.NumericInputFormatter;
import fr.pcsoft.wdjava.ui.fastscroll.BarRect;
import fr.pcsoft.wdjava.ui.font.Font;

/**
 * Paramètres d'affichage d'un graphe. Les positions de titre et de légende valent 0 (aucun),
 * 1 (gauche), 2 (droite), 4 (haut), 8 (bas), 16 (rectangle donné) ; 256 et 1024 pour le titre
 * (haut, rectangle donné).
 */
public class ChartOptions
{
	/** Pas, minimum ou maximum d'axe calculé d'après les valeurs. */
	public static final double AUTO = -2E9;

	/**
	 * Line chart until setType says otherwise.
	 */
	private ChartType type = ChartType.LINE;
	private String sTitre = "";
	/**
	 * 0 means no title and 0 below means no legend, so neither is placed until set.
	 */
	private int nPositionTitre = 0;
	private BarRect rectTitre = new BarRect();
	private int nPositionLegende = 0;
	private BarRect rectLegende = new BarRect();
	private boolean bAntiAlias = false;
	/**
	 * Horizontal grid on and vertical grid off by default; setRendering changes both together.
	 */
	private boolean bGrilleHorizontale = true;
	private boolean bGrilleVerticale = false;
	private boolean bAnime = false;
	/**
	 * Default 1. Series read it through WDChartSeries.getLineThickness.
	 */
	private float fEpaisseurCourbe = 1.0f;
	/**
	 * These three arrays are indexed by AxisId ordinal and hold four slots, so an id with ordinal
	 * 4 or more would not fit.
	 */
	private final String[] tabTitreAxe = { "", "", "", "" };
	/**
	 * Every axis step is computed until setAxis gives one.
	 */
	private final double[] tabPasAxe = { AUTO, AUTO, AUTO, AUTO };
	/**
	 * Default 0 means automatic label direction.
	 */
	private final int[] tabDirectionEtiquettes = new int[4];
	private String sMasqueValeurs = "";
	private String sMasqueAxe = "";
	private String sMasquePourcentage = "";
	private Font policeTitre = Font.getDefaultFont();
	private Font policeLegende = Font.getDefaultFont();
	private Font policeEtiquettes = Font.getDefaultFont();
	private Font policeAxes = Font.getDefaultFont();
	private Font policeValeurs = Font.getDefaultFont();
	private ChartColor couleurTitre = new ChartColor(Color.BLACK);
	private ChartColor couleurEtiquettes = new ChartColor(Color.BLACK);
	private ChartColor couleurAxes = new ChartColor(Color.BLACK);
	private ChartColor couleurGrille = new ChartColor(Color.LTGRAY);
	private ChartColor couleurTexteLegende = new ChartColor(Color.BLACK);
	private ChartColor couleurFondLegende = new ChartColor(Color.TRANSPARENT);
	private ChartColor couleurCadreLegende = new ChartColor(Color.TRANSPARENT);
	private ChartColor couleurBordure = new ChartColor(Color.BLACK);

	public final void setType(ChartType type)
	{
		this.type = type;
	}

	public final ChartType getChartType()
	{
		return type;
	}

	public final ChartType getType()
	{
		return type;
	}

	// ////////////////////////////////////////////////////////////////////////
	// Titre et légende

	public final void setTitle(String sTitre, int nPosition, BarRect rect)
	{
		this.sTitre = sTitre;
		nPositionTitre = nPosition;
		// The rectangle is kept as given, not copied, so later changes to that object show here.
		rectTitre = rect;
	}

	public final void setTitleStyle(Font police, ChartColor couleur)
	{
		policeTitre = police;
		couleurTitre = couleur;
	}

	public final void setLegend(int nPosition, BarRect rect)
	{
		nPositionLegende = nPosition;
		rectLegende = rect;
	}

	public final void setLegendStyle(Font police, ChartColor couleurTexte, ChartColor couleurFond, ChartColor couleurCadre)
	{
		policeLegende = police;
		couleurTexteLegende = couleurTexte;
		couleurFondLegende = couleurFond;
		couleurCadreLegende = couleurCadre;
	}

	public final String getTitle()
	{
		return sTitre;
	}

	public final int getTitlePosition()
	{
		return nPositionTitre;
	}

	public final BarRect getTitleRect()
	{
		return rectTitre;
	}

	public final Font getTitleFont()
	{
		return policeTitre;
	}

	public final ChartColor getTitleColor()
	{
		return couleurTitre;
	}

	public final int getLegendPosition()
	{
		return nPositionLegende;
	}

	public final BarRect getLegendRect()
	{
		return rectLegende;
	}

	/**
	 * The legend settings below have no setter and always return these constants.
	 */
	public final boolean isLegendAutoSize()
	{
		return true;
	}

	public final boolean isLegendHorizontal()
	{
		return true;
	}

	public final boolean isLegendRounded()
	{
		return false;
	}

	/** Remplissage du symbole des séries : 0 uni, 1048576 ou 2097152 dégradé vertical ou horizontal. */
	public final int getLegendFillStyle()
	{
		return 0;
	}

	public final Font getLegendFont()
	{
		return policeLegende;
	}

	public final ChartColor getLegendTextColor()
	{
		return couleurTexteLegende;
	}

	public final ChartColor getLegendBackgroundColor()
	{
		return couleurFondLegende;
	}

	public final ChartColor getLegendBorderColor()
	{
		return couleurCadreLegende;
	}

	// ////////////////////////////////////////////////////////////////////////
	// Axes et grille

	/** Titre, pas (AUTO : calculé) et sens des étiquettes de l'axe. */
	public final void setAxis(AxisId axe, String sTitre, double dPas, int nDirection)
	{
		// One call replaces the title, step and direction of that axis together.
		tabTitreAxe[axe.ordinal()] = sTitre;
		tabPasAxe[axe.ordinal()] = dPas;
		tabDirectionEtiquettes[axe.ordinal()] = nDirection;
	}

	/**
	 * Polices des titres d'axe, des étiquettes et des valeurs ; couleurs des étiquettes (et des
	 * valeurs), des axes et de la grille.
	 */
	public final void setAxisStyle(Font policeAxes, Font policeEtiquettes, Font policeValeurs, ChartColor couleurEtiquettes, ChartColor couleurAxes,
		ChartColor couleurGrille)
	{
		this.policeAxes = policeAxes;
		this.policeEtiquettes = policeEtiquettes;
		this.policeValeurs = policeValeurs;
		this.couleurEtiquettes = couleurEtiquettes;
		this.couleurAxes = couleurAxes;
		this.couleurGrille = couleurGrille;
	}

	public final String getAxisTitle(ChartAxis axe)
	{
		return tabTitreAxe[axe.getAxisId().ordinal()];
	}

	public final double getStep(ChartAxis axe)
	{
		// AUTO unless setAxis gave a step for this axis.
		return tabPasAxe[axe.getAxisId().ordinal()];
	}

	/** Sens des étiquettes : 0 automatique, 4096 ou 16384 vertical. */
	public final int getLabelDirection(ChartAxis axe)
	{
		return tabDirectionEtiquettes[axe.getAxisId().ordinal()];
	}

	public final boolean isAxisVisible(ChartAxis axe)
	{
		return true;
	}

	public final boolean isAxisLabelVisible(ChartAxis axe)
	{
		return true;
	}

	public final boolean showHorizontalGrid()
	{
		return bGrilleHorizontale;
	}

	public final boolean showVerticalGrid()
	{
		return bGrilleVerticale;
	}

	public final ChartColor getAxisColor()
	{
		return couleurAxes;
	}

	public final ChartColor getGridColor()
	{
		return couleurGrille;
	}

	public final Font getAxisFont()
	{
		return policeAxes;
	}

	/** Abscisses liées à une échelle de dates ou d'heures (voir ScaleMapper). */
	public final boolean isScaleBound()
	{
		// Always false, so no axis is bound to a date or time scale here.
		return false;
	}

	// ////////////////////////////////////////////////////////////////////////
	// Étiquettes et valeurs

	public final Font getLabelFont()
	{
		return policeEtiquettes;
	}

	public final ChartColor getLabelColor()
	{
		return couleurEtiquettes;
	}

	public final Font getFont()
	{
		return policeValeurs;
	}

	/**
	 * Value display is off: isShowValues, showValues and isValueVisible all answer false.
	 */
	public final boolean isShowValues()
	{
		return false;
	}

	public final boolean showValues()
	{
		return isShowValues();
	}

	public final boolean isShowZeroValues()
	{
		return false;
	}

	public final boolean isValueVisible()
	{
		return isShowValues();
	}

	public final boolean showLabels()
	{
		return false;
	}

	public final boolean showPercent()
	{
		return false;
	}

	/** Masques des valeurs affichées, des étiquettes de l'axe des valeurs, des pourcentages. */
	public final void setValueMask(String sMasque)
	{
		sMasqueValeurs = sMasque;
	}

	public final void setNumberMask(String sMasque)
	{
		sMasqueAxe = sMasque;
	}

	public final void setPercentMask(String sMasque)
	{
		sMasquePourcentage = sMasque;
	}

	/** Masque des valeurs affichées sur le graphe (null sans masque). */
	public final NumericInputFormatter getLabelFormatter()
	{
		// A new formatter on each call, or null when the mask is empty.
		return creerFormateur(sMasqueValeurs);
	}

	public final NumericInputFormatter getValueFormat()
	{
		return getLabelFormatter();
	}

	/** Masque des étiquettes de l'axe des valeurs (null sans masque). */
	public final NumericInputFormatter getNumberFormatter()
	{
		// isNumberFormatted goes through here, so it also builds a formatter each time it is
		// asked.
		return creerFormateur(sMasqueAxe);
	}

	public final NumericInputFormatter getPercentFormat()
	{
		return creerFormateur(sMasquePourcentage);
	}

	/**
	 * An empty mask yields null rather than a formatter with an empty pattern. Callers that format
	 * many values can keep the returned object.
	 */
	private static NumericInputFormatter creerFormateur(String sMasque)
	{
		if (StringUtils.isEmpty(sMasque))
		{
			return null;
		}
		NumericInputFormatter formateur = new NumericInputFormatter(null, false);
		formateur.setFormatPattern(sMasque);
		return formateur;
	}

	// ////////////////////////////////////////////////////////////////////////
	// Rendu

	public final void setRendering(boolean bAntiAlias, boolean bGrilleHorizontale, boolean bGrilleVerticale)
	{
		this.bAntiAlias = bAntiAlias;
		this.bGrilleHorizontale = bGrilleHorizontale;
		this.bGrilleVerticale = bGrilleVerticale;
	}

	public final void setAnimated(boolean bAnime)
	{
		this.bAnime = bAnime;
	}

	public final void setLineThickness(float fEpaisseur)
	{
		fEpaisseurCourbe = fEpaisseur;
	}

	public final boolean isAntiAliased()
	{
		return bAntiAlias;
	}

	public final boolean isAnimated()
	{
		return bAnime;
	}

	/** Couleurs automatiques : le contour d'une barre est sa couleur assombrie, sinon getColor(). */
	public final boolean useAutoColor()
	{
		return true;
	}

	public final ChartColor getColor()
	{
		// getColor and getBorderColor return the same field, which only the constructor sets.
		return couleurBordure;
	}

	public final ChartColor getBorderColor()
	{
		return couleurBordure;
	}

	public final boolean isShaded()
	{
		return false;
	}

	/** Dégradé des barres : 0 aucun, 1048576 vertical, 2097152 horizontal. */
	public final int getDegradeMode()
	{
		return 0;
	}

	public final int getFillFlags()
	{
		return 0;
	}

	public final int getBarGap()
	{
		// Every chart uses the same gap, read from ChartComponent.defaultBarGap on each call.
		return ChartComponent.defaultBarGap;
	}

	/** Les séries d'un histogramme empilé s'ajoutent catégorie par catégorie. */
	public final boolean isUsingValueCache()
	{
		// Only stacked bars use the cache; every other type answers false.
		return type == ChartType.STACKED_BAR;
	}

	/** Valeur nulle d'une courbe : 0 coupe la courbe, 4194304 l'ignore, sinon point tracé. */
	public final int getNullMode()
	{
		return 0;
	}

	public final int getMarkerSize()
	{
		return 3;
	}

	final float getLineThickness()
	{
		return fEpaisseurCourbe;
	}

	final MarkerShape getPointStyle()
	{
		// Every series gets NONE, whatever the chart type.
		return MarkerShape.NONE;
	}

	// ////////////////////////////////////////////////////////////////////////
	// Secteurs

	/** Angle de départ des secteurs, en degrés. */
	public final int getRotation()
	{
		return 0;
	}

	/** Décalage (en pixels) du secteur nIndice hors du disque. */
	public final int getExplode(int nIndice)
	{
		return 0;
	}

	public final int getSelectedIndex()
	{
		return 0;
	}

	/** Taille du trou d'un anneau, en pourcentage du rayon. */
	public final int getHoleRatio()
	{
		// 50 means the hole's radius is half the ring's outer radius.
		return 50;
	}
}
