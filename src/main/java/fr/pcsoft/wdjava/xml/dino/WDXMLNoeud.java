package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collections.WDElement;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.xml.XmlUtils;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Noeud d'un document XML (type xmlNoeud).
 * <p>
 * noeud.get("fils") désigne le premier fils de ce nom et, à travers lui, tous les fils de ce nom :
 * get(i) est le i-ième, ..Occurrence leur nombre (0 s'il n'y en a pas). La valeur d'un noeud est
 * son texte. Atteindre un noeud qui n'existe pas met ErreurDetectee à vrai et donne un noeud de
 * valeur "" ; lui affecter une valeur le crée. Comme collection (Ajoute), un noeud reçoit une copie
 * du noeud ajouté comme dernier fils.
 * </p>
 */
public class WDXMLNoeud extends WDElement
{
	/** Noeud DOM désigné ; null s'il n'existe pas (encore). */
	Node node;

	/** Noeud dont celui-ci est un fils ; null pour un document ou un noeud libre. */
	private final WDXMLNoeud parent;

	/** Nom du noeud et de ses occurrences. */
	private String nom;

	/** Noeud libre, qui n'existe qu'une fois nommé (..Nom) ; le chemin de type n'est pas lu. */
	public WDXMLNoeud(String cheminType)
	{
		// Without a name, parent or DOM node, every value read from it is "" until ..Nom creates
		// it.
		this(null, null, null);
	}

	WDXMLNoeud(String nom, WDXMLNoeud parent, Node node)
	{
		this.nom = nom;
		this.parent = parent;
		this.node = node;
	}

	public Node getNode()
	{
		return node;
	}

	Node getTargetNode()
	{
		return node;
	}

	boolean isNodeNull()
	{
		return node == null;
	}

