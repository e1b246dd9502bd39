package fr.pcsoft.wdjava.compat;

import android.content.pm.ApplicationInfo;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.exception.WDCoreException;

/**
 * Classe de définition des patchs de compatibilité pour la version GINGERBREAD.<br>
 */
public class CompatGingerbread extends CompatFroyo {
	/**
	 * Retourne le répertoire d'installation des composants natifs.
	 * 
	 * @return <code>String</code> - le répertoire d'installation.
	 */
	public String getNativeLibraryDir() throws WDCoreException {
		String lib = "";
		ApplicationInfo ai = WDAppManager.getContext().getApplicationInfo();
		if (ai != null) {
			lib = ai.nativeLibraryDir;
		}
		return lib;
	}
}
