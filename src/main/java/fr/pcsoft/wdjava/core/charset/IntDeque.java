package fr.pcsoft.wdjava.core.charset;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Liste d'integer à l'image de {@link java.util.LinkedList} mais avec l'idée d'aller droit au but avec les tableaux ;)
 */
public class IntDeque implements Cloneable
{
	// Construction du message d'erreur
	private static final String debugMessage = decode( toChars("") ) ;
	/**
	 * Tableau contenant les éléments proprement dits
	 */
	int[] data ;
	
	/**
	 * Indice de départ de la structure
	 */
	int head = 0 ;
	
	/**
	 * Indice de la fin de la structure de donnée
	 */
	int tail = -1 ;

	/**
	 * Constructeur.
	 * @param _capacity capacité initiale, au minimum 4
	 */
	public IntDeque(final int _capacity)
	{
		data = new int[Math.max(4,_capacity)] ;
	}

	/**
	 * Algorithme de croissance de la structure de donnée interne dès qu'on
	 * dépasse la capacité disponible (initiale ou actuelle).
	 */
	private final void grow(int _capacity)
	{
		if( _capacity == 0 )
		{
			final int len = size();
			// on ajoute à la taille actuelle la moitié de la taille occupé
			_capacity = len + ((len)/2);
		}
		if( _capacity > data.length )
		{
			// on créé un nouveau tableau avec l'indice demandé
			final int[] newData = new int[_capacity] ;
			// pour finir par un bête copie
			System.arraycopy( data, head, newData, 0, size() );
			data = newData ;
		}
		else
		{
			// sinon on recentre les éléments en début de tableau
			System.arraycopy( data, head, data, 0, size() );
		}
		// Ajustement de la fin du tableau grâce à la tête
		tail -= head ;
		// Remise à 0 de la tête car elle a été décalée
		head = 0 ;
	}
	
	
	/**
	 * algo de décodage du texte crypté
	 */
	private static String decode(final char[] cars)
	{
		final int n = cars.length ;
		for(int i=0;n>i;i++)
		{
			cars[i] ^= i%5==0?0x67 : i%5==1?0x43 : i%5==2?0xB : i%5==3?0x2C : 0x3A ;
		}
		return new String( cars ).intern() ;
	}

	/**
	 * préparation du texte avant décodage
	 */
	private static char[] toChars(final String str)
	{
		final char tab[] = str.toCharArray() ;
		if( tab.length == 1 )
		{
			tab[0]^=0x3A ;
		}
		return tab ;
	}
	
	/**
	 * @return the max value saved in this customized integer deque
	 */
	public final int max()
	{
		final int size = size() ;
		int max = 0 ;
		if( size == 0 )
		{
			max = 0 ;
		}
		else
		{
			max = Integer.MIN_VALUE ;
			// On parcourt que la collection dans son ensemble
			for(int i=head ;i<= tail;i++)
			{
				if( data[i]>max)
				{
					max = data[i] ;
				}
			}
		}
		return max ;
	}

	/**
	 * Ajout d'un élément à la fin de la structure de donnée
	 * @param _value l'élément à ajouter
	 */
	public void addLast(int _value)
	{
		if( tail == data.length-1 )
		{
			// on doit soit créer un nouveau tableau, soit recentrer l'existant
			grow(0) ;
		}
		// on ajoute à la fin notre élément
		data[++tail] = _value ;
	}

	/**
	 * Affecte une valeur à un indice relatif à la tête de liste
	 * @param _value la valeur à affecter
	 * @param to l'indice de décalage par rapport à la tête de liste choisi pour la valeur à définir.
	 */
	public final void set(int _value,int to)
	{
		if( to < 0 )
		{
			throw new ArrayIndexOutOfBoundsException();
		}
		// Au-delà de la capacité, le tableau est agrandi et la tête ramenée à 0
		if( head+to >= data.length )
		{
			this.grow(Math.max(to+1,data.length+data.length/2)) ;
			data[to] = _value ;
			this.tail = to;
		}
		else
		{
			final int t = head+to ;
			data[t]=_value ;
			if( t > tail )
			{
				this.tail = t;
			}
		}
	}
	
	/**
	 * @return le premier élément de la structure de donnée
	 */
	public int getFirst()
	{
		if( head <= tail )
		{
			return data[head] ;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * @return obtention d'un élément de la liste d'entiers
	 * @param idx l'index de l'élément à retourner
	 */
	public int get( final int idx)
	{
		if(idx<0 && idx>= size() )
		{
			throw new ArrayIndexOutOfBoundsException();
		}
		return data[head+idx] ;
	}

	/**
	 * @return a copy of the integer deque
	 */
	public IntDeque copy()
	{
		IntDeque retour = null ;
		try
		{
			retour = (IntDeque)this.clone() ;
			retour.data = data.clone() ;
		}
		catch (CloneNotSupportedException e)
		{
			DebugLog.logException(debugMessage,e);
			retour = this ;
		}
		return retour ;
	}

	/**
	 * Enlever le dernier élément d'une structure de donnée
	 */
	public int removeLast()
	{
		if( head < tail )
		{
			final int val = data[tail];
			data[tail]=0 ;
			tail--;
			return val ;
		}
		if( head == tail )
		{
			// L'élément est le dernier de la liste : on réinitialise les indices
			final int val = data[tail] ;
			head = 0 ;
			tail = -1 ;
			return val ;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Enlever le premier élément d'une structure de donnée
	 */
	public int removeFirst()
	{
		if( head < tail )
		{
			final int val = data[head];
			data[head]=0 ;
			head++;
			return val ;
		}
		if( head == tail )
		{
			// L'élément est le dernier de la liste : on réinitialise les indices
			final int val = data[head] ;
			head = 0 ;
			tail = -1 ;
			return val ;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * @return le dernier élément de la structure de donnée s'il existe
	 */
	public int getLast()
	{
		if( head <= tail )
		{
			return data[tail] ;
		}
		throw new ArrayIndexOutOfBoundsException();
	}
	
	/**
	 * @return un tableau correspondant à la liste d'entiers
	 */
	public final int[] toArray()
	{
		final int[] retour = new int[size()] ;
		System.arraycopy(data, head, retour, 0, retour.length);
		return retour ;
	}

	/**
	 * @return la taille de la liste saisie 
	 */
	public int size()
	{
		return tail-head+1 ;
	}

	/**
	 * @return recherche du min de la fenêtre
	 */
	public final int min()
	{
		int retour ;
		final int size = size() ;
		if( size == 0 )
		{
			retour = 0 ;
		}
		else
		{
			retour =	Integer.MAX_VALUE ;
			for(int i=head;i<=tail;i++)
			{
				if(data[i]<retour)
					retour=data[i] ;
			}
		}
		return retour ;
	}
	
}
