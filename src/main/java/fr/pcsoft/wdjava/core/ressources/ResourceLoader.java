package fr.pcsoft.wdjava.core.ressources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.exception.WDCoreException;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.charset.DeviceInfo;
import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.compat.CompatPlatform;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.file.WDFileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Acces aux ressources enregistrees de l'application.
 */
public class ResourceLoader {
	/**
	 * Separateur du nom de ressource.
	 */
	private static final String separatorToken;
	/**
	 * Prefixe de chemin du dossier de l'application.
	 */
	private static final String defaultPathPrefix;
	/**
	 * Prefixe pour le chargement d'un fichier en cache.
	 */
	private static final String cachePathPrefix;
	/**
	 * Prefixe pour le chargement d'un fichier en stockage.
	 */
	private static final String storagePathPrefix;
	/**
	 * Prefixe pour le chargement d'un fichier en documents.
	 */
	private static final String documentsPathPrefix;
	/**
	 * Table contenant les chaines utilisees dans cette classe.
	 */
	private static final String[] strings;
	/**
	 * Registre contenant l'identifiant des ressources enregistrees de l'application
	 */
	private static final HashMap<String, Integer> resourceIds;
	/**
	 * Nom de chaque ressource tel qu'il a ete enregistre, par cle : le nom du fichier extrait
	 */
	private static final HashMap<String, String> resourceNames;
	/**
	 * Table de correspondance nom ressource -> asset pret a etre charge par un Typeface
	 */
	private static HashMap<String, Object> fontAssets;

	/**
	 * Bloc statique d'initialisation.
	 */
	static {
		strings = new String[17];
		separatorToken = decodeString(prepareChars(""));
		defaultPathPrefix = decodeString(prepareChars(""));
		cachePathPrefix = decodeString(prepareChars(""));
		storagePathPrefix = decodeString(prepareChars(""));
		documentsPathPrefix = decodeString(prepareChars(""));

		strings[0] = decodeString(prepareChars(""));
		strings[1] = decodeString(prepareChars(""));
		strings[2] = decodeString(prepareChars(""));
		strings[3] = decodeString(prepareChars(""));
		strings[4] = decodeString(prepareChars(""));
		strings[5] = decodeString(prepareChars(""));
		strings[6] = decodeString(prepareChars(""));
		strings[7] = decodeString(prepareChars(""));
		strings[8] = decodeString(prepareChars(""));
		strings[9] = decodeString(prepareChars(""));
		strings[10] = decodeString(prepareChars(""));
		strings[11] = decodeString(prepareChars(""));
		strings[12] = decodeString(prepareChars(""));
		strings[13] = decodeString(prepareChars(""));
		strings[14] = decodeString(prepareChars(""));
		strings[15] = decodeString(prepareChars(""));
		strings[16] = decodeString(prepareChars(""));

		resourceIds = new HashMap<>();
		resourceNames = new HashMap<>();
		fontAssets = null;
	}

	// Dechiffre une chaine par un XOR avec une cle tournante de 5 valeurs
	private static String decodeString(char[] tabC) {
		int i;
		int cSource;
		int cCle;
		int nbC = tabC.length;
		for (i = 0; nbC > i; ++i) {
			cCle = tabC[i];
			cSource = 0;
			switch (i % 5) {
				case 0:
					cSource = 25;
					break;
				case 1:
					cSource = 64;
					break;
				case 2:
					cSource = 125;
					break;
				case 3:
					cSource = 79;
					break;
				default:
					cSource = 75;
					break;
			}
			tabC[i] = (char) (cCle ^ cSource);
		}
		return (new String(tabC)).intern();
	}

	private static char[] prepareChars(String str) {
		final char[] res = str.toCharArray();
		if (res.length == 1) {
			res[0] ^= 75;
		}
		return res;
	}

