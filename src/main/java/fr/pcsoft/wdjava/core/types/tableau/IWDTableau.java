/*
 * Declares what an array type in this package offers on top of WDCollection. That covers reading
 * elements by position, copying a whole array and setting dimensions. It also covers queries on
 * element type, dimension count, emptiness, allocation, fixed size and locking.
 */
package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.collections.WDCollection;

public interface IWDTableau
		extends WDCollection {
	public long getLongValue();

	public long getLongAt( int position );

	public void copyFrom( IWDTableau tableau )
	throws WDException;

	public WDObjet getObjetAt( long idx );

	public void setDimensions( int[] aiDimensionSize, int dimensionCount );

	public boolean isEmpty();

	public int getTypeElement();

	public boolean isTableau();

	public boolean isTableauAssociatif();

	public int getNbDimensions();

	public boolean isFixed();

	public boolean isLocked();

	public String getDescription();

	public boolean isAllocated();

	public int size();

}
