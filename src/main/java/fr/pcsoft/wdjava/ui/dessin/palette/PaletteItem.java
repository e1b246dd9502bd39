/*
 * Palette entry contract: colour, index, enabled state, plus show, change and activate.
 */
package fr.pcsoft.wdjava.ui.dessin.palette;

/**
 * Élément d'une palette de couleurs.
 */
public interface PaletteItem
{
	public void onShow();

	public void onChange(int color);

	public int getColor();

	public void activate();

	public boolean isEnabled();

	public int getIndex();
}
