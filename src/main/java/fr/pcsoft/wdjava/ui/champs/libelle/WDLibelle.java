package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.champs.WDChampTexte;
import fr.pcsoft.wdjava.ui.font.Font;

/**
 * Champ libellé : un texte ; sa valeur est le texte affiché.
 */
public class WDLibelle extends WDChampTexte
{
	/** Couleur du texte, couleur du fond, police, et réglage d'ombre. */
	public void setStyleLibelle(int couleur, int couleurFond, Font police, int ombre)
	{
		// Stored only; the text shows these at the next majVue.
		this.couleur = couleur;
		this.couleurFond = couleurFond;
		this.police = police;
	}

	@Override
	protected View creerVue(Context contexte)
	{
		return new TextView(contexte);
	}

	@Override
	protected void majContenu()
	{
		// Redraws the text with the colour and font stored by setStyleLibelle.
		majTexte((TextView) vue, police, couleur);
	}
}
