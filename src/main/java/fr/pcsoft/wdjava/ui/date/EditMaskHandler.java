package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Masque de saisie d'un champ. Les masques nomment différemment les mêmes opérations : chaque
 * opération a ici tous ses noms, chacun renvoyant par défaut au suivant, et chaque masque en
 * définit un.
 */
public interface EditMaskHandler
{
	/** Début et fin de la sélection voulue par le masque ; -1 si le masque n'en fixe pas. */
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

	/** Texte affiché après le remplacement de nLongueur caractères à nDebut par sSaisie. */
	default String applyMask(EditField champ, String sSaisie, int nDebut, int nLongueur, EditMaskHandler source)
	{
		return applyEdit(champ, sSaisie, nDebut, nLongueur, source);
	}

	default String applyEdit(EditField champ, String sSaisie, int nDebut, int nLongueur, EditMaskHandler source)
	{
		return filterReplacement(champ, sSaisie, nDebut, nLongueur, source);
	}

	default String filterReplacement(EditField champ, String sSaisie, int nDebut, int nLongueur, EditMaskHandler source)
	{
		return applyMask(champ, sSaisie, nDebut, nLongueur, source);
	}

	default String applyMask(EditField champ, String sSaisie, int nDebut, int nLongueur, boolean b1, boolean b2, EditMaskHandler source)
	{
		return applyEditLegacy(champ, sSaisie, nDebut, nLongueur, b1, b2, source);
	}

	default String applyEditLegacy(EditField champ, String sSaisie, int nDebut, int nLongueur, boolean b1, boolean b2, EditMaskHandler source)
	{
		return filterReplacementKeep(champ, sSaisie, nDebut, nLongueur, b1, b2, source);
	}

	default String filterReplacementKeep(EditField champ, String sSaisie, int nDebut, int nLongueur, boolean b1, boolean b2, EditMaskHandler source)
	{
		return applyMask(champ, sSaisie, nDebut, nLongueur, b1, b2, source);
	}

	/** Installe le masque. */
	default void onText(String sMasque)
	{
		setMaskFormat(sMasque);
	}

	default void setMaskFormat(String sMasque)
	{
		setFormatPattern(sMasque);
	}

	default void setFormatPattern(String sMasque)
	{
		onText(sMasque);
	}

	/** Libère le masque. */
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

	/** Le texte saisi est accepté tel quel. */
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

	default int getMinLength()
	{
		return 0;
	}

	default int getMaxLength()
	{
		return 0;
	}
}
