package fr.pcsoft.wdjava.core.execution;

/**
 * Etat d'une source de données exécutable.
 */
public enum ExecutionState
{
	/**
	 * The enum's only constant.
	 */
	DIRECT_ACCESS
}
