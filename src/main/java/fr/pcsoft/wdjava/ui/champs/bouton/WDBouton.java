package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.Font;

/**
 * Champ bouton : son libellé sur son image, ou sur la couleur de son cadre ; un clic exécute son
 * code de clic.
 */
public class WDBouton extends WDChamp
{
	private String image = "";
	private int couleurCadre = -1;

	/** Image du bouton (chemin de conception ou nom de fichier), changée pendant l'exécution. */
	public void setImage(String image)
	{
		this.image = image;
		majVue();
	}

	public void setImage(String image, int mode, int etats)
	{
		// Stored without calling majVue, so the image shows at the next refresh.
		this.image = image;
	}

	/** Couleur et police du libellé au repos. */
	public void setStyleLibelleRepos(int couleur, Font police)
	{
		this.couleur = couleur;
		this.police = police;
	}

	/** Cadre au repos : son style et sa couleur de fond, puis ses bordures. */
	public void setStyleCadreRepos(int style, int couleurFond, int couleurBord, int couleurOmbre, int rx, int ry)
	{
		// Only the fill color is kept; majContenu uses it when no image loads.
		couleurCadre = couleurFond;
	}

	public void setTypeBouton(int type)
	{
	}

	// Réglages d'apparence que l'affichage n'utilise pas
	public void setImageEtat(int etats)
	{
	}

	public void setImageFondEtat(int etats)
	{
	}

	public void setTypeActionPredefinie(int action)
	{
	}

	public void setBoutonOnOff(boolean onOff)
	{
	}

	public void setLibelleVAlign(int cadrage)
	{
	}

	public void setLibelleHAlign(int cadrage)
	{
	}

	public void setStyleLibelleSurvol(int couleur, Font police)
	{
	}

	public void setStyleLibelleEnfonce(int couleur, Font police)
	{
	}

	public void setStyleCadreSurvol(int style, int couleurFond, int couleurBord, int couleurOmbre, int rx, int ry)
	{
	}

	public void setStyleCadreEnfonce(int style, int couleurFond, int couleurBord, int couleurOmbre, int rx, int ry)
	{
	}

	public void setImageFond(String image, int mode, int a, int b, int c)
	{
	}

	@Override
	protected View creerVue(Context contexte)
	{
		Button bouton = new Button(contexte);
		// Keeps the label's case as written instead of the platform's default upper case.
		bouton.setAllCaps(false);
		bouton.setPadding(0, 0, 0, 0);
		// TextView and View each keep their own minimum size, so both pairs are zeroed to let the
		// button fit a small design size.
		bouton.setMinHeight(0);
		bouton.setMinWidth(0);
		bouton.setMinimumHeight(0);
		bouton.setMinimumWidth(0);
		bouton.setGravity(Gravity.CENTER);
		return bouton;
	}

	@Override
	protected void majContenu()
	{
		Button bouton = (Button) vue;
		bouton.setText(libelle);
		appliquerStyle(bouton, police, couleur);
		Drawable dessin = chargerImage(image);
		// Precedence is the image, then the frame color, then the field background that majVue set
		// earlier.
		if (dessin != null)
			bouton.setBackground(dessin);
		else if (couleurDefinie(couleurCadre))
			bouton.setBackgroundColor(versArgb(couleurCadre));
		// The tag holds the image name as last given, even when no image loaded.
		bouton.setTag(image);
	}
}
