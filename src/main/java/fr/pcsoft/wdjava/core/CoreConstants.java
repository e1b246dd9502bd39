package fr.pcsoft.wdjava.core;

/**
 * Marque des classes qui portent des constantes de l'exécution.
 */
public interface CoreConstants
{
}
