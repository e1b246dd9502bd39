package fr.pcsoft.wdjava.ui.champs;

/**
 * PersistentChamp sous le nom qu'emploient SharedPreferencesStorage et XmlPersistenceStorage.
 */
public interface PersistentField extends PersistentChamp
{
}