	/**
	 * Extrait une ressource de l'executable ou du projet EXE vers un nouveau
	 * fichier.
	 *
	 * @param pNomFichier
	 *            Expression generalisee possible
	 * @param pNomFichierSortie
	 *            Fichier ou dossier resultat.
	 * @return Nombre de fichiers extraits
	 * @throws WDFileException
	 *             en cas d'erreur
	 */
	public static final int extractResources(String pNomFichier, String pNomFichierSortie) throws WDFileException {

		int nb = 1;

		boolean br = false;
		boolean generique = false;
		Pattern pattern = null;
		try {
			generique = pNomFichier.indexOf('*') >= 0 || pNomFichier.indexOf('?') >= 0;
			if (generique) {
				br = pNomFichier.equals("");
				if (!br) {
					// Construire un pattern d'interpretation d'expression generalisee
					pattern = Pattern.compile(StringUtils.wildcardToRegex(pNomFichier, true),
							Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
				}
			}
			if (generique) {
				// Verifier que le fichier de destination est un dossier
				File dossier = WDFileUtils.toFile(pNomFichierSortie);
				if ((!dossier.exists() || dossier.isDirectory()) && (dossier.exists() || dossier.mkdirs())) {
					nb = 0;
					String key;
					for (Iterator<String> iterator = resourceIds.keySet().iterator(); iterator.hasNext(); ) {
						key = iterator.next();

						// On ne traite que les ressources sans chemin, qui sont a la racine
						if (isPlainName(key)) {
							if (br) {
								// Tout copier
								exportResource(resourceNames.get(key), pNomFichierSortie, true);
								nb++;
							} else {
								// Ne copier que les ressources correspondant a l'expression
								if (pattern != null && pattern.matcher(key).matches()) {
									exportResource(resourceNames.get(key), pNomFichierSortie, true);
									nb++;
								}
							}
						}
					}
				} else {
					// Impossible de creer le dossier de sortie
					throw new WDFileException(WDMessages.formatMessage(strings[7], pNomFichierSortie));
				}
			} else {
				exportResource(pNomFichier, pNomFichierSortie, true);
			}
		} catch (WDFileException e) {
			// Un probleme avec ce fichier
			throw e;
		}
		return nb;
	}

	/**
	 * Retourne le stream du fichier demande depuis la liste des ressources. <br/> Attention
	 * a fermer le stream via sa methode close() apres utilisation.
	 *
	 * @param pNomFichier
	 *            Nom de la ressource enregistree.
	 * @return l'acces en lecture sur le fichier demande. <code>null</code> si le
	 *         fichier n'est pas trouve.
	 */
	public static final InputStream openRawResource(String pNomFichier)
	{
		InputStream ret = null;
		int id = getResourceId(pNomFichier);
		if (id >= 0) {
			try {
				ret = WDAppManager.getResources().openRawResource(id);
			} catch (Exception e) {
				DebugLog.logError(strings[10] + pNomFichier, e);
			}
		}
		return ret;
	}

	/**
	 * Ouvre un fichier stream a partir du fichier selectionne pour y acceder
	 * apres.
	 * <br/>Attention de bien FERMER le stream via sa methode close() apres utilisation.
	 *
	 * @param pNomFichier	Nom de la resource android.
	 * @param pBtr			Vrai pour utiliser le nom tel quel, sinon un suffixe est ajoute au nom
	 * @return l'acces en lecture sur le fichier demande
	 */
	public static final InputStream openResourceStream(String pNomFichier, boolean pBtr) {
		InputStream ret = null;
		if (!StringUtils.isNullOrEmpty(pNomFichier)) {
			// Remplacer les separateurs dans le nom du fichier
			pNomFichier = NumericUtils.toResourceName(pNomFichier);
			if (!pBtr) {
				pNomFichier += strings[4];
			}

			// Verifier si la ressource existe
			Context context = WDAppManager.getContext();
			Resources resources = context.getResources();
			int id = resources.getIdentifier(pNomFichier, strings[5], context.getPackageName());
			if (id > 0) {
				ret = resources.openRawResource(id);
			}
		}
		return ret;
	}

	/**
	 * Retourne la liste des ressources enregistrees a la racine.
	 *
	 * @return Liste des ressources.
	 */
	public static final String listResourceNames() {
		StringBuilder sb = new StringBuilder();
		for (Iterator<String> iterator = resourceIds.keySet().iterator(); iterator.hasNext(); ) {
			String key = iterator.next();
			if (isPlainName(key)) {
				if (sb.length() > 0) {
					sb.append(strings[3]);
				}
				sb.append(key);
			}
		}
		return sb.toString();
	}

	/**
	 * Enregistre une ressource et l'extrait si un fichier de sortie est fourni.
	 *
	 * @param name              Nom de la ressource
	 * @param id                Identifiant android de la ressource
	 * @param pNomFichierSortie Fichier vers lequel extraire la ressource
	 */
	public static final void registerResource(String name, int id, String pNomFichierSortie) {
		String key = StringUtils.normalizeKey(name);
		resourceIds.put(key, new Integer((id)));
		resourceNames.put(key, name);
		if (!StringUtils.isNullOrEmpty(pNomFichierSortie)) {
			// La ressource doit etre extraite a l'initialisation
			try {
				exportResource(name, pNomFichierSortie, StringUtils.isNullOrEmpty(pNomFichierSortie));
			} catch (WDFileException e) {
				DebugLog.logError(strings[15] + name, e);
			}
		}
	}

	/**
	 * Extrait une ressource de l'executable ou du projet EXE vers un nouveau fichier.
	 *
	 * @param pNomFichier       Nom de la ressource enregistree.
	 * @param pNomFichierSortie Fichier ou dossier de destination. Un prefixe de chemin generalise
	 *                          est remplace par le dossier correspondant.
	 * @param pRemplacer        Vrai si on copie meme si le fichier existe deja
	 * @throws WDFileException En cas d'erreur
	 */
	public static final void exportResource(String pNomFichier, String pNomFichierSortie, boolean pRemplacer) throws WDFileException {
		InputStream is = null;
		OutputStream os = null;
		String prefixeCourant = null;
		File destination = null;
		int id = -1;
		// 0 - Traiter d'abord le fichier resource s'il est present
		id = getResourceId(pNomFichier);

		if (id != -1) {
			// Determiner la destination
			if (pNomFichierSortie.equals("")) {
				pNomFichierSortie = pNomFichier;
			} else if (pNomFichierSortie.indexOf('#') >= 0) {
				int i;
				for (i = 0; i < 4; i++) {
					switch (i) {
						// Remplacer les chemins generalises
						case 1:
							prefixeCourant = cachePathPrefix;
							break;
						case 2:
							prefixeCourant = documentsPathPrefix;
							break;
						case 3:
							prefixeCourant = storagePathPrefix;
							break;
						default:
							prefixeCourant = defaultPathPrefix;
							break;
					}
					if (pNomFichierSortie.startsWith(prefixeCourant)) {
						switch (i) {
							case 1:
								destination = WDAppManager.getCacheDirectory();
								break;
							case 2:
								destination = DeviceInfo.getDocumentsDirectory();
								break;
							case 3:
								String dossier = null;
								try {
									dossier = CompatPlatform.getInstance().getSharedDirectoryPath();
								} catch (WDCoreException e) {
									// Pas de dossier partage simple
								}
								destination = StringUtils.isNullOrEmpty(dossier) ? new File(WDAppManager.getStorageDirectory(), strings[2])
										: new File(dossier);
								break;
							default:
								destination = WDAppManager.getApplicationDirectory();
								break;
						}
						// Remplacer le prefixe par un chemin valide
						pNomFichierSortie = StringUtils.replace(pNomFichierSortie, prefixeCourant,
								destination != null ? WDFileUtils.normalizePath(destination.getPath()) : "");
						break;
					}
				}
			}

			try {
				// Verifier si le chemin de destination existe
				destination = WDFileUtils.toFile(pNomFichierSortie);

				if (!destination.exists() || (destination.isDirectory()
						? !(destination = new File(destination, WDFileUtils.extractPart(pNomFichier, 12))).exists() || pRemplacer
						: pRemplacer)) {
					File parent = destination.getParentFile();
					if (parent != null) {
						if (!parent.exists()) {
							parent.mkdirs();
						}
					}
					destination.createNewFile();
					is = WDAppManager.getResources().openRawResource(id);
					is = new BufferedInputStream(is);
					os = new BufferedOutputStream(new FileOutputStream(destination));
					byte[] buffer = new byte[4096];
					int lg;
					while ((lg = is.read(buffer)) > 0) {
						os.write(buffer, 0, lg);
					}
					os.flush();
				}
			} catch (IOException e) {
				throw new WDFileException(WDMessages.formatMessage(strings[1], pNomFichier), e.getMessage());
			} catch (Resources.NotFoundException e) {
				throw new WDFileException(WDMessages.formatMessage(strings[1], pNomFichier), WDMessages.getMessage(strings[0]));
			} finally {
				try {
					if (os != null) {
						os.close();
					}
				} catch (IOException e) {
				}
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
				}
			}
		} else {
			throw new WDFileException(WDMessages.formatMessage(strings[1], pNomFichier), WDMessages.getMessage(strings[0]));
		}
	}

