/*
 * Implements a WLangage array of allocated element objects, stored as a tree. Inner nodes hold
 * child arrays in subTables, and leaf nodes hold their values in the elements list; each value is
 * created by WDAllocation from the node's type code and allocator. Every node of one tree holds
 * the same dimensions array, so a size change written through one node is seen by all of them.
 * Callers pass and receive 1-based positions, while lists and arrays inside are 0-based. The
 * lastIndex field keeps the 0-based position of the previous search hit, which lets a later search
 * continue forward or backward from it.
 */
package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDRecord;
import fr.pcsoft.wdjava.core.WDUtils;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.allocation.WDAllocation;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.poo.WDReflection;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.text.StringSplitter;
import fr.pcsoft.wdjava.core.types.WDDuree;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Array whose cells are plain element objects; isSimple answers true and isSameKind accepts only
 * this class.
 */
public class WDTableauSimple
		extends
		WDTableauBase
{

	/**
	 * Constructeur.
	 */
	public WDTableauSimple()
	{
		super();
	}

	/**
	 * Builds the array without an allocator; each element is allocated from the type code alone.
	 */
	public WDTableauSimple(int taillePremiereDim, int[] tabDims, int dimCourante, int type)
	{
		this(taillePremiereDim, tabDims, dimCourante, type, null);
	}
	/**
	 * Message and lookup texts, read by index when raising errors, searching for members by
	 * reflection and trimming class names; they are built once when the class loads.
	 */
	private static final String[] STRINGS = {
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")) };

	/**
	 * Builds one node. taillePremiereDim counts the dimensions from this level down, and
	 * dimCourante is the index of this node's size in tabDims. Example: tabDims {3,4}, dimCourante
	 * 0, taillePremiereDim 2 gives a root with three children, each built with taillePremiereDim 1
	 * and dimCourante 1, so each child is a leaf of four elements.
	 */
	private WDTableauSimple(int taillePremiereDim, int[] tabDims, int dimCourante, int type,
			IWDAllocateur allocateur)
	{
		this.type = type;
		this.allocator = allocateur;
		dimensionCount = tabDims.length;
		// Leaves end up with depth equal to dimensionCount; resize uses this to tell leaves from
		// inner nodes.
		depth = dimCourante + 1;
		// The reference is stored, not copied, so every node built from this call shares one
		// dimensions array.
		dimensions = tabDims;
		if (dimensionCount > 1)
			secondDimension = tabDims[1];
		size = tabDims[dimCourante];
		try {
			if (taillePremiereDim > 1) {
				subTables = new WDTableauSimple[tabDims[dimCourante]];

				int dim = taillePremiereDim - 1;
				int indiceDim = dimCourante + 1;

				try {
					for (int i = 0; i < subTables.length; i++)
						subTables[i] = new WDTableauSimple(dim, tabDims, indiceDim, type, allocateur);
				} catch (OutOfMemoryError oome) {
					throw oome;
				}
				// A node holds either children or elements, and the other field is left null.
				elements = null;
			} else {
				subTables = null;
				int t = tabDims[dimCourante];
				elements = new ArrayList(t);
				try {
					for (int i = 0; i < t; i++)
						elements.add(WDAllocation.allocate(type, allocateur));
				} catch (OutOfMemoryError oome) {
					throw oome;
				}
			}
		} catch (OutOfMemoryError oom) {
			// When memory runs out, the error becomes a WLangage error instead of escaping, and
			// the node is still marked allocated afterwards.
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[16]));
		}
		allocated = true;
	}

	public WDTableauSimple(int taillePremiereDim, int[] tabDims, int dimCourante,
			IWDAllocateur allocateur)
	{
		// The element type code comes from the allocator.
		this(taillePremiereDim, tabDims, dimCourante, allocateur.getTypeWL(), allocateur);
	}

	/**
	 * Effectue une recherche dans un tableau trié.
	 * <p>
	 * Utilisé dans {@link #searchSorted(WDObjet[], WDObjet, int)}.
	 * </p>
	 * 
	 * @param indiceDebut
	 *            indice de début de recherche (0 par défaut).
	 * @param indiceFin
	 *            indice de fin de recherche (taille tableau par défaut).
	 * @param critere
	 *            l'information recherchée.
	 * @param indiceChamp
	 *            l'indice de champ à rechercher (si -1, pas de champ).
	 * @return l'indice de l'element trouvé (-1 si non trouvé).
	 */
	private int binarySearch(WDObjet[] tElements, WDObjet critere, int indiceDebut, int indiceFin,
			int indiceChamp)
	{
		// Bisects the inclusive range from indiceDebut to indiceFin and returns the 0-based
		// position of an element that is neither less nor greater than critere, or -1. Example:
		// range 0..10 probes position 5 first.
		int indice = -1;
		if (indiceDebut <= indiceFin) {
			indice = (indiceDebut + indiceFin) / 2;
			// Stops when the midpoint falls outside the array, for example when both bounds equal
			// the array length.
			if (indice >= 0 && indice < tElements.length) {
				WDObjet premier = null, milieu;
				WDObjet dernier = null;
				// With a field index, each element is compared through its sub-value at that
				// index; otherwise the element itself is compared.
				if (indiceChamp != -1) {
					premier = tElements[indiceDebut].get(indiceChamp);
					milieu = tElements[indice].get(indiceChamp);
					if (indiceFin > indiceDebut)
						dernier = tElements[indiceFin - 1].get(indiceChamp);
				} else {
					premier = tElements[indiceDebut];
					milieu = tElements[indice];
					if (indiceFin > indiceDebut)
						dernier = tElements[indiceFin - 1];
				}

				// Checks the order of the range by comparing its first and last values; if the
				// first is greater, an error is raised. When the range holds a single position,
				// dernier stays null and the check is skipped.
				if (premier == null || dernier == null || !premier.opSup(dernier)) {
					// Less than the criterion searches the right half, and greater searches the
					// left half. When neither holds, the midpoint matches and indice is kept.
					if (milieu.opInf(critere))
						indice = binarySearch(tElements, critere, indice + 1, indiceFin, indiceChamp);
					else if (milieu.opSup(critere))
						indice =
							binarySearch(tElements, critere, indiceDebut, indice - 1, indiceChamp);
				} else {
					WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[7]));
					indice = -1;
				}
			} else
				indice = -1;
		} else
			indice = -1;
		return indice;
	}

	/**
	 * Turns a search option into a 0-based start position: 2 starts at 0, 5 at the last element, 3
	 * just after the previous hit, and 4 just before it. Any other option is logged and returns
	 * -1, which callers treat as no match. Example: previous hit at 4 with option 3 starts at 5.
	 */
	private int findStart(int option, int taille)
	{
		int index = -1;

		switch (option) {
			case 2:
				index = 0;
				break;
			case 5:
				index = taille - 1;
				break;
			case 3:
				index = lastIndex + 1;
				break;
			case 4:
				index = lastIndex - 1;
				break;
			default:
				DebugLog.log(STRINGS[17] + option);
				break;
		}

		return index;
	}

	/**
	 * XORs each char in place with a key chosen by its position modulo five, then returns the
	 * interned string.
	 */
	private static String decrypt(char[] chars)
	{
		int t = chars.length;
		int j = 0;
		for (int i = 0; i < t; i++) {
			char ch = chars[i];
			switch (i % 5) {
				case 0:
					j = 10;
					break;
				case 1:
					j = 71;
					break;
				case 2:
					j = 94;
					break;
				case 3:
					j = 99;
					break;
				default:
					j = 58;
			}
			chars[i] = (char) (ch ^ j);
		}
		String s = new String(chars);
		return s.intern();
	}

	private static char[] toCharArray(String s)
	{
		char[] ac = s.toCharArray();
		// A one-char input has its char XORed once more before decrypt runs.
		if (ac.length == 1)
			ac[0] ^= 0x3a;

		return ac;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized int append(WDObjet objet)
	{
		// Appending is allowed only for one-dimension arrays; otherwise an error is raised and -1
		// is returned.
		if (dimensionCount != 1) {
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[8]));
			return -1;
		}
		// A non-associative array argument is spread out, one new element per source element.
		// Example: appending a 3-element array to a size-2 array gives size 5 and returns 5.
		boolean isTableau = objet != null && objet.isTableau() && !objet.isTableauAssociatif();
		int nbAAjouter = isTableau ? (int) ((WDTableauBase) objet).getNbElements() : 1;

		size += nbAAjouter;
		// Writes the new size into the shared dimensions array, so the whole tree sees it.
		dimensions[0] = size;

		elements.ensureCapacity(size);
		if (isTableau) {
			for (int i = 0; i < nbAAjouter; i++) {
				// Each added value is a fresh allocation of this array's type that receives the
				// source value through setValeur. Null source values keep the freshly allocated
				// default.
				WDObjet res = WDAllocation.allocate(type, allocator);
				// Source elements are read with 1-based positions.
				WDObjet valeur = ((WDTableauBase) objet).getObjetAt((long) (i + 1));

				if (valeur != null)
					res.setValeur(valeur);

				elements.add(res);
			}
		} else {
			WDObjet res = WDAllocation.allocate(type, allocator);

			if (objet != null)
				res.setValeur(objet);

			elements.add(res);
		}

		return size;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized int insert(WDObjet objet, int index)
	{
		if (dimensionCount != 1) {
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[8]));
			return -1;
		}
		// Accepts positions from 0 to size+1, and an error is raised outside that range.
		if (index < 0 || index > size + 1)
			WDErreurManager.raiseError(WDMessages.formatMessageDetail(STRINGS[19], "", size + "", index + ""));
		// Position 0 means the end. Example: with size 3, the value is placed at position 4.
		if (index == 0)
			index = size + 1;
		boolean isTableau = objet != null && objet.isTableau() && !objet.isTableauAssociatif();
		int nbAAjouter = isTableau ? (int) ((WDTableauBase) objet).getNbElements() : 1;

		size += nbAAjouter;
		dimensions[0] = size;

		elements.ensureCapacity(size);

		// Converts the 1-based position into a list position; spread elements go to consecutive
		// slots, so they keep their source order.
		int ajout = WDUtils.toJavaIndex(index);
		if (isTableau) {
			for (int i = 0; i < nbAAjouter; i++) {
				WDObjet res = WDAllocation.allocate(type, allocator);
				WDObjet valeur = ((WDTableauBase) objet).getObjetAt((long) (i + 1));

				if (valeur != null)
					res.setValeur(valeur);

				elements.add(ajout + i, res);
			}
		} else {
			WDObjet res = WDAllocation.allocate(type, allocator);

			if (objet != null)
				res.setValeur(objet);

			elements.add(ajout, res);
		}
		// Returns the 1-based position of the first inserted element.
		return index;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized int searchSorted(WDObjet[] eltsCompares, WDObjet critere, int indiceChamp)
	{
		if (eltsCompares == null)
			return -1;

		// Searches the whole array, passing its length as the upper bound, then turns a hit into a
		// 1-based result.
		int indice = binarySearch(eltsCompares, critere, 0, eltsCompares.length, indiceChamp);
		if (indice != -1)
			indice++;
		return indice;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized int search(WDObjet[] eltsCompares, WDObjet critere, int optionRecherche,
			int indiceRecherche, int indiceChamp)
	{
		int indice = -1;

		if (eltsCompares == null) {
			lastIndex = -1;
			return indice;
		}

		// Recherche vers l'avant sauf pour les options 4 et 5
		boolean sensRecherche = optionRecherche != 4 && optionRecherche != 5;

		// -1 asks findStart to pick the start from the option; any other value is used directly as
		// a 0-based start.
		if (indiceRecherche == -1) {
			indiceRecherche = findStart(optionRecherche, eltsCompares.length);
			if (indiceRecherche < 0) {
				lastIndex = -1;
				return indice;
			}
		}

		if (sensRecherche) {
			if (indiceChamp != -1) {
				for (int i = indiceRecherche; i < eltsCompares.length; i++) {
					WDObjet test = eltsCompares[i].get(indiceChamp);

					if (test.opEgal(critere)) {
						// Saves the 0-based hit so that options 3 and 4 can continue from it, and
						// returns the 1-based position.
						lastIndex = i;
						return i + 1;
					}
				}
			} else {
				for (int i = indiceRecherche; i < eltsCompares.length; i++) {
					WDObjet test = eltsCompares[i];

					if (test.opEgal(critere)) {
						lastIndex = i;
						return i + 1;
					}
				}
			}
		} else {
			if (indiceChamp != -1) {
				for (int i = indiceRecherche; i >= 0; i--) {
					WDObjet test = eltsCompares[i].get(indiceChamp);

					if (test.opEgal(critere)) {
						lastIndex = i;
						return i + 1;
					}
				}
			} else {
				for (int i = indiceRecherche; i >= 0; i--) {
					WDObjet test = eltsCompares[i];

					if (test.opEgal(critere)) {
						lastIndex = i;
						return i + 1;
					}
				}
			}
		}

		// Clears the previous hit. A later option 3 then starts at 0, and option 4 starts at -2,
		// which returns no match.
		lastIndex = -1;

		return indice;
	}

	/**
	 * Recherche dichotomique dans un tableau d'objets WLangage trié, sur la valeur extraite par un
	 * accesseur.
	 * 
	 * @param elements
	 *            liste d'éléments à rechercher.
	 * @param critere
	 *            l'information recherchée.
	 * @param iChamp
	 *            accesseur du champ recherché.
	 * @return l'indice de l'element trouvé (-1 si non trouvé).
	 */
	public int searchSortedBy(WDObjet[] elements, WDObjet critere, int indiceDebut,
			int indiceFin, PropertyAccessor iChamp)
	{
		// Same bisection as binarySearch, but each value is read through iChamp from the element
		// after it is checked as a WDInstance.
		int indice = -1;
		if (indiceDebut <= indiceFin) {
			indice = (indiceDebut + indiceFin) / 2;

			if (indice >= 0 && indice < elements.length) {
				WDObjet premier =
					iChamp
					.getValue((WDObjet) elements[indiceDebut].checkType(WDInstance.class));
				WDObjet milieu =
					iChamp
					.getValue((WDObjet) elements[indice].checkType(WDInstance.class));
				WDObjet dernier = null;
				if (indiceFin > indiceDebut)
					dernier =
					iChamp
					.getValue((WDObjet) elements[indiceFin - 1].checkType(WDInstance.class));

				if (premier == null || dernier == null || !premier.opSup(dernier)) {
					if (milieu.opInf(critere))
						indice = searchSortedBy(elements, critere, indice + 1, indiceFin, iChamp);
					else if (milieu.opSup(critere))
						indice = searchSortedBy(elements, critere, indiceDebut, indice - 1, iChamp);
				} else {
					WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[7]));
					indice = -1;
				}
			} else
				indice = -1;
		} else
			indice = -1;
		return indice;
	}

	@Override
	public synchronized int searchMultiKey(WDObjet[] eltsCompares, WDObjet[] valeursWLang,
			int optionRecherche, int indiceRecherche, int[] indicesChamps)
	{
		// Linear search on several fields. Field indicesChamps[j] must equal valeursWLang[j+1];
		// valeursWLang[0] is not read here.
		int indice = -1;
		if (eltsCompares == null) {
			lastIndex = -1;
			return indice;
		}
		boolean sensRecherche = optionRecherche != 4 && optionRecherche != 5;

		if (indiceRecherche == -1) {
			indiceRecherche = findStart(optionRecherche, eltsCompares.length);
			if (indiceRecherche < 0) {
				lastIndex = -1;
				return indice;
			}
		}

		if (sensRecherche) {
			for (int i = indiceRecherche; i < eltsCompares.length; i++) {
				boolean trouve =
					eltsCompares[i].get(indicesChamps[0]).opEgal(valeursWLang[1]);
				if (trouve) {
					for (int j = 1; trouve && j < indicesChamps.length; j++) {
						trouve =
							get(i + 1).get(indicesChamps[j])
							.opEgal(valeursWLang[j + 1]);
					}
					if (trouve) {
						lastIndex = i;
						return i + 1;
					}
				}
			}
		} else {
			for (int i = indiceRecherche; i >= 0; i--) {
				boolean trouve =
					eltsCompares[i].get(indicesChamps[0]).opEgal(valeursWLang[1]);
				if (trouve) {
					for (int j = 1; trouve && j < indicesChamps.length; j++) {
						trouve =
							get(i + 1).get(indicesChamps[j])
							.opEgal(valeursWLang[j + 1]);
					}
					if (trouve) {
						lastIndex = i;
						return i + 1;
					}
				}
			}
		}

		lastIndex = -1;

		return indice;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Attention: le tableau doit être à une dimension.
	 * </p>
	 */
	@Override
	public synchronized int recherchePremier(WDObjet[] eltsCompares, WDObjet[] valeursWLang,
			String[] valeursPropriete)
	{
		// Binary search on a single member or property of one-dimension arrays; an error is raised
		// when size() exceeds 1.
		int indice = -1;
		if (eltsCompares == null)
			return indice;

		if (size() > 1)
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[4]));

		String chemin = valeursPropriete[0];
		WDObjet wdValeur = valeursWLang[0];
		Field champ = null;
		PropertyAccessor iChamp = null;

		// For element types other than 111, the member is found by reflection on the allocator's
		// class, trying two lookups in turn. For type 111, a property is looked up by name
		// instead.
		if (allocator.getTypeWL() != 111) {
			// Recherche du membre par introspection dans la classe des éléments du tableau
			Class classWD = allocator.getClasseWD();
			champ = WDReflection.findField(classWD, chemin, STRINGS[2]);
			if (champ == null) {
				champ = WDReflection.findField(classWD, chemin, STRINGS[1]);
			}

			// An unknown member raises an error naming both the path and the class.
			if (champ == null)
				WDErreurManager.raiseError(WDMessages.formatMessage(STRINGS[3], chemin, WDReflection.getClassName(classWD)));
			champ.setAccessible(true);

			iChamp = new FieldValueExtractor(this, champ);
		} else {
			// Objet WLangage : recherche de la propriété par son nom
			EWDPropriete laProp =
				EWDPropriete.getPropByName(chemin);
			if (laProp != null)
				iChamp = new PropertyExtractor(this, laProp);
			else
				WDErreurManager.raiseError(WDMessages.formatMessage(STRINGS[3], chemin,
						WDUtils.getTypeName(allocator.getTypeWL())));
		}
		// Searches the full range and turns a hit into a 1-based result.
		indice = searchSortedBy(eltsCompares, wdValeur, 0, eltsCompares.length,
				iChamp);
		if (indice != -1)
			indice++;
		return indice;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized int searchByProperties(WDObjet[] eltsCompares,
			String[] valeursPropriete, WDObjet[] valeursWLang, int optionRecherche,
			int indiceRecherche)
	{
		// Linear search where an element matches only when every named member or property equals
		// the value at the same position in valeursWLang.
		if (size() > 1)
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[4]));
		int indice = -1;
		if (eltsCompares == null) {
			lastIndex = -1;
			return indice;
		}
		// One accessor per property name, in the same order as valeursWLang.
		PropertyAccessor[] iChamp =
			new PropertyAccessor[valeursPropriete.length];
		Field champ;
		if (allocator.getTypeWL() != 111) {
			// Recherche des membres par introspection dans la classe des éléments du tableau
			Class classWD = allocator.getClasseWD();
			for (int i = 0; i < valeursPropriete.length; i++) {
				String chemin = valeursPropriete[i];
				champ = WDReflection.findField(classWD, chemin, STRINGS[2]);
				if (champ == null) {
					champ = WDReflection.findField(classWD, chemin, STRINGS[1]);
				}

				if (champ == null)
					WDErreurManager.raiseError(WDMessages.formatMessage(STRINGS[3], chemin, WDReflection.getClassName(classWD)));
				champ.setAccessible(true);

				iChamp[i] = new ReflectFieldExtractor(this, champ);
			}
		} else {
			// Objet WLangage : recherche des propriétés par leur nom
			for (int i = 0; i < valeursPropriete.length; i++) {
				String chemin = valeursPropriete[i];
				EWDPropriete laProp =
					EWDPropriete.getPropByName(chemin);
				if (laProp != null)
					iChamp[i] = new PropertyExtractor(this, laProp);
				else
					WDErreurManager.raiseError(WDMessages.formatMessage(STRINGS[3], chemin,
							WDUtils.getTypeName(allocator.getTypeWL())));
			}
		}

		boolean sensRecherche = optionRecherche != 4 && optionRecherche != 5;

		if (indiceRecherche == -1) {
			indiceRecherche = findStart(optionRecherche, eltsCompares.length);
			if (indiceRecherche < 0) {
				lastIndex = -1;
				return indice;
			}
		}

		boolean trouve;
		if (sensRecherche) {
			for (int i = indiceRecherche, t = eltsCompares.length; i < t; i++) {
				trouve = false;
				for (int j = 0, tc = iChamp.length; j < tc; j++) {
					try {
						trouve =
							iChamp[j]
									.getValue((WDObjet) eltsCompares[i]
											.checkType(WDInstance.class))
									.opEgal(valeursWLang[j]);
					} catch (Exception ivae) {
						return indice;
					}
					// The first field that differs rejects the element without checking the rest.
					if (!trouve) {
						trouve = false;
						break;
					}
					trouve = true;
				}

				if (trouve) {
					lastIndex = i;
					return i + 1;
				}
			}
		} else {
			for (int i = indiceRecherche; i >= 0; i--) {
				trouve = false;
				for (int j = 0, tc = iChamp.length; j < tc; j++) {
					try {
						trouve =
							iChamp[j]
									.getValue((WDObjet) eltsCompares[i]
											.checkType(WDInstance.class))
									.opEgal(valeursWLang[j]);
					} catch (Exception ivae) {
						return indice;
					}
					if (!trouve) {
						trouve = false;
						break;
					}
					trouve = true;
				}

				if (trouve) {
					lastIndex = i;
					return i + 1;
				}
			}
		}

		lastIndex = -1;

		return indice;
	}

	/**
	 * Zeroes every size, including the shared dimensions array, empties the leaf list, and resets
	 * the children recursively before replacing them with an empty array.
	 */
	@Override
	public synchronized void reset()
	{
		size = 0;
		secondDimension = 0;
		lastIndex = 0;
		if (dimensions != null)
			for (int i = 0; i < dimensions.length; i++)
				dimensions[i] = 0;

		if (elements != null) {
			elements.clear();
		}

		if (subTables != null) {
			for (int i = 0, taille = subTables.length; i < taille; i++)
				subTables[i].reset();
			subTables = new WDTableauBase[0];
		}
	}

	/**
	 * Sorts rows of a two-dimension array by one 1-based column, which must lie between 1 and
	 * getColumnCount().
	 */
	@Override
	public synchronized void sortByColumn(int indiceChamp, boolean ordreCroissant)
	{
		if (isSet())
			WDErreurManager.raiseError(WDMessages.getMessage(WDTableauSimple.STRINGS[6]));

		if (size() == 1)
			WDErreurManager.raiseError(WDMessages.getMessage(WDTableauSimple.STRINGS[21]));

		if (indiceChamp < 1 || indiceChamp > getColumnCount())
			WDErreurManager.raiseError(WDMessages.formatMessage(WDTableauSimple.STRINGS[20],
					String.valueOf(indiceChamp), String.valueOf(getColumnCount())));

		if (dimensionCount <= 2) {
			// A one-dimension array has no children, so there is nothing to sort here.
			if (subTables != null)
				Arrays.sort(subTables, new RowComparator(indiceChamp,
						ordreCroissant));
		} else {
			WDErreurManager.raiseError(WDMessages.getMessage(WDTableauSimple.STRINGS[5]));
			return;
		}
	}

	/**
	 * Rebuilds an existing node in place: it first clears every field, then builds the same
	 * structure as the private constructor.
	 */
	protected void allouerTableau(int taillePremiereDim, int[] tabDims, int dimCourante, int type,
			IWDAllocateur allocateur)
	{
		try {
			subTables = null;
			elements = null;
			depth = 0;
			size = 0;
			dimensionCount = 0;
	
			this.type = 0;
	
			secondDimension = 0;
			dimensions = null;
			lastIndex = 0;
	
			this.type = type;
			this.allocator = allocateur;
			dimensionCount = tabDims.length;
			depth = dimCourante + 1;
	
			dimensions = tabDims;
	
			if (dimensionCount > 1) {
				secondDimension = tabDims[1];
			}

		} catch (OutOfMemoryError oome) {
			throw oome;
		}
		size = tabDims[dimCourante];

		try {
			if (taillePremiereDim > 1) {
				subTables = new WDTableauSimple[tabDims[dimCourante]];

				int dim = taillePremiereDim - 1;
				int indiceDim = dimCourante + 1;
				try {
					for (int i = 0; i < subTables.length; i++) {
						subTables[i] =
							new WDTableauSimple(dim, tabDims, indiceDim, type,
									allocateur);
					}
				} catch (OutOfMemoryError oomErr) {
					throw oomErr;
				}
				elements = null;
			} else {
				subTables = null;
				int t = tabDims[dimCourante];
				elements = new ArrayList(t);
				try {
					for (int i = 0; i < t; i++) {
						elements.add(WDAllocation.allocate(type, allocateur));
					}
				} catch (OutOfMemoryError oomErr) {
					throw oomErr;
				}
			}
		} catch (OutOfMemoryError oom) {
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[16]));
		}
		allocated = true;
	}

	@Override
	public synchronized void sortWith(WDRecord classeComparaison)
	{
		// Sorts a one-dimension array with the given comparison record through ComparatorAdapter;
		// other shapes raise an error.
		if (dimensionCount == 1) {
			if (this.elements != null)
				Collections.sort(this.elements, new ComparatorAdapter(
						classeComparaison));
		} else {
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[22]));
			return;
		}
	}

	@Override
	public synchronized void copyFrom(IWDTableau objet)
	{
		// Checks kind, dimension count, element type and whether the array is fixed before copying
		// anything.
		if (!(objet instanceof WDTableauBase)) {
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[15]));
		}

		WDTableauBase obj = (WDTableauBase) objet;

		if (dimensionCount != obj.size()) {
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[14]));

		}
		if (type != obj.getElementType()) {
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[13]));

		}
		if (isTableauFixe())
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[12]));

		// Clones the source dimensions because resize keeps the array it receives; without the
		// clone this tree would share sizes with the source.
		int[] dimensions = obj.getDimensions().clone();

		resize(dimensions, 0);

		// Values are copied into the elements that resize has already allocated.
		copyContentFrom(obj);
	}

	@Override
	public void fillFromString(String chaine, String separateurLigne, String separateurColonne)
	{
		// Fills the array from text: lines become rows and, for two dimensions, columns become
		// cells.
		if (dimensionCount > 2) {
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[11]));
		}

		// Elements of type 36 are filled through chaineVersMembre and must be in a one-dimension
		// array.
		boolean isStructure = type == 36;
		if (isStructure && dimensionCount > 1) {
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[4]));
		}

		// Any other element type that has an allocator raises an error naming its class, with the
		// STRINGS[9] prefix removed.
		if (allocator != null && !isStructure) {
			String nomClasse = WDReflection.getClassName(allocator.getClasseWD());
			if (nomClasse.startsWith(STRINGS[9]))
			{
				nomClasse =
					nomClasse
					.substring(STRINGS[9].length(), nomClasse.length());
			}
			WDErreurManager.raiseError(WDMessages.formatMessage(STRINGS[10], nomClasse));
		}

		String[] lignes = StringSplitter.split(chaine, separateurLigne);
		int nbLignes = lignes.length;
		// The first line sets the column count. Later lines with fewer columns leave their
		// remaining cells unchanged.
		String[] colonnes = StringSplitter.split(lignes[0], separateurColonne);
		int nbColonnes = colonnes.length;

		int nbDimensions;
		if (isStructure) {
			nbDimensions = 1;
		} else {
			nbDimensions = dimensionCount;
		}

		// Resizes only when the shape differs. Example: text "a;b\nc;d" loaded into a
		// two-dimension 1x1 array resizes it to {2,2}.
		if (nbDimensions != dimensionCount || nbDimensions == 1 && size != nbLignes
				|| nbDimensions == 2 && (dimensions[0] != nbLignes || dimensions[1] != nbColonnes)) {
			resize(nbDimensions == 1 ? new int[] { nbLignes } : new int[] { nbLignes, nbColonnes }, 0);
		}

		for (int i = 1; i <= nbLignes; i++) {
			if (i > 1)
				colonnes = StringSplitter.split(lignes[i - 1], separateurColonne);

			if (type == 36) {
				if (dimensionCount == 1)
					((WDStructure) get(i)).chaineVersMembre(colonnes);
			} else if (nbDimensions > 1) {
				for (int j = 1; j <= nbColonnes && j <= colonnes.length; j++) {
					String valeur = colonnes[j - 1];
					// Les colonnes en trop sont regroupées dans la dernière colonne
					if (j == nbColonnes && colonnes.length > nbColonnes) {
						StringBuffer sb = new StringBuffer(valeur);
						for (int k = j + 1; k <= colonnes.length; k++) {
							sb.append(colonnes[k - 1]);
						}
						valeur = sb.toString();
					}
					get(i).get(j).setValeur(valeur);
				}
			} else {
				get(i).setValeur(lignes[i - 1]);
			}
		}
	}

	@Override
	public synchronized void addTo(StringBuffer sb, String s1, String s2)
	{
		// Writes the array as text. s1 separates rows; elements are separated by s1 when size() is
		// 1 and by s2 otherwise.
		if (dimensionCount > 2) {
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[11]));
		}

		String str;
		if (size() == 1) {
			str = s1;
		} else {
			str = s2;
		}

		if (allocator != null && type != 36) {
			String nomClasse = WDReflection.getClassName(allocator.getClasseWD());
			if (nomClasse.startsWith(STRINGS[9]))
			{
				nomClasse =
					nomClasse
					.substring(STRINGS[9].length(), nomClasse.length());
			}
			WDErreurManager.raiseError(WDMessages.formatMessage(STRINGS[10], nomClasse));
		}

		if (subTables != null) {
			for (int i = 0, taille = subTables.length; i < taille; i++) {
				if (i > 0)
					sb.append(s1);
				// Child rows receive the chosen separator as their element separator.
				subTables[i].addTo(sb, s1, str);
			}
		} else if (elements != null) {
			int t = elements.size();
			for (int i = 0; i < t; i++) {
				if (i > 0)
					sb.append(str);
				switch (type) {
					case 17:
					case 81: {
						String c = elements.get(i).getString();
						// For type codes 17 and 81, an empty value is written as a single NUL char
						// rather than nothing.
						if (c.equals("")) {
							c = String.valueOf('\0');
						}
						sb.append(c);
						break;
					}
					case 27: {
						// Duration elements are written through formatDuree instead of getString.
						sb.append(((WDDuree) elements.get(i)).formatDuree());
						break;
					}
					case 36: {
						WDStructure type = (WDStructure) elements.get(i);
						// Structure members are joined with s2.
						sb.append(type.membresVersChaine(s2));
						break;
					}
					default:
						sb.append(elements.get(i).getString());
				}
			}
		}
	}

	@Override
	public synchronized void sort(boolean ordreCroissant)
	{
		if (isSet())
			WDErreurManager.raiseError(WDMessages.getMessage(WDTableauSimple.STRINGS[6]));

		// One dimension sorts the elements themselves; two dimensions sort whole rows by their
		// first column. More dimensions raise an error.
		if (dimensionCount <= 2) {
			if (dimensionCount == 1) {
				if (this.elements != null)
					Collections.sort(this.elements, new ObjetComparator(
							ordreCroissant));
			} else {
				if (subTables != null)
					Arrays.sort(subTables, new RowComparator(1,
							ordreCroissant));
			}
		} else {
			WDErreurManager.raiseError(WDMessages.getMessage(WDTableauSimple.STRINGS[5]));
			return;
		}
	}

	@Override
	public synchronized void sortByColumns(int[] indicesChamp)
	{
		if (isSet())
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[6]));

		if (size() == 1)
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[21]));

		if (dimensionCount <= 2) {
			if (subTables != null)
				Arrays.sort(subTables, new MultiKeyComparator(indicesChamp));
		} else {
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[5]));
			return;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void resize(int[] tabTaille, int dimCourante)
	{
		// The new sizes must have as many entries as the array has dimensions.
		if (tabTaille.length != dimensionCount)
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[18]));

		if (dimensionCount > 1)
			secondDimension = tabTaille[1];

		// Negative sizes become 0.
		size = Math.max(0, tabTaille[dimCourante]);
		// The new sizes array becomes shared by every node reached by the recursive calls below.
		dimensions = tabTaille;

		// Inner nodes have a depth below dimensionCount. They keep their existing children up to
		// the new size and build any missing ones.
		if (depth != dimensionCount) {
			WDTableauSimple[] table = new WDTableauSimple[size];
			System.arraycopy(subTables, 0, table, 0, Math.min(subTables.length, table.length));

			int indiceDim = dimCourante + 1;
			if (table.length > subTables.length)
				for (int i = subTables.length; i < table.length; i++)
					table[i] =
						new WDTableauSimple(dimensionCount - indiceDim,
								tabTaille, indiceDim, type, allocator);
			// Every child is resized recursively, including the newly built ones.
			for (int i = 0; i < table.length; i++) {
				table[i].resize(tabTaille, indiceDim);
			}
			subTables = table;
		} else {
			// Leaves grow by allocating default elements and shrink by removing from the end.
			// Example: going from 5 to 3 removes positions 4 and then 3.
			if (size > elements.size()) {
				elements.ensureCapacity(size);
				for (int i = elements.size(); i < size; i++) {
					elements.add(WDAllocation.allocate(type, allocator));
				}
			} else if (size < elements.size()) {
				for (int i = elements.size(); i > size; i--) {
					elements.remove(i - 1);
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isSameKind(WDTableauBase tableau)
	{
		return tableau instanceof WDTableauSimple;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void allouerTableau(int taillePremiereDim, int[] tabDims, int dimCourante, int type)
	{
		// Allocation with no allocator, using only the type code.
		allouerTableau(taillePremiereDim, tabDims, dimCourante, type, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void allouerTableau(int taillePremiereDim, int[] tabDims, int dimCourante,
			IWDAllocateur allocateur)
	{
		// Allocation whose type code comes from the allocator.
		allouerTableau(taillePremiereDim, tabDims, dimCourante, allocateur.getTypeWL(), allocateur);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized void removeAt(int index)
	{
		if (dimensionCount == 1) {
			// Only 1-based positions from 1 to size are valid, and the array must have one
			// dimension.
			if (index < 1 || index > size) {
				WDErreurManager.raiseError(WDMessages.formatMessageDetail(STRINGS[19], "", size + "", index
						+ ""));
			}

			this.elements.remove(WDUtils.toJavaIndex(index));

			size--;
			// Keeps the shared dimensions array in step with size.
			dimensions[0]--;
		} else {
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[8]));
		}
	}

	protected void copyContentFrom(WDTableauBase valeurWL)
	{
		// Copies values pairwise up to the shorter length; extra elements on either side are left
		// as they are. Inner nodes recurse into the children at the same position.
		if (this.elements != null) {
			ArrayList liste = valeurWL.getElements();
			int taille = Math.min(liste.size(), this.elements.size());
			for (int i = 0; i < taille; i++) {
				this.elements.get(i).setValeur(
						(WDObjet) liste.get(i));
			}
		} else if (subTables != null) {
			WDTableauBase[] tTemp = valeurWL.getSubTables();
			int taille = Math.min(subTables.length, tTemp.length);
			for (int i = 0; i < taille; i++) {
				((WDTableauSimple) subTables[i])
						.copyContentFrom(tTemp[i]);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Attention: cette fonction n'est utilisée que pour les tableaux à une seule dimension
	 * </p>
	 */
	@Override
	public synchronized void sortByMembers(String chaineTri)
	{
		// Each entry names a member, with an optional sign: '+' or no sign sorts ascending, '-'
		// sorts descending. Example: "-Nom" sorts descending on Nom.
		String[] listeChampAtri = chaineTri.split("");

		PropertyAccessor[] accesseurs =
			new PropertyAccessor[listeChampAtri.length];

		boolean[] sensTri = new boolean[listeChampAtri.length];
		char c;
		Class classeAllocator = allocator.getClasseWD();
		for (int i = 0; i < listeChampAtri.length; i++) {
			String elt = listeChampAtri[i];
			if (!elt.equals("")) {
				c = elt.charAt(0);
				switch (c) {
					case '+':
						sensTri[i] = true;
						elt = elt.substring(1, elt.length());
						break;
					case '-':
						sensTri[i] = false;
						elt = elt.substring(1, elt.length());
						break;
					default:
						sensTri[i] = true;
						break;
				}
				// For types other than 111, a member path or field accessor is used; for type 111,
				// a property is looked up by name.
				if (allocator.getTypeWL() != 111) {
					accesseurs[i] = findAccessor(classeAllocator, elt);
				} else {
					EWDPropriete prop =
						EWDPropriete.getPropByName(elt);
					if (prop != null) {
						accesseurs[i] =
							new PropertyExtractor(this, prop);
					} else
						WDErreurManager.raiseError(WDMessages.formatMessage(STRINGS[3], elt,
								WDReflection.getClassName(classeAllocator)));
				}
			}
		}
		// The sort applies only to one-dimension arrays; other shapes raise an error.
		if (dimensionCount == 1) {
			if (this.elements != null)
				Collections.sort(this.elements, new FieldComparator(
						accesseurs, sensTri));
		} else {
			WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[4]));
		}
	}

	@Override
	public void liberer()
	{
		// Freeing this kind of array is always refused with an error.
		WDErreurManager.raiseError(WDMessages.getMessage(STRINGS[0]));
	}

	/**
	 * Cherche le membre correspondant au chemin d'acces (peut contenir un nom de classe en début de
	 * chemin).
	 * 
	 * @param classeParDefaut
	 *            la classe racine du chemin d'accès (classe de départ de l'introspection).
	 * @param path
	 *            le chemin d'accès (<i>ex: Panier.Actif</i>).
	 * @return l'accesseur sur le champ trouvé (<i>Field</i> ou chemin d'accès).
	 */
	private final PropertyAccessor findAccessor(Class classeParDefaut,
			String path)
	{
		Class c = classeParDefaut;
		Field f;
		// Uses the last '.' or ':' in the path. Example: "a.b:c" gives fullPath "a.b" and
		// shortPath "c". A separator in the first or last position is not treated as a path.
		int i = Math.max(path.lastIndexOf('.'), path.lastIndexOf(':'));
		if (i > 0 && i < path.length() - 1) {
			// Contient un chemin d'accès

			String shortPath = path.substring(i + 1);
			String fullPath = path.substring(0, i);

			return new PathAccessor(this, c, fullPath, shortPath);
		} else {
			// Recherche du membre par introspection
			f = WDReflection.findField(c, path, STRINGS[2]);
			// A missing field raises an error naming the path and the class; a found field is made
			// accessible before it is wrapped.
			if (f == null) {
				WDErreurManager.raiseError(WDMessages.formatMessage(STRINGS[3], path, WDReflection.getClassName(c)));
			}
			f.setAccessible(true);
			return new FieldValueExtractor(this, f);
		}
	}

	@Override
	public boolean isSimple()
	{
		return true;
	}

	@Override
	protected void clearContents()
	{
		// Empties the leaves but, unlike reset, leaves size and dimensions unchanged.
		if (elements != null)
			elements.clear();
		else if (subTables != null) {
			for (int i = 0; i < subTables.length; i++)
				subTables[i].clearContents();
		}
	}

}
