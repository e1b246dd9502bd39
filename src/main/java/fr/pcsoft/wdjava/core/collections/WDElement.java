package fr.pcsoft.wdjava.core.collections;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Valeur WLangage qui est une collection d'éléments (liste typée, noeuds et attributs XML, ...).
 */
public abstract class WDElement extends WDObjet implements WDCollection
{
}
