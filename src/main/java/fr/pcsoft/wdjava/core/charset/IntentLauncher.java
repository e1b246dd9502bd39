/*
 * Builds Android intents from program values and starts them on the current activity: openUri
 * opens a URI or local file, share sends text or one or more files through a system chooser, and
 * openAppPage opens an application's page for a package. Every action, extra key, scheme and
 * message key is read from the strings table, which the static block fills before any method can
 * run. Files go through WDFileUtils for lookup and MIME type. Failures surface as CoreException or
 * WDFileException, except in openAppPage, which only logs them.
 */
package fr.pcsoft.wdjava.core.charset;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.CoreException;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDTypeNumeric;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.file.WDFileUtils;
import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe de gestion des lancements d'applications au travers d'Intent Android.
 */
public class IntentLauncher
{
	private static final String FILE_SCHEME;
	/**
	 * Each entry is produced by decode(toChars(...)) when the class loads, and the methods below
	 * refer to them only by index.
	 */
	private static final String[] strings;

	static {
		FILE_SCHEME = decode(toChars(""));
		strings = new String[26];
		strings[0] = decode(toChars(""));
		strings[1] = decode(toChars(""));
		strings[2] = decode(toChars(""));
		strings[3] = decode(toChars(""));
		strings[4] = decode(toChars(""));
		strings[5] = decode(toChars(""));
		strings[6] = decode(toChars(""));
		strings[7] = decode(toChars(""));
		strings[8] = decode(toChars(""));
		strings[9] = decode(toChars(""));
		strings[10] = decode(toChars(""));
		strings[11] = decode(toChars(""));
		strings[12] = decode(toChars(""));
		strings[13] = decode(toChars(""));
		strings[14] = decode(toChars(""));
		strings[15] = decode(toChars(""));
		strings[16] = decode(toChars(""));
		strings[17] = decode(toChars(""));
		strings[18] = decode(toChars(""));
		strings[19] = decode(toChars(""));
		strings[20] = decode(toChars(""));
		strings[21] = decode(toChars(""));
		strings[22] = decode(toChars(""));
		strings[23] = decode(toChars(""));
		strings[24] = decode(toChars(""));
		strings[25] = decode(toChars("")); //$NON-NLS-1$
	}

	private static final int TYPE_FILE = 1;
	private static final int TYPE_TEXT = 2;
	private static final int TYPE_URL = 3;

	/**
	 * Compared against the integer read from a numeric first argument of share; with no such
	 * argument, share uses MODE_FILES.
	 */
	private static final int MODE_NONE = 0;
	private static final int MODE_FILES = 1;
	private static final int MODE_TEXT = 2;

