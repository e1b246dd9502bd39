package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.font.Font;
import fr.pcsoft.wdjava.ui.font.FontFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Base des champs d'une fenêtre. Un champ est une valeur WLangage (getValeur / setValeur) qui garde
 * son état (position, taille, plan, visibilité, police, couleurs) en unités de conception et
 * l'affiche dans une vue Android, créée quand la fenêtre reçoit son activité et mise à l'échelle
 * de l'écran.
 */
public abstract class WDChamp extends WDObjet implements UIElement
{
	protected WDFenetre fenetre;
	private String nom = "";
	private int type;
	protected String libelle = "";
	private int plan;
	private int etat;
	private boolean visible = true;
	private int x, y, largeur, hauteur;
	private int xInitial, yInitial, largeurInitiale, hauteurInitiale;
	protected Font police = Font.getDefaultFont();
	/**
	 * -1 has its high byte set, so couleurDefinie treats it as the default color and no text color
	 * or background is applied until one is given.
	 */
	protected int couleur = -1;
	protected int couleurFond = -1;
	private boolean ecouteClic;

	/** La vue du champ ; null tant que la fenêtre n'a pas d'activité. */
	protected View vue;
	// Origine, en unités de conception, du conteneur où la vue est posée
	private int origineX, origineY;

	/** Pour une copie de champ dans une ligne de zone répétée : rend sa ligne courante. */
	private Runnable activationLigne;
	/** Pour un champ modèle de zone répétée : ses copies, une par ligne. */
	private List<WDChamp> copies;

	// Persistance : identifiant et somme de contrôle de la description, noeud où la valeur est rangée
	private long quid;
	/**
	 * Empty, with a zero quid, until the generated code sets them; persistence compares both
	 * before reading a value back.
	 */
	private String checksum = "";
	private String nomNoeudPersistance = "";
	private int typeSupportPersistance;

	// //////////////////////////////////////////////////////////////////////////
	// Initialisation, appelée par le code généré

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public void activerEcoute()
	{
	}

