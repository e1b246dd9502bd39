package fr.pcsoft.wdjava.ui.dessin.tools;

/**
 * Outil de dessin passé aux imprimantes (aucune des imprimantes présentes ne s'en sert).
 */
public interface LineStyle
{
}
