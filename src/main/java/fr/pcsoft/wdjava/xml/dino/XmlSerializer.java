/*
 * Produces the XML text of an object, and may throw XmlException.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.xml.XmlException;

public interface XmlSerializer {

	String toXml(boolean skipComments) throws XmlException;
	
}
