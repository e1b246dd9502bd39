package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class ReplaceFormatterOne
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
	ReplaceFormatterOne(EditMask tmp)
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
				case 0 : ch = (char) (ch^58);break;
				case 1 : ch = (char) (ch^68);break;
				case 2 : ch = (char) (ch^113);break;
				case 3 : ch = (char) (ch^120);break;
				case 4 : ch = (char) (ch^98);break;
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
			cles[0] = (char) (cles[0] ^ 98);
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
		return StringUtils.replace(p_value,keys[1],keys[0]);
	}

}
