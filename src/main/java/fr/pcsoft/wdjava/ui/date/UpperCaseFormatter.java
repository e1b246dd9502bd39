package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Formatteur de champ convertissant le texte en majuscules.
 * 
 */
class UpperCaseFormatter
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
	UpperCaseFormatter(EditMask tmp)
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
	public String filter(String p_value,
						int curseur,
						EditField p_champ)
	{
		if (p_value != null)
		{
			p_value = p_value.toUpperCase();
		}
		return p_value;
	}
}
