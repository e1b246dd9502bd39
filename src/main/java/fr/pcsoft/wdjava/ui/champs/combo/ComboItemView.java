package fr.pcsoft.wdjava.ui.champs.combo;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.CheckedTextView;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.champs.ChampView;
import fr.pcsoft.wdjava.ui.fastscroll.ViewStyler;
import fr.pcsoft.wdjava.ui.font.Font;
import fr.pcsoft.wdjava.ui.helpers.TextViewHelper;

/**
 * Définition d'un item du combo
 */
class ComboItemView extends CheckedTextView implements ChampView {

	/**
	 * Combo parent de la vue.
	 */
	final WDCombo combo;
	
	/**
	 * Hauteur d'un item.
	 */
	private int itemHeight = 48;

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
	 * @param _combo Combo parent de la vue
	 * @param context Contexte d'application.
	 */
	public ComboItemView(WDCombo _combo, Context context) {
		super(context);
		combo = _combo;
		setPadding(4, 0, 4, 0);
		setBackgroundColor(0);
		ViewStyler.applyFlags(this, 1);
		// Shows a radio button beside each item so the current choice is marked.
		setCheckMarkDrawable(android.R.drawable.btn_radio);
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
		itemHeight = _itemHeight;
		TextViewHelper.setText(this, _sLibelleAffichage);
		// The radio mark is checked only when this item's index equals the spinner's current
		// selection, so setIndex must be called before bind.
		setChecked(combo.spinner.getSelectedItemPosition() == index);
		backgroundColor = _backgroundColor;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Selected or pressed items skip the fill so the platform highlight stays visible.
		if((!isSelected() && !isPressed())){
			canvas.drawColor(backgroundColor);
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measured width is kept but the height is forced to the value from bind, 48 until the
		// first bind.
		setMeasuredDimension(getMeasuredWidth(), itemHeight);
	}
	
}
