/*
 * Common contract for the single-child scroll views: read and set the position on each axis, test
 * scrollability by the sign of the direction, and attach one listener.
 */
package fr.pcsoft.wdjava.ui.scroll;

/**
 * Interface utilisée pour contrôler les scrollable ne contenant qu'un seul item.
 */
public interface ScrollController
{

	public int getHorizontalScrollPosition();
	
	public int getVerticalScrollPosition();
	
	public void setVerticalScrollPosition(int yPosition);
	
	public void setHorizontalScrollPosition(int xPosition);
	
	public void setScrollListener(ScrollListener scrollListener);

	public void clearScrollListener();

	public ScrollListener getScrollListener();
	
	public boolean canScrollHorizontally(int direction);
	
	public boolean canScrollVertically(int direction);

}
