package fr.pcsoft.wdjava.ui.path;

import android.graphics.Path;

/**
 * Propriétés géométriques d'un élément SVG : l'analyseur leur passe chaque attribut lu, selon sa
 * nature (longueur, nombre ou tracé). Un attribut que l'élément n'a pas est ignoré.
 */
abstract class GeometryProps
{
	/**
	 * Every setter does nothing by default, so a subclass overrides only the kinds of attribute it
	 * reads.
	 */
	public void setAttribute(AttributeKey key, Length value) throws SvgParseException
	{
	}

	public void setNumber(AttributeKey key, float value) throws SvgParseException
	{
	}

	public void setPath(AttributeKey key, Path p) throws SvgParseException
	{
	}

	public void release()
	{
	}
}
