/*
 * A list row that paints a highlight or its background colour behind its text and sizes itself
 * from its parent list. The constructor takes the row height from the list, then bind refreshes
 * the colours, font, text and height. onDraw chooses the highlight from the list's selection mode.
 * setIndex must be called before drawing so that modes 3 and 4 query the right row.
 */
package fr.pcsoft.wdjava.ui.champs.liste;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.execution.ExecutionState;
import fr.pcsoft.wdjava.ui.champs.ChampView;
import fr.pcsoft.wdjava.ui.fastscroll.ViewStyler;
import fr.pcsoft.wdjava.ui.font.Font;
import fr.pcsoft.wdjava.ui.helpers.TextViewHelper;

/**
 * Définition d'un item de la liste
 */
class ListeItemView extends TextView implements ChampView {

	/**
	 * Liste parente de la vue.
	 */
	final WDListe list;
	
	/**
	 * Hauteur d'un item.
	 */
	private int itemHeight;

	/**
	 * Couleur d'arrière plan d'une item.
	 */
	private int backgroundColor = -1;

	/**
	 * Index de l'item.
	 */
	protected int index = -1;
	
	/**
	 * Constructeur de la classe.
	 * @param list Liste parente de la vue
	 * @param context Contexte d'application.
	 */
	public ListeItemView(WDListe list, Context context) {
		super(context);
		this.list = list;
		itemHeight = list._getHauteurLigne();
		setPadding(2, 0, 2, 0);
		setBackgroundColor(0);
		ViewStyler.applyFlags(this, 1);
	}

	@Override
	public TextView getTextView() {
		return this;
	}

	@Override
	public final void setIndex(int _index) {
		index = _index;
	}
	
	
	@Override
	public void bind(String _sLibelleAffichage, int _foregroundColor, int _backgroundColor, Font _policeEcrireCombo, int _itemHeight) {
		// Mise à jour
		setTextColor(_foregroundColor);
		_policeEcrireCombo.applyToTextView(this);
		// In the direct-access state the list's own row height overrides the height passed in.
		itemHeight = (list.dataSource!=null && (list.dataSource.getState()==ExecutionState.DIRECT_ACCESS))?list._getHauteurLigne():_itemHeight;
		TextViewHelper.setText(this, _sLibelleAffichage);
		backgroundColor = _backgroundColor;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		boolean isSelection = false;
		switch(list.selectionModel.getSelectionMode()){
			case 3:
			case 4:
				// The stored index is converted with convertirIndiceModeleVersVue before the
				// selection model is asked about it.
				isSelection = list.selectionModel.isSelected( list.convertirIndiceModeleVersVue(index)); 
				break;
			case 99:
				isSelection = isPressed() || isSelected();
				break;
			default:
				// Rien à faire
				break;
		}
		if(isSelection){
			if(list.selectionDrawable!=null) {
				list.selectionDrawable.setBounds(0, 0,getWidth(),getHeight());
				list.selectionDrawable.draw(canvas);
			}
		} else if(backgroundColor!=0){
			canvas.drawColor(backgroundColor);
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both measure specs are ignored: the width follows the list view's current width, and the
		// height is the stored row height.
		setMeasuredDimension(list.listView.getWidth(), itemHeight);
	}
}
