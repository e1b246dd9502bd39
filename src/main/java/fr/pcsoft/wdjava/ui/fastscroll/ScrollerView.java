package fr.pcsoft.wdjava.ui.fastscroll;

import android.content.Context;
import android.widget.ListView;

/**
 * Vue défilante des champs liste.
 */
public class ScrollerView extends ListView
{
	public ScrollerView(Context context)
	{
		super(context);
	}
}
