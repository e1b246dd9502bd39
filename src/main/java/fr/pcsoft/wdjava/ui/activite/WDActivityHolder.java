package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

/**
 * L'activité au premier plan, où s'ouvrent les boîtes de dialogue et les intentions.
 */
public class WDActivityHolder
{
	/**
	 * Null until setCurrentActivity is first called.
	 */
	private static Activity activiteCourante;

	public static Activity getCurrentActivity()
	{
		return activiteCourante;
	}

	/**
	 * Same as getCurrentActivity.
	 */
	public static Activity getActivity()
	{
		return getCurrentActivity();
	}

	public static void setCurrentActivity(Activity activite)
	{
		activiteCourante = activite;
	}
}
