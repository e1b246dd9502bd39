package fr.pcsoft.wdjava.xml;

import org.w3c.dom.Node;

/**
 * Outils sur les noeuds DOM.
 */
public class XmlUtils
{
	/** Nom d'un noeud, avec son préfixe d'espace de noms ou sans lui. */
	public static String getNodeName(Node noeud, boolean avecPrefixe)
	{
		String nom = noeud.getNodeName();
		// "a:b" gives "b". Without a colon, indexOf is -1 and the whole name is kept.
		return avecPrefixe ? nom : nom.substring(nom.indexOf(':') + 1);
	}
}
