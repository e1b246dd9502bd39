package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

/**
 * Ecran de lancement généré : ses textes, son logo et ses couleurs.
 */
public interface IWDSplashScreen
{
	/**
	 * These are Android resource ids, and 0 means none. With no image, the gradient or the colour
	 * is used instead. With no text or logo, that view is skipped.
	 */
	int getIdImageFond();

	int getIdNomApplication();

	int getIdInfoVersion();

	int getIdLogo();

	boolean isAvecAnimationChargement();

	int getIdMessageChargement();

	int getCouleurLibelle();

	IWDDegrade getFondDegrade();

	int getCouleurFond();
}