	/**
	 * Retourne l'image (Drawable) depuis les ressources du projet.
	 *
	 * @param pNomImage Nom de l'image a retourner.
	 * @return Le drawable demande ou <code>null</code> si l'image n'est pas
	 * trouve.
	 */

	public static final Drawable getDrawable(String pNomImage) {
		Drawable ret = null;
		int id = findResourceId(pNomImage);
		if (id > 0) {
			ret = WDAppManager.getResources().getDrawable(id);
		} else {
			DebugLog.logMessage(strings[11] + pNomImage);
		}
		return ret;
	}

	/**
	 * Associe le nom d'une police au chemin de son asset.
	 */
	public static final void registerFontAsset(String key, String asset) {
		if (ResourceLoader.fontAssets == null) {
			ResourceLoader.fontAssets = new HashMap<String, Object>();
		}
		key = StringUtils.normalizeKey(key);
		// On attend d'avoir besoin du Typeface pour le creer ...
		ResourceLoader.fontAssets.put(key, asset);
	}

	/**
	 * Retourne l'id d'une resource a partir de son nom.
	 *
	 * @param pNomRessource Nom de la ressource
	 * @return <code>0</code> si la ressource n'existe pas
	 */
	public static final int findResourceId(String pNomRessource) {
		int id = WDAppManager.getResources().getIdentifier(
				StringUtils.format(strings[6], new String[]{WDProjet.getInstance().getPackageRacine(), pNomRessource}),
				null, null);
		return id;
	}

