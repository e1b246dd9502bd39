/*
 * Walks the element children of the owner's DOM node, either way along sibling links. first or
 * last finds the starting element, and next or previous steps on from currentNode, so one of the
 * first two must run before the others. Each step keeps only nodes that pass matchesFilter. After
 * each step, update wraps the node in a fresh WDXMLNoeud and fills the index and counter
 * variables. At the end, finParcours copies the last wrapper into the output variable.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.impl.AbstractParcours;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.xml.XmlUtils;

import org.w3c.dom.Node;

class ChildNodeTraversal extends AbstractParcours {
	
	/**
	 * messages[0] is the format for the output-type error and takes two arguments; messages[1] is
	 * the assertion text used in update.
	 */
	private static final String[] messages = new String[] {
		decode(toKeyChars("")),
		decode(toKeyChars(""))
	};

	final WDXMLNoeud owner;
	
	/**
	 * currentNode is the DOM position. It becomes null once a step runs off either end, so a later
	 * next or previous also returns false.
	 */
	private Node currentNode = null;
	/**
	 * Built only by update; it stays null until the first update.
	 */
	private WDXMLNoeud currentItem = null;
	
	protected ChildNodeTraversal(WDXMLNoeud owner, WDObjet startDs, WDObjet endDs, WDObjet nameDs, WDObjet indexDs, boolean reverse, boolean cloner) {
		super(startDs, endDs, nameDs, indexDs, reverse, cloner);
		
		this.owner = owner;
	}
	
	/**
	 * Only element nodes pass. When variableFin is set, the node name must also equal it. For
	 * example, with variableFin "b", the children text, <a>, comment, <b> yield only <b>.
	 */
	private final boolean matchesFilter(Node node) {
		boolean retVal = node.getNodeType()==Node.ELEMENT_NODE;
		if(retVal && variableFin!=null)
			retVal = variableFin.opEgal(XmlUtils.getNodeName(node, false));
		
		return retVal;
	}
	
	@Override
	public final Object getElementCourant() {
		return getVariableParcours();
	}

	@Override
	public final WDObjet getSource() {
		return owner;
	}

	@Override
	public final WDObjet getVariableParcours() {
		return currentItem;
	}

	@Override
	protected boolean next() {
		boolean retVal = false;
		if(currentNode!=null) {
			Node oldNode = currentNode;
			while((oldNode = oldNode.getNextSibling())!=null) {
				if(matchesFilter(oldNode))
					break;
			}
			
			currentNode = oldNode;
			retVal = currentNode!=null;
		}
		
		return retVal;
	}

	@Override
	protected void initialiser() {
		// The output variable must be of type 2003; any other type raises an error naming both
		// types.
		if(variableSortie.getTypeVarExt()!=2003)
			WDErreurManager.raiseError(WDMessages.formatMessage(messages[0], variableSortie.getNomType(), owner.getNomType()));
	}

	@Override
	protected void prepare() {
	}

	@Override
	protected boolean first() {
		boolean retVal = false;
		if(!owner.isNodeNull()) {
			// Text and comment children are skipped; with no matching child, currentNode is null
			// and the traversal is empty.
			Node node = owner.node.getFirstChild();
			// Skip nodes that don't match the filter
			while(node!=null) {
				if(matchesFilter(node))
					break;
				
				node = node.getNextSibling();
			}
			
			currentNode = node;
			retVal = node!=null;
		}
		return retVal;
	}

	@Override
	protected boolean previous() {
		boolean retVal = false;
		if(currentNode!=null) {
			Node oldNode = currentNode;
			while((oldNode = oldNode.getPreviousSibling())!=null) {
				if(matchesFilter(oldNode))
					break;
			}
			
			currentNode = oldNode;
			retVal = currentNode!=null;
		}
		
		return retVal;
	}

	@Override
	protected boolean last() {
		boolean retVal = false;
		if(!owner.isNodeNull()) {
			Node node = owner.node.getLastChild();
			// Skip nodes that don't match the filter
			while(node!=null) {
				if(matchesFilter(node))
					break;
				
				node = node.getPreviousSibling();
			}
			
			currentNode = node;
			retVal = node!=null;
		}
		
		return retVal;
	}

	@Override
	public void finParcours() {
		// we change only if changed position at least once...
		if(nombrePas>0
			&& currentItem!=null)
		{
			variableSortie.setValeur(currentItem);
		}
	}

	@Override
	protected void update() {
		DebugLog.assertTrue(currentNode!=null, messages[1]);
		
		if(currentNode!=null) {
			// With cloner, the wrapper holds a deep copy, so edits through it do not reach the
			// document.
			currentItem = new WDXMLNoeud(XmlUtils.getNodeName(currentNode, false), owner, cloner ? currentNode.cloneNode(true) : currentNode);
		}
		
		if(variableIndice!=null) {
			// A numeric index variable gets the step count; any other gets the node name.
			if(variableIndice.isNumerique())
				variableIndice.setValeur(nombrePas);
			else
				variableIndice.setValeur(XmlUtils.getNodeName(currentNode, false));
		}
		// Update the counter
		if(variableCompteur!=null) {
			variableCompteur.setValeur(nombrePas);
		}
	}

	/**
	 * Decodes an obfuscated string literal.
	 *
	 * @param value The encoded character array to decode
	 * @return The decoded string
	 */
	private static String decode(char[] value) {
		// Each character is XORed in place with one of five keys chosen by its position modulo 5,
		// and the interned result is returned.
		int n = value.length;
		for (int i = 0; n>i; i++) {
			char ch = value[i];
			int key;

			switch(i%5){
				case 0:
					key=0x4e;
					break;
				case 1:
					key=0x43;
					break;
				case 2:
					key=0x76;
					break;
				case 3:
					key=0x72;
					break;
				case 4:
				default:
					key=0x27;
			}
			value[i]=(char) (ch^key);
		}
		return new String(value).intern();
	}

	private static char[] toKeyChars(String value) {
		char chars[] = value.toCharArray();
		if(chars.length==1)
			chars[0]^=0x27;
		
		return chars;
	}
}
