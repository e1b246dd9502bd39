package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Attribut XML (type xmlAttribut). Lié à un noeud, il lit et écrit l'attribut de ce nom sur
 * l'élément (l'écrire le crée) ; libre, il garde sa valeur.
 */
public class WDXMLAttribut extends WDObjet
{
	private String nom;
	private WDXMLNoeud owner;
	/** Attribut DOM propre (copie à poser sur un élément). */
	private Attr attribut;
	/** Valeur d'un attribut libre. */
	private String valeur = "";

	WDXMLAttribut()
	{
	}

	WDXMLAttribut(String nom, WDXMLNoeud owner, boolean lie)
	{
		this.nom = nom;
		// A free attribute drops the owner, so it reads and writes valeur.
		this.owner = lie ? owner : null;
	}

	Node getNode()
	{
		// Its own Attr wins over the owner. An owner whose node is not an Element gives null.
		if (attribut != null)
			return attribut;
		return owner != null && owner.node instanceof Element ? ((Element) owner.node).getAttributeNode(nom) : null;
	}

	@Override
	public String getString()
	{
		Node noeud = getNode();
		// When bound, a missing attribute reads as "", not as valeur.
		return noeud != null ? noeud.getNodeValue() : owner != null ? "" : valeur;
	}

	@Override
	public void setValeur(WDObjet nouvelleValeur)
	{
		String texte = nouvelleValeur.getString();
		if (attribut != null)
			attribut.setValue(texte);
		else if (owner != null)
			((Element) owner.creer()).setAttribute(nom, texte);
		else
			valeur = texte;
	}

	/** Une copie de l'attribut dans le document donné. */
	WDXMLAttribut importInto(Document document)
	{
		// The copy is free but carries its own Attr holding the current value. The source is
		// unchanged.
		WDXMLAttribut copie = new WDXMLAttribut(nom, null, false);
		copie.attribut = document.createAttribute(nom);
		copie.attribut.setValue(getString());
		return copie;
	}

	void setOwner(WDXMLNoeud owner)
	{
		this.owner = owner;
	}

	/** L'attribut a été retiré de son élément : il garde sa dernière valeur, libre. */
	void markDeleted()
	{
		// Read before owner and attribut are cleared, otherwise getString would return the old
		// valeur.
		valeur = getString();
		owner = null;
		attribut = null;
	}
}
