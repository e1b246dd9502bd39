package fr.pcsoft.wdjava.ui.champs.liste;

import android.content.Context;

import fr.pcsoft.wdjava.ui.fastscroll.ScrollerView;

/**
 * Vue défilante de la liste
 */
class ListeScrollView extends ScrollerView {

	/**
	 * Liste parente de la vue.
	 */
	final WDListe list;
	
	/**
	 * Constructeur de la classe.
	 * @param _list Liste parente de la vue
	 * @param context Contexte d'application.
	 */
	ListeScrollView(WDListe _list, Context context) {
		super(context);
		list = _list;
	}
	
	@Override
	public int getMaxScrollAmount() {
		// Returning the maximum int removes any limit on how far one arrow or page scroll can
		// move.
		return Integer.MAX_VALUE;
	}
	
}
