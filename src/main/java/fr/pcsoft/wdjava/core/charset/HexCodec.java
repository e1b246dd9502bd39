package fr.pcsoft.wdjava.core.charset;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDEntier8;

import java.io.ByteArrayOutputStream;

/**
 * Classe utilitaire de conversion entre chaînes hexadécimales et valeurs binaires.
 */
public class HexCodec
{
	private static final String[] messages = new String[]{
																				 /*0*/	decode(toChars(""))
																				,/*1*/	decode(toChars(""))
																				,/*2*/	decode(toChars(""))
																				,/*3*/	decode(toChars(""))
																				,/*4*/	decode(toChars(""))
																				,/*5*/	decode(toChars(""))
																				,/*6*/	decode(toChars(""))
																		} ;	

	/**
	 * Convertit une chaîne hexadécimale en long.
	 * Si la conversion échoue, chaque caractère non hexadécimal est signalé.
	 * @param sHex la représentation hexadécimale de la valeur
	 * @return la valeur obtenue, 0 si la conversion a échoué
	 */
	public static final long parseHexLong(final String sHex)
	{
		long valeur = 0 ;
		try
		{
			valeur = Long.parseUnsignedLong(sHex, 16) ;
		}
		catch(NumberFormatException e)
		{
			// On signale les caractères qui ne sont pas hexadécimaux
			final int n = sHex.length() ;
			for(int i=0;n>i;i++)
			{
				final char c = sHex.charAt(i) ;
				switch (c)
				{
					case '0':
					case '1':
					case '2':
					case '3':
					case '4':
					case '5':
					case '6':
					case '7':
					case '8':
					case '9':
					case 'a':
					case 'b':
					case 'c':
					case 'd':
					case 'e':
					case 'f':
					case 'A':
					case 'B':
					case 'C':
					case 'D':
					case 'E':
					case 'F':
					{
						break ;
					}
					default:
					{
						WDErreurManager.raiseError(new String[] { WDMessages.format(
																				 /*2*/	messages[2]
																				,String.valueOf(c))}) ;
						break ;
					}
				}
			}
		}
		return valeur ;
	}
	
	/**
	 * Méthode permettant de formater un octet pour qu'il soit lisible en hexadécimal
	 * @param b l'octet à transformer en texte hexadécimal
	 * @return la chaine hexadécimale relative à l'octet spécifié.
	 */
	public static final String formatByte(final byte b)
	{
		return String.format( messages[6], b&0xFF ) ;
	}

	/*
	 * Mapping table from 4-bit nibbles to 7-bit ASCII
	 */
	public static final char[] HEX_DIGITS = {
   		 '0'
			,'1'
			,'2'
			,'3'
			,'4'
			,'5'
			,'6'
			,'7'
			,'8'
			,'9'
			,'a'
			,'b'
			,'c'
			,'d'
			,'e'
			,'f'
	} ;

	/**
	 * Méthode qui permet de retourner une chaine héxadécimal relative à un Long ou à un Integer.
	 * @param valeur une {@link WDObjet entrée} permettant de déterminer si on peut en tirer une chaine codée sur 16 caractères (long)
	 * ou 8 caractères (Integer).
	 * @param addSpaces indique si l'on va rajouter une espace tous les x caractères, ou rien si inférieur ou égal à 0 ou supérieur ou égal au nombre de caractères à écrire.
	 * @return la chaine hexadécimale en majuscules, complétée à gauche par des zéros
	 */
	public static final String formatHex(final WDObjet valeur,final int addSpaces)
	{
		final StringBuilder sb = new StringBuilder() ;
		int max = 8 ;
		if(valeur.getValeur().checkType(WDEntier8.class)!=null)
		{
			max = 16 ;
			sb.append( Long.toHexString(valeur.getLong()).toUpperCase() ) ;

		}
		else
		{
			sb.append( Integer.toHexString(valeur.getInt()).toUpperCase() ) ;
		}
		// Complétion à gauche par des zéro
		while( sb.length() < max )
		{
			sb.insert(0, '0');
		}
		final int nbEspaces = Math.max(0,addSpaces) ;
		if( nbEspaces > 0 && nbEspaces < max )
		{
			// On calcule le reste de la division de la taille du buffer par le pas d'ajout
			// Ex : 16 caractères par groupes de 6, reste 4
			int left = max % nbEspaces ;
			if( left > 0 )
			{
				sb.insert(left,' ') ;
				left++ ;
			}
			// Ensuite on ajoute les donnés en rajoutant à chaque fois les séparateurs voulus
			while(left+nbEspaces < sb.length() )
			{
				left += nbEspaces ;
				// Avec la longueur courante je vais à l'index de mon curseur et y ajoute une espace
				sb.insert(left,' ') ;
				// J'incrémente mon curseur en comptant l'espace que je viens de rajouter
				left ++;
			}
		}
		return sb.toString();
	}

