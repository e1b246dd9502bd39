/*
 * Holds the name of the image shown as the field's value: setValeurInitiale or setValeur store it,
 * getValeur returns it as a string, and majContenu loads it into an ImageView with the scaling
 * chosen by setParamImage.
 */
package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Champ image : sa valeur est le nom de l'image affichée.
 */
public class WDChampImage extends WDChamp
{
	/**
	 * Image name, empty until set; majContenu passes it to chargerImage on each refresh.
	 */
	private String image = "";
	private int modeAffichage;

	public void setValeurInitiale(String image)
	{
		this.image = image;
	}

	/** Mode d'affichage (3 : étirée sur le champ), et réglages de position et de qualité. */
	public void setParamImage(int mode, int position, boolean lissage, int qualite)
	{
		modeAffichage = mode;
	}

	// Réglages que l'affichage n'utilise pas
	public void setZoneClicage(boolean clicage)
	{
	}

	public void setPCodeMultitouch(boolean multitouch)
	{
	}

	public void setChargementEnTacheDeFond(boolean tacheDeFond)
	{
	}

	public void setOrientationExif(boolean exif)
	{
	}

	public void setParamAnimation(boolean anime, int duree, boolean a, boolean b)
	{
	}

	public void setAnimationInitiale(boolean anime)
	{
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaineU(image);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		image = valeur.getString();
		// Redraws right away, so the new name is loaded without waiting for another refresh.
		majVue();
	}

	@Override
	protected View creerVue(Context contexte)
	{
		return new ImageView(contexte);
	}

	@Override
	protected void majContenu()
	{
		ImageView vueImage = (ImageView) vue;
		// Mode 3 stretches the image to fill the field (FIT_XY); any other mode, such as 0, fits
		// it centred and keeps its proportions.
		vueImage.setScaleType(modeAffichage == 3 ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
		vueImage.setImageDrawable(chargerImage(image));
		// The tag keeps the name of the image now drawn on the view.
		vueImage.setTag(image);
	}
}
