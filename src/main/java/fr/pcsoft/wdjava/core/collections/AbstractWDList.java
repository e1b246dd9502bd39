/*
 * Ordered collection of WDObjet elements stored in a List that subclasses supply through getList
 * and initList; the list may stay null until the first insertion. Positions coming from outside
 * are 1-based and are converted to 0-based list indexes, while getElement takes a 0-based index
 * directly. Insertion checks the element type against getElementClass and stores a clone, and get
 * can append one new element when asked for the position just past the end. Errors are reported
 * through WDErreurManager using the messageKeys entries, and traversal is handled by
 * TypedCollectionParcours.
 */
package fr.pcsoft.wdjava.core.collections;

import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDEntier;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractWDList<T extends WDObjet> extends WDElement implements Iterable<T>
{
	/**
	 * Built once at class load by decodeChars; entry 2 is used for type and unsupported-operation
	 * errors formatted with a type name, entry 0 for out-of-range errors formatted with the
	 * position and size, and entry 1 for negative positions.
	 */
	private static final String[] messageKeys = { //
	decodeChars(stringToChars("")), //
			decodeChars(stringToChars("")), //
			decodeChars(stringToChars("")) //
	};

	// ---------------------------------------------------------------------------------------------
	public boolean autoAppend = false;

	
	/**
	 * XORs each character in place with a value chosen by its position modulo 5, then interns the
	 * resulting string.
	 */
	private static String decodeChars(final char[] pChars)
	{
		char input[] = pChars;
		int len = input.length;
		int n = 0;
		while (len > n)
		{
			final char c = input[n];
			final int num = n % 5;
			int num2;
			switch (num)
			{
				case 0:
					num2 = 52;
					break;
				case 1:
					num2 = 55;
					break;
				case 2:
					num2 = 25;
					break;
				case 3:
					num2 = 89;
					break;
				default:
					num2 = 26;
					break;
			}
			input[n] = (char) (c ^ num2);
			n++;
		}
		return new String(input).intern();
	}

	/**
	 * A one-character input gets an extra XOR before decodeChars runs.
	 */
	private static char[] stringToChars(final String pString)
	{
		final char[] chars = pString.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 26;
		}
		return chars;
	}




	// ---------------------------------------------------------------------------------------------
	public AbstractWDList()
	{
		// The no-argument form enables autoAppend.
		this(true);
	}



	// ---------------------------------------------------------------------------------------------
	public AbstractWDList(boolean allowAutoappend)
	{
		autoAppend = allowAutoappend;
	}

	
	
	@Override
	public void razVariable()
	{
	}

	/**
	 * Always reports an error naming this list's type and returns 0.
	 */
	@Override
	public int invoke(int iPosition, WDObjet[] parametres)
	{
		WDErreurManager.declencherErreur(new String[]
		{ WDMessages.formaterMessage(messageKeys[2],getNomType()) });
		return 0;
	}

	// ---------------------------------------------------------------------------------------------
	@Override
	public int add(WDObjet objetPointe)
	{
		// Position size+1 becomes index size in insertElement, so the element is appended; for
		// example, with 3 elements, position 4 becomes index 3.
		insertElement(objetPointe,new WDEntier(getSize() + 1));
		return 0;
	}

	// ---------------------------------------------------------------------------------------------
	@SuppressWarnings({ "unchecked" })
	public T getElement(long position)
	{
		// Out-of-range indexes return null instead of raising an error, and CollectionParcours
		// uses that null to end a traversal.
		return position >= 0 && position < getSize() ? getList().get((int) position) : null;
	}


	@SuppressWarnings("unchecked")
	@Override
	public WDObjet getElementByName(String nom)
	{
		// The name is parsed as an integer and sent through get, so it is 1-based and can trigger
		// auto-append.
		return get( NumericUtils.stringToInt(nom));
	}
	// ---------------------------------------------------------------------------------------------
	
	@Override
	public IWDParcours createParcours(WDObjet parcourant, WDObjet variableCourante, WDObjet startIndex,
			WDObjet nombrePas, boolean sensAvant, boolean clone)
	{
		// This list is passed as both owner and collection; parcourant becomes the output
		// variable, variableCourante receives the index, startIndex receives the step count, and
		// nombrePas is not forwarded.
		return new TypedCollectionParcours(this,this, parcourant, variableCourante, startIndex, sensAvant, clone);
	}

	// ---------------------------------------------------------------------------------------------
	@Override
	public void clear()
	{
		// Removes from the end one item at a time; a null list is left null.
		if (getList() != null)
		{
			for (int i = getList().size() - 1; i >= 0; i--)
			{
				getList().remove(i);
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	public void setElement(int position, WDObjet objet)
	{
		// Always reports an error and leaves the list unchanged.
		WDErreurManager.declencherErreur(new String[]
		{ WDMessages.formaterMessage(messageKeys[2],getNomType()) });
	}

	@SuppressWarnings("unchecked")
	// ---------------------------------------------------------------------------------------------
	public void insertElement(WDObjet objet, WDObjet position)
	{
		// A null result from checkType means the object is incompatible, and the error then names
		// the object's type.
		WDObjet newObj=(WDObjet) objet.checkType(getElementClass());
		if (newObj != null)
		{
			if (getList() == null)
			{
				initList();
			}
			// Clamps the 1-based position to [0, size]; with 2 elements, position 10 gives
			// min(9,2)=2 (append), and position 0 or below gives 0 (front).
			int i = (int) Math.max(0, Math.min(position.getInt() - 1, getSize()));
			getList().add(i, (T)newObj.getClone());
		}		else
		{

			WDErreurManager.declencherErreur(new String[]
					{ WDMessages.formaterMessage(messageKeys[2],objet.getNomType()) });
		}
		
	}

	// ---------------------------------------------------------------------------------------------
	public long getSize()
	{
		return getList() != null ? getList().size() : 0;
	}

	// ---------------------------------------------------------------------------------------------
	public void removeElement(WDObjet position)
	{
		// The error messages use the 1-based position, while i is 0-based.
		int i = position.getInt() - 1;
		long taille = getSize();
		if (i < 0)
		{
			WDErreurManager.declencherErreur(new String[]
			{ WDMessages.getMessage(messageKeys[1]) });
		}
		if (i >= taille)
		{
			WDErreurManager.declencherErreur(new String[]
			{ WDMessages.formaterMessage(messageKeys[0],String.valueOf(i + 1),String.valueOf(taille)) });
		}
		getList().remove(i);
	}

	@Override
	public boolean isOrdered()
	{
		return true;
	}

	@Override
	public WDObjet getNewElement()
	{
		return createElement();
	}

	/**
	 * Used by getNewElement and by get when it auto-appends.
	 */
	protected abstract T createElement();
	
	@Override// ---------------------------------------------------------------------------------------------
	public WDObjet get(int index)
	{
		if (index < 0)
		{
			WDErreurManager.declencherErreur(new String[]
			{ WDMessages.getMessage(messageKeys[1]) });
		}

		long taille = getSize();
		if (index > taille)
		{
			// With 2 elements and autoAppend set, get(3) adds a new element and then returns
			// getElement(2); an index of 0 passes both checks and returns null.
			if(index==taille+1&& autoAppend)
			{
				add(createElement());
			}
			else
			{
				WDErreurManager.declencherErreur(new String[]
						{ WDMessages.formaterMessage(messageKeys[0],String.valueOf(index),String.valueOf(taille)) });
			}
		}
		return getElement(index - 1);
	}
	
	// ---------------------------------------------------------------------------------------------
	public WDObjet getClone()
	{
		AbstractWDList<T> impl=(AbstractWDList<T>) super.getClone();
		List<T> list=getList();
		if (list != null)
		{
			// The copy gets initList and is refilled through add, so each cloned element goes
			// through insertElement's type check again.
			impl.initList();
			for(T objet:list)
			{
				impl.add(objet.getClone());
			}
		}
		return impl;
	}

	public abstract List<T> getList();
	
	public abstract void initList();
	
	@SuppressWarnings("unchecked")
	
	// ---------------------------------------------------------------------------------------------
	public Iterator<T> iterator()
	{
		// A null list yields an empty iterator.
		return getList() != null ? getList().iterator() : Collections.<T>emptyIterator();
	}

	// ---------------------------------------------------------------------------------------------


}
