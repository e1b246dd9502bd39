/*
 * Builds a fixed-size array whose shape is set once, at construction. It refuses operations such
 * as searching, sorting, clearing, removing, relabelling and resizing. The private constructor
 * recurses over the dimensions: a level with more than one dimension left creates one sub-array
 * per index, and a one-dimension level fills a list with elements from WDAllocation. Most
 * overridden operations only report an error built from MESSAGES[0] and MESSAGES[1] and return -1
 * or nothing; setDimensions and isNull use their own keys.
 */
package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDRecord;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.allocation.WDAllocation;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

import java.util.ArrayList;

public class WDTableauFixe
		extends WDTableauBase {

	/**
	 * Filled by the static block. Keys 0 and 1 form the shared refusal, 2 is for setDimensions, 3
	 * for allocation failure and 4 for isNull.
	 */
	private static final String[] MESSAGES = new String[5];

	// Decodes the masked message keys
	static {
		String[] keys = MESSAGES;
		int index = 0;
		char[] chars = "".toCharArray();
		// One pass per key; after each pass except the last, chars is reloaded from the next
		// literal because decoding overwrote it in place.
		while (index < 5) {
			if (chars.length == 1)
				chars[0] = (char) (chars[0] ^ 0x3d);
			int length = chars.length;
			for (int i = 0; length > i; i++) {
				char c = (char) chars[i];
				int mask;
				switch (i % 5) {
					case 0:
						mask = 75;
						break;
					case 1:
						mask = 7;
						break;
					case 2:
						mask = 49;
						break;
					case 3:
						mask = 84;
						break;
					default:
						mask = 61;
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
					chars = "".toCharArray();
					index = 2;
					break;
				case 2:
					keys[2] = decoded;
					chars = "".toCharArray();
					index = 3;
					break;
				case 3:
					keys[3] = decoded;
					chars = "".toCharArray();
					index = 4;
					break;
				case 4:
					keys[4] = decoded;
					index = 5;
					break;
			}
		}
	}

	/**
	 * Starts the recursive build with no allocator; iFlags becomes the element type id stored in
	 * typeId.
	 */
	public WDTableauFixe( int iNbDim, int[] aiDim, int offset, int iFlags ) {
		this( iNbDim, aiDim, offset, iFlags, null );
	}

	private WDTableauFixe( int iNbDim, int[] aiDim, int offset, int iFlags, IWDAllocateur allocateur ) {
		typeId = iFlags;
		this.allocateur = allocateur;
		// Every level stores the full aiDim array and its full length, not a slice or iNbDim, so
		// each sub-array knows the whole shape.
		dimensionCount = aiDim.length;
		// offset is the dimension this level covers; nextDimension is the one its sub-arrays
		// cover.
		nextDimension = offset + 1;
		dimensions = aiDim;
		// With two or more dimensions, every level records aiDim[1] here, whatever its own offset.
		if( dimensionCount > 1 )
			secondDimensionSize = aiDim[1];
		// Example: aiDim {2,3} at offset 0 gives elementCount 2 and two sub-arrays. Each sits at
		// offset 1 with elementCount 3 and a list of 3 allocated elements, 6 elements in all.
		elementCount = aiDim[offset];
		try {
			// iNbDim counts the dimensions still to build. It drops by one per nested call while
			// offset rises, until a one-dimension level holds the elements.
			if( iNbDim > 1 ) {
				subTableaux = new WDTableauFixe[aiDim[offset]];
				try {
					for( int i = 0; i < subTableaux.length; i++ )
						subTableaux[i] = new WDTableauFixe( iNbDim - 1, aiDim, offset + 1, iFlags, allocateur );
				} catch( OutOfMemoryError error ) {
					throw error;
				}
				// A level that holds sub-arrays keeps no element list of its own.
				elements = null;
			} else {
				subTableaux = null;
				int count = aiDim[offset];
				// The list is presized to count, and each slot gets its own result from
				// WDAllocation.allocate for type iFlags and this level's allocator.
				elements = new ArrayList( count );
				try {
					for( int i = 0; i < count; i++ )
						elements.add( WDAllocation.allocate( iFlags, this.allocateur ) );
				} catch( OutOfMemoryError error ) {
					throw error;
				}
			}
		} catch( OutOfMemoryError error ) {
			// An allocation failure is reported here with MESSAGES[3] by the level where it
			// happened, instead of propagating. Construction then goes on and marks the array
			// allocated with whatever was built.
			WDErreurManager.reportError( WDMessages.getMessage( MESSAGES[3] ) );
		}
		allocated = true;
	}

	/**
	 * The element type comes from allocateur.getTypeWL(), and the same allocator is passed to
	 * every sub-array and element.
	 */
	public WDTableauFixe( int iNbDim, int[] aiDim, int offset, IWDAllocateur allocateur ) {
		this( iNbDim, aiDim, offset, allocateur.getTypeWL(), allocateur );
	}

	@Override
	public int indexOf( WDObjet oValue )
	{
		// MESSAGES[0] is formatted and joined to MESSAGES[1] by a newline; the same pair backs the
		// refusals below.
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( MESSAGES[1] ) );
		// Returns -1 after the report, so a caller expecting an index gets no valid position.
		return -1;
	}

	@Override
	public int indexOfFrom( WDObjet oValue, int iPosition )
	{
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( MESSAGES[1] ) );
		return -1;
	}

	@Override
	public int searchFrom( WDObjet oValue[], WDObjet result, int start )
	{
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( MESSAGES[1] ) );
		return -1;
	}

	@Override
	public int searchRange( WDObjet oValue[], WDObjet oValueParam, int start, int end, int option ) {
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( MESSAGES[1] ) );
		return -1;
	}

	@Override
	public int sortWithOrder( WDObjet oKeys[], WDObjet oValues[], int start, int end, int order[] ) {
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( MESSAGES[1] ) );
		return -1;
	}

	@Override
	public int sortByNames( WDObjet oKeys[], WDObjet oValues[], String strName[] ) {
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( MESSAGES[1] ) );
		return -1;
	}

	@Override
	public int sortByKeys( WDObjet oKeys[], String _strPropertyKeys[], WDObjet oValues[], int start, int end )
	{
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( MESSAGES[1] ) );
		return -1;
	}

	@Override
	public void clear()
	{
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( MESSAGES[1] ) );
	}

	@Override
	public void setFlagAt( int index, boolean _bFlag )
{
		// Same refusal, with the keys qualified by the class name; they read the same static
		// array.
		WDErreurManager.reportError( WDMessages.formatMessage(WDTableauFixe.MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( WDTableauFixe.MESSAGES[1] ) );
	}

	@Override
	public void assignFrom(WDRecord rec) {
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( MESSAGES[1] ) );
	}

	@Override
	public void copyFrom(IWDTableau iWDTableau) {
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( MESSAGES[1] ) );
	}

	@Override
	public void replaceKeys( String strPropertyKeys, String strReplaceSearch, String strReplaceKeys ) {
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( MESSAGES[1] ) );
	}

	@Override
	public void appendFormatted( StringBuffer buffer, String strFormat, String _strElementDelim ) {
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( MESSAGES[1] ) );
	}

	@Override
	public void setState( boolean _bMiseAJour ) {
		WDErreurManager.reportError( WDMessages.formatMessage(WDTableauFixe.MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( WDTableauFixe.MESSAGES[1] ) );
	}

	@Override
	public void setIndexes(int[] anIndices) {
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( MESSAGES[1] ) );
	}

	@Override
	public void setDimensions(int[] anIndices,int nIndice){
		// Resizing has its own key, MESSAGES[2], shown without the shared second line.
		WDErreurManager.reportError( WDMessages.getMessage(MESSAGES[2]) );
	}

	@Override
	protected boolean isSameType( WDTableauBase other ) {
		// Only the class is checked, so any fixed array matches whatever its element type or
		// shape.
		return (other instanceof WDTableauFixe);
	}

	@Override
	public void removeAt(int iPosition) {
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( MESSAGES[1] ) );
	}

	@Override
	public void setLabel( String strName ) {
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[0], "") + "\n"
					   + WDMessages.getMessage( MESSAGES[1] ) );
	}

	@Override
	public boolean isNull() {
		// The null test is refused with MESSAGES[4], formatted with this type's name, and false is
		// returned after the report.
		WDErreurManager.reportError( WDMessages.formatMessage(MESSAGES[4], getNomType()) );
		return false;
	}

	@Override
	public boolean isTableauFixe() {
		return true;
	}

	@Override
	public boolean isAllocated(){
		return false;
	}
}
