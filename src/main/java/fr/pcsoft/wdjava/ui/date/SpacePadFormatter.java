package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Formatteur de champ convertissant la saisie en majuscules et ajoutant un espace après chaque
 * groupe de 4 caractères saisis.
 * 
 */
class SpacePadFormatter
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
	SpacePadFormatter(EditMask tmp)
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
		p_value = p_value.toUpperCase();
		
		if (p_value.length() == 1)
		{
			char valeurSaisie = p_value.charAt(0);
			if (Character.isDigit(valeurSaisie) || valeurSaisie == ' ')
			{
				String texteJusquaCurseur = p_champ.getTexteAffiche();
				
				String jusquaCurseurSansEspace = StringUtils.replaceAll(texteJusquaCurseur,
										" ",
										"");
				if (jusquaCurseurSansEspace.length() % 4 == 3 && jusquaCurseurSansEspace.length() < 42)
				{
					p_value += " ";
					
					
					EditMask.state[0] = texteJusquaCurseur.length() + 2;
					EditMask.state[1] = texteJusquaCurseur.length() + 2;
				}
			}
		}
		return p_value;
	}

}
