/*
 * Common base for WLangage arrays, with 1-based indices. It declares fields under two naming
 * schemes; the merged getters prefer one name and fall back to the other. Reading, counting and
 * flat indexing go through subTables when set and elements otherwise. Assignment copies a series
 * or another array into this one. Almost every mutating or search operation calls nonDisponible
 * here, so each kind of array must override the ones it supports.
 */
package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDRecord;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.allocation.WDAllocation;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.impl.CollectionParcours;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDSerie;

import java.util.ArrayList;

/**
 * Base des tableaux WLangage : indices à partir de 1, affectation par copie.
 * <p>
 * Les tableaux simples et les tableaux fixes ou dynamiques nomment leurs données et leurs
 * opérations différemment ; cette base déclare les deux vocabulaires. Une opération qu'un genre de
 * tableau ne fournit pas lève une erreur.
 * </p>
 */
public abstract class WDTableauBase extends WDObjet implements IWDTableau
{
	// Données, sous les noms des tableaux simples
	protected int type;
	/**
	 * Checked first by getAllocateur; when null, allocateur is used.
	 */
	protected IWDAllocateur allocator;
	protected int depth;
	protected int secondDimension;
	protected int size;
	/**
	 * Rows of a multi-dimension array; when non-null, get, getOccurrence, getNbElements and
	 * getObjetAt read these rows instead of elements.
	 */
	protected WDTableauBase[] subTables;
	/**
	 * Flat storage of a one-dimension array; getNbElements and getObjetAt test it before
	 * subTables, and initialize fills it.
	 */
	protected ArrayList<WDObjet> elements;
	protected boolean allocated;
	protected int lastIndex;
	/**
	 * Returned by size() and getNbDimensions(); initialize sets it to the length of the dimension
	 * array.
	 */
	protected int dimensionCount;
	protected int[] dimensions;

	// Données, sous les noms des tableaux fixes et dynamiques
	protected int typeId;
	protected IWDAllocateur allocateur;
	protected int nextDimension;
	protected int secondDimensionSize;
	protected int elementCount;
	/**
	 * Read only by getSubTables when subTables is null; the access methods do not consult it.
	 */
	protected WDTableauBase[] subTableaux;

	/**
	 * Every operation a subclass leaves as inherited ends here.
	 */
	private static void nonDisponible()
	{
		WDErreurManager.raiseError(WDMessages.getMessage("Opération non disponible pour ce tableau"));
	}

	// //////////////////////////////////////////////////////////////////////////
	// Accès

	/** L'élément (ou la ligne) à l'indice donné, à partir de 1. */
	@Override
	public WDObjet get(int indice)
	{
		// Number of rows, else number of elements, else 0, so every index is out of range on an
		// unallocated array.
		int nombre = subTables != null ? subTables.length : elements != null ? elements.size() : 0;
		if (indice < 1 || indice > nombre) {
			WDErreurManager.raiseError(WDMessages.formatMessage("Indice hors limites", String.valueOf(indice), String.valueOf(nombre)));
			// Only reached if raiseError returns.
			return null;
		}
		return subTables != null ? subTables[indice - 1] : elements.get(indice - 1);
	}

	@Override
	public WDObjet getOccurrence()
	{
		return new WDEntier(subTables != null ? subTables.length : elements != null ? elements.size() : 0);
	}

	/** Nombre total d'éléments, toutes dimensions comprises. */
	public long getNbElements()
	{
		// Recurses through the rows: three rows of four elements give 12.
		if (elements != null)
			return elements.size();
		long total = 0;
		if (subTables != null)
			for (WDTableauBase ligne : subTables)
				total += ligne.getNbElements();
		return total;
	}