	/**
	 * Méthode permettant l'ouverture d'une URI.
	 * 
	 * @param pszUriPath
	 *          l'URI à ouvrir.
	 * @throws CoreException
	 *           si erreur d'affichage.
	 */
	public static final void openUri(String pszUriPath) throws CoreException
	{
		Intent intent = new Intent();
		intent.setAction(strings[11]);
		String pszProtocol = null;
		// The protocol keeps the ':' (the substring ends at nIndex + 1), so it can be compared
		// with FILE_SCHEME as a whole prefix.
		int nIndex = pszUriPath.indexOf(':');
		if(nIndex >= 0)
		{
			pszProtocol = pszUriPath.substring(0, nIndex + 1);
		}
		else
		{
			// A path without any ':' is treated as a local file path.
			pszProtocol = FILE_SCHEME;
		}
		if(pszProtocol.equalsIgnoreCase(FILE_SCHEME))
		{
			// This prefix test is case-sensitive, unlike the one above, and it removes
			// FILE_SCHEME.length() + 1 characters; if FILE_SCHEME has n characters, the first n +
			// 1 are dropped, but only when the path is longer than that.
			if(pszUriPath.startsWith(FILE_SCHEME) && pszUriPath.length() > (FILE_SCHEME.length() + 1))
			{
				pszUriPath = pszUriPath.substring(FILE_SCHEME.length() + 1);
			}
			File file = WDFileUtils.getFile(pszUriPath);
			if(file.exists())
			{
				String pszMime = WDFileUtils.getMimeType(file);
				// With a known MIME type the intent is filled here and started below; with an
				// empty one, the user picks an action from a dialog instead.
				if(!pszMime.equals(""))
				{
					intent.setDataAndType(Uri.fromFile(file), pszMime);
				}
				else
				{
					// Affichage d'une boite de dialogue permettant à l'utilisateur de choisir
					// l'action qu'il souhaite faire avec le fichier.
					AlertDialog.Builder builder = new AlertDialog.Builder(WDActivityHolder.getCurrentActivity());
					builder.setCancelable(true);
					int onChooserDismiss = -1;
					builder.setTitle(WDMessages.getLabel(strings[4]));
					// The message id sits in a one-element array so that DismissListener can use
					// it; pumpMessages then waits for that same id, which keeps openUri from
					// returning until the dialog is closed.
					int[] nHandler = new int[1];
					nHandler[0] = MessageDispatcher.nextMessageId();
					onChooserDismiss = nHandler[0];
					String[] pszItems = new String[]{ //
							WDMessages.getLabel(strings[9]), //
							WDMessages.getLabel(strings[7]), //
							WDMessages.getLabel(strings[6]), //
							WDMessages.getLabel(strings[3]) //
					};
					builder.setItems(pszItems, new ChooserClickListener(intent, file));
					AlertDialog dlg = builder.create();
					dlg.setOnDismissListener(new DismissListener(nHandler));
					dlg.show();
					// Attente de la fermeture de la boite de dialogue
					MessageDispatcher.pumpMessages(0, onChooserDismiss, MessageDispatcher.FLAG_WAIT | MessageDispatcher.FLAG_DEFER, null);
				}
			}
			else
			{
				// A file scheme pointing at a missing file fails before any activity is started.
				throw new CoreException(WDMessages.getMessage(strings[8]));
			}
		}
		else
		{
			Uri uri = Uri.parse(pszUriPath);
			String pszScheme = uri.getScheme();
			if(pszScheme.equals(strings[12]))
			{
				intent.setAction(strings[10]);
			}
			else
			{
				// For other schemes, two of them switch to a further action; any other scheme
				// keeps the action set at the top.
				if(pszScheme.equals(strings[2]) || pszScheme.equals(strings[5]))
				{
					intent.setAction(strings[0]);
				}
			}
			intent.setData(uri);
		}
		// Both branches reach this point, including the dialog branch after the wait.
		try
		{
			Activity activity = WDActivityHolder.getCurrentActivity();
			activity.startActivity(intent);
		}
		catch(ActivityNotFoundException e)
		{
			throw new CoreException(WDMessages.getMessage(strings[1]));
		}
	}

