/*
 * Builds runtime message texts, using the key itself as the text. The many getters and formatters
 * are aliases of getMessage, formatMessage and formatMessageDetail.
 */
package fr.pcsoft.wdjava.core.ressources.messages;

/**
 * Textes des messages de l'exécution. Un message est sa clé ; ses paramètres remplacent %1, %2,
 * ... ou, sans ces marques, suivent la clé.
 */
public class WDMessages
{
	public static String getMessage(String cle)
	{
		return cle != null ? cle : "";
	}

	public static String getMessage(String cle, String defaut)
	{
		// Falls back to the default for a null or empty key.
		return cle == null || cle.isEmpty() ? defaut : cle;
	}

	public static String formatMessage(String cle, String... parametres)
	{
		String message = getMessage(cle);
		// Set once any %n marker is replaced; if none is, the parameters are appended instead.
		boolean marque = false;
		for (int i = 0; i < parametres.length; i++) {
			// Markers count from 1. For example "Membre %1 de %2" with "x" and "T" gives "Membre x
			// de T".
			String marqueur = "%" + (i + 1);
			if (message.contains(marqueur)) {
				// String.valueOf turns a null parameter into "null".
				message = message.replace(marqueur, String.valueOf(parametres[i]));
				marque = true;
			}
		}
		if (!marque) {
			StringBuilder sb = new StringBuilder(message);
			for (String parametre : parametres) {
				// Each parameter gets a leading space unless the text is still empty. For example
				// key "Membre inconnu" with "nom" and "T" gives "Membre inconnu nom T".
				if (sb.length() > 0)
					sb.append(' ');
				sb.append(parametre);
			}
			message = sb.toString();
		}
		return message;
	}

	public static String formaterMessage(String cle, String... parametres)
	{
		return formatMessage(cle, parametres);
	}

	public static String format(String cle, String... parametres)
	{
		return formatMessage(cle, parametres);
	}

	public static String get(String cle)
	{
		return getMessage(cle);
	}

	public static String getErrorMessage(String cle)
	{
		return getMessage(cle);
	}

	public static String getMessageErreur(String cle)
	{
		return getMessage(cle);
	}

	public static String formatMessageDetail(String cle, String detail, String parametre1, String parametre2)
	{
		String message = formatMessage(cle, parametre1, parametre2);
		// The detail goes on its own line, and only when non-empty.
		return detail == null || detail.isEmpty() ? message : message + "\n" + detail;
	}

	public static String formatDetail(String cle, String detail, String parametre1, String parametre2)
	{
		return formatMessageDetail(cle, detail, parametre1, parametre2);
	}

	public static String formatErrorMessage(String cle, String detail, String parametre1, String parametre2)
	{
		return formatMessageDetail(cle, detail, parametre1, parametre2);
	}

	public static String getLabel(String cle)
	{
		return getMessage(cle);
	}

	public static String getLibelle(String cle)
	{
		return getMessage(cle);
	}

	public static String translate(String cle)
	{
		return getMessage(cle);
	}
}
