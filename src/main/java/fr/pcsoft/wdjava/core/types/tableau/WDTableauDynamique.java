/*
 * Extends WDTableauSimple with allocation state that is checked on reads. get and getValeur report
 * MESSAGES[0] and return null while the array is unallocated. get also refuses once the array is
 * invalidated. Invalidation comes from liberer or from a read that finds a null element, and only
 * initialize clears it. A freed array must therefore be reinitialized, as copyFrom does for a
 * source of the same type, before get succeeds again.
 */
package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

public class WDTableauDynamique
		extends WDTableauSimple {

	private static final String[] MESSAGES = new String[2];
	/**
	 * While true, get reports MESSAGES[1] and returns null without reading the storage.
	 */
	private boolean				  invalidated  = false;

	// Decodes the masked message keys
	static {
		String[] keys = MESSAGES;
		int index = 0;
		char[] chars = "".toCharArray();
		while (index < 2) {
			if (chars.length == 1)
				chars[0] = (char) (chars[0] ^ 0x13);
			int length = chars.length;
			for (int i = 0; length > i; i++) {
				char c = (char) chars[i];
				int mask;
				switch (i % 5) {
					case 0:
						mask = 41;
						break;
					case 1:
						mask = 40;
						break;
					case 2:
						mask = 2;
						break;
					case 3:
						mask = 75;
						break;
					default:
						mask = 19;
						break;
				}
				chars[i] = (char) (mask ^ c);
			}
			String decoded = new String(chars).intern();
			switch (index) {
				case 0:
					keys[0] = decoded;
					chars = "".toCharArray();
					index = 1;
					break;
				case 1:
					keys[1] = decoded;
					index = 2;
					break;
			}
		}
	}

	@Override
	protected void initialize( int iNbDim, int[] dimensions, int offset, int iFlags, IWDAllocateur allocateur ) {
		super.initialize( iNbDim, dimensions, offset, iFlags, allocateur );
		invalidated = false;
	}

	@Override
	public synchronized void copyFrom( IWDTableau o ) {
		WDTableauBase oTableau = (WDTableauBase) o;
		// An untyped array, typeId 0, adopts the source's type and allocator, so the match test
		// below then passes.
		if( typeId == 0 ) {
			typeId = oTableau.getTypeId();
			allocateur = oTableau.getAllocateur();
		}
		// With matching types the dimensions are rebuilt from the source before the elements are
		// copied. With differing types the current layout is kept and the source still goes to the
		// superclass copy.
		if( typeId == oTableau.getTypeId() ) {
			initialize( oTableau.getNbDimensions(), oTableau.getDimensions(), 0, typeId, allocateur );
		}
		super.copyFrom( oTableau );
	}

	@Override
	public WDObjet get( int index ) {
		WDObjet oResult = null;
		if( invalidated )
			WDErreurManager.reportError( WDMessages.getMessage( MESSAGES[1] ) );
		else {
			if( allocated ) {
				oResult = super.get( index );
				if( oResult == null ) {
					// One null slot marks the whole array invalid, so later get calls fail at once
					// with the same message.
					invalidated = true;
					WDErreurManager.reportError( WDMessages.getMessage( MESSAGES[1] ) );
				}
			} else
				WDErreurManager.reportError( WDMessages.getMessage( MESSAGES[0] ) );
		}
		return oResult;
	}

	@Override
	public WDObjet getValeur() {
		WDObjet oResult = null;
		if( allocated )
			oResult = super.getValeur();
		else
			WDErreurManager.reportError( WDMessages.getMessage( MESSAGES[0] ) );
		return oResult;
	}

	@Override
	public void liberer() {
		// Contents are cleared only when allocated, and both flags are set either way, so a second
		// call only resets the flags.
		if( allocated )
			clearContents();
		allocated = false;
		invalidated = true;
	}

	@Override
	public boolean isAllocated() {
		return allocated;
	}

}
