package fr.pcsoft.wdjava.database.hf;

/**
 * Reçoit les lignes lues par un pilote.
 */
public interface WDRowHandler
{
	/** Une ligne : une valeur par colonne de la table (à l'indice de la colonne), numéro à partir de 0. */
	void addRow(Object[] ligne, int numero);

	/** Nombre de lignes par bloc conseillé par le pilote. */
	void setBlockSize(int taille);
}
