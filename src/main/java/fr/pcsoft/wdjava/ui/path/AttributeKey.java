package fr.pcsoft.wdjava.ui.path;

/**
 * Attributs géométriques des éléments SVG (nommés comme dans le SVG).
 */
enum AttributeKey
{
	x, y, width, height, rx, ry, cx, cy, x1, y1, x2, y2, points, pathLength, d
}
