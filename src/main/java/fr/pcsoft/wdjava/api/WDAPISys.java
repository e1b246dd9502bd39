package fr.pcsoft.wdjava.api;

import android.os.Environment;

import fr.pcsoft.wdjava.compat.CompatPlatform;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.charset.IntentLauncher;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.CoreException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Fonctions système.
 */
public class WDAPISys
{
	/** Le répertoire du stockage partagé de l'appareil. */
	public static WDObjet sysRepCarteStockage()
	{
		// This is the root of shared storage, not a directory private to the application.
		return new WDChaineU(Environment.getExternalStorageDirectory().getPath());
	}

	/** Largeur de l'écran, en pixels. */
	public static WDObjet sysXRes()
	{
		return new WDEntier(CompatPlatform.getInstance().getDisplaySize(false).x);
	}

	/** Hauteur de l'écran, en pixels. */
	public static WDObjet sysYRes()
	{
		return new WDEntier(CompatPlatform.getInstance().getDisplaySize(false).y);
	}

	/** Ouvre un document dans l'application associée à son type ; faux, et ErreurDetectee, si c'est impossible. */
	public static WDObjet lanceAppliAssociee(String document)
	{
		try {
			// ErreurDetectee is reset only after openUri succeeds, and a failure sets it, so it
			// always reflects this call.
			IntentLauncher.openUri(document);
			WDErreurManager.razErreurDetectee();
			return new WDBooleen(true);
		} catch (CoreException e) {
			WDErreurManager.setErreurDetectee(e.getMessage());
			return new WDBooleen(false);
		}
	}
}
