package fr.pcsoft.wdjava.ui.path;

/**
 * Contenu auquel appartient un noeud de texte SVG.
 */
interface Content
{
}
