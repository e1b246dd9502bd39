/*
 * Supplies the splash screen settings to the framework: resource ids for the title, version text,
 * loading message and logo, a flag that turns on the loading animation, and two fixed colour
 * integers. No background image id or gradient is given.
 */
package com.ecom.combustion.wdgen;

import com.ecom.combustion.R;

public class WDSplashScreenGen implements fr.pcsoft.wdjava.core.application.IWDSplashScreen {

	public WDSplashScreenGen() {
		super();
	}

	/**
	 * Returns 0 instead of a resource id, so no image id is supplied for the background.
	 */
	public int getIdImageFond() {
		return 0;
	}

	public int getIdNomApplication() {
		return R.string.splashscreen_title;
	}

	public int getIdInfoVersion() {
		return R.string.splashscreen_version;
	}

	public int getIdLogo() {
		return R.drawable.logo_ecom_1;
	}

	public boolean isAvecAnimationChargement() {
		return true;
	}

	public int getIdMessageChargement() {
		 return R.string.splashscreen_message;
	}

	public int getCouleurLibelle() {
		// The label and background colours are returned as packed integers and passed to the
		// framework unchanged.
		return 8732703;
	}

	public fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade getFondDegrade() {
		return null;
	}

	public int getCouleurFond() {
		return 15067882;
	}

}
