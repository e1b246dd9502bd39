package fr.pcsoft.wdjava.ui.champs;

import android.widget.TextView;

import fr.pcsoft.wdjava.ui.font.Font;

/**
 * Vue d'un élément d'une liste ou d'une combo.
 */
public interface ChampView
{
	TextView getTextView();

	void setIndex(int index);

	/**
	 * One call sets everything the item shows: its label, text and background colors, font and row
	 * height.
	 */
	void bind(String libelle, int couleurTexte, int couleurFond, Font police, int hauteur);
}