	@Override
	public WDObjet getObjetAt(long indice)
	{
		if (elements != null)
			return indice >= 1 && indice <= elements.size() ? elements.get((int) indice - 1) : null;
		// Subtracts each row's count until the index falls inside a row: with rows of 4, 4 and 4,
		// index 6 skips the first row and takes element 2 of the second.
		long reste = indice;
		if (subTables != null)
			for (WDTableauBase ligne : subTables) {
				long nombre = ligne.getNbElements();
				if (reste <= nombre)
					return ligne.getObjetAt(reste);
				reste -= nombre;
			}
		return null;
	}

	/** Nombre de dimensions. */
	@Override
	public int size()
	{
		// Counts dimensions, not elements.
		return dimensionCount;
	}

	public int getColumnCount()
	{
		return secondDimension;
	}

	/** Vrai pendant un parcours qui interdit de réordonner le tableau. */
	public boolean isSet()
	{
		return false;
	}

	public int getElementType()
	{
		// A type of 0 means unset, so the fixed/dynamic typeId is used instead.
		return type != 0 ? type : typeId;
	}

	@Override
	public int getTypeId()
	{
		return getElementType();
	}

	@Override
	public int getTypeElement()
	{
		return getElementType();
	}

	public IWDAllocateur getAllocateur()
	{
		return allocator != null ? allocator : allocateur;
	}

	public int[] getDimensions()
	{
		return dimensions;
	}

	public ArrayList getElements()
	{
		return elements;
	}

	public WDTableauBase[] getSubTables()
	{
		return subTables != null ? subTables : subTableaux;
	}

	@Override
	public boolean isTableau()
	{
		return true;
	}

	@Override
	public int getNbDimensions()
	{
		return dimensionCount;
	}

	@Override
	public boolean isEmpty()
	{
		// Counts through every row, so a two-dimension array whose rows are all empty is empty.
		return getNbElements() == 0;
	}

	@Override
	public boolean isFixed()
	{
		return isTableauFixe();
	}

	@Override
	public boolean isLocked()
	{
		return false;
	}

	@Override
	public String getDescription()
	{
		return getNomType();
	}

	@Override
	public boolean isAllocated()
	{
		return allocated;
	}

	@Override
	public long getLongValue()
	{
		return getNbElements();
	}

	@Override
	public long getLongAt(int position)
	{
		// Goes through get, so an out-of-range position raises the index error.
		return get(position).getLong();
	}

	public boolean isTableauFixe()
	{
		return false;
	}

	public boolean isSimple()
	{
		return false;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Affectation : un tableau ou une série affectés sont copiés

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Unwrapped with getValeur first, so a value that wraps a series or an array is handled
		// like the series or array itself.
		WDObjet source = valeur.getValeur();
		if (source instanceof WDSerie) {
			WDSerie serie = (WDSerie) source;
			int nombre = serie.getNbElements();
			// Resizes to one dimension of n elements before filling: [1, 2, 3] resizes to 3, then
			// get(1)..get(3) take the values. This relies on a subclass resize.
			resize(new int[] { nombre }, 0);
			for (int i = 1; i <= nombre; i++)
				get(i).setValeur(serie.get(i));
		} else if (source instanceof IWDTableau) {
			// Assigning an array to itself does nothing.
			if (source != this)
				copyFrom((IWDTableau) source);
		} else {
			WDErreurManager.raiseError(WDMessages.formatMessage("Affectation impossible", valeur.getNomType(), getNomType()));
		}
	}

