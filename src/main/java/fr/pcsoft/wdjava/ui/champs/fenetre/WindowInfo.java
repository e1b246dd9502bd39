package fr.pcsoft.wdjava.ui.champs.fenetre;

/**
 * Ce que la pompe de messages demande d'une fenêtre : bloquer le toucher pendant une attente.
 */
public interface WindowInfo
{
	/**
	 * True while touch events are held back during a wait.
	 */
	boolean isBloqueTouchEvent();

	void setBloqueTouchEvent(boolean bloque);
}
