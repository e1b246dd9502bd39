/*
 * Maps EWDPropriete ordinals to case numbers 1 to 6 for attribute properties; every other slot
 * stays 0. Each assignment has its own NoSuchFieldError catch, so if one constant is missing at
 * run time only that slot stays 0 and the rest are still filled.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.EWDPropriete;

class AttributePropertyOrdinals {
	
	static final int[] ordinalMap = new int[EWDPropriete.values().length];

	static {
		try { ordinalMap[EWDPropriete.PROP_ATTRIBUT.ordinal()]=1; } catch (NoSuchFieldError nsfe) {}
		try { ordinalMap[EWDPropriete.PROP_EXISTE.ordinal()]=2; }  catch (NoSuchFieldError nsfe) {}
		try { ordinalMap[EWDPropriete.PROP_NAMESPACE.ordinal()]=3; } catch (NoSuchFieldError nsfe) {}
		try { ordinalMap[EWDPropriete.PROP_NAMESPACEDECLARE.ordinal()]=4; } catch (NoSuchFieldError nsfe) {}
		try { ordinalMap[EWDPropriete.PROP_NOEUDFILS.ordinal()]=5; } catch (NoSuchFieldError nsfe) {}
		try { ordinalMap[EWDPropriete.PROP_SOURCEXML.ordinal()]=6; } catch (NoSuchFieldError nsfe) {}
	}
	
}
