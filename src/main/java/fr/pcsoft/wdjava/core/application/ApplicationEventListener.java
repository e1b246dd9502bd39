package fr.pcsoft.wdjava.core.application;

/**
 * Ecoute les événements du projet.
 */
public interface ApplicationEventListener
{
	void onLowMemory();

	/**
	 * Called by WDProjet.setTitreSuivant with the new title.
	 */
	void onChangementTitre(String titre);

	void onFermetureProjet();
}
