package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Gestion des erreurs WLangage.
 * <p>
 * Une erreur fatale (raiseError, declencherErreur, reportError) lève une {@link WDException}.
 * Une erreur non fatale (setErreurDetectee) met ErreurDetectee à vrai et garde son message pour
 * ErreurInfo.
 * </p>
 */
public class WDErreurManager
{
	/**
	 * volatile so a message set on one thread is seen by getMessageErreur on another.
	 */
	private static volatile String dernierMessage = "";

	public static void raiseError(String message)
	{
		String texte = message;
		// The running procedure, when there is one, prefixes the text: "Proc : message".
		String procedure = WDCollProcAndroid.getProcedureCourante();
		if (procedure != null)
			texte = procedure + " : " + message;
		// Stored before the throw so getMessageErreur still returns it once the exception is
		// caught.
		dernierMessage = texte;
		throw new WDException(texte);
	}

	public static void raiseError(String[] messages)
	{
		// Lines joined with newlines; a null array throws NullPointerException.
		raiseError(String.join("\n", messages));
	}

	public static void declencherErreur(String[] messages)
	{
		raiseError(messages);
	}

	public static void declencherErreur(String message)
	{
		raiseError(message);
	}

	public static void reportError(String message)
	{
		raiseError(message);
	}

	/** Signale au journal une erreur de l'exécution qui n'interrompt pas le traitement. */
	public static void showError(String message)
	{
		// Debug level only; ErreurDetectee is left unchanged.
		DebugLog.log(message);
	}

	public static void showErrors(String[] messages)
	{
		showError(String.join("\n", messages));
	}

	public static void handleException(Exception exception)
	{
		// exception must not be null.
		DebugLog.logException(exception.toString(), exception);
	}

	public static void logError(String message, StackTraceElement[] pile)
	{
		Exception trace = new Exception(message);
		// The log shows the given stack rather than this method's.
		trace.setStackTrace(pile);
		DebugLog.logError(message, trace);
	}

	/** Erreur non fatale : ErreurDetectee passe à vrai et ErreurInfo rendra le message. */
	public static void setErreurDetectee(String message)
	{
		// Message stored first, so that ErreurInfo has it as soon as ErreurDetectee reads true.
		dernierMessage = message;
		WDObjet.ErreurDetectee.setValeur(true);
	}

	/** Remet ErreurDetectee à faux au début d'une fonction qui peut échouer. */
	public static void razErreurDetectee()
	{
		WDObjet.ErreurDetectee.setValeur(false);
	}

	/** Message de la dernière erreur, fatale ou non. */
	public static String getMessageErreur()
	{
		return dernierMessage;
	}
}
