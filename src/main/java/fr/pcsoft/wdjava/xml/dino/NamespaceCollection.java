/*
 * Exposes the namespace declarations of one DOM node as an indexed collection of WDXMLNamespace
 * values. The constructor scans the node's attributes once and keeps each attribute whose name
 * starts with the prefix held in messageKeys[1]. insert and removeAt change both the list and the
 * underlying Element through addTo and removeFrom, so list order and DOM content change together.
 * setElementAt and insertAll raise an error instead of editing anything. Positions given as
 * WDObjet and to get(int) are 1-based, while getElementAt takes a 0-based index.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collections.WDElement;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDEntier;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class NamespaceCollection
extends WDElement {
    /**
     * The node is read again on every insert and removal, so edits go to the owner's current DOM
     * node.
     */
    final WDXMLNoeud owner;
    /**
     * Kept in attribute order; release sets it to null, and getCount and getElementAt then report
     * an empty collection.
     */
    private ArrayList<WDXMLNamespace> namespaces = null;
    /**
     * Built once at class load; index 1 is the namespace attribute prefix, and the other entries
     * are message keys used when raising errors.
     */
    private static final String[] messageKeys = new String[]{NamespaceCollection.decode(NamespaceCollection.toCharBuffer("")), NamespaceCollection.decode(NamespaceCollection.toCharBuffer("")), NamespaceCollection.decode(NamespaceCollection.toCharBuffer("")), NamespaceCollection.decode(NamespaceCollection.toCharBuffer("")), NamespaceCollection.decode(NamespaceCollection.toCharBuffer(""))};

    @Override
    public int getElementTypeCode() {
        return 2006;
    }

    @Override
    public Class getElementClass() {
        return WDXMLNamespace.class;
    }

    @Override
    public boolean isEnumerable() {
        return true;
    }

    @Override
    public WDObjet createElement() {
        return new WDXMLNamespace();
    }

    /**
     * For a node without attributes, such as a non-Element node whose getAttributes returns null,
     * n is 0 and the list stays empty.
     */
    NamespaceCollection(WDXMLNoeud noeud, Node node) {
        this.owner = noeud;
        this.namespaces = new ArrayList(3);
        NamedNodeMap namedNodeMap = node.getAttributes();
        int n = namedNodeMap != null ? namedNodeMap.getLength() : 0;
        for (int i = 0; i < n; ++i) {
            Node attribut = namedNodeMap.item(i);
            String nomAttribut = attribut.getNodeName();
            // For an attribute named prefix + "p" with value v, the entry stored is a namespace
            // with name "p" and value v; all other attributes are skipped.
            if (!nomAttribut.startsWith(messageKeys[1])) continue;
            WDXMLNamespace wDXMLNamespace = new WDXMLNamespace(nomAttribut.substring(messageKeys[1].length()), attribut.getNodeValue());
            this.namespaces.add(wDXMLNamespace);
        }
    }

    @Override
    public WDObjet getElementByKey(String cle) {
        // The key is parsed as a number and used directly as a 0-based index, unlike get(int),
        // which subtracts one.
        return this.getElementAt(NumericUtils.toInt(cle));
    }

    @Override
    public int add(WDObjet objet) {
        // Appends by inserting at position count + 1; with two namespaces it passes 3, which
        // insert turns into index 2. The result is always 0.
        this.insert(objet, new WDEntier(this.getCount() + 1L));
        return 0;
    }

    @Override
    public void setElementAt(int position, WDObjet objet) {
        // Replacing an entry in place is refused with a type error naming this collection.
        WDErreurManager.raiseError(new String[]{WDMessages.formatMessage(messageKeys[4], this.getNomType())});
    }

    @Override
    public int insertAll(int position, WDObjet[] valeurs) {
        WDErreurManager.raiseError(new String[]{WDMessages.formatMessage(messageKeys[4], this.getNomType())});
        return 0;
    }

    @Override
    public long getCount() {
        return this.namespaces != null ? (long)this.namespaces.size() : 0L;
    }

    @Override
    public IWDParcours createTraversal(WDObjet parcourant, WDObjet variableCourante, WDObjet startIndex, WDObjet nombrePas, boolean sensAvant, boolean clone) {
        return new NamespaceTraversal(this, this, parcourant, variableCourante, startIndex, sensAvant, clone);
    }

    @Override
    public WDObjet getElementAt(long n) {
        WDXMLNamespace wDXMLNamespace;
        // An empty list or an index outside 0..size-1 gives null rather than an error; get turns
        // that null into an out-of-range error.
        if (this.namespaces != null && this.namespaces.size() > 0 && n >= 0L && n < (long)this.namespaces.size() && (wDXMLNamespace = this.namespaces.get((int)n)) != null) {
            return wDXMLNamespace;
        }
        return null;
    }

    @Override
    public void removeAt(WDObjet position) {
        // Converts the 1-based position to a list index, so position 1 removes the first
        // namespace.
        int n = position.getInt() - 1;
        long l = this.getCount();
        if (n < 0 || (long)n > l) {
            WDErreurManager.raiseError(new String[]{WDMessages.formatMessage(messageKeys[0], String.valueOf(n + 1), String.valueOf(l))});
        }
        Node node = this.owner.getNode();
        WDXMLNamespace wDXMLNamespace = this.namespaces.get(n);
        // The declaration is removed from the DOM and the list only when the owner is an Element;
        // for other nodes both stay unchanged.
        if (wDXMLNamespace != null && node.getNodeType() == Node.ELEMENT_NODE) {
            wDXMLNamespace.removeFrom((Element)node);
            this.namespaces.remove(wDXMLNamespace);
        }
    }

    @Override
    public void insert(WDObjet objet, WDObjet position) {
        // checkType gives null when objet is not a namespace, which leads to the type error in the
        // else branch.
        WDXMLNamespace wDXMLNamespace = objet.checkType(WDXMLNamespace.class);
        if (wDXMLNamespace != null) {
            Node node = this.owner.getNode();
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                WDErreurManager.raiseError(new String[]{WDMessages.getMessage(messageKeys[3])});
            }
            // An index equal to the count appends; with a count of 2, position 3 gives index 2,
            // the end of the list.
            int n = position.getInt() - 1;
            long l = this.getCount();
            if (n < 0 || (long)n > l) {
                WDErreurManager.raiseError(new String[]{WDMessages.formatMessage(messageKeys[0], String.valueOf(n + 1), String.valueOf(l))});
            }
            // A clone is written to the element and stored, so the caller's object is never
            // attached to this node.
            WDXMLNamespace copie = (WDXMLNamespace)wDXMLNamespace.getClone();
            copie.addTo((Element)node);
            this.namespaces.add(n, copie);
        } else {
            WDErreurManager.raiseError(new String[]{WDMessages.formatMessage(messageKeys[4], objet.getNomType())});
        }
    }

    @Override
    public WDObjet get(int n) {
        WDObjet element;
        // A negative n raises the error here. n = 0 passes this check, but getElementAt(-1)
        // returns null, so it raises the out-of-range error below.
        if (n < 0) {
            WDErreurManager.raiseError(new String[]{WDMessages.getMessage(messageKeys[2])});
        }
        if ((element = this.getElementAt(n - 1)) == null) {
            WDErreurManager.raiseError(new String[]{WDMessages.formatMessage(messageKeys[0], String.valueOf(n), String.valueOf(this.getCount()))});
        }
        return element;
    }

    @Override
    public void removeAll() {
        Node node = this.owner.getNode();
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            // Removing through the iterator lets the list shrink while it is walked. For
            // non-Element owners the list is left untouched.
            Iterator<WDXMLNamespace> iterator = this.namespaces.iterator();
            while (iterator.hasNext()) {
                WDXMLNamespace wDXMLNamespace = iterator.next();
                wDXMLNamespace.removeFrom((Element)node);
                iterator.remove();
            }
        }
    }

    /**
     * Resetting the variable leaves the namespace list and the DOM unchanged.
     */
    @Override
    public void razVariable() {
    }

    @Override
    public void release() {
        // After release, getCount returns 0 and getElementAt returns null.
        if (this.namespaces != null) {
            this.namespaces.clear();
            this.namespaces = null;
        }
    }

    // XORs each character with a repeating five-value key
    private static String decode(char[] cArray) {
        int n = cArray.length;
        for (int i = 0; n > i; ++i) {
            char c = cArray[i];
            int n2 = 0;
            switch (i % 5) {
                case 0: {
                    n2 = 5;
                    break;
                }
                case 1: {
                    n2 = 121;
                    break;
                }
                case 2: {
                    n2 = 38;
                    break;
                }
                case 3: {
                    n2 = 92;
                    break;
                }
                case 4: {
                    n2 = 36;
                }
            }
            cArray[i] = (char)(c ^ n2);
        }
        return new String(cArray).intern();
    }

    /**
     * A one-character string has its only character XORed with 0x24 before decode; empty and
     * longer strings pass through unchanged.
     */
    private static char[] toCharBuffer(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length == 1) {
            cArray[0] ^= 0x24;
        }
        return cArray;
    }
}
