package fr.pcsoft.wdjava.database.hf;

/**
 * Source de données (fichier, requête) qu'on peut lier.
 */
public interface DataContainer
{
}
