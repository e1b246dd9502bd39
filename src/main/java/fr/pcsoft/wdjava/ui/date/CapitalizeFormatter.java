package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Formatteur de champ qui met en majuscule le premier caractère saisi lorsque le curseur
 * est en début de champ.
 * 
 */
class CapitalizeFormatter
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
	CapitalizeFormatter(EditMask tmp)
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
		// si c'est la première lettre que l'on entre
		
		if (curseur == 0 && p_value != null && !p_value.equals(""))
		{
			p_value = Character.toUpperCase(p_value.charAt(0))
					+ p_value.substring(1);
		}
		return p_value;
	}

}
