package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Implémentation d'un cache de type référence soft.<br>
 * Un {@link SoftReference} correspond à une référence sur l'objet situé "entre" une référence longue et une référence faible.<br>
 * Contrairement à une {@link java.lang.ref.WeakReference},donc, l'objet référencé par une référence soft pourra rester présent en mémoire même s'il n'existe plus aucune référence forte pointant vers lui.
 * Néanmoins, dès qu'il y aura un besoin de mémoire, l'objet référencé pourra être immédiatement supprimé sans aucun préavis.<br>
 *
 * @param <C> la classe délimitant les clés du cache
 * @param <V> la classe à caractériser le  type des valeurs sauvées au sein du cache.
 */
public class SoftCache<C,V> implements Cache<C,V>
{
	/**
	 * Références soft sur les valeurs du cache, indexées par leur clé
	 */
	private final HashMap<C,SoftReference<V>> cache ;

	public SoftCache()
	{
		super();
		cache = new HashMap<C,SoftReference<V>>() ;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.cache.Cache#get(java.lang.Object)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public V get(final C oCle)
	{
		V valeur = null ;
		if( oCle != null )
		{
			synchronized(this)
			{
				SoftReference<V> rf = cache.get(oCle) ;
				if( rf != null )
				{
					// Si l'objet existe encore comme référence dans notre cache, on va le récupérer
					valeur = rf.get() ;
				}
			}
		}
		return valeur ;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.cache.Cache#put(java.lang.Object, java.lang.Object)
	 */
	@Override
	public V put(final C oCle,final V oValeur)
	{
		V retour = null ;
		if( oCle != null && oValeur != null )
		{
			synchronized(this)
			{
				SoftReference<V> rf = null ;
				if( cache.containsKey(oCle) )
				{
					// Si l'objet existe encore comme référence dans notre cache, on va le récupérer
					rf = cache.get(oCle) ;
					retour = rf.get() ;
				}
				// On va créer une référence à l'objet passé en paramètre
				rf = new SoftReference<V>(oValeur);
				// On enregistre l'objet dans notre cache
				cache.put(oCle,rf) ;
			}
		}
		else
		{
			DebugLog.fail(debugMessage);
		}
		return retour ;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.cache.Cache#clear()
	 */
	@Override
	public void clear()
	{
		if( cache != null )
		{
			cache.clear() ;
		}
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.cache.Cache#remove(java.lang.Object)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public V remove(final C oCle)
	{
		V valeur = null ;
		if(oCle != null)
		{
			synchronized(this)
			{
				if( cache.containsKey(oCle) )
				{
					valeur = cache.remove(oCle).get() ;
				}
			}
		}
		return valeur ;
	}

	// Construction du message d'erreur
	private static final String debugMessage = decode( toChars("") ) ;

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
			cars[i] ^= i%5==0?0x6C : i%5==1?0x1A : i%5==2?0x41 : i%5==3?0x11 : 0x12 ;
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
			tab[0] ^= 0x12 ;
		}
		return tab ;
	}

}
