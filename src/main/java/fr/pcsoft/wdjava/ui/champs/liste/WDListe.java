package fr.pcsoft.wdjava.ui.champs.liste;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.execution.WDExecutable;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.ChampView;
import fr.pcsoft.wdjava.ui.champs.SelectionModel;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.Font;

import java.util.ArrayList;
import java.util.List;

/**
 * Champ liste : des éléments indicés à partir de 1. Un élément ajouté avec un code gLien (valeur
 * entre DEBUT_LIEN et FIN_LIEN, puis le libellé) affiche son libellé et vaut sa valeur. La valeur
 * de la liste est l'indice de l'élément sélectionné, ou la valeur de cet élément si la liste
 * retourne sa valeur ; -1 sans sélection. Choisir un élément exécute le code de sélection.
 */
public class WDListe extends WDChamp
{
	/**
	 * Parallel lists: the same index is the same item. valeurs holds null for an item added
	 * without a gLien code.
	 */
	protected final List<String> libelles = new ArrayList<String>();
	protected final List<String> valeurs = new ArrayList<String>();
	/** Indice (à partir de 0) de l'élément sélectionné ; -1 sans sélection. */
	protected int selection = -1;
	private boolean triee;
	private boolean retourneValeur;
	private int modeSelection;
	private int hauteurLigne = 20;
	/**
	 * -1 until a style setter runs. lierElement uses a colour only when couleurDefinie accepts it,
	 * else black text (0xFF000000) and no background (0).
	 */
	protected int couleurElement = -1, fondElement = -1, couleurSelection = -1, fondSelection = -1;
	/**
	 * Copied from police when the object is created; only the style setters change them
	 * afterwards.
	 */
	protected Font policeElement = police, policeSelection = police;
	private boolean ecouteSelection;
	protected BaseAdapter adaptateur;

	// Ce que la vue d'un élément lit de sa liste
	WDExecutable dataSource;
	/**
	 * Read by the item views to know the selection mode and which row to highlight.
	 */
	final SelectionModel selectionModel = new SelectionModel() {
		@Override
		public int getSelectionMode()
		{
			return modeSelection;
		}

		@Override
		public boolean isSelected(int indice)
		{
			return indice == selection;
		}
	};
	Drawable selectionDrawable;
	View listView;

	public void setValeurInitiale(String valeur)
	{
	}

	public void setContenuInitial(String contenu)
	{
		// Splits on LF or CRLF and drops blank lines. Each line goes through ajouter, so gLien
		// codes and sorting apply.
		for (String element : contenu.split("\r?\n"))
			if (!element.isEmpty())
				ajouter(element);
	}

	/** Une liste triée range chaque élément ajouté à sa place, par libellé. */
	public void setTriee(boolean triee)
	{
		this.triee = triee;
	}

	/** Vrai : la valeur de la liste est la valeur gLien de l'élément sélectionné ; faux : son indice. */
	public void setRetourneValeurProgrammation(boolean retourneValeur)
	{
		this.retourneValeur = retourneValeur;
	}

	public void setModeSelection(int mode)
	{
		modeSelection = mode;
	}

	/** Couleur du texte, couleur du fond, police et hauteur (en unités de conception) des éléments. */
	public void setStyleElement(int couleur, int couleurFond, Font police, int hauteur)
	{
		couleurElement = couleur;
		fondElement = couleurFond;
		policeElement = police;
		hauteurLigne = hauteur;
	}

	/** Couleur du texte, couleur du fond et police de l'élément sélectionné. */
	public void setStyleSelection(int couleur, int couleurFond, Font police)
	{
		couleurSelection = couleur;
		fondSelection = couleurFond;
		policeSelection = police;
	}

	public void activerEcouteurSelection()
	{
		ecouteSelection = true;
	}

	/** Code de sélection d'une ligne, surchargé par le champ généré. */
	public void selectionLigne()
	{
	}

