package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.view.View;

/**
 * Vue d'un champ qui dessine une image ; les vues qui en dérivent libèrent leurs ressources
 * par release().
 */
public class ImageFieldView extends View
{
	public ImageFieldView(Context context)
	{
		super(context);
	}

	/**
	 * Does nothing here; subclasses override it to free their resources.
	 */
	public void release()
	{
	}
}
