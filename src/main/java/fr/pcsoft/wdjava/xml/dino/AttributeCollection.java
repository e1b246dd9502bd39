package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collections.WDElement;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.xml.XmlUtils;

import java.util.ArrayList;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Collection of the attributes of an XML node.
 * <p>
 * Attributes can be accessed by index or by name, added, inserted and removed.
 */
class AttributeCollection extends WDElement {


	private static final String[] messages = {
		decode(toKeyChars("")),
		decode(toKeyChars("")),
		decode(toKeyChars("")),
		decode(toKeyChars("")),
		decode(toKeyChars("")),
		decode(toKeyChars("")),
		decode(toKeyChars(""))
	};

	/**
	 * Reference to the parent XML node that owns these attributes
	 */
	final WDXMLNoeud owner;

	/**
	 * Internal list storing the attributes
	 */
	private ArrayList<Attr> attributeList = null;

	/**
	 * Creates a new attribute collection from the attributes of the specified node.
	 *
	 * @param owner The XML node that owns these attributes
	 * @param node The XML node
	 */
	AttributeCollection(WDXMLNoeud owner, Node node) {
		super();

		this.owner = owner;
		NamedNodeMap attribs = node.getAttributes();
		int attribCount = attribs!=null ? attribs.getLength() : 0;
		attributeList = new ArrayList<>(attribCount);
		for(int i=0; i<attribCount; i++) {
			Node n = attribs.item(i);
			if(!n.getNodeName().startsWith(messages[0]))
				attributeList.add((Attr)n);
		}
	}

	@Override
	public int insertAll(int index, WDObjet[] values) {
		WDErreurManager.raiseError(WDMessages.formatMessage(messages[2], getNomType()));
		return 0;
	}

	@Override
	public int add(WDObjet value) {
		insert(value, new WDEntier(getCount()+1));
		return 0;
	}

	@Override
	public WDObjet getByIndex(long index) {
		WDObjet retVal = null;
		if(attributeList!=null && getCount()>0 && index>=0 && index<getCount()) {
			Node attrNode = attributeList.get((int) index);
			if(attrNode!=null && attrNode.getNodeType()==Node.ATTRIBUTE_NODE) {
				retVal = owner.wrapAttribute((Attr)attrNode, true);
			}
		}
		return retVal;
	}

	@Override
	public WDObjet getByName(String mask) {
		if(attributeList!=null && getCount()>0) {
			for(Attr attr : attributeList) {
				if(XmlUtils.getNodeName(attr, false).equals(mask))
					return owner.wrapAttribute(attr, true);
			}
		}
		return new WDXMLAttribut(mask, owner, true);
	}

	@Override
	public IWDParcours createParcours(WDObjet startDs, WDObjet endDs, WDObjet namePatternDs, WDObjet filterDs, boolean reverseOrder, boolean keepDeleted) {
		return new AttributeTraversal(this, this, startDs, endDs, namePatternDs, reverseOrder, keepDeleted);
	}

	@Override
	public void removeAll() {
		if (!owner.isNodeNull()) {
			owner.removeAllAttributes(owner.getTargetNode());
		}
	}

	@Override
	public void setElement(int index, WDObjet value) {
		WDErreurManager.raiseError(WDMessages.formatMessage(messages[2], getNomType()));
	}

