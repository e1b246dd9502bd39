package fr.pcsoft.wdjava.ui.path;

/**
 * Elément d'un document SVG.
 */
interface SvgElement
{
}