	/**
	 * Méthode de partage de contenu.<br>
	 * La première valeur peut être optionnelle. Elle permet d'indiquer le type de contenu:
	 * <ul>
	 * <li>Partage de Texte</li>
	 * <li>Partage de Fichiers</li>
	 * </ul>
	 * 
	 * @param parrParam
	 *          Paramètres à transmettre à l'application.
	 * @throws WDFileException
	 *           en cas d'erreur.
	 */
	public static final void share(WDObjet... parrParam) throws WDFileException
	{
		int nMode = MODE_FILES;
		int nOffset = 0;
		int nNbParam = parrParam.length;
		// A numeric first argument is read as the mode only when at least one more argument
		// follows; a single numeric argument is shared as a file name. Example: (2, "a", "b")
		// gives nMode 2, nOffset 1, nNbParam 2.
		if(parrParam.length > 1 && parrParam[0].checkType(WDTypeNumeric.class) != null)
		{
			nNbParam--;
			nMode = parrParam[0].getInt();
			nOffset = 1;
		}
		Intent intent = new Intent();
		if(nMode == MODE_TEXT)
		{
			intent.setAction(strings[13]);
			intent.setType(strings[19]);
			String pszTexte = ""; //$NON-NLS-1$
			// Several texts are joined with strings[22] between them: "a", "b" becomes "a" +
			// strings[22] + "b".
			if(nNbParam > 1)
			{
				StringBuilder texte = new StringBuilder();
				int nLen = parrParam.length;
				for(int i = nOffset; i < nLen; i++)
				{
					if(i > nOffset)
					{
						texte.append(strings[22]);
					}
					texte.append(parrParam[i].getString());
				}
				pszTexte = texte.toString();
			}
			else if(nNbParam > 0)
			{
				pszTexte = parrParam[nOffset].getString();
			}
			intent.putExtra(strings[20], pszTexte);
		}
		else if(nMode == MODE_FILES)
		{
			// Counts other than one use the multi-item action with a list of URIs; exactly one
			// file takes the single-item path below.
			if(nNbParam != 1)
			{
				intent.setAction(strings[16]);
				ArrayList<Uri> uris = new ArrayList<Uri>();
				String[] parrPszMime = new String[nNbParam];
				File file;
				int nLen = parrParam.length;
				int i = nOffset;
				for(; i < nLen; i++)
				{
					file = WDFileUtils.getFile(parrParam[i].getString());
					if(!file.exists())
					{
						throw new WDFileException(WDMessages.formatMessage(strings[18], file.getPath()));
					}
					if(WDAppManager.isPrivateFile(file))
					{
						throw new WDFileException(WDMessages.formatMessage(strings[14], file.getPath()));
					}
					uris.add(ResourceLoader.getResourceUri(file.getPath()));
					// Each pass either adds one URI or throws, so uris.size() - 1 equals i -
					// nOffset and the types stay aligned with the files.
					parrPszMime[uris.size() - 1] = WDFileUtils.getMimeType(file);
				}
				// Recherche d'un type MIME commun à tous les fichiers
				String pszGlobalMime = parrPszMime[0];
				// The group is the type up to and including '/', for example "image/" from
				// "image/png"; a type without '/' at a position above 0 has no group.
				String pszMimeGroup = null;
				int nPos = pszGlobalMime.indexOf('/');
				if(nPos > 0)
				{
					pszMimeGroup = pszGlobalMime.substring(0, nPos + 1);
				}
				// Example: "image/png" then "image/jpeg" gives "image/", and a later "image/gif"
				// keeps it; a following "text/plain" switches to strings[15] and ends the loop.
				for(i = 1; i < nNbParam; i++)
				{
					if(!pszGlobalMime.equals(parrPszMime[i]))
					{
						if(pszMimeGroup == null || !parrPszMime[i].startsWith(pszMimeGroup))
						{
							pszGlobalMime = strings[15];
							break;
						}
						pszGlobalMime = pszMimeGroup + ""; //$NON-NLS-1$
					}
				}
				intent.setType(pszGlobalMime);
				intent.putParcelableArrayListExtra(strings[23], uris);
			}
			else
			{
				intent.setAction(strings[13]);
				File file = WDFileUtils.getFile(parrParam[nOffset].getString());
				if(!file.exists())
				{
					throw new WDFileException(WDMessages.formatMessage(strings[18], file.getPath()));
				}
				if(WDAppManager.isPrivateFile(file))
				{
					throw new WDFileException(WDMessages.formatMessage(strings[14], file.getPath()));
				}
				intent.setType(WDFileUtils.getMimeType(file));
				intent.putExtra(strings[23], Uri.fromFile(file));
			}
		}
		else
		{
			WDErreurManager.raiseError(new String[]{WDMessages.getMessage(strings[17])});
		}
		Activity activity = WDActivityHolder.getCurrentActivity();
		PackageManager packageManager = activity.getPackageManager();
		List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		// The intent is checked for a receiving activity first, so a missing handler is reported
		// as WDFileException rather than an empty chooser.
		if(resInfo == null || resInfo.isEmpty())
		{
			throw new WDFileException(WDMessages.getMessage(strings[21]));
		}
		// The chooser title comes from the project; null becomes an empty title.
		String pszTitreApp = WDProjet.getInstance().getTitreSuivant();
		activity.startActivity(Intent.createChooser(intent, pszTitreApp == null ? "" : pszTitreApp)); //$NON-NLS-1$
	}

	/**
	 * Ouvre la page de l'application dont le package est passé en paramètre.
	 * 
	 * @param pszPackage
	 *          le package de l'application. Si vide, utilise l'application courante.
	 */
	public static final void openAppPage(String pszPackage)
	{
		Intent intent = new Intent(strings[11]);
		// A null or empty package falls back to the running application's own package name.
		if(StringUtils.isNullOrEmpty(pszPackage))
		{
			pszPackage = WDAppManager.getPackageInfo().packageName;
		}
		intent.setData(Uri.parse(strings[24] + pszPackage));
		// Required by Android because startActivity is called on the application context, not on
		// an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try
		{
			WDAppManager.getContext().startActivity(intent);
		}
		catch(ActivityNotFoundException e)
		{
			// Unlike openUri, a missing handler is only logged and the caller gets no error.
			DebugLog.logError(strings[25], e);
		}
	}

	private static String decode(char[] p1) {
		int len = p1.length;
		// XORs each character in place with a key that cycles every five positions (68, 91, 62,
		// 121, 34), then interns the result.
		for (int i = 0; len > i;) {
			char c = p1[i];
			int prime;
			switch (i % 5) {
				case 0:
					prime = 68;
					break;
				case 1:
					prime = 91;
					break;
				case 2:
					prime = 62;
					break;
				case 3:
					prime = 121;
					break;
				default:
					prime = 34;
					break;
			}
			p1[i++] = ((char) (c ^ prime));
		}
		return new String(p1).intern();
	}

	private static char[] toChars(String pszString) {
		char[] cr = pszString.toCharArray();
		// A one-character string is XORed with 34 here, then again with 68 at position 0 in
		// decode.
		if (cr.length == 1)
			cr[0] ^= 34;
		return cr;
	}
}
