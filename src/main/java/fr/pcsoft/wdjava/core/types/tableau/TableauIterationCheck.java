/*
 * Adds two checks to a CollectionParcours walk over an array. At initialisation the iteration
 * variable's type must equal the array's type id. Before the walk the array must report itself
 * ordered. Each check runs after its superclass step, and a failed check is reported through
 * WDErreurManager instead of being thrown from here.
 */
package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.collections.WDCollection;
import fr.pcsoft.wdjava.core.parcours.impl.CollectionParcours;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

class TableauIterationCheck
		extends CollectionParcours {

	/**
	 * Filled by the static block: slot 0 keys the unordered-array error and slot 1 the
	 * element-type mismatch.
	 */
	private static final String[] MESSAGES = new String[2];
	final WDTableauBase			  tableau;

	// Decodes the masked message keys
	static {
		String[] keys = MESSAGES;
		int index = 0;
		char[] chars = "".toCharArray();
		while (index < 2) {
			if (chars.length == 1)
				chars[0] = (char) (chars[0] ^ 0x4e);
			int length = chars.length;
			for (int i = 0; length > i; i++) {
				char c = (char) chars[i];
				int mask;
				switch (i % 5) {
					case 0:
						mask = 95;
						break;
					case 1:
						mask = 3;
						break;
					case 2:
						mask = 120;
						break;
					case 3:
						mask = 48;
						break;
					default:
						mask = 78;
						break;
				}
				chars[i] = (char) (mask ^ c);
			}
			String decoded = new String(chars).intern();
			switch (index) {
				case 0:
					keys[0] = decoded;
					// The decoding pass has overwritten the first key's characters in place, so
					// chars is reloaded from the second literal before the next pass.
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

	TableauIterationCheck( WDTableauBase tableau, WDCollection collection, WDObjet variable, WDObjet debut, WDObjet fin, boolean sensAvant, boolean clone ) {
		super( collection, variable, debut, fin, sensAvant, clone );
		this.tableau = tableau;
	}

	@Override
	protected void initialiser() {
		// The superclass setup completes first, and a type mismatch reports the array's type by
		// name through NumericUtils.typeToString.
		super.initialiser();
		// The iteration variable must have the array's element type
		if( tableau.getTypeId() != variableSortie.getTypeVar() )
			WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[1],NumericUtils.typeToString( tableau.getTypeId())) );
	}

	@Override
	protected void prepare() {
		super.prepare();
		// Only arrays that report isOrdered may be walked; any other array gets MESSAGES[0] after
		// the superclass prepare has run.
		if( !tableau.isOrdered() )
			WDErreurManager.reportError( WDMessages.getMessage( MESSAGES[0] ) );
	}
}
