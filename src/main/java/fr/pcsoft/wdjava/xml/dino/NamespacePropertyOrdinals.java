package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.EWDPropriete;

/**
 * Maps {@link EWDPropriete} ordinals to switch case numbers.
 */
class NamespacePropertyOrdinals {
	
	static final int[] ordinalMap = new int[EWDPropriete.values().length];

	static {
		try { ordinalMap[EWDPropriete.PROP_NAMESPACE.ordinal()]=1; } catch (NoSuchFieldError nsfe) {}
	}
	
}
