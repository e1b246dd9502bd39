package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ de saisie qui peut prendre le focus.
 */
public interface NumericEditField
{
	void prendreFocus();
}
