package fr.pcsoft.wdjava.ui.helpers;

import android.widget.TextView;

/**
 * Texte des vues.
 */
public class TextViewHelper
{
	/** Affiche le texte ; les fins de ligne WLangage (CR LF) deviennent des retours à la ligne. */
	public static void setText(TextView vue, String texte)
	{
		// CR LF is replaced first, otherwise it would become two line breaks. For example,
		// "a\r\nb" gives "a\nb". null shows as empty text.
		vue.setText(texte == null ? "" : texte.replace("\r\n", "\n").replace('\r', '\n'));
	}
}
