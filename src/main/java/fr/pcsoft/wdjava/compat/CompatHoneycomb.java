package fr.pcsoft.wdjava.compat;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.core.exception.WDCoreException;

/**
 * Classe de définition des patchs de compatibilité pour la version HONEYCOMB.<br>
 */
public class CompatHoneycomb extends CompatGingerbread {
	/**
	 * Type de couche graphique logicielle.
	 */
	public static final int LAYER_SOFTWARE = View.LAYER_TYPE_SOFTWARE;
	/**
	 * Type de couche graphique supportée par le matériel.
	 */
	public static final int LAYER_HARDWARE = View.LAYER_TYPE_HARDWARE;
	/**
	 * Type de couche graphique désactivée.
	 */
	public static final int LAYER_NONE = View.LAYER_TYPE_NONE;

	/**
	 * Retourne le type associée à la couche graphique associée à la vue.
	 * 
	 * @param view
	 *            la vue concernée.
	 * @return <code>int</code> - le type de couche graphique.
	 */
	public int getLayerType(View view) throws WDCoreException {
		return view.getLayerType();
	}

	/**
	 * Défini si le clic en dehors de l'activité doit terminer l'activité.
	 * 
	 * @param activity
	 *            l'activité.
	 * @param finishing
	 *            <code>true</code> termine l'activité sur un clic en dehors,
	 *            <code>false</code> sinon.
	 */
	@Override
	public void setFinishOnTouchOutside(Activity activity, boolean finishing) {
		activity.setFinishOnTouchOutside(finishing);
	}

	/**
	 * Permet de rendre l'objet de type Bitmap modifiable.
	 * 
	 * @param options
	 *            les options de décodage.
	 * @param isMutable
	 *            <code>true</code> si l'objet doit être modifiable,
	 *            <code>false</code> sinon.
	 */
	public void setInMutable(BitmapFactory.Options options, boolean isMutable)
			throws WDCoreException {
		options.inMutable = isMutable;
	}
	
	/**
	 * Exécute une tâche Async à partir d'un pool via l'interface AsyncTask.
	 * 
	 * @param task
	 *            la tâche à exécuter.
	 * @param params
	 *            les paramètres.
	 */
	@SuppressWarnings("unused")
	public <T> void executeTask(AsyncTask task, T... params) {
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}

	/**
	 * Défini le type de couche graphique associée à la vue.
	 * 
	 * @param view
	 *            la vue concernée.
	 * @param layerType
	 *            le type de couche graphique.
	 * @param paint
	 *            le pinceau associé à la couche.
	 */
	public void setLayerType(View view, int layerType, Paint paint)
			throws WDCoreException {
		view.setLayerType(layerType, paint);
	}
	
	/**
	 * permet d'activer les animations sur le groupe de vue.<BR>
	 * Methode compatible avec Android Honeycomb et superieur .<br>
	 * 
	 * @param layout
	 *            la vue contenant ou non d'autres vues.
	 */
	@SuppressWarnings("unused")
	public void enableLayoutTransition(ViewGroup layout) {
		layout.setLayoutTransition(new LayoutTransition());
	}

	/**
	 * Active les graphiques logiciels sur la vue spécifiée.
	 * 
	 * @param view
	 *            la vue concernée.
	 */
	@SuppressWarnings("unused")
	public void enableSoftwareLayer(View view) {
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	/**
	 * Désactive l'animation sur le group de vue.<BR>
	 * Methode compatible avec Android Honeycomb et superieur .<br>
	 * 
	 * @param layout
	 *            le groupe de vue.
	 */
	@SuppressWarnings("unused")
	public void disableLayoutTransition(ViewGroup layout) {
		layout.setLayoutTransition(null);
	}

	/**
	 * Methode qui permet d'activer le mode matériel sur la vue<BR>
	 * Methode compatible avec Android Honeycomb et superieur .<br>
	 * 
	 * @param view
	 *            la vue concernée.
	 */
	public void enableHardwareLayer(View view) {
		view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}
}
