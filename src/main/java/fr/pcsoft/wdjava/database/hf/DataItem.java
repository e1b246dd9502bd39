package fr.pcsoft.wdjava.database.hf;

/**
 * Rubrique d'une source de données (une colonne, qui est aussi une valeur WLangage).
 */
public interface DataItem
{
}