	/**
	 * Retourne l'id d'une resource a partir de son nom dans le package du projet.
	 *
	 * @param pNomRessource Nom de la ressource
	 * @return <code>0</code> si la ressource n'existe pas
	 */
	public static final int findResourceIdByName(String pNomRessource) {
		Resources resources = WDAppManager.getResources();
		StringUtils.format(strings[14], new String[]{WDProjet.getInstance().getPackageRacine(), pNomRessource});
		return resources.getIdentifier(pNomRessource, strings[13],
				WDProjet.getInstance().getPackageRacine());
	}

	/**
	 * Retourne l'identifiant d'une resource enregistree. Accepte un nom simple ou
	 * un nom avec chemin (avec suppression d'une partie du nom avant l'extension)
	 *
	 * @param pResourceName Nom de la ressource
	 * @return <code>-1</code> si la ressource n'est pas trouvee
	 */
	public static final int getResourceId(String pResourceName) {
		if (resourceIds == null) {
			return -1;
		}
		Integer id;
		if (pResourceName.startsWith(strings[12])) {
			pResourceName = pResourceName.substring(strings[12].length());
		}
		int idx = pResourceName.indexOf(separatorToken);
		if (idx > 0) {
			int idx2 = pResourceName.indexOf('.', idx);
			if (idx2 > 0) {
				StringBuilder nom = new StringBuilder(pResourceName);
				nom.delete(idx, idx2);
				pResourceName = nom.toString();
			}
		}
		{
			// Tester si le fichier passe est une resource (sans chemin, juste le nom)

			id = resourceIds.get(StringUtils.normalizeKey(pResourceName));
			if (id != null) {
				return id;
			}
			if (pResourceName.indexOf('/') != -1) {
				return -1;
			}
			if (pResourceName.indexOf('\\') != -1) {
				return -1;
			}
			String keyTmp;

			for (Iterator<String> iterator = resourceIds.keySet().iterator(); iterator.hasNext(); ) {
				keyTmp = iterator.next();
				// Tester si la ressource courante correspond au nom du fichier passe en parametre
				if (WDFileUtils.extractPart(keyTmp, 12).equalsIgnoreCase(pResourceName)) {
					id = resourceIds.get(keyTmp);
					if (id != null) {
						return id;
					}
				}
			}
		}

		return -1;
	}