	public void setFenetre(WDFenetre fenetre)
	{
		this.fenetre = fenetre;
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setLibelle(String libelle)
	{
		this.libelle = libelle;
		// Before the view exists, majVue returns at once; the label shows when construireVue calls
		// it.
		majVue();
	}

	public void setEtatInitial(int etat)
	{
		this.etat = etat;
	}

	public void setPositionInitiale(int x, int y)
	{
		// Current and initial values start equal and only x and y move afterwards, so
		// PROP_XINITIAL and PROP_YINITIAL keep the design position.
		this.x = xInitial = x;
		this.y = yInitial = y;
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
		// The size works the same way: PROP_LARGEURINITIALE and PROP_HAUTEURINITIALE keep the
		// design size.
		this.largeur = largeurInitiale = largeur;
		this.hauteur = hauteurInitiale = hauteur;
	}

	/** Plan du champ : 0 pour tous les plans de la fenêtre. */
	public void setPlan(int plan)
	{
		this.plan = plan;
		majVue();
	}

	public void setVisibleInitial(boolean visible)
	{
		this.visible = visible;
	}

	/** Couleur et police du libellé du champ, et réglage d'ombre. */
	public void setStyleLibelle(int couleur, Font police, int ombre)
	{
		this.couleur = couleur;
		this.police = police;
	}

	public static Font creerPolice(String nom, double taille, int style)
	{
		return FabriquePolices.creerPolice(nom, taille, style);
	}

	// Réglages d'apparence ou de saisie que l'affichage n'utilise pas
	public void setQuid(long quid)
	{
		this.quid = quid;
	}

	public void setChecksum(String checksum)
	{
		this.checksum = checksum;
	}

	public void setNote(String note)
	{
	}

	public void setMenuContextuelSysteme()
	{
	}

	public void setNavigable(boolean navigable)
	{
	}

	public void setTailleMin(int largeur, int hauteur)
	{
	}

	public void setTailleMax(int largeur, int hauteur)
	{
	}

	public void setAltitude(int altitude)
	{
	}

	public void setAncrageInitial(int ancrage, int a, int b, int c, int d)
	{
	}

	public void setPresenceLibelle(boolean presence)
	{
	}

	public void setCadreExterieur(int style, int couleurFond, int couleur1, int couleur2, int rx, int ry)
	{
	}

	public void setNumTab(int numero)
	{
	}

	public void setLettreAppel(int lettre)
	{
	}

	public void setPersistant(boolean persistant)
	{
	}

	public void setTransparence(int transparence)
	{
	}

	public void setSymetrie(int symetrie)
	{
	}

	// //////////////////////////////////////////////////////////////////////////
	// Clic

	public void activerEcouteurClic()
	{
		ecouteClic = true;
	}

	/** Code du clic, surchargé par le champ généré. */
	public void clicSurBoutonGauche()
	{
	}

	/** Exécute un traitement du champ : il est MoiMeme, et sa ligne de zone répétée est la ligne en cours. */
	protected final void executerTraitement(Runnable traitement)
	{
		// The line is made current first, so the handler reads that line's values.
		if (activationLigne != null)
			activationLigne.run();
		// The pop sits in finally, so the context stack stays balanced even when the handler
		// throws.
		WDContexte.empiler(this);
		try {
			traitement.run();
		} finally {
			WDContexte.depiler();
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	// Accès

	public WDObjet getNom()
	{
		// A new string object is built on each call; changing it does not rename the field.
		return new WDChaineU(nom);
	}

	public String getNomChamp()
	{
		return nom;
	}

	public WDFenetre getFenetre()
	{
		return fenetre;
	}

	@Override
	public boolean isFenetre()
	{
		return false;
	}

	@Override
	public UIElement getFenetreMere()
	{
		return fenetre;
	}

	@Override
	public boolean isColonne()
	{
		return false;
	}

	@Override
	public boolean isChamp()
	{
		return !isFenetre();
	}

	@Override
	public String _getNom()
	{
		return nom;
	}

	@Override
	public UIElement getPere()
	{
		return getFenetreMere();
	}

	@Override
	public String getNomFenetre()
	{
		// A field always asks its window, so setFenetre must have run before this is called.
		return isFenetre() ? nom : fenetre.getNomFenetre();
	}

	// //////////////////////////////////////////////////////////////////////////
	// Persistance (PersistentChamp pour les champs de saisie)

	public long getQUID()
	{
		return quid;
	}

	public String getChecksum()
	{
		return checksum;
	}

	public String getNomNoeudPersistance()
	{
		return nomNoeudPersistance;
	}

	public int getTypeSupportPersistance()
	{
		return typeSupportPersistance;
	}

	@Override
	public void setNomNoeudPersistance(String nom, int typeSupport)
	{
		nomNoeudPersistance = nom;
		typeSupportPersistance = typeSupport;
	}

	/** Le superchamp qui contient le champ : aucun (l'application n'en a pas). */
	public NumericEditField getSuperChamp()
	{
		return null;
	}

	/** Les champs fils (volets, cellules de zone répétée), dans leur ordre ; aucun par défaut. */
	public List<WDChamp> getChampsFils()
	{
		// A fresh empty list on each call; adding to it changes nothing on the field.
		return new ArrayList<WDChamp>();
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getLargeur()
	{
		return largeur;
	}

	public int getHauteurChamp()
	{
		return hauteur;
	}

	/** Vrai si le champ se voit : visible, et sur le plan affiché de sa fenêtre (ou sur tous). */
	public boolean isAffiche()
	{
		// Plan 0 shows on every plan and a field with no window ignores plans; an invisible field
		// is never shown.
		return visible && (plan == 0 || fenetre == null || fenetre.getPlanAffiche() == plan);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Propriétés

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete) {
			case PROP_NOM:
				return new WDChaineU(nom);
			case PROP_TYPE:
				return new WDEntier(type);
			case PROP_VISIBLE:
				return new WDBooleen(visible);
			case PROP_COULEUR:
				return new WDEntier(couleur);
			case PROP_COULEURFOND:
				return new WDEntier(couleurFond);
			case PROP_POLICEITALIQUE:
				return new WDBooleen(police.isItalic());
			case PROP_POLICETAILLE:
				// The font size is kept in pixels and reported in points; the cast drops any
				// fractional pixel first.
				return new WDEntier(FontFactory.pixelsToPoints((int) police.getSize()));
			case PROP_COLONNE:
				return new WDEntier(x);
			case PROP_LIGNE:
				return new WDEntier(y);
			case PROP_LARGEUR:
				return new WDEntier(largeur);
			case PROP_HAUTEUR:
				return new WDEntier(hauteur);
			case PROP_XINITIAL:
				return new WDEntier(xInitial);
			case PROP_YINITIAL:
				return new WDEntier(yInitial);
			case PROP_LARGEURINITIALE:
				return new WDEntier(largeurInitiale);
			case PROP_HAUTEURINITIALE:
				return new WDEntier(hauteurInitiale);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete) {
			case PROP_VISIBLE:
				visible = valeur.getBoolean();
				break;
			case PROP_COULEUR:
				couleur = valeur.getInt();
				break;
			case PROP_COULEURFOND:
				couleurFond = valeur.getInt();
				break;
			case PROP_POLICEITALIQUE:
				// Only the italic bit changes; bold, underline and strike are kept.
				police = police.withStyle(valeur.getBoolean() ? police.getStyleFlags() | Font.ITALIC_FLAG : police.getStyleFlags() & ~Font.ITALIC_FLAG);
				break;
			case PROP_POLICETAILLE:
				police = police.withSize(valeur.getInt());
				break;
			case PROP_COLONNE:
				x = valeur.getInt();
				break;
			case PROP_LIGNE:
				y = valeur.getInt();
				break;
			case PROP_LARGEUR:
				largeur = valeur.getInt();
				break;
			case PROP_HAUTEUR:
				hauteur = valeur.getInt();
				break;
			default:
				super.setProp(propriete, valeur);
				// Returns here so that properties handled by WDObjet neither refresh the view nor
				// reach the copies.
				return;
		}
		majVue();
		// La position, la taille et la police d'un champ modèle valent pour chaque ligne de sa zone
		boolean presentation = propriete != EWDPropriete.PROP_VISIBLE && propriete != EWDPropriete.PROP_COULEUR
				&& propriete != EWDPropriete.PROP_COULEURFOND && propriete != EWDPropriete.PROP_POLICEITALIQUE;
		// Copies have no copies of their own, so this goes one level deep; visibility, colors and
		// italic stay set per line.
		if (copies != null && presentation)
			for (WDChamp copie : copies)
				copie.setProp(propriete, valeur);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Copies par ligne de zone répétée

	/** Une copie de ce champ modèle pour une ligne : même code, même état initial, sa propre vue. */
	public WDChamp creerCopie(Runnable activation)
	{
		WDChamp copie = (WDChamp) getClone();
		// The clone must not share the model's view; it gets its own when construireVue is called
		// on it.
		copie.vue = null;
		// Clearing this means a setProp on the copy does not fan out to the model's other copies.
		copie.copies = null;
		copie.activationLigne = activation;
		if (copies == null)
			copies = new ArrayList<WDChamp>();
		// The copy stays listed until supprimerCopie and keeps receiving the model's position,
		// size and font changes.
		copies.add(copie);
		return copie;
	}

	public void supprimerCopie(WDChamp copie)
	{
		if (copies != null)
			copies.remove(copie);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Vue

	/** Crée la vue du champ (sans la placer). */
	protected abstract View creerVue(Context contexte);

	/** Crée la vue et la pose dans le conteneur, dont l'origine est donnée en unités de conception. */
	public void construireVue(ViewGroup conteneur, int origineX, int origineY)
	{
		// Kept for majVue, which places the view relative to this origin: x 50 with origin 20 at
		// scale 2 gives a left margin of 60 pixels.
		this.origineX = origineX;
		this.origineY = origineY;
		vue = creerVue(conteneur.getContext());
		// Only an activerEcouteurClic call made before this point adds a listener; a later call
		// leaves the existing view without one.
		if (ecouteClic)
			vue.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					executerTraitement(new Runnable() {
						@Override
						public void run()
						{
							clicSurBoutonGauche();
						}
					});
				}
			});
		// The size stays zero until majVue sets it; majVue only resizes FrameLayout.LayoutParams
		// and leaves other types alone.
		conteneur.addView(vue, new FrameLayout.LayoutParams(0, 0));
		majVue();
	}

	public View getVue()
	{
		return vue;
	}

	/** Rapport entre les pixels de l'écran et les unités de conception. */
	protected float getEchelle()
	{
		// Without a window, one unit is one pixel.
		return fenetre != null ? fenetre.getEchelle() : 1f;
	}

	protected final int versPixels(int unites)
	{
		// Rounded to the nearest pixel: 15 units at scale 1.5 give 22.5, which becomes 23.
		return Math.round(unites * getEchelle());
	}

	/** Remet la vue en accord avec l'état du champ. */
	public void majVue()
	{
		if (vue == null)
			return;
		ViewGroup.LayoutParams parametres = vue.getLayoutParams();
		if (parametres instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams cadre = (FrameLayout.LayoutParams) parametres;
			cadre.leftMargin = versPixels(x - origineX);
			cadre.topMargin = versPixels(y - origineY);
			cadre.width = versPixels(largeur);
			cadre.height = versPixels(hauteur);
			vue.setLayoutParams(cadre);
		}
		// GONE rather than INVISIBLE, so a hidden field takes no layout space.
		vue.setVisibility(isAffiche() ? View.VISIBLE : View.GONE);
		// Only state 4 disables the view; every other state leaves it enabled.
		vue.setEnabled(etat != 4);
		// An undefined color leaves whatever background the view already has.
		if (couleurDefinie(couleurFond))
			vue.setBackgroundColor(versArgb(couleurFond));
		// Runs last so a subclass can replace the background set above.
		majContenu();
	}

	/** Affiche le contenu propre au champ (texte, image, éléments). */
	protected void majContenu()
	{
	}

	/** Applique la police et la couleur du champ à un texte. */
	protected final void appliquerStyle(TextView texte, Font policeTexte, int couleurTexte)
	{
		policeTexte.applyToTextView(texte);
		// The size is in pixels and scaled like the layout: a 12-pixel font at scale 2 becomes 24.
		texte.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) policeTexte.getSize() * getEchelle());
		if (couleurDefinie(couleurTexte))
			texte.setTextColor(versArgb(couleurTexte));
	}

