/*
 * Declares a persistence backend in which each default method forwards to a partner of the same
 * signature, so the two names of a pair reach the same code. An implementation overrides one
 * method of each pair, and then both names work. If it overrides neither, the two defaults call
 * each other until a StackOverflowError. The abstract methods (node names, key splitting, path
 * building, permission, window binding, flush) have no partner and must be implemented directly.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.PersistentChamp;
import fr.pcsoft.wdjava.ui.champs.PersistentField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Support de la persistance : valeurs des champs, paramètres nommés, tailles et positions.
 * FilePersistence en nomme les opérations d'une façon, SharedPreferencesStorage et
 * XmlPersistenceStorage d'une autre : chaque nom renvoie à son équivalent, que le support définit.
 */
public interface PersistenceStore
{
	String buildNodeName(UIElement element);

	String[] splitKey(String cle);

	String buildPath(String chemin, PersistentChamp champ, String separateur);

	void setAllowed(PersistentChamp champ, boolean autorise);

	String getNodeKey(UIElement element);

	void bindWindow(WDFenetre fenetre);

	void flush();

	// Valeur d'un champ
	default String loadChampValue(PersistentChamp champ) { return readValue((PersistentField) champ); }
	default String readValue(PersistentField champ) { return loadChampValue(champ); }
	/**
	 * Before forwarding, the field is cast to PersistentField, so a PersistentChamp that is not
	 * also a PersistentField throws ClassCastException unless saveChampValue itself is overridden.
	 */
	default void saveChampValue(PersistentChamp champ, String valeur) { saveValue((PersistentField) champ, valeur); }
	default void saveValue(PersistentField champ, String valeur) { saveChampValue(champ, valeur); }
	/**
	 * Same cast as the value pair: loadId only reaches readFieldEntier for arguments that are
	 * PersistentField instances.
	 */
	default WDEntier loadId(PersistentChamp champ) { return readFieldEntier((PersistentField) champ); }
	default WDEntier readFieldEntier(PersistentField champ) { return loadId(champ); }

	// Paramètre nommé
	default String loadValue(String cle) { return readValueByPath(cle); }
	/**
	 * For named parameters, a backend overrides loadValue or readValueByPath, storeValue or
	 * saveValueByPath, and exists or removeValue, keyed by the same string either way.
	 */
	default String readValueByPath(String cle) { return loadValue(cle); }
	default void storeValue(String cle, String valeur) { saveValueByPath(cle, valeur); }
	default void saveValueByPath(String cle, String valeur) { storeValue(cle, valeur); }
	default boolean exists(String cle) { return removeValue(cle); }
	default boolean removeValue(String cle) { return exists(cle); }

	// Tailles et positions
	default void saveGeometry(String cle, String position, String taille, String etat, String checksum) { saveFenetreInfo(cle, position, taille, etat, checksum); }
	/**
	 * The geometry writers pass every argument through unchanged and in the same order, so the two
	 * names of a pair must keep identical parameter lists.
	 */
	default void saveFenetreInfo(String cle, String position, String taille, String etat, String checksum) { saveGeometry(cle, position, taille, etat, checksum); }
	default void saveStyle(String cle, String id, String x, String y, String largeur, String hauteur, String etat, String checksum, boolean tailles) { saveChampInfo(cle, id, x, y, largeur, hauteur, etat, checksum, tailles); }
	default void saveChampInfo(String cle, String id, String x, String y, String largeur, String hauteur, String etat, String checksum, boolean tailles) { saveStyle(cle, id, x, y, largeur, hauteur, etat, checksum, tailles); }
	default void saveFlags(String position, String taille, boolean etat, boolean b1, boolean b2, boolean b3) { saveGlobalInfo(position, taille, etat, b1, b2, b3); }
	default void saveGlobalInfo(String position, String taille, boolean etat, boolean b1, boolean b2, boolean b3) { saveFlags(position, taille, etat, b1, b2, b3); }
	/**
	 * The size loaders return WDEntier arrays whose length and order are fixed only by the
	 * implementation; nothing here checks them.
	 */
	default WDEntier[] loadGeometry(WDFenetre fenetre) { return readWindowSizes(fenetre); }
	default WDEntier[] readWindowSizes(WDFenetre fenetre) { return loadGeometry(fenetre); }
	default WDEntier[] loadSettings() { return readGlobalSizes(); }
	default WDEntier[] readGlobalSizes() { return loadSettings(); }
	default WDEntier[] loadFieldState(UIElement element) { return readFieldSizes(element); }
	default WDEntier[] readFieldSizes(UIElement element) { return loadFieldState(element); }

	// Le support
	default boolean deleteFile() { return clearAll(); }
	default boolean clearAll() { return deleteFile(); }
	/**
	 * The int support code and the string returned by getSuffix/getSeparator are defined entirely
	 * by the implementation.
	 */
	default int storageType() { return getSupportType(); }
	default int getSupportType() { return storageType(); }
	default String getSuffix() { return getSeparator(); }
	default String getSeparator() { return getSuffix(); }
}
