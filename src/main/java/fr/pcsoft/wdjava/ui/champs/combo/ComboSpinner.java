package fr.pcsoft.wdjava.ui.champs.combo;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.widget.Spinner;

/**
 * Vue spécialisé de l'élément natif de type Spinner
 */
class ComboSpinner extends Spinner {

	/**
	 * Champ de type combo de la classe.
	 */
	final WDCombo combo;
	
	/**
	 * Constructeur de la classe.
	 * @param _combo Combo parent de la classe
	 * @param _context Contexte d'application.
	 */
	ComboSpinner(WDCombo _combo, Context _context) {
		super(_context);
		combo = _combo;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Dessin du fond du combo lorsque la vue n'a pas de fond
		if ((getBackground() == null) && (combo.backgroundPainter != null)) {
			// The painter draws before the children so the spinner's content ends up on top of the
			// painted background; this only happens when the view has no background of its own.
			combo.backgroundPainter.paint(canvas, this, null);
		}
		super.dispatchDraw(canvas);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The override only delegates, so a click in the dropdown dialog selects the item exactly
		// as the native spinner would.
		super.onClick(dialog, which);
	}

}
