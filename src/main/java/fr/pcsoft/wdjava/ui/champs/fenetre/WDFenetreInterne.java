package fr.pcsoft.wdjava.ui.champs.fenetre;

/**
 * Fenêtre interne : elle s'ouvre dans un conteneur d'une autre fenêtre (un volet coulissant).
 */
public abstract class WDFenetreInterne extends WDFenetre
{
}