	/** Hauteur, en unités de conception, du texte écrit dans la police du champ sur sa largeur. */
	public int getHauteurTexte(String texte)
	{
		TextPaint pinceau = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		police.applyToPaint(pinceau);
		// Left unscaled, like largeur, so the result stays in design units.
		pinceau.setTextSize((float) police.getSize());
		// The width is at least 1, so a field of width 0 or less still gets a layout.
		StaticLayout mise = StaticLayout.Builder.obtain(texte, 0, texte.length(), pinceau, Math.max(1, largeur))
				.setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(false).build();
		return mise.getHeight();
	}

	// //////////////////////////////////////////////////////////////////////////
	// Couleurs et images

	/** Vrai pour une couleur WLangage réelle ; les valeurs négatives ou de poids fort désignent une couleur par défaut. */
	public static boolean couleurDefinie(int couleur)
	{
		// Only the low 24 bits may be set: 0x00FF8000 is a color, while -1 or 0x01000000 mean the
		// default.
		return (couleur & 0xFF000000) == 0;
	}

	/** Couleur WLangage (bleu, vert, rouge) vers une couleur Android opaque. */
	public static int versArgb(int couleur)
	{
		// Red and blue are swapped and alpha is forced opaque: 0x123456 becomes 0xFF563412.
		return 0xFF000000 | (couleur & 0xFF) << 16 | (couleur & 0xFF00) | (couleur >> 16) & 0xFF;
	}

	/** L'image associée au projet sous ce nom (chemin de conception ou nom simple) ; null si aucune. */
	public static Drawable chargerImage(String nom)
	{
		if (nom == null || nom.isEmpty())
			return null;
		int id = ResourceLoader.getResourceId(nom);
		// An id of 0 or less means there is no such resource, so no image is returned.
		return id > 0 ? WDAppManager.getResources().getDrawable(id, null) : null;
	}
}
