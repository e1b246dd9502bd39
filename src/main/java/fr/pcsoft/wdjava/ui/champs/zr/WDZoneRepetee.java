/*
 * Repeated zone holding template fields and a list of rows, each row carrying its own copy of
 * every template, made through creerCopie. Rows are 1-based for callers and 0-based in the list.
 * ajouterLigne, supprimerLigne and supprimerTout keep the current row index in step with the list.
 * creerVue puts a FrameLayout inside an ObservableScrollView and builds one child frame per row.
 * majContenu places those frames on a grid of largeurColonne by hauteurLigne cells and refreshes
 * each copy. Templates and copies stay linked: removing a row gives each copy back to its template
 * through supprimerCopie.
 */
package fr.pcsoft.wdjava.ui.champs.zr;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.scroll.ObservableScrollView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Zone répétée : des lignes indicées à partir de 1, chacune avec sa copie de chaque champ modèle
 * (zr[i].NOM). Les lignes sont des cases de LargeurColonne x HauteurLigne, rangées sur plusieurs
 * colonnes en mode multicolonne. Sa valeur est l'indice de la ligne en cours.
 */
public class WDZoneRepetee extends WDChamp
{
	/**
	 * Keys are the names as given. Row cells use the lower-cased key, so every lookup of a row's
	 * copy must lower-case the name.
	 */
	private final Map<String, WDChamp> modeles = new LinkedHashMap<String, WDChamp>();
	private final List<Ligne> lignes = new ArrayList<Ligne>();
	/**
	 * 1-based index of the current row, or 0 when there is none.
	 */
	private int ligneCourante;
	private int nombreColonnes = 1;
	private int largeurColonne, hauteurLigne;
	private FrameLayout contenu;

	/** Une ligne : ses copies des champs et la couleur de son fond. */
	public final class Ligne extends WDObjet
	{
		private final Map<String, WDChamp> cellules = new LinkedHashMap<String, WDChamp>();
		private int fond = -1;
		private FrameLayout vueLigne;

		Ligne()
		{
			// The index is looked up again each time this runs, so it stays right after earlier
			// rows are removed and the rows shift.
			Runnable activation = new Runnable() {
				@Override
				public void run()
				{
					ligneCourante = lignes.indexOf(Ligne.this) + 1;
				}
			};
			for (Map.Entry<String, WDChamp> modele : modeles.entrySet())
				cellules.put(modele.getKey().toLowerCase(), modele.getValue().creerCopie(activation));
		}

		@Override
		public WDObjet get(String nom)
		{
			// Lower-casing makes zr[i].NOM case-insensitive. A name with no copy falls back to the
			// parent's get.
			WDChamp cellule = cellules.get(nom.toLowerCase());
			if (cellule == null)
				return super.get(nom);
			return cellule;
		}

		@Override
		public WDObjet getProp(EWDPropriete propriete)
		{
			// Returns -1 until a background colour is set.
			return propriete == EWDPropriete.PROP_COULEURFOND ? new WDEntier(fond) : super.getProp(propriete);
		}

		@Override
		public void setProp(EWDPropriete propriete, WDObjet valeur)
		{
			if (propriete != EWDPropriete.PROP_COULEURFOND) {
				super.setProp(propriete, valeur);
				return;
			}
			fond = valeur.getInt();
			// With no view yet, or a colour that couleurDefinie rejects, the value is only stored.
			// construireVue re-applies it through this method.
			if (vueLigne != null && couleurDefinie(fond))
				vueLigne.setBackgroundColor(versArgb(fond));
		}

