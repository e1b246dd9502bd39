package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;

import org.w3c.dom.Element;

/**
 * Espace de noms XML (type xmlNamespace) : un préfixe et son URI, déclarés sur un élément par
 * l'attribut que NamespaceCollection lit.
 */
public class WDXMLNamespace extends WDObjet
{
	private String prefixe = "";
	private String uri = "";

	WDXMLNamespace()
	{
	}

	WDXMLNamespace(String prefixe, String uri)
	{
		this.prefixe = prefixe;
		this.uri = uri;
	}

	void addTo(Element element)
	{
		// The prefix is the attribute name and the URI its value, so adding a namespace again with
		// the same prefix replaces its URI.
		element.setAttribute(prefixe, uri);
	}

	void removeFrom(Element element)
	{
		element.removeAttribute(prefixe);
	}
}
