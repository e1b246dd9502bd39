package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.NumericEditField;
import fr.pcsoft.wdjava.ui.champs.WDChampTexte;
import fr.pcsoft.wdjava.ui.font.Font;

/**
 * Champ de saisie d'une ligne : sa valeur est le texte saisi ; chaque modification exécute son
 * code de modification.
 */
public class WDChampSaisieSimple extends WDChampTexte implements NumericEditField
{
	private String indication = "";
	private boolean motDePasse;
	private int couleurSaisie = -1;
	private boolean ecouteModification;
	/**
	 * True while majContenu writes the text, so the watcher does not take that write for typing.
	 */
	private boolean miseAJour;

	public void setValeurInitiale(String valeur)
	{
		texte = valeur;
	}

	@Override
	public void setLibelle(String libelle)
	{
		this.libelle = libelle;
	}

	/** Texte affiché en gris tant que le champ est vide. */
	public void setIndication(String indication)
	{
		this.indication = indication;
	}

	public void setMotDePasse(boolean motDePasse)
	{
		this.motDePasse = motDePasse;
	}

	/** Couleur du texte saisi, couleur du fond de la zone de saisie, police. */
	public void setStyleSaisie(int couleur, int couleurFond, Font police)
	{
		couleurSaisie = couleur;
		this.police = police;
	}

	public void activerEcouteurModification()
	{
		ecouteModification = true;
	}

	/** Code de modification, surchargé par le champ généré. */
	public void modification()
	{
	}

	// Réglages que l'affichage n'utilise pas
	public void setRectCompPrincipal(int x, int y, int largeur, int hauteur)
	{
	}

	public void setRectLibelle(int x, int y, int largeur, int hauteur)
	{
	}

	public void setTaille(int taille)
	{
	}

	public void setModeAscenseur(int horizontal, int vertical)
	{
	}

	public void setRetraitGauche(int retrait)
	{
	}

	public void setMasqueAffichage(WDChaineU masque)
	{
	}

	public void setEffacementAutomatique(boolean effacement)
	{
	}

	public void setFinSaisieAutomatique(boolean fin)
	{
	}

	public void setSelectionEnAffichage(boolean selection)
	{
	}

	public void setClavierEnSaisie(boolean clavier)
	{
	}

	public void setParamBtnActionClavier(int action, String libelle)
	{
	}

	public void setCadreInterne(int style, int couleurFond, int couleur1, int couleur2, int rx, int ry)
	{
	}

	@Override
	public void prendreFocus()
	{
		// No focus request before the view exists.
		if (vue != null)
			vue.requestFocus();
	}

	/** Passe le focus au champ navigable suivant de la fenêtre. */
	@Override
	public void transfererFocus()
	{
		// Nothing happens when the window has no next navigable field.
		NumericEditField suivant = fenetre.getChampNavigableSuivant();
		if (suivant != null)
			suivant.prendreFocus();
	}

	@Override
	protected View creerVue(Context contexte)
	{
		final EditText saisie = new EditText(contexte);
		saisie.setSingleLine(true);
		saisie.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int debut, int nombre, int apres)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int debut, int avant, int nombre)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Ignores writes made by majContenu: they neither update texte nor run the
				// modification code.
				if (miseAJour)
					return;
				// texte follows every keystroke, even when no modification listener is active.
				texte = s.toString();
				if (ecouteModification)
					executerTraitement(new Runnable() {
						@Override
						public void run()
						{
							modification();
						}
					});
			}
		});
		return saisie;
	}

	@Override
	protected void majContenu()
	{
		EditText saisie = (EditText) vue;
		saisie.setHint(indication);
		// The password variation only hides the text when combined with TYPE_CLASS_TEXT.
		saisie.setInputType(InputType.TYPE_CLASS_TEXT | (motDePasse ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
		// Un changement par programme n'exécute pas le code de modification
		miseAJour = true;
		try {
			majTexte(saisie, police, couleurSaisie);
		} finally {
			// Reset in finally so that an exception in majTexte cannot leave the watcher muted.
			miseAJour = false;
		}
	}
}