	/**
	 * Formate un tampon de donnée binaire en texte hexadécimal.
	 * @param bytes le tampon de donnée binaire à encoder
	 * @param nSwapBytes la taille des groupes d'octets (1, 2 ou 4)
	 * @param addSpaces le nombre d'octets par ligne (0 : 16), combiné avec le drapeau 0x200 pour l'ordre big endian
	 * @return la chaine hexadécimale, vide si la taille des groupes est invalide
	 */
	public static final String formatBytes(final byte[] bytes, final int nSwapBytes,final int addSpaces)
	{
		final int bytes_len = bytes.length ;
		String retour = "" ;
		if( nSwapBytes == 1 || nSwapBytes == 2 || nSwapBytes == 4 )
		{
			boolean areBytesSwapped = false ;
			int value_to_add_space = addSpaces ;
			int swapBytes = nSwapBytes ;
			// Analyse de la endianness des données
			if( (value_to_add_space & 0x200 ) > 0 )
			{
				areBytesSwapped = true ;
				value_to_add_space &= ~0x200 ;
			}
			// par défaut 16 octets par ligne
			if( value_to_add_space == 0 )
			{
				value_to_add_space = 16 ;
			}
			// au moins un groupe par ligne
			value_to_add_space = Math.max(value_to_add_space, swapBytes) ;
			final StringBuilder sb = new StringBuilder(bytes_len*2) ;
			int cpt = 0 ;
			// Boucle tant qu'on a pas traité le nombre d'octets reçus
			for(int i=0;i<bytes_len;)
			{
				int swap = 0 ;
				// s'il ne reste pas assez d'octets pour un groupe complet, on passe aux octets seuls
				if( swapBytes == 2 && i+1 >= bytes_len )
				{
					// on force à un byte
					swapBytes = 1 ;
				}
				if( swapBytes == 4 && i+3 >= bytes_len )
				{
					// on force à un byte
					swapBytes = 1 ;
				}
				if( swapBytes == 1 )
				{
					final byte v = bytes[i++] ;
					cpt ++;
					sb.append( formatByte(v) );
				}
				else if( swapBytes == 2 )
				{
					if( areBytesSwapped )
					{
						swap = ((bytes[i]&0xFF)<<8)+(bytes[i+1]&0xFF);
					}
					else
					{
						swap = ((bytes[i+1]&0xFF)<<8)+(bytes[i]&0xFF) ;
					}
					i+=2 ;
					cpt+=2;
					sb.append( String.format( messages[3], swap ) );
				}
				else if( swapBytes == 4 )
				{
					if( areBytesSwapped )
					{
						swap = ((bytes[i]&0xFF)<<24)+((bytes[i+1]&0xFF)<<16)+((bytes[i+2]&0xFF)<<8)+(bytes[i+3]&0xFF);
					}
					else
					{
						swap = ((bytes[i+3]&0xFF)<<24)+((bytes[i+2]&0xFF)<<16)+((bytes[i+1]&0xFF)<<8)+(bytes[i]&0xFF) ;
					}
					i+=4 ;
					cpt+=4;
					sb.append( String.format( messages[5], swap ) );
				}
				// dans le cas ou la ligne est pleine et qu'il reste des octets
				if( cpt >= value_to_add_space && i < bytes_len )
				{
					// Je rajoute un retour à la ligne et je remets mon compteur à 0
					sb.append( messages[4] );
					cpt = 0 ;
				}
				else if( i < bytes_len )
				{
					// on rajoute un espace, sauf si on est en bout de chaine
					sb.append( ' ' );
				}
			}
			retour = sb.toString();
		}
		else
		{
			WDErreurManager.raiseError(new String[]{ WDMessages.get( /*0*/ messages[0]) }) ;
		}
		return retour ;
	}

