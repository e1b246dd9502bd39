package fr.pcsoft.wdjava.compat;

import android.app.Notification;
import android.app.Service;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * Classe de définition des patchs de compatibilité pour la version ECLAIR.<br>
 */
public class CompatEclair extends CompatPlatform {
	/**
	 * Retourne le nombre de pointeurs actifs dans l'évenement.<br>
	 * Methode compatible avec Android Eclair et superieur.
	 * 
	 * @param event
	 *            l'evenement
	 * @return <code>int</code> - le nombre de pointeurs actifs
	 */
	public int getPointerCount(MotionEvent event) {
		return event.getPointerCount();
	}

	/**
	 * Create a new Drawable from the given constant state.<br>
	 * Methode compatible avec Android Eclair et superieur.<br>
	 * 
	 * @param state
	 *            the constant state
	 * @param res
	 *            the resources
	 * @return Drawable a Drawable
	 */
	public Drawable newDrawable(Drawable.ConstantState state, Resources res) {
		return state.newDrawable(res);
	}

	/**
	 * Retire le service du premier plan.<br>
	 * Methode compatible avec Android Eclair et superieur.<br>
	 * 
	 * @param service
	 *            le service
	 * @param noId
	 *            l'identifiant de la notification
	 */
	@Override
	public void stopForeground(Service service, int noId) {
		service.stopForeground(noId >= 0);
	}

	/**
	 * Permet de rendre le service associé a sa notification au premier plan.<br>
	 * Methode compatible avec Android Eclair et superieur.<br>
	 * 
	 * @param service
	 *            le service
	 * @param noId
	 *            l'identifiant de la notification
	 * @param notification
	 *            la notification
	 */
	@Override
	public void startForeground(Service service, int noId,
			Notification notification) {
		service.startForeground(noId, notification);
	}
}
