/*
 * Moves focus to the next or previous navigable field of the owner's window, through one shared
 * instance.
 */
package fr.pcsoft.wdjava.ui.focus;

import fr.pcsoft.wdjava.ui.champs.NumericEditField;
import fr.pcsoft.wdjava.ui.champs.fenetre.Fenetre;

public class FocusNavigator extends FocusHandler
{
	protected static FocusNavigator g_instance = null;
	
	private FocusNavigator()
	{
	}
	
	public final static FocusNavigator getInstance()
	{
		// Built on the first call and reused after that, so the owner and enabled state are shared
		// by all callers.
		if(g_instance == null)
		{
			g_instance = new FocusNavigator();
		}
		return g_instance;
	}

	public boolean focusNext()
	{
		// Returns false when disabled, when there is no window, or when the window offers no field
		// to move to.
		if(m_enabled)
		{
			final Fenetre fenetre = getParentWindow();
			if(fenetre != null)
			{
				final NumericEditField champ = fenetre.getChampNavigableSuivant();
				if(champ != null)
				{
					champ.prendreFocus();
					return true;
				}
			}
		}
		return false;
	}

	public boolean focusPrevious()
	{
		if(m_enabled)
		{
			final Fenetre fenetre = getParentWindow();
			if(fenetre != null)
			{
				final NumericEditField champ = fenetre.getChampNavigablePrecedent();
				if(champ != null)
				{
					champ.prendreFocus();
					return true;
				}
			}
		}
		return false;
	}
}