	/**
	 * Décoder une chaîne hexadécimale.
	 * @param sHex la chaine hexadécimale à décoder
	 * @param nSwapBytes la taille des groupes d'octets (1, 2 ou 4) dont l'ordre est inversé
	 * @return le tampon contenant les éléments transformés en binaire, vide si la taille des groupes est invalide
	 */
	public static final byte[] parseBytes(final String sHex,int nSwapBytes)
	{
		byte[] retour = null ;
		if( nSwapBytes == 1 || nSwapBytes == 2 || nSwapBytes == 4 )
		{
			final int n = sHex.length() ;
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final byte[] buffer = new byte[nSwapBytes] ;
			int cpt = 0 ;
			for(int i=0;i<n;)
			{
				final char c = sHex.charAt(i) ;
				switch (c)
				{
					case '\r':
					case '\n':
					case ' ':
					{
						// on ignore les séparateurs
						i++ ;
						continue ;
					}
					case '0':
					case '1':
					case '2':
					case '3':
					case '4':
					case '5':
					case '6':
					case '7':
					case '8':
					case '9':
					case 'a':
					case 'b':
					case 'c':
					case 'd':
					case 'e':
					case 'f':
					case 'A':
					case 'B':
					case 'C':
					case 'D':
					case 'E':
					case 'F':
					{
						break ;
					}
					default :
					{
						WDErreurManager.raiseError(new String[]{ WDMessages.get( /*1*/ messages[1]) }) ;
						break ;
					}
				}
				if( i+1 >= n )
				{
					// nombre impair de caractères hexadécimaux
					WDErreurManager.raiseError(new String[]{ WDMessages.get( /*1*/ messages[1]) }) ;
				}
				// je passe au suivant pour voir si je peux créer mon octet
				final char c0 = sHex.charAt(i+1) ;
				if( Character.digit(c0, 16) < 0 )
				{
					WDErreurManager.raiseError(new String[]{ WDMessages.get( /*1*/ messages[1]) }) ;
				}
				// construction de l'octet
				byte b = (byte)((Character.digit(c, 16)<<4)+Character.digit(c0, 16));
				if( cpt < buffer.length )
				{
					buffer[cpt++] = b;
				}
				// on passe les deux caractères lus
				i+=2 ;
				// alors je regarde si c'était le dernier du groupe attendu ou si je suis arrivé en bout de chaine
				if( cpt == buffer.length || i >= n )
				{
					// le groupe est écrit dans l'ordre inverse
					for(int j=cpt-1;j>=0;j--)
					{
						baos.write(buffer[j]);
					}
					// je remets à 0 mon cpteur puisque j'ai remis mon tampon intermédiaire dans le flux
					cpt=0;
				}
			}
			retour = baos.toByteArray() ;
		}
		else
		{
			WDErreurManager.raiseError(new String[]{ WDMessages.get( /*0*/ messages[0]) }) ;
			retour = new byte[0] ;
		}
		return retour ;
	}

	/**
	 * Algo de décryptage de la chaine
	 * @param cars la chaine à décoder
	 * @return la chaine une fois décodée
	 */
	private static String decode(final char[] cars)
	{
		final int n = cars.length ;
		for(int i=0;n>i;i++)
		{
			cars[i] ^= i%5==0?0x66 : i%5==1?0x74 : i%5==2?0x13 : i%5==3?0xC : 0x4B ;
		}
		return new String( cars ).intern() ;
		
	}

	/**
	 * Préparation de la chaine avant décodage
	 * @param str la chaine à préparer
	 * @return les caractères de la chaine
	 */
	private static char[] toChars(final String str)
	{
		final char tab[] = str.toCharArray() ;
		final int n = tab.length ;
		if( n == 1 )
		{
			tab[0] ^= 0x4B ;
		}
		return tab ;
	}
	
}
