package fr.pcsoft.wdjava.ui.champs;

/**
 * Type commun des composants d'un champ.
 */
public interface ChampBase
{
}
