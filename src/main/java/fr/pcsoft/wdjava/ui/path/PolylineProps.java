package fr.pcsoft.wdjava.ui.path;

/**
 * 
 *	classe h&eacute;ritant de la classe PointsProps et permettant de d&eacute;finir les propri&eacute;t&eacute;s 
 *d'un &eacute;l&eacute;ment polyline.
 */
final class PolylineProps extends PointsProps
{
}
