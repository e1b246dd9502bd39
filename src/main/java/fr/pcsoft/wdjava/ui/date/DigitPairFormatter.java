package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Formatteur de champ groupant les chiffres par paires, séparées d'un ".".
 * 
 */
class DigitPairFormatter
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
	DigitPairFormatter(EditMask tmp)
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
		if (!p_value.equals(""))
		{
			StringBuffer chaine = new StringBuffer();
			
			final int l = p_value.length();
			
			StringBuffer chaineNumerique = new StringBuffer();
			
			int i = 0;
			for (; i < l; i++)
			{
				char caractereCourant = p_value.charAt(i);
				if (Character.isDigit(caractereCourant))
				{
					chaineNumerique.append(caractereCourant);
				}
			}
			
			// si la chaine est de longeur impaire on n'est pas réellement par pair
			// faut tenir compte du premier chiffre à part.
			
			int taille = chaineNumerique.length();
			
			boolean chiffresParPair = taille % 2 == 0;
			
			if (!chiffresParPair)
			{
				chaine.append(chaineNumerique.charAt(0));
				if (taille > 1)
				{
					chaine.append('.');
				}
				i = 1;
			}
			else
			{
				i = 0;
			}
			// les chiffres restants sont groupés par paires
			
			for (; i < taille; i += 2)
			{
				chaine.append(chaineNumerique.charAt(i));
				chaine.append(chaineNumerique.charAt(i + 1));
				// on n'ajoute le point qu'à condition qu'il y'a encore une
				// paire de chiffre aprés
				if (i + 2 < taille)
				{
					chaine.append('.');
				}
			}
			p_value = chaine.toString();
		}
		return p_value;
	}

}
