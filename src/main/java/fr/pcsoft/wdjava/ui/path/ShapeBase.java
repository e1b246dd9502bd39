package fr.pcsoft.wdjava.ui.path;

/**
 * Noeud dessinable d'un document SVG.
 */
abstract class ShapeBase
{
}
