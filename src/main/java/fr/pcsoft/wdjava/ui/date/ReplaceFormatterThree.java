package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class ReplaceFormatterThree
	implements
		InputFilter
{
	/**
	 * liste des deux clés de remplacement.
	 */
	private static final String[] keys = {
		decode(toCharBuffer("")),
		decode(toCharBuffer("")),
	};
	/**
	 * le masque d'édition appelant.
	 */
	final private EditMask mask;
	
	/**
	 * Constructeur du formatteur d'affichage.
	 * @param tmp Le masque d'édition générant le formatteur.
	 */
	ReplaceFormatterThree(EditMask tmp)
	{
		mask = tmp;
	}
	

	/**
	 * Méthode de décodage des clés littérales.
	 * @param p_cles La liste caractère à décoder.
	 * @return la clé décodée.
	 */
	private static String decode(final char[] p_cles)
	{
		for (int i = 0,l = p_cles.length; i < l ; i++)
		{
			char ch = p_cles[i];
			switch(i%5)
			{
				case 0 : ch = (char) (ch^20);break;
				case 1 : ch = (char) (ch^120);break;
				case 2 : ch = (char) (ch^107);break;
				case 3 : ch = (char) (ch^35);break;
				case 4 : ch = (char) (ch^59);break;
			}
			p_cles[i] = ch;
		}
		return new String(p_cles).intern();
	}
	
	/**
	 * Méthode interne de conversion de la clé brute en tableau de caractère.
	 */
	private static char[] toCharBuffer(String key)
	{
		char[] cles = key.toCharArray();
		if (cles.length == 1)
		{
			cles[0] = (char) (cles[0] ^ 59);
		}
		return cles;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fr.pcsoft.wdjava.ui.date.InputFilter#filter(java.lang.String, int,
	 * fr.pcsoft.wdjava.ui.champs.EditField)
	 */
	@Override
	public String filter(String p_value,
						int curseur,
						EditField p_champ)
	{
		return StringUtils.replace(p_value,keys[0],keys[1]);
	}

}
