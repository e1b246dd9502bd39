package fr.pcsoft.wdjava.ui.champs.slidingmenu.listeners;

/**
 * Interface de gestion des évènements du champ menu pour Android
 */
public interface SlidingMenuListener {

	public void onPageSelected(int _iPage);

	/**
	 * Called during a swipe with the page, the fractional offset and a width value.
	 */
	public void onPageScrolled(int _iPage, float _fPositionOffset, int _iNewWidth);

}
