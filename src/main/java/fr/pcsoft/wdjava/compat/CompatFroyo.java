package fr.pcsoft.wdjava.compat;

import android.content.Context;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.webkit.WebSettings;

import java.io.File;

/**
 * Classe de définition des patchs de compatibilité pour la version FROYO.<br>
 */
public class CompatFroyo extends CompatEclair {
	/**
	 * Methode compatible avec Android Froyo et superieur <br>
	 * Methode qui retourne le dossier cache externe. <br>
	 * 
	 * @param context
	 * 			context a utiliser pour recuperer le dossier externe
	 * @return File - le dossier cache externe
	 */
	public File getExternalCacheDir( Context context ){
		return context.getExternalCacheDir();
	}


	/**
	 * Methode qui permet de paramétrer un recorder<br>
	 * 
	 * @param mediaRecorder	le media Recorder 
	 */
	@Override
	public void configureRecorder( MediaRecorder mediaRecorder ){
		 mediaRecorder.setProfile( CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH ) );
	}
	
	
	/**
	 * Active ou non les plug-ins web associés à la vue courante.
	 * 
	 * @param settings
	 *            les options web
	 * @param enabled
	 *            activation des plug-ins.
	 */
	@Override
	public  void setPluginsEnabled( WebSettings settings, boolean enabled ) {
		settings.setPluginState( enabled == true ? WebSettings.PluginState.ON : WebSettings.PluginState.OFF );
	}
	
}
