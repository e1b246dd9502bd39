/*
 * Default methods grouped in threes, one group per operation, where each default just calls the
 * next name in the group. Whichever name a mask class overrides therefore answers for all three.
 * Cursor positions and length limits have fixed defaults instead of a loop. The two-argument-count
 * forms of the text operation are separate groups: overriding the five-argument one does not cover
 * the seven-argument one.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Masque de saisie d'un champ. Ses trois formes (EditMask, DateTimeMaskFormatter,
 * NumericInputFormatter) nomment chaque opération autrement : chacune redéfinit un seul nom par
 * opération et les autres noms y mènent, quel que soit celui que le champ appelle. Les positions
 * sont (début, longueur) ; -1 : le curseur ne bouge pas.
 */
public interface EditMaskHandler
{
	/**
	 * Without an override of getStart or getCursorStart, the start is -1, meaning the cursor stays
	 * put.
	 */
	default int getStart()
	{
		return getCursorStart();
	}

	default int getCursorStart()
	{
		return -1;
	}

	default int getEnd()
	{
		return getCursorEnd();
	}

	default int getCursorEnd()
	{
		return -1;
	}

	/**
	 * applyMask, applyEdit and filterReplacement only call each other in a loop, so an
	 * implementation must override at least one of them.
	 */
	default String applyMask(EditField champ, String texte, int debut, int longueur, EditMaskHandler source)
	{
		return applyEdit(champ, texte, debut, longueur, source);
	}

	default String applyEdit(EditField champ, String texte, int debut, int longueur, EditMaskHandler source)
	{
		return filterReplacement(champ, texte, debut, longueur, source);
	}

	default String filterReplacement(EditField champ, String texte, int debut, int longueur, EditMaskHandler source)
	{
		return applyMask(champ, texte, debut, longueur, source);
	}

	/**
	 * Same three-name loop for the seven-argument form, which must be overridden separately.
	 */
	default String applyMask(EditField champ, String texte, int debut, int longueur, boolean derniereSaisie, boolean garderSelection, EditMaskHandler source)
	{
		return applyEditLegacy(champ, texte, debut, longueur, derniereSaisie, garderSelection, source);
	}

	default String applyEditLegacy(EditField champ, String texte, int debut, int longueur, boolean derniereSaisie, boolean garderSelection, EditMaskHandler source)
	{
		return filterReplacementKeep(champ, texte, debut, longueur, derniereSaisie, garderSelection, source);
	}

	default String filterReplacementKeep(EditField champ, String texte, int debut, int longueur, boolean derniereSaisie, boolean garderSelection, EditMaskHandler source)
	{
		return applyMask(champ, texte, debut, longueur, derniereSaisie, garderSelection, source);
	}

	/**
	 * onText, setMaskFormat and setFormatPattern loop the same way, so an implementation must
	 * override one of them. reset/releaseResources/release and isAccepting/isFreeInput/isValid
	 * below follow the same rule.
	 */
	default void onText(String masque)
	{
		setMaskFormat(masque);
	}

	default void setMaskFormat(String masque)
	{
		setFormatPattern(masque);
	}

	default void setFormatPattern(String masque)
	{
		onText(masque);
	}

	default void reset()
	{
		releaseResources();
	}

	default void releaseResources()
	{
		release();
	}

	default void release()
	{
		reset();
	}

	default boolean isAccepting()
	{
		return isFreeInput();
	}

	default boolean isFreeInput()
	{
		return isValid();
	}

	default boolean isValid()
	{
		return isAccepting();
	}

	/**
	 * Both limits default to 0.
	 */
	default int getMinLength()
	{
		return 0;
	}

	default int getMaxLength()
	{
		return 0;
	}
}