	/**
	 * Inserts an attribute into the node.
	 *
	 * @param attDs The attribute to add
	 * @param posDs The position to insert at
	 */
	@Override
	public void insert(WDObjet attDs, WDObjet posDs) {
		WDXMLAttribut attrib = attDs.checkType(WDXMLAttribut.class);
		if (attrib!=null) {
			Node node = owner.getTargetNode();
			if (node.getNodeType() != Node.ELEMENT_NODE)
				WDErreurManager.raiseError(WDMessages.getMessage(messages[3]));

			int pos = posDs.getInt() - 1;
			long length = getCount();
			if (pos < 0 || pos > length)
				WDErreurManager.raiseError(WDMessages.formatMessage(messages[1], String.valueOf(pos + 1)));
			WDXMLAttribut valAttDs = attrib.importInto(node.getOwnerDocument());
			Attr oa = ((Element) node).setAttributeNode((Attr) valAttDs.getNode());
			if(oa==null)
				attributeList.add(pos, (Attr) valAttDs.getNode());
			else {
				// Already existing: the old one leaves the list for the new one and is marked as deleted
				attributeList.remove(oa);
				attributeList.add(Math.min(pos, attributeList.size()), (Attr) valAttDs.getNode());
				WDXMLAttribut deletedAtt = owner.wrapAttribute(oa, false);
				if(deletedAtt!=null)
					deletedAtt.markDeleted();
			}
			valAttDs.setOwner(owner);
		} else {
			WDErreurManager.raiseError(WDMessages.formatMessage(messages[2], attDs.getNomType()));
		}
	}

	@Override
	public long getCount() {
		return attributeList!=null ? attributeList.size() : 0;
	}

	@Override
	public void remove(WDObjet index) {
		int pos = index.getInt() - 1;
		long count = getCount();
		if (pos < 0 || pos >= count)
			WDErreurManager.raiseError(WDMessages.formatMessage(messages[5], String.valueOf(pos + 1), String.valueOf(count)));
		Node node = owner.getTargetNode();
		Attr attrib = attributeList.get(pos);
		DebugLog.assertTrue(attrib != null, messages[6]);
		if (attrib != null && node.getNodeType() == Node.ELEMENT_NODE) {
			Attr att  = ((Element) node).removeAttributeNode(attrib);
			WDXMLAttribut deletedAtt = owner.wrapAttribute(att, false);
			if(deletedAtt!=null)
				deletedAtt.markDeleted();
			attributeList.remove(att);
		}
	}

	@Override
	public Class getElementClass() {
		return WDXMLAttribut.class;
	}

	@Override
	public int getElementType() {
		return 2005;
	}

	@Override
	public boolean isAllocated() {
		return true;
	}

	@Override
	public WDObjet createElement() {
		return new WDXMLAttribut();
	}

	@Override
	public WDObjet get(int index) {
		if (index < 0)
			WDErreurManager.raiseError(WDMessages.getMessage(messages[4]));

		WDObjet retVal = getByIndex(index - 1);
		if (retVal == null)
			WDErreurManager.raiseError(WDMessages.formatMessage(messages[1], String.valueOf(index)));
		return retVal;
	}

	@Override
	public void razVariable() {
	}

	@Override
	public void release() {
		// Free internal list
		if(attributeList!=null) {
			attributeList.clear();
			attributeList = null;
		}
	}

	/**
	 * Decodes an obfuscated string literal.
	 *
	 * @param chars The encoded character array
	 * @return The decoded string
	 */
	private static String decode(char[] chars) {
		// Iterate through each character
		for (int i = 0, n = chars.length; i < n; i++) {
			char encodedChar = chars[i];
			int key;

			// Determine decoding key based on position
			switch (i % 5) {
				case 0:
					key = 41;
					break;
				case 1:
					key = 104;
					break;
				case 2:
					key = 105;
					break;
				case 3:
					key = 98;
					break;
				default:
					key = 10;
					break;
			}

			// Apply XOR decoding
			chars[i] = (char) (encodedChar ^ key);
		}

		// Convert to string and intern
		return new String(chars).intern();
	}

	/**
	 * Converts an encoded string to a character array, XORing the first character
	 * of strings shorter than two characters.
	 *
	 * @param value The input string to be encoded
	 * @return A char array representing the encoded string, ready for the decode method
	 */
	private static char[] toKeyChars(String value) {
		// Step 1: Convert string to character array
		char chars[] = value.toCharArray();

		// Step 2: Apply length-based encoding for short strings
		if(chars.length==1)
			chars[0]^=10;  // Apply XOR 10 to first character for strings of length 0-1

		return chars;
	}
}
