package fr.pcsoft.wdjava.ui.date;

/**
 * Jeton d'un masque de date/heure : son type (TOKEN_* de DateTimeMaskFormatter), le nombre de
 * caractères saisis qu'il occupe et sa position dans la liste des jetons.
 */
class MaskToken
{
	/**
	 * Unlike type and length, position is not final, because setPosition can move the token within
	 * the list.
	 */
	private int position;
	private final int type;
	private final int length;

	/**
	 * masque and texte are not stored; only the three ints are kept.
	 */
	MaskToken(DateTimeMaskFormatter masque, String texte, int position, int type, int length)
	{
		this.position = position;
		this.type = type;
		this.length = length;
	}

	int getPosition()
	{
		return position;
	}

	void setPosition(int position)
	{
		this.position = position;
	}

	int getType()
	{
		return type;
	}

	int getLength()
	{
		return length;
	}
}
