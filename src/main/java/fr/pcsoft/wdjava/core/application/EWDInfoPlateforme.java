package fr.pcsoft.wdjava.core.application;

/**
 * Mesures de l'écran pour lequel les fenêtres ont été dessinées.
 */
public enum EWDInfoPlateforme
{
	/**
	 * Read through WDProjet.getInfoPlateforme, which returns 0 unless the project class overrides
	 * it.
	 */
	LARGEUR_ECRAN,
	HAUTEUR_ECRAN,
	DPI_ECRAN,
	HAUTEUR_BARRE_SYSTEME,
	HAUTEUR_BARRE_TITRE,
	HAUTEUR_ACTION_BAR,
	HAUTEUR_BARRE_BAS
}
