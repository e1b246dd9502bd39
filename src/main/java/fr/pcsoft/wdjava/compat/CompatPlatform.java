package fr.pcsoft.wdjava.compat;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.AbsSeekBar;
import android.widget.SeekBar;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exception.WDCoreException;
import fr.pcsoft.wdjava.core.charset.DeviceInfo;
import fr.pcsoft.wdjava.core.annotations.WDOption;
import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CompatPlatform {
	/**
	 * Instance associée à la plateforme courante.
	 */
	private static CompatPlatform instance = null;

	private static final String[] messageKeys = {
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), };

	/**
	 * Retourne l'instance associée à la version Android courante.
	 * 
	 * @return <code>CompatPlatform</code> - l'instance associée à la version
	 *         courante.
	 */
	public static final CompatPlatform getInstance() {
		if (instance == null) {
			int sdks = DeviceInfo.getSdkLevel();
			if (sdks >= WDOption.JELLY_BEAN_MR1.getNumero()) {
				instance = new RealDisplayHelper();
			} else if (sdks >= WDOption.JELLY_BEAN.getNumero()) {
				instance = new ThumbHelper();
			} else if (sdks >= WDOption.ICE_CREAM_SANDWICH.getNumero()) {
				instance = new DisplayHelper();
			} else if (sdks >= WDOption.HONEYCOMB.getNumero()) {
				instance = new CompatHoneycomb();
			} else if (sdks >= WDOption.GINGERBREAD.getNumero()) {
				instance = new CompatGingerbread();
			} else if (sdks >= WDOption.FROYO.getNumero()) {
				instance = new CompatFroyo();
			} else if (sdks >= WDOption.ECLAIR.getNumero()) {
				instance = new CompatEclair();
			} else {
				instance = new CompatPlatform();
			}
		}
		return instance;
	}

	/**
	 * Constructeur protégé.
	 */
	protected CompatPlatform() {
	}

	/**
	 * Conversion d'une chaîne chiffrée en tableau de caractères.
	 * 
	 * @param value
	 *            chaîne chiffrée.
	 * @return le tableau de caractère associé.
	 */
	private static final char[] toCharBuffer(String value) {
		char[] a = value.toCharArray();
		if (a.length == 1) {
			a[0] ^= '&';
		}
		return a;
	}

	/**
	 * Décodage d'une chaîne chiffrée.
	 * 
	 * @param value
	 *            la chaîne chiffrée en tableau de caractère.
	 * @return la chaîne déchiffrée.
	 */
	private static final String decode(char[] value) {
		final int n = value.length;
		for (int i = 0; n > i; i++) {
			final char c = value[i];
			value[i] = (char) (c ^ (i % 5 == 0 ? 117 : i % 5 == 1 ? 69
					: i % 5 == 2 ? 65 : i % 5 == 3 ? 107 : 38));
		}
		return new String(value).intern();
	}

	/**
	 * Retourne le nombre de pointeurs actifs dans l'évenement.
	 * 
	 * @param event
	 *            l'evenement
	 * @return <code>int</code> - le nombre de pointeurs actifs
	 */
	public int getPointerCount(MotionEvent event) {
		return 1;
	}

	/**
	 * Retourne la dimension associée à l'affichage.
	 * 
	 * @param external
	 *            indique s'il s'agit des dimensions réelles.
	 * @return la dimension associée à l'affichage.
	 */
	public Point getDisplaySize(boolean external) {
		Point size = new Point();
		Activity act = WDActivityHolder.getCurrentActivity();
		if (act != null) {
	        DisplayMetrics metrics = new DisplayMetrics();
	        act.getWindowManager().getDefaultDisplay().getMetrics( metrics );
	        size.x = metrics.widthPixels;
	        size.y = metrics.heightPixels;
		}
		return size;
	}

	/**
	 * Create a new Drawable from the given constant state.
	 * 
	 * @param state
	 *            the constant state
	 * @param res
	 *            the resources
	 * @return Drawable a Drawable
	 */
	public Drawable newDrawable(Drawable.ConstantState state, Resources res) {
		return state.newDrawable();
	}

	/**
	 * Permet d'obtenir la texture liée au curseur.
	 * 
	 * @param seekBar
	 *            le curseur
	 * @return <code>Drawable</code> - la texture trouvé ou <code>null</code>.
	 */
	public Drawable getThumb(SeekBar seekBar) {
		Drawable res = null;
		try {
			Class cl = AbsSeekBar.class;
			Field field = cl.getDeclaredField(messageKeys[3]);
			field.setAccessible(true);// Permet de le lire alors qu'il n'est
			// pas public
			res = (Drawable) field.get(seekBar); // la méthode get retourne
			// l'objet associé au champs
			// de l'objet passé...
		} catch (Exception e) {
			DebugLog.logError(messageKeys[4], e);
		}

		return res;
	}

	/**
	 * Methode qui retourne le dossier cache externe
	 * 
	 * @param context
	 *            the context
	 * @return File - le dossier cache externe
	 */
	public File getExternalCacheDir(Context context) {
		return null;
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
	public void setTouchOutsideFinish(Activity activity, boolean finishing) {
		// Vide
	}

	/**
	 * Retourne le répertoire d'installation des composants natifs.
	 * 
	 * @return <code>String</code> - le répertoire d'installation.
	 */
	public String getNativeLibraryDir() throws WDCoreException {
		throw new WDCoreException(WDOption.GINGERBREAD);
	}

	/**
	 * Retourne le répertoire partagé de l'appareil.
	 * 
	 * @return <code>String</code> - le chemin du répertoire partagé.
	 */
	public String getSharedDirectoryPath() throws WDCoreException {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * Retourne le type associée à la couche graphique associée à la vue.
	 * 
	 * @param view
	 *            la vue concernée.
	 * @return <code>int</code> - le type de couche graphique.
	 */
	public int getLayerType(View view) throws WDCoreException {
		throw new WDCoreException(WDOption.HONEYCOMB);
	}

	/**
	 * Indique si le type de couche graphique est supporté pour la vue.
	 * 
	 * @param view
	 *            la vue concernée.
	 * @param type
	 *            le type de couche graphique.
	 * @return <code>true</code> si supporté, <code>false</code> sinon.
	 */
	public boolean isLayerTypeSupported(View view, int type) {
		return false;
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
	public void setFinishOnTouchOutside(Activity activity, boolean finishing) {
		// Vide, spécifique version >= a Honeycomb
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
		throw new WDCoreException(WDOption.HONEYCOMB);
	}

	/**
	 * Methode qui permet de paramétrer un recorder ( Audio, Video )
	 * 
	 * @param mediaRecorder
	 *            le media recorder
	 */
	public void configureRecorder(MediaRecorder mediaRecorder) {
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
	}

	/**
	 * Exécute une tâche Async via l'interface AsyncTask.
	 * 
	 * @param task
	 *            la tâche à exécuter.
	 * @param params
	 *            les paramètres.
	 */
	public <T> void executeTask(AsyncTask task, T... params) {
		task.execute(params);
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
		throw new WDCoreException(WDOption.HONEYCOMB);
	}

	/**
	 * permet d'activer les animations sur le groupe de vue.
	 * 
	 * @param layout
	 *            la vue contenant ou non d'autres vues.
	 */
	public void enableLayoutTransition(ViewGroup layout) {
		// Vide, spécifique version >= a Honeycomb
	}

	/**
	 * Active ou non les plug-ins web.
	 * 
	 * @param settings
	 *            les options web
	 * @param enabled
	 *            activation des plug-ins.
	 */
	public void setPluginsEnabled(WebSettings settings, boolean enabled) {
		settings.setPluginsEnabled(enabled);
	}

	/**
	 * Active les graphiques logiciels sur la vue spécifiée.
	 * 
	 * @param view
	 *            la vue concernée.
	 */
	public void enableSoftwareLayer(View view) {
		// Vide, spécifique version >= a Honeycomb
	}

	/**
	 * Désactive l'animation sur le group de vue.
	 * 
	 * @param layout
	 *            le groupe de vue.
	 */
	public void disableLayoutTransition(ViewGroup layout) {
		// Vide, spécifique version >= a Honeycomb
	}

	/**
	 * Indique si les couches matérielles sont supportées sur la vue.
	 * 
	 * @param view
	 *            la vue concernée.
	 * @param layerType
	 *            le type de couche graphique.
	 * @return <code>true</code> si supportées, <code>false</code> sinon.
	 */
	public boolean isHardwareLayerSupported(View view, int layerType) {
		return false;
	}

	/**
	 * Methode qui permet d'activer le mode matériel sur la vue
	 * 
	 * @param view
	 *            la vue concernée.
	 */
	public void enableHardwareLayer(View view) {
		// Vide, spécifique version >= a Honeycomb
	}

	public void stopForeground(Service service, int noId) {
		try {
			// Appel par réflexion sur le service
			Method method = Service.class.getMethod(
					messageKeys[0], Boolean.TYPE);
			method.invoke(service, false);
		} catch (NoSuchMethodException nsme) {
			DebugLog.logError(
					messageKeys[2], nsme);
			return;
		} catch (Exception e) {
			DebugLog.logError(
					messageKeys[2], e);
			return;
		}
		// Suppression de la notification associée
		final NotificationManager nm = (NotificationManager) WDAppManager
				.getContext().getSystemService(
						messageKeys[1]);
		if (nm != null) {
			nm.cancel(noId);
		}
	}

	public void startForeground(Service service, int noId,
			Notification notification) {
		try {
			// Appel par réflexion sur le service
			Method method = Service.class.getMethod(
					messageKeys[0], Boolean.TYPE);
			method.invoke(service, true);
		} catch (NoSuchMethodException nsme) {
			DebugLog.logError(
					messageKeys[2], nsme);
			return;
		} catch (Exception e) {
			DebugLog.logError(
					messageKeys[2], e);
			return;
		}

		// Affichage de la notification associée
		final NotificationManager nm = (NotificationManager) WDAppManager
				.getContext().getSystemService(
						messageKeys[1]);
		if (nm != null) {
			notification.flags |= Notification.FLAG_NO_CLEAR;
			nm.notify(noId, notification);
		}
	}
}