		private void construireVue()
		{
			vueLigne = new FrameLayout(contenu.getContext());
			vueLigne.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					ligneCourante = lignes.indexOf(Ligne.this) + 1;
				}
			});
			// The zero size is temporary: majContenu sets the real margins, width and height.
			contenu.addView(vueLigne, new FrameLayout.LayoutParams(0, 0));
			for (WDChamp cellule : cellules.values())
				cellule.construireVue(vueLigne, 0, 0);
			setProp(EWDPropriete.PROP_COULEURFOND, new WDEntier(fond));
		}
	}

	/** Rectangle du champ principal d'une ligne ; les lignes ont la taille donnée par setParamAffichage. */
	public void setRectCompPrincipal(int x, int y, int largeur, int hauteur)
	{
	}

	/** Mode d'affichage, nombre de colonnes, largeur d'une colonne et hauteur d'une ligne. */
	public void setParamAffichage(int mode, int colonnes, int largeurColonne, int hauteurLigne)
	{
		// A column count of 0 or less becomes 1, so the % and / in majContenu never divide by
		// zero.
		nombreColonnes = Math.max(1, colonnes);
		this.largeurColonne = largeurColonne;
		this.hauteurLigne = hauteurLigne;
	}

	/** Vrai si les lignes se rangent sur plusieurs colonnes ; surchargé par la zone générée. */
	protected boolean isModeMultiColonne()
	{
		return false;
	}

	public void initialiserSousObjets()
	{
	}

	public void ajouterChamp(String nom, WDChamp champ)
	{
		modeles.put(nom, champ);
	}

	public void creerAttributAuto()
	{
	}

	// Réglages que l'affichage n'utilise pas
	public void setValeurInitiale(String valeur)
	{
	}

	public void setModeAscenseur(int horizontal, int vertical)
	{
	}

	public void setModeSelection(int mode)
	{
	}

	public void setSaisieEnCascade(boolean cascade)
	{
	}

	public void setEnregistrementSortieLigne(boolean enregistrement)
	{
	}

	public void setBtnEnrouleDeroule(boolean bouton)
	{
	}

	public void setScrollRapide(boolean rapide, Object index)
	{
	}

	public void setDeplacementParDnd(int mode)
	{
	}

	public void setSwipe(int mode)
	{
	}

	public void setStyleSeparateurVerticaux(boolean visibles, int couleur)
	{
	}

	public void setStyleSeparateurHorizontaux(int style, int couleur)
	{
	}

	public void setDessinerLigneVide(boolean dessiner)
	{
	}

	public void setCouleurCellule(int a, int b, int c, int d)
	{
	}

	// //////////////////////////////////////////////////////////////////////////
	// Lignes

	/** Ajoute une ligne à la fin ; rend son indice. */
	public int ajouterLigne()
	{
		Ligne ligne = new Ligne();
		lignes.add(ligne);
		// Before creerVue there is no container, and creerVue later builds the views of every row
		// already in the list.
		if (contenu != null)
			ligne.construireVue();
		majVue();
		// The new row is last, so its 1-based index equals the list size.
		return lignes.size();
	}

	/** Supprime la ligne d'indice donné (à partir de 1). */
	public void supprimerLigne(int indice)
	{
		// Goes through get(int) so an index outside 1..size raises the out-of-range error.
		Ligne ligne = (Ligne) get(indice);
		oublier(ligne);
		lignes.remove(ligne);
		// With rows 1..5 and current row 4, deleting row 2 gives 3. Deleting row 4 keeps 4, which
		// is now the former row 5. With current row 5, deleting row 5 clamps it to 4.
		if (indice < ligneCourante)
			ligneCourante--;
		else if (ligneCourante > lignes.size())
			ligneCourante = lignes.size();
		majVue();
	}

	public void supprimerTout()
	{
		for (Ligne ligne : lignes)
			oublier(ligne);
		lignes.clear();
		ligneCourante = 0;
		majVue();
	}

	private void oublier(Ligne ligne)
	{
		// Each template gets back its own copy, found under the lower-cased name used when the row
		// was built.
		for (Map.Entry<String, WDChamp> modele : modeles.entrySet())
			modele.getValue().supprimerCopie(ligne.cellules.get(modele.getKey().toLowerCase()));
		// vueLigne is only set by construireVue, which needs contenu, so contenu exists whenever
		// this branch runs.
		if (ligne.vueLigne != null)
			contenu.removeView(ligne.vueLigne);
	}

	@Override
	public WDObjet get(int indice)
	{
		if (indice < 1 || indice > lignes.size())
			WDErreurManager.raiseError(WDMessages.formatMessage("Indice hors limites", String.valueOf(indice), getNomChamp()));
		return lignes.get(indice - 1);
	}

	@Override
	public WDObjet getOccurrence()
	{
		// The occurrence count is the number of rows.
		return new WDEntier(lignes.size());
	}

	/** Indice de la ligne en cours ; 0 sans ligne en cours. */
	@Override
	public WDObjet getValeur()
	{
		return new WDEntier(ligneCourante);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Sets the index as given, with no range check and no refresh.
		ligneCourante = valeur.getInt();
	}

	/** Les champs modèles des lignes. */
	@Override
	public List<WDChamp> getChampsFils()
	{
		// Returns the templates, not the per-row copies.
		return new ArrayList<WDChamp>(modeles.values());
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete) {
			case PROP_LARGEURCOLONNE:
				return new WDEntier(largeurColonne);
			case PROP_HAUTEURLIGNE:
				return new WDEntier(hauteurLigne);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		// Both sizes feed the grid in majContenu, hence the refresh below. Other properties skip
		// it.
		if (propriete == EWDPropriete.PROP_LARGEURCOLONNE)
			largeurColonne = valeur.getInt();
		else if (propriete == EWDPropriete.PROP_HAUTEURLIGNE)
			hauteurLigne = valeur.getInt();
		else {
			super.setProp(propriete, valeur);
			return;
		}
		majVue();
	}

	// //////////////////////////////////////////////////////////////////////////
	// Vue

	@Override
	protected View creerVue(Context contexte)
	{
		ObservableScrollView defilement = new ObservableScrollView(contexte);
		contenu = new FrameLayout(contexte);
		defilement.addView(contenu);
		for (Ligne ligne : lignes)
			ligne.construireVue();
		return defilement;
	}

	@Override
	protected void majContenu()
	{
		// Outside multi-column mode every row gets its own line, whatever setParamAffichage gave.
		int colonnes = isModeMultiColonne() ? nombreColonnes : 1;
		for (int i = 0; i < lignes.size(); i++) {
			Ligne ligne = lignes.get(i);
			// Relies on each row already having its view, which holds once creerVue has run.
			FrameLayout.LayoutParams cadre = (FrameLayout.LayoutParams) ligne.vueLigne.getLayoutParams();
			cadre.leftMargin = versPixels((i % colonnes) * largeurColonne);
			cadre.topMargin = versPixels((i / colonnes) * hauteurLigne);
			cadre.width = versPixels(largeurColonne);
			cadre.height = versPixels(hauteurLigne);
			ligne.vueLigne.setLayoutParams(cadre);
			for (WDChamp cellule : ligne.cellules.values())
				cellule.majVue();
		}
	}
}
