/*
 * Callback for scrolls reported either by direction or by left and top offsets.
 */
package fr.pcsoft.wdjava.ui.scroll;

public interface ScrollEventListener
{
	public void onScrolled(int direction, boolean lProgrammaticScroll);

	public void onScrolled(int left, int top);
}
