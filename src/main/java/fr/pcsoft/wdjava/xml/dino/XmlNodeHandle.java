/*
 * Gives access to a DOM node and a sibling handle.
 */
package fr.pcsoft.wdjava.xml.dino;

import org.w3c.dom.Node;

public interface XmlNodeHandle {

	Node getNode();
	XmlNodeHandle getSibling();
	
}