	// Réglages que l'affichage n'utilise pas
	public void setCadrageHorizontal(int cadrage)
	{
	}

	public void setModeAscenseur(int horizontal, int vertical)
	{
	}

	public void setScrollRapide(boolean rapide, boolean index)
	{
	}

	// //////////////////////////////////////////////////////////////////////////
	// Eléments

	/** Ajoute un élément ; rend son indice (à partir de 1). */
	public int ajouter(String element)
	{
		String valeur = null;
		String libelle = element;
		// A code counts only when FIN_LIEN comes after DEBUT_LIEN. The value is the text between
		// them, and the label is the text before the code joined to the text after it.
		int debut = element.indexOf(WDAPIDessin.DEBUT_LIEN);
		int fin = element.indexOf(WDAPIDessin.FIN_LIEN);
		// Without a valid code, valeur stays null and the label also serves as the value.
		if (debut >= 0 && fin > debut) {
			valeur = element.substring(debut + 1, fin);
			libelle = element.substring(0, debut) + element.substring(fin + 1);
		}
		// Sorted insert walks back from the end past every label greater, ignoring case, so equal
		// labels keep their order of addition. Turning sorting on later does not reorder items
		// already there.
		int indice = libelles.size();
		if (triee)
			while (indice > 0 && libelles.get(indice - 1).compareToIgnoreCase(libelle) > 0)
				indice--;
		libelles.add(indice, libelle);
		valeurs.add(indice, valeur);
		// Keeps the same item selected when the insert shifts it down: selection 2 with an insert
		// at 1 becomes 3.
		if (selection >= indice)
			selection++;
		majVue();
		// 1-based position where the item landed, which in a sorted list need not be the last.
		return indice + 1;
	}

	public void supprimerTout()
	{
		libelles.clear();
		valeurs.clear();
		selection = -1;
		majVue();
	}

	/** Indice (à partir de 1) de l'élément sélectionné ; -1 sans sélection. */
	public int getIndiceSelection()
	{
		return selection >= 0 ? selection + 1 : -1;
	}

	/** Sélectionne l'élément d'indice donné (à partir de 1) ; hors des éléments, plus rien n'est sélectionné. */
	public void selectionner(int indice)
	{
		// 0, a negative index or one past the end clears the selection rather than failing.
		selection = indice >= 1 && indice <= libelles.size() ? indice - 1 : -1;
		majVue();
	}

	/** L'utilisateur choisit un élément : il est sélectionné, puis le code de sélection s'exécute. */
	protected void choisir(int indice)
	{
		// position is 0-based and selectionner is 1-based. The selection changes before the code
		// runs, so the code reads the new value.
		selectionner(indice + 1);
		if (ecouteSelection)
			executerTraitement(new Runnable() {
				@Override
				public void run()
				{
					selectionLigne();
				}
			});
	}

	@Override
	public WDObjet get(int indice)
	{
		if (indice < 1 || indice > libelles.size())
			WDErreurManager.raiseError(WDMessages.formatMessage("Indice hors limites", String.valueOf(indice), getNomChamp()));
		// Returns the label, never the gLien value.
		return new WDChaineU(libelles.get(indice - 1));
	}

	@Override
	public WDObjet getOccurrence()
	{
		return new WDEntier(libelles.size());
	}

