package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Formatteur de champ insérant un espace tous les 3 caractères, jusqu'au neuvième.
 * 
 */
class TripleGroupFormatter
	implements
		InputFilter
{
	/**
	 * le masque d'édition appelant.
	 */
	final private EditMask mask;
	
	/**
	 * Constructeur du formatteur d'affichage.
	 * @param tmp Le masque d'édition générant le formatteur.
	 */
	TripleGroupFormatter(EditMask tmp)
	{
		mask = tmp;
	}
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fr.pcsoft.wdjava.ui.date.InputFilter#filter(java.lang.String, int,
	 * fr.pcsoft.wdjava.ui.champs.EditField)
	 */
	@Override
	public String filter(final String p_value,
						int p_cursorPosition,
						EditField p_champ)
	{
		StringBuffer chaine = new StringBuffer(p_value.length() + 3);
		for (int i = 1, compteur = 0; i <= p_value.length(); i++)
		{
			if (compteur > 0 && (compteur % 3) == 0 && compteur <= 9)
			{
				chaine.append(' ');
			}
			chaine.append(p_value.charAt(i-1));
			compteur++;
		}
		
		return chaine.toString();
	}

}