	/**
	 * Indique si le nom de la ressource est simple (sans chemin)
	 *
	 * @param pName Nom de la ressource
	 * @return Vrai si le nom ne contient aucun separateur de chemin
	 */
	private static final boolean isPlainName(String pName) {
		return pName.indexOf('/') < 0 && pName.indexOf('\\') < 0;
	}

	/**
	 * Retourne l'Uri d'une ressource, d'une adresse ou d'un fichier.
	 *
	 * @param pName pName peut etre le nom d'un fichier ou d'une ressource d'un fichier
	 * @return L'Uri demandee ou <code>null</code> si le fichier n'existe pas
	 */
	public static final Uri getResourceUri(String pName) {
		Uri ret = null;
		// Recherche d'abord s'il s'agit d'une resource binaire
		int id = getResourceId(pName);
		if (id > 0) {
			ret = Uri.parse(strings[9] + WDProjet.getInstance().getPackageRacine() + "" + id);
		} else {
			// Verifier si on a un nom a charger sur internet
			if (URLUtil.isNetworkUrl(pName) || pName.indexOf(strings[8]) > 0) {
				ret = Uri.parse(pName);
			} else {
				// Nom de fichier
				File fichier = WDFileUtils.toFile(pName);
				ret = fichier.exists() ? Uri.fromFile(fichier) : null;
			}
		}
		return ret;
	}

	/**
	 * Retourne la police associee au nom de la ressource. La police est creee a partir
	 * de son asset lors du premier appel puis conservee.
	 *
	 * @param pFontName Nom de la ressource
	 * @return La police demandee ou <code>null</code> si elle n'est pas trouvee.
	 */
	public static final Typeface getTypeface(String pFontName) {
		Typeface ret = null;
		if (ResourceLoader.fontAssets != null) {
			String key = StringUtils.normalizeKey(pFontName);
			Object resource = ResourceLoader.fontAssets.get(key);
			if (resource != null) {
				if (resource instanceof Typeface) {
					// Police deja chargee
					return (Typeface) resource;
				}
				try {
					ret = Typeface.createFromAsset(WDAppManager.getAssets(), resource.toString());
					ResourceLoader.fontAssets.put(key, ret);
				} catch (Exception e) {
					DebugLog.logError(strings[16], e);
					ResourceLoader.fontAssets.remove(key);
				}
			}
		}
		return ret;
	}

}