	@Override
	public WDObjet getValeur()
	{
		// Without a selection: -1 in index mode, but an empty string in value mode.
		if (!retourneValeur)
			return new WDEntier(getIndiceSelection());
		if (selection < 0)
			return new WDChaineU("");
		String valeur = valeurs.get(selection);
		// An item without a gLien value answers its label.
		return new WDChaineU(valeur != null ? valeur : libelles.get(selection));
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		if (!retourneValeur) {
			// Index mode: the number is a 1-based index.
			selectionner(valeur.getInt());
			return;
		}
		int trouve = -1;
		// Takes the first item whose value, or label when it has none, matches exactly, case
		// included. No match leaves trouve at -1, so selectionner(0) clears the selection.
		for (int i = 0; i < libelles.size() && trouve < 0; i++) {
			String valeurElement = valeurs.get(i) != null ? valeurs.get(i) : libelles.get(i);
			if (valeurElement.equals(valeur.getString()))
				trouve = i;
		}
		selectionner(trouve + 1);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return propriete == EWDPropriete.PROP_HAUTEURLIGNE ? new WDEntier(hauteurLigne) : super.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete == EWDPropriete.PROP_HAUTEURLIGNE) {
			hauteurLigne = valeur.getInt();
			majVue();
		} else
			super.setProp(propriete, valeur);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Vue

	/** Hauteur d'un élément à l'écran, en pixels. */
	int _getHauteurLigne()
	{
		// hauteurLigne is in design units; versPixels converts it for the screen.
		return versPixels(hauteurLigne);
	}

	int convertirIndiceModeleVersVue(int indice)
	{
		// Model and view indexes are the same in this list.
		return indice;
	}

	/** L'élément d'indice donné (à partir de 0), dans son style normal ou sélectionné. */
	private void lierElement(ChampView element, int indice)
	{
		boolean choisi = indice == selection;
		element.setIndex(indice);
		element.getTextView().setSelected(choisi);
		int texte = choisi ? couleurSelection : couleurElement;
		int fond = choisi ? fondSelection : fondElement;
		Font policeLigne = choisi ? policeSelection : policeElement;
		// Falls back to black text and a transparent background when no colour is set.
		element.bind(libelles.get(indice), couleurDefinie(texte) ? versArgb(texte) : 0xFF000000, couleurDefinie(fond) ? versArgb(fond) : 0, policeLigne,
				_getHauteurLigne());
		// Set after bind, so this pixel size, scaled by the window scale, is the one that stays.
		element.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) policeLigne.getSize() * getEchelle());
	}

	/** La vue d'un élément : celle que l'adaptateur recycle si elle est de la sorte de la liste, sinon une nouvelle. */
	protected View vueElement(View recyclee, Context contexte)
	{
		// Only a recycled ListeItemView is reused; any other view is replaced. A subclass may
		// override this to return its own view.
		return recyclee instanceof ListeItemView ? recyclee : new ListeItemView(this, contexte);
	}

	/** L'adaptateur des éléments : chaque vue vient de vueElement et montre son élément (lierElement). */
	protected final BaseAdapter creerAdaptateur()
	{
		return new BaseAdapter() {
			@Override
			public int getCount()
			{
				return libelles.size();
			}

			@Override
			public Object getItem(int position)
			{
				return libelles.get(position);
			}

			@Override
			public long getItemId(int position)
			{
				// Ids are positions, so an insert before an item changes its id.
				return position;
			}

			@Override
			public View getView(int position, View recyclee, ViewGroup parent)
			{
				View element = vueElement(recyclee, parent.getContext());
				lierElement((ChampView) element, position);
				return element;
			}
		};
	}

	@Override
	protected View creerVue(Context contexte)
	{
		ListeScrollView vueListe = new ListeScrollView(this, contexte);
		listView = vueListe;
		// Fixed when the view is built; a later setStyleSelection does not change it. Light grey
		// 0xFFCCCCCC when no selection background is set.
		selectionDrawable = new ColorDrawable(couleurDefinie(fondSelection) ? versArgb(fondSelection) : 0xFFCCCCCC);
		adaptateur = creerAdaptateur();
		vueListe.setAdapter(adaptateur);
		vueListe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View element, int position, long id)
			{
				choisir(position);
			}
		});
		return vueListe;
	}

	@Override
	protected void majContenu()
	{
		// adaptateur stays null until creerVue has run.
		if (adaptateur != null)
			adaptateur.notifyDataSetChanged();
	}
}
