package fr.pcsoft.wdjava.ui.color;

/**
 * Couleur de dessin passée aux imprimantes (aucune des imprimantes présentes ne s'en sert).
 */
public interface DrawColor
{
}
