package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

/**
 * Variable déclarée mais pas encore allouée : toute lecture ou écriture est une erreur, jusqu'à ce
 * que le code lui affecte une vraie variable.
 */
public class WDVarNonAllouee extends WDObjet
{
	/**
	 * This is the single shared instance, since the constructor is private.
	 */
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee()
	{
	}

	private static void erreur()
	{
		WDErreurManager.raiseError(WDMessages.getMessage("Variable non allouée"));
	}

	@Override
	public String getString()
	{
		// getDouble, getBoolean and toString go through getString, so they raise this error too.
		erreur();
		return "";
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		erreur();
	}

	@Override
	public boolean isNull()
	{
		// This is true without calling getString, so comparing with Null raises no error.
		return true;
	}
}
