package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Formatteur de champ ajoutant, à la saisie du huitième chiffre, le chiffre clé calculé sur
 * les chiffres saisis.
 */
class CheckDigitFormatter
	implements
		InputFilter
{
	/**
	 * le masque d'édition appelant.
	 */
	final private EditMask mask;
	
	/**
	 * Constructeur du formatteur d'affichage.
	 * @param masque Le masque d'édition générant le formatteur.
	 */
	CheckDigitFormatter(EditMask masque)
	{
		mask = masque;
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
		// si on a bien la saisie d'un seul caractère
		
		if (p_value.length() == 1)
		{
			char valeurSaisie = p_value.charAt(0);
			
			// et que ce caractère est un chiffre
			
			if (Character.isDigit(valeurSaisie))
			{
				// et que c'est le huitième chiffre entré
				
				String texteJusquaCurseur = p_champ.getTexteAffiche();
				
				if (texteJusquaCurseur.length() == 7 && (valeurSaisie > '/' && valeurSaisie < ':'))
				{
					texteJusquaCurseur += p_value;
					
					p_value += StringUtils.checkDigit(texteJusquaCurseur);
					
					EditMask.state[0] = 8;
					EditMask.state[1] = 9;
				}
			}
		}
		return p_value;
	}
}