	boolean isAllloue()
	{
		return node != null;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Navigation

	@Override
	public WDObjet get(String nomFils)
	{
		// The first child of that name. On a missing node every child is missing too, and nothing
		// is created.
		return atteint(new WDXMLNoeud(nomFils, this, node != null ? fils(node, nomFils, 1) : null));
	}

	@Override
	public WDObjet get(int indice)
	{
		Node occurrence;
		// A parentless node has one occurrence: itself at index 1. Any other index reaches a
		// missing node.
		if (parent == null)
			occurrence = indice == 1 ? node : null;
		else
			occurrence = parent.node != null ? fils(parent.node, nom, indice) : null;
		return atteint(new WDXMLNoeud(nom, parent, occurrence));
	}

	@Override
	public WDObjet getOccurrence()
	{
		// A document or free node counts 1 once it exists. Otherwise the parent's element children
		// of this name are counted.
		if (parent == null)
			return new WDEntier(node != null ? 1 : 0);
		return new WDEntier(parent.node != null ? compte(parent.node, nom) : 0);
	}

	/** ErreurDetectee dit si le noeud atteint existe. */
	private static WDXMLNoeud atteint(WDXMLNoeud noeud)
	{
		// Every navigation sets or clears ErreurDetectee, so the flag only tells about the last
		// node reached.
		if (noeud.node == null)
			WDErreurManager.setErreurDetectee(WDMessages.formatMessage("Noeud XML inexistant", noeud.nom));
		else
			WDErreurManager.razErreurDetectee();
		return noeud;
	}

	/** Le n-ième (à partir de 1) fils élément du nom donné ; null s'il y en a moins. */
	private static Node fils(Node pere, String nom, int indice)
	{
		// Only element children count; text and comments are skipped. The index drops only on a
		// match, so with children a, b, a, index 2 of "a" is the third child. An index of 0 or
		// less never reaches zero and gives null.
		for (Node fils = pere.getFirstChild(); fils != null; fils = fils.getNextSibling())
			if (fils.getNodeType() == Node.ELEMENT_NODE && XmlUtils.getNodeName(fils, false).equals(nom) && --indice == 0)
				return fils;
		return null;
	}

	private static int compte(Node pere, String nom)
	{
		int n = 0;
		// Each step searches again from the first child, so n matching children take n+1 scans.
		while (fils(pere, nom, n + 1) != null)
			n++;
		return n;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Valeur

	@Override
	public String getString()
	{
		// getTextContent gives null for a Document node, which reads as "".
		String texte = node != null ? node.getTextContent() : null;
		return texte != null ? texte : "";
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Creates the node and any missing ancestors. setTextContent then replaces all the node's
		// children with a single text node.
		creer().setTextContent(valeur.getString());
	}

	/** Le noeud DOM, créé (à la fin des fils de son parent) s'il n'existe pas. */
	Node creer()
	{
		// A missing occurrence of any index is created as one new element at the end of its
		// parent's children, not at that index.
		if (node == null && parent == null)
			node = WDXMLDocument.nouveauDocument().createElement(nom);
		else if (node == null) {
			// Ancestors are created first, from the top down, so the element has a parent to be
			// appended to.
			Node pere = parent.creer();
			node = pere.appendChild(document(pere).createElement(nom));
		}
		return node;
	}

	private static Document document(Node noeud)
	{
		// A Document has no owner document, so it is used itself.
		return noeud instanceof Document ? (Document) noeud : noeud.getOwnerDocument();
	}

	// //////////////////////////////////////////////////////////////////////////
	// Propriétés et attributs

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// Properties marked 1 in the map give the attribute collection. Reading one on a missing
		// node raises an error instead of only setting ErreurDetectee.
		if (AttributePropertyOrdinals.ordinalMap[propriete.ordinal()] == 1) {
			if (node == null)
				WDErreurManager.raiseError(WDMessages.formatMessage("Noeud XML inexistant", nom));
			return new AttributeCollection(this, node);
		}
		if (propriete == EWDPropriete.PROP_NOM)
			return new WDChaineU(nom != null ? nom : "");
		// ..Texte : le texte du noeud
		if (propriete == EWDPropriete.PROP_TEXTE)
			return new WDChaineU(getString());
		return super.getProp(propriete);
	}

	/** ..Nom renomme le noeud ; un noeud libre est créé à son premier nom. */
	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete != EWDPropriete.PROP_NOM) {
			super.setProp(propriete, valeur);
			return;
		}
		// The name is stored before creer() so that a free node is created with it. renameNode may
		// return another node, which then replaces the one held.
		nom = valeur.getString();
		if (node == null)
			creer();
		else
			node = document(node).renameNode(node, null, nom);
	}

	/** L'attribut du nom donné, lu ou écrit sur l'élément (écrire l'attribut le crée). */
	@Override
	public WDObjet getMembre(String nomAttribut)
	{
		return ((AttributeCollection) getProp(EWDPropriete.PROP_ATTRIBUT)).getByName(nomAttribut);
	}

	WDXMLAttribut wrapAttribute(Attr attribut, boolean actif)
	{
		return actif ? new WDXMLAttribut(attribut.getName(), this, true) : null;
	}

	void removeAllAttributes(Node element)
	{
		NamedNodeMap attributs = element.getAttributes();
		// The attribute map is live: removing item 0 shrinks it, so the loop ends when the map is
		// empty. The node must be an Element.
		while (attributs.getLength() > 0)
			((Element) element).removeAttributeNode((Attr) attributs.item(0));
	}

	// //////////////////////////////////////////////////////////////////////////
	// Collection des fils

	/** Ajoute une copie du noeud donné comme dernier fils ; rend son rang parmi les fils de son nom. */
	@Override
	public int add(WDObjet valeur)
	{
		// An unnamed or unassigned node has no DOM node to copy, so it raises an error.
		Node ajout = valeur.checkType(WDXMLNoeud.class).node;
		if (ajout == null)
			WDErreurManager.raiseError(WDMessages.getMessage("Noeud XML inexistant"));
		Node pere = creer();
		// importNode makes a deep copy owned by this document; the added node stays where it was.
		pere.appendChild(document(pere).importNode(ajout, true));
		// The copy is the last child, so the count is its rank. For example, with two "a"
		// children, adding an "a" returns 3.
		return compte(pere, XmlUtils.getNodeName(ajout, false));
	}

	@Override
	public WDObjet createElement()
	{
		// A free, unnamed node; it only exists once it is named.
		return new WDXMLNoeud(null);
	}

	@Override
	public Class<?> getElementClass()
	{
		return WDXMLNoeud.class;
	}
}
