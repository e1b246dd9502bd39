package fr.pcsoft.wdjava.task;

/**
 * Cet écouteur permet de stocker les différents retours d'evenement sur la
 * tache.
 */
public interface TaskListener
{
	/**
	 * Lorsque le déclenchement de la procedure planifiée.
	 */
	public void onStarted(int idTache);
	
	/**
	 * Lorsque la planification est en pause.
	 */
	public void onPaused(int idTache);
	
	/**
	 * Lors de l'arret de la planification.
	 */
	public void onStopped(int idTache);
}
