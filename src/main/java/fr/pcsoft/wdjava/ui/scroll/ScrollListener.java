/*
 * Callback told whether a scroll change came from code.
 */
package fr.pcsoft.wdjava.ui.scroll;

public interface ScrollListener
{
	public void onScrollChanged(boolean lProgrammaticScroll);
}