	@Override
	public WDObjet getClone()
	{
		// The copy is always a WDTableauSimple with the same number of dimensions, all sized 0,
		// which copyFrom then fills; it is built from the allocator when there is one, otherwise
		// from the element type.
		IWDAllocateur alloc = getAllocateur();
		WDTableauSimple copie = alloc != null
			? new WDTableauSimple(dimensionCount, new int[dimensionCount], 0, alloc)
			: new WDTableauSimple(dimensionCount, new int[dimensionCount], 0, getElementType());
		copie.copyFrom(this);
		return copie;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Collection

	@Override
	public int invoke(int position, WDObjet[] parametres)
	{
		// Does nothing and returns 0 for every position.
		return 0;
	}

	@Override
	public int add(WDObjet objet)
	{
		return append(objet);
	}

	/** Elément à la position donnée, à partir de 0 ; null au-delà. */
	@Override
	public WDObjet getElement(long position)
	{
		// Converts the 0-based position to getObjetAt's 1-based index, so position 0 is the first
		// element.
		return getObjetAt(position + 1);
	}

	@Override
	public WDObjet getElementByName(String nom)
	{
		return null;
	}

	@Override
	public IWDParcours createParcours(WDObjet parcourant, WDObjet variableCourante, WDObjet startIndex,
			WDObjet nombrePas, boolean sensAvant, boolean clone)
	{
		return new CollectionParcours(this, variableCourante, startIndex, nombrePas, sensAvant, clone);
	}

	/** Supprime tous les éléments (le tableau garde ses dimensions suivantes). */
	@Override
	public void clear()
	{
		// Relies on a subclass reset; the base one raises.
		reset();
	}

	@Override
	public void setElement(int position, WDObjet objet)
	{
		get(position).setValeur(objet);
	}

	@Override
	public void insertElement(WDObjet objet, WDObjet position)
	{
		// The position object is read as an int and passed to insert.
		insert(objet, position.getInt());
	}

	@Override
	public long getSize()
	{
		return getNbElements();
	}

	@Override
	public void removeElement(WDObjet position)
	{
		removeAt(position.getInt());
	}

	@Override
	public Class<?> getElementClass()
	{
		IWDAllocateur alloc = getAllocateur();
		// The allocator's WLangage class, or WDObjet when there is none.
		return alloc != null ? alloc.getClasseWD() : WDObjet.class;
	}

	@Override
	public boolean isOrdered()
	{
		return true;
	}

	@Override
	public WDObjet getNewElement()
	{
		// Built from the element type and the allocator, matching what initialize puts in each
		// slot.
		return WDAllocation.allocate(getElementType(), getAllocateur());
	}

	// //////////////////////////////////////////////////////////////////////////
	// Opérations des tableaux simples

	public int append(WDObjet objet)
	{
		// This and every operation down to clearContents raises unless a subclass overrides it;
		// the -1 comes back only if raiseError returns.
		nonDisponible();
		return -1;
	}

	public int insert(WDObjet objet, int index)
	{
		nonDisponible();
		return -1;
	}

	public int searchSorted(WDObjet[] eltsCompares, WDObjet critere, int indiceChamp)
	{
		nonDisponible();
		return -1;
	}

	public int search(WDObjet[] eltsCompares, WDObjet critere, int optionRecherche, int indiceRecherche, int indiceChamp)
	{
		nonDisponible();
		return -1;
	}

	public int searchMultiKey(WDObjet[] eltsCompares, WDObjet[] valeurs, int optionRecherche, int indiceRecherche, int[] indicesChamps)
	{
		nonDisponible();
		return -1;
	}

	public int recherchePremier(WDObjet[] eltsCompares, WDObjet[] valeurs, String[] valeursPropriete)
	{
		nonDisponible();
		return -1;
	}

	public int searchByProperties(WDObjet[] eltsCompares, String[] valeursPropriete, WDObjet[] valeurs, int optionRecherche, int indiceRecherche)
	{
		nonDisponible();
		return -1;
	}

	public void reset()
	{
		nonDisponible();
	}

	public void sortByColumn(int indiceChamp, boolean ordreCroissant)
	{
		nonDisponible();
	}

	public void sortWith(WDRecord classeComparaison)
	{
		nonDisponible();
	}

	@Override
	public void copyFrom(IWDTableau tableau)
	{
		nonDisponible();
	}

	public void fillFromString(String chaine, String separateurLigne, String separateurColonne)
	{
		nonDisponible();
	}

	public void addTo(StringBuffer sb, String s1, String s2)
	{
		nonDisponible();
	}

	public void sort(boolean ordreCroissant)
	{
		nonDisponible();
	}

	public void sortByColumns(int[] indicesChamp)
	{
		nonDisponible();
	}

	public void resize(int[] tabTaille, int dimCourante)
	{
		nonDisponible();
	}

	protected boolean isSameKind(WDTableauBase tableau)
	{
		// No two arrays match at this level; isSameType below also answers through this method.
		return false;
	}

	public void allouerTableau(int taillePremiereDim, int[] tabDims, int dimCourante, int type)
	{
		nonDisponible();
	}

	public void allouerTableau(int taillePremiereDim, int[] tabDims, int dimCourante, IWDAllocateur allocateur)
	{
		nonDisponible();
	}

	public void removeAt(int index)
	{
		nonDisponible();
	}

	public void sortByMembers(String chaineTri)
	{
		nonDisponible();
	}

	public void liberer()
	{
		nonDisponible();
	}

	protected void clearContents()
	{
		nonDisponible();
	}

	// //////////////////////////////////////////////////////////////////////////
	// Opérations des tableaux fixes et dynamiques

	protected void initialize(int nbDim, int[] tabDims, int offset, int typeElement, IWDAllocateur alloc)
	{
		// Fills the fixed/dynamic fields, while the allocated slots go into elements, which the
		// access methods read.
		typeId = typeElement;
		allocateur = alloc;
		dimensionCount = tabDims.length;
		// Keeps the caller's array itself, not a copy.
		dimensions = tabDims;
		// Only the size at offset is allocated here: tabDims {5} with offset 0 creates five
		// elements.
		elementCount = tabDims[offset];
		elements = new ArrayList<WDObjet>(elementCount);
		for (int i = 0; i < elementCount; i++)
			elements.add(WDAllocation.allocate(typeElement, alloc));
		allocated = true;
	}

	public int indexOf(WDObjet valeur)
	{
		// Like the simple-array operations, this group of fixed/dynamic operations raises unless a
		// subclass overrides it.
		nonDisponible();
		return -1;
	}

	public int indexOfFrom(WDObjet valeur, int position)
	{
		nonDisponible();
		return -1;
	}

	public int searchFrom(WDObjet[] valeurs, WDObjet resultat, int debut)
	{
		nonDisponible();
		return -1;
	}

	public int searchRange(WDObjet[] valeurs, WDObjet valeur, int debut, int fin, int option)
	{
		nonDisponible();
		return -1;
	}

	public int sortWithOrder(WDObjet[] cles, WDObjet[] valeurs, int debut, int fin, int[] ordre)
	{
		nonDisponible();
		return -1;
	}

	public int sortByNames(WDObjet[] cles, WDObjet[] valeurs, String[] noms)
	{
		nonDisponible();
		return -1;
	}

	public int sortByKeys(WDObjet[] cles, String[] proprietes, WDObjet[] valeurs, int debut, int fin)
	{
		nonDisponible();
		return -1;
	}

	public void setFlagAt(int index, boolean flag)
	{
		nonDisponible();
	}

	public void assignFrom(WDRecord enregistrement)
	{
		nonDisponible();
	}

	public void replaceKeys(String proprietes, String recherche, String remplacement)
	{
		nonDisponible();
	}

	public void appendFormatted(StringBuffer buffer, String format, String separateur)
	{
		nonDisponible();
	}

	public void setState(boolean miseAJour)
	{
		nonDisponible();
	}

	public void setIndexes(int[] indices)
	{
		nonDisponible();
	}

	@Override
	public void setDimensions(int[] tailles, int nombreDimensions)
	{
		// Delegates to resize from dimension 0, so it raises unless resize is overridden.
		resize(tailles, 0);
	}

	protected boolean isSameType(WDTableauBase tableau)
	{
		// Answers through isSameKind, which is false unless a subclass overrides it.
		return isSameKind(tableau);
	}

	public void setLabel(String nom)
	{
		// Raises as well unless a subclass overrides it.
		nonDisponible();
	}
}
