package fr.pcsoft.wdjava.ui.champs.chart;

/**
 * Élément du tracé d'un graphe (rendu ou graduation d'axe) : marges et espacements communs, en pixels.
 */
public interface ChartComponent
{
	/** Marge autour du graphe. */
	int CHART_MARGIN = 4;
	/** Espace sous le titre. */
	int TITLE_SPACING = 4;
	/** Marge autour de la légende et espace entre ses éléments. */
	int LEGEND_MARGIN = 2;
	int LEGEND_PADDING = 4;
	/** Largeur du symbole de couleur d'une série dans la légende. */
	int LEGEND_SYMBOL_WIDTH = 12;
	/** Écart minimal entre deux graduations : sans étiquette, avec étiquette, avec étiquette verticale. */
	int TICK_SPACING = 25;
	/**
	 * Labelled ticks need 60 pixels between them, rotated labels only 20, and unlabelled ticks 25.
	 */
	int LABEL_TICK_SPACING = 60;
	int ROTATED_LABEL_TICK_SPACING = 20;
	/** Écart entre deux étiquettes d'axe et entre une étiquette et son axe. */
	int LABEL_GAP = 4;
	int LABEL_MARGIN = 3;
	/** Longueur d'une graduation. */
	int TICK_LENGTH = 4;
	/** Espace réservé autour du titre d'un axe. */
	int labelPadding = 4;
	/** Distance entre un secteur et son étiquette. */
	int labelMargin = 6;
	/** Largeur minimale d'une barre et écart par défaut entre deux catégories. */
	int minBarWidth = 2;
	int defaultBarGap = 2;
	/** Bordure et rayon minimal d'un secteur. */
	int borderWidth = 1;
	int minRadius = 10;

	/**
	 * Does nothing unless a component overrides it, so implementers need not define it.
	 */
	default void setScale(float fEchelle)
	{
	}

	default void dispose()
	{
	}
}
