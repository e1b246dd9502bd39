package fr.pcsoft.wdjava.ui.champs.chart.model;

import fr.pcsoft.wdjava.ui.color.ChartColor;

/**
 * Couleurs propres aux catégories d'un graphe. Aucune catégorie n'a la sienne : chaque barre
 * prend la couleur de sa série.
 */
public class ChartPalette
{
	public final ChartColor getColorAt(int nCategorie)
	{
		// Always null, so ChartModel.getColor falls back to automatic colours.
		return null;
	}
}
