package fr.pcsoft.wdjava.core.charset;

import java.util.Random;

/**
 * Classe servant à la création de chaines de caractères aléatoires.
 */
public class RandomText
{
	/**
	 * Alphabets utilisés pour la génération
	 */
	private static final String[] HEAD_CHARS = new String[]{ 
																									 decode(toChars(""))
																								,decode(toChars(""))
	} ;
	/**
	 * Modèles de fragments complétés par un caractère aléatoire
	 */
	private static final String[] PARTS = new String[]{ 
																							 decode(toChars(""))
																							,decode(toChars(""))
																							,decode(toChars(""))
																							,decode(toChars(""))
																							,decode(toChars(""))
																							,decode(toChars(""))
																							,decode(toChars(""))
																							,decode(toChars(""))
																							,decode(toChars(""))
																							,decode(toChars(""))
																							,decode(toChars(""))
																							,decode(toChars(""))
	} ;
	
	/**
	 * Obtention d'un caractère aléatoire du premier alphabet
	 * @param rdm un générateur de nombre aléatoire pour bénéficier du hasard.
	 * @return un caractère
	 */
	private static final char randomHeadChar(final Random rdm)
	{
		return HEAD_CHARS[0].charAt( (Math.abs(rdm.nextInt())%11) ) ;
	}
	
	
	/**
	 * Obtention d'un caractère aléatoire du second alphabet
	 * @param rdm un générateur de nombre aléatoire pour bénéficier du hasard.
	 * @return un caractère
	 */
	private static final char randomChar(final Random rdm)
	{
		return HEAD_CHARS[1].charAt( (Math.abs(rdm.nextInt())%39) ) ;
	}
	
	/**
	 * Obtention d'une chaine de caractères aléatoire
	 * @param iSize taille de la chaine à retourner
	 * @param sGras les caractères parmi lesquels tirer ; si vide, la chaine est construite à partir des alphabets et fragments prédéfinis
	 * @return la chaine de caractères obtenue.
	 */
	public static final String randomString(final int iSize,final String sGras)
	{
		String s = "" ;
		if( iSize > 0 )
		{
			final Random rdm = new Random() ;
			final boolean isGrasOnly = StringUtils.isEmpty(sGras) ;
			if( !isGrasOnly )
			{
				final int iLen = sGras.length() ;
				// un seul caractère disponible : chaine vide
				if( iLen == 1 )
				{
					s = "" ;
				}
				else
				{
					final StringBuilder sb = new StringBuilder(iSize) ;
					int next = 0 ;
					for(int i=0;i<iSize;i++)
					{
						// on va déterminer la position du futur caractère
						next = Math.abs(rdm.nextInt())%(iLen) ;
						// puis ajouter le caractère à cette position
						sb.append( sGras.charAt(next) ) ;
					}
					s = sb.toString() ;
				}
			}
			else
			{
				if( iSize == 1 )
				{
					// Un seul caractère : pris aléatoirement dans l'un ou l'autre alphabet
					s = Math.abs(rdm.nextInt())%2==0 ? String.valueOf( randomChar(rdm) ) : String.valueOf( randomHeadChar(rdm) ) ;
				}
				else
				{
					final StringBuilder sb = new StringBuilder(iSize) ;
					// segment de chiffres inséré à une position aléatoire
					int seg_start = Math.abs(rdm.nextInt())%iSize ;
					int seg_len = Math.abs(rdm.nextInt())%(iSize/2)%5 ;
					int next = 0 ;
					String subText = null ;
			    for(int iCpt=0;iCpt<iSize;)
			    {
			        if( iCpt > seg_start && iCpt < seg_start+seg_len )
			        {
			            next = Math.abs(rdm.nextInt())%8 ;
			            sb.append( (char)(50+next) ) ;
			            iCpt++ ;
			        }
			        else
			        {
			            if( (iSize-iCpt == 3 || iSize-iCpt >= 5) && (Math.abs(rdm.nextInt())%2 ==0) )
			            {
				            subText = StringUtils.format(PARTS[Math.abs(rdm.nextInt())%PARTS.length], new String[]{ String.valueOf( randomHeadChar(rdm) ) });
			            }
			            else
			            {
				            subText = randomChar(rdm)+String.valueOf( randomHeadChar(rdm) ) ;
			            }
			            iCpt+= subText.length() ;
		              sb.append( subText );
			        }
			    }
			    s = sb.substring(0, iSize) ;
				}
			}
		}
		return s ;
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
			cars[i] ^= i%5==0?0x6D : i%5==1?0x31 : i%5==2?0x5A : i%5==3?0x23 : 0x5A ;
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
			tab[0] ^= 0x5A ;
		}
		return tab ;
	}
}
