package fr.pcsoft.wdjava.ui.champs;

import android.view.Gravity;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.font.Font;

/**
 * Champ qui affiche un texte dans sa police : son cadrage, sa couleur, et les réglages de saisie
 * communs aux libellés et aux champs de saisie.
 */
public abstract class WDChampTexte extends WDChamp
{
	protected String texte = "";
	private int cadrageHorizontal;
	private int cadrageVertical;

	@Override
	public void setLibelle(String libelle)
	{
		// Set before the parent call, whose majVue then shows the new text.
		texte = libelle;
		super.setLibelle(libelle);
	}

	/** 0 à gauche, 1 centré, 2 à droite. */
	public void setCadrageHorizontal(int cadrage)
	{
		cadrageHorizontal = cadrage;
	}

	/** 0 en haut, 1 centré, 2 en bas. */
	public void setCadrageVertical(int cadrage)
	{
		cadrageVertical = cadrage;
	}

	// Réglages de saisie et d'affichage que l'affichage n'utilise pas
	public void setTypeSaisie(int type)
	{
	}

	public void setMasqueSaisie(WDChaineU masque)
	{
	}

	public void setEllipse(int ellipse)
	{
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaineU(texte);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		texte = valeur.getString();
		majVue();
	}

	/** Le texte, sa police, sa couleur et son cadrage dans la vue. */
	protected final void majTexte(TextView vueTexte, Font policeTexte, int couleurTexte)
	{
		// The comparison reads CRLF as LF, and an unchanged text is not set on the view again.
		if (!vueTexte.getText().toString().equals(texte.replace("\r\n", "\n")))
			fr.pcsoft.wdjava.ui.helpers.TextViewHelper.setText(vueTexte, texte);
		appliquerStyle(vueTexte, policeTexte, couleurTexte);
		// Values other than 1 and 2 fall back to start and top.
		int horizontal = cadrageHorizontal == 1 ? Gravity.CENTER_HORIZONTAL : cadrageHorizontal == 2 ? Gravity.END : Gravity.START;
		int vertical = cadrageVertical == 1 ? Gravity.CENTER_VERTICAL : cadrageVertical == 2 ? Gravity.BOTTOM : Gravity.TOP;
		vueTexte.setGravity(horizontal | vertical);
	}
}
