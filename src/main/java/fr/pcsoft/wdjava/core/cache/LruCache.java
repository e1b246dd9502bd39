package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cache LRU (Least Recently Used) : ordre d'utilisation des éléments.
 * A la place de l'ordre d'insertion, la politique est basée sur l'ordre d'accès aux données.
 * Une fois que l'on a dépassé la limite, on enlève l'élément qui n'a pas servi depuis le plus longtemps.
 *
 * @param <C> la classe délimitant les clés du cache
 * @param <V> la classe à caractériser le  type des valeurs sauvées au sein du cache.
 */
public class LruCache<C,V> implements Cache<C,V>
{
	/**
	 * La table de hachage qui contient le map des valeurs, identifiées par leur clé
	 */
	private final LinkedHashMap<C,V> map;

	/** La taille du cache actuel */
	private int currentWeight = 0;
	/** Le maximum de la taille atteignable par le cache actuel */
	private int maxWeight = 0;

	/**
	 * Constructeur.
	 * @param maxWeight poids maximal admissible du cache
	 */
	public LruCache(final int maxWeight)
	{
		DebugLog.check(maxWeight>0,messages[2]);
		this.maxWeight = maxWeight;
		map = new LinkedHashMap<>(0, 0.75F, /* true = ordre d'accès */ true);
	}
	
	/**
	 * Coeur du cache : tant que la taille du contenu courant du cache dépasse le poids alloué, on enlève les plus anciens éléments du cache.
	 */
	private void evictExcess()
	{
		while (true)
		{
			V evicted;
			// On déclare le code suivant comme synchronisé
			synchronized(this)
			{
				// Poids incohérent avec le contenu : on réinitialise le cache
				if( currentWeight < 0 || (map.isEmpty() && currentWeight != 0) )
				{
					DebugLog.fail(messages[0]);
					currentWeight = 0;
					map.clear();
					return;
				}
				if( currentWeight <= maxWeight || map.isEmpty() )
				{
					return;
				}
				// On enlève l'élément le plus ancien
				final Map.Entry<C, V> eldestEntry = map.entrySet().iterator().next();
				final C key = eldestEntry.getKey();
				evicted = eldestEntry.getValue();
				map.remove(key);
				currentWeight -= weigh(key,evicted);
			}
			onEvict(evicted);
		}
	}
	
	private static final String[] messages = new String[]{
																				 /*0*/	decode(toChars(""))
																		,/*1*/	decode(toChars(""))
																		,/*2*/	decode(toChars(""))
																} ;	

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
			cars[i] ^= i%5==0?0x5F : i%5==1?0x14 : i%5==2?0x1D : i%5==3?0x6A : 0x30 ;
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
			tab[0] ^= 0x30 ;
		}
		return tab ;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public V get(final C key)
	{
		V v = null;
		if (key != null)
		{
			synchronized (this)
			{
				v = map.get(key);
			}
		}
		return v;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public V put(final C key, final V value)
	{
		V previous = null;
		// On va vérifier que les paramètres en entrée soient valides
		// C'est le cas si ni la clé, ni la valeur ne sont null
		if (key != null && value != null)
		{
			// Nous verrouillons l'ensemble des actions qui suivent
			synchronized (this)
			{
				currentWeight += Math.abs(weigh(key, value));
				previous = map.put(key, value);
				if (previous != null)
				{
					currentWeight -= Math.abs(weigh(key, previous));
				}
			}
			if (previous != null)
			{
				onEvict(previous);
			}
			evictExcess();
		}
		else
		{
			// Log de ce qui s'est mal passé
			DebugLog.fail(messages[1]);
		}
		return previous;
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void clear()
	{
		if (map != null)
		{
			map.clear();
		}
		// Remise à zéro du poids courant
		currentWeight = 0;
	}

	/**
	 * Poids d'un élément du cache.
	 * @param key la clé de l'élément
	 * @param value la valeur de l'élément
	 * @return le poids de l'élément, 1 par défaut
	 */
	protected int weigh(final C key,final V value)
	{
		return 1;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public V remove(final C key)
	{
		V v = null;
		if (key != null)
		{
			synchronized (this)
			{
				v = map.remove(key);
				if (v != null)
				{
					currentWeight -= weigh(key,v);
				}
			}
			if (v != null)
			{
				onEvict(v);
			}
		}
		return v;
	}

	/**
	 * Appelée lorsqu'une valeur sort du cache (remplacée, enlevée ou évincée).
	 * @param value la valeur sortie du cache
	 */
	protected void onEvict(V value)
	{
	}
}
