package fr.pcsoft.wdjava.core;

/**
 * Encodage d'un texte lu ou écrit ; null désigne l'encodage par défaut.
 */
public class WDEncoding
{
}
