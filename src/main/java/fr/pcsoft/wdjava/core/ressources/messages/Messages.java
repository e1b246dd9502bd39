/*
 * Short static aliases that forward unchanged to WDMessages; formatMessage here passes its single
 * value as a one-element parameter array.
 */
package fr.pcsoft.wdjava.core.ressources.messages;

/**
 * Accès court aux textes de {@link WDMessages}.
 */
public class Messages
{
	public static String getMessage(String cle)
	{
		return WDMessages.getMessage(cle);
	}

	public static String formatMessage(String cle, String parametre)
	{
		return WDMessages.formatMessage(cle, parametre);
	}

	public static String getLabel(String cle)
	{
		return WDMessages.getLabel(cle);
	}
}
