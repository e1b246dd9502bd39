/*
 * Keeps the owner element and on/off switch of a focus handler, and finds the owner's window.
 */
package fr.pcsoft.wdjava.ui.focus;

import fr.pcsoft.wdjava.ui.champs.fenetre.Fenetre;
import fr.pcsoft.wdjava.ui.UIElement;

public abstract class FocusHandler
{
	private UIElement m_owner = null;
	protected boolean m_enabled = true;

	public final UIElement getOwner()
	{
		return m_owner;
	}

	public final void setOwner(UIElement owner)
	{
		this.m_owner = owner;
	}

	/**
	 * Détermine si le gestionnaire du focus est actif ou non.
	 * @param enabled
	 */
	public void setEnabled(boolean enabled)
	{
		this.m_enabled = enabled;
	}
	

	public Fenetre getParentWindow()
	{
		final UIElement owner = getOwner();
		// A window owner is returned itself, any other owner gives its parent window, and no owner
		// gives null.
		return owner != null == true ? owner.isFenetre() == true ? (Fenetre) owner : (Fenetre) owner.getFenetreMere(): null;
	}
}
