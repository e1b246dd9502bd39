/*
 * Tagging interface for SVG elements; declares no methods of its own.
 */
package fr.pcsoft.wdjava.ui.path;

interface StyleMarker extends SvgElement
{

}
