/*
 * Fills case numbers 1 to 3 for encoding, root node and version; unlisted properties read 0, and a
 * constant missing at run time only leaves its slot 0.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.EWDPropriete;

/**
 * Maps {@link EWDPropriete} ordinals to switch case numbers.
 */
class DocumentPropertyOrdinals {
	
	static final int[] ordinalMap = new int[EWDPropriete.values().length];

	static {
		try { ordinalMap[EWDPropriete.PROP_ENCODAGE.ordinal()]=1; } catch (NoSuchFieldError nsfe) {}
		try { ordinalMap[EWDPropriete.PROP_NOEUDRACINE.ordinal()]=2; } catch (NoSuchFieldError nsfe) {}
		try { ordinalMap[EWDPropriete.PROP_VERSION.ordinal()]=3; } catch (NoSuchFieldError nsfe) {}
	}
	
}
