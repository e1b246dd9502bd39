package fr.pcsoft.wdjava.ui.champs.combo;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AdapterView;

import fr.pcsoft.wdjava.ui.champs.liste.WDListe;

/**
 * Champ combo : une liste déroulante ; elle affiche l'élément sélectionné.
 */
public class WDCombo extends WDListe
{
	/** Peint le fond d'une combo sans fond propre. */
	interface PeintreFond
	{
		void paint(Canvas canvas, View vue, Object etat);
	}

	ComboSpinner spinner;
	PeintreFond backgroundPainter;

	// Réglage d'apparence que l'affichage n'utilise pas
	public void setCadreInterne(int style, int couleurFond, int couleur1, int couleur2, int rx, int ry)
	{
	}

	public void setRectCompPrincipal(int x, int y, int largeur, int hauteur)
	{
	}

	@Override
	protected View vueElement(View recyclee, Context contexte)
	{
		// Reuses a recycled view only when it is a ComboItemView; any other view is replaced.
		return recyclee instanceof ComboItemView ? recyclee : new ComboItemView(this, contexte);
	}

	@Override
	protected View creerVue(Context contexte)
	{
		spinner = new ComboSpinner(this, contexte);
		adaptateur = creerAdaptateur();
		spinner.setAdapter(adaptateur);
		// Re-selecting the current item, or the spinner reporting its first item while nothing is
		// selected, does not call choisir.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View element, int position, long id)
			{
				// La combo montre le premier élément tant que rien n'est sélectionné
				if (position != selection && !(selection < 0 && position == 0))
					choisir(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		return spinner;
	}

	@Override
	protected void majContenu()
	{
		super.majContenu();
		// Skipped when nothing is selected, so the spinner stays on its first item. With false
		// there is no animation, and the listener then sees position == selection and does
		// nothing.
		if (selection >= 0)
			spinner.setSelection(selection, false);
	}
}
