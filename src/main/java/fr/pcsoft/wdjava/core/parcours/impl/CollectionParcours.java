package fr.pcsoft.wdjava.core.parcours.impl;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collections.WDCollection;

public class CollectionParcours extends AbstractParcours
{

	protected WDCollection source=null;
	private long index=0;               // Index dans la collection (1..n)

	private WDObjet current = null;   // Valeur réelle de la récupération

	// --------------------------------------------------------------
	public CollectionParcours(WDCollection source,WDObjet cible, WDObjet debut, WDObjet fin,
			boolean sensAvant, boolean clone)
	{
		super(cible, debut, fin, null, sensAvant,clone);
		this.source=source;
	}

	// --------------------------------------------------------------
	protected boolean next()
	{
		boolean result=false;

		index+=1;

		// On regarde si l'index suivant atteint la fin du parcours
		WDObjet obj=source.getElement(index-1);
		if(cloner&&obj!=null)
		{
			obj=obj.getClone();
		}
		if(obj!=null)
		{
			current=obj;
			result=true;
		}


		return result;
	}
	// --------------------------------------------------------------
	protected void initialiser()
	{
		// Rien
	}
	// --------------------------------------------------------------
	protected void prepare()
	{
		// Rien
	}
	// --------------------------------------------------------------
	protected boolean first()
	{
		boolean result=false;

		index=1;

		WDObjet obj=source.getElement(index-1);
		if(cloner&&obj!=null)
		{
			obj=obj.getClone();
		}
		if(obj!=null)
		{
			current=obj;
			result=true;
		}



		return result;
	}
	// --------------------------------------------------------------
	protected boolean previous()
	{
		boolean result=false;

		index-=1;

		WDObjet obj=source.getElement(index-1);
		if(cloner&&obj!=null)
		{
			obj=obj.getClone();
		}
		if(obj!=null)
		{
			current=obj;
			result=true;
		}
		return result;
	}
	// --------------------------------------------------------------
	protected boolean last()
	{
		boolean result=false;

		index=source.getSize();

		WDObjet obj=source.getElement(index-1);
		if(cloner&&obj!=null)
		{
			obj=obj.getClone();
		}
		if(obj!=null)
		{
			current=obj;
			result=true;
		}

		return result;
	}

	public void finParcours()
	{
		if (current != null)
		{
			variableSortie.setValeur(current);
		}
	}
	// --------------------------------------------------------------
	@Override
	protected void update()
	{

		// Màj de la variable d'indice
		if (variableIndice != null)
		{
			variableIndice.setValeur(index);
		}

		// Màj de la variable de nombre de pas
		if (variableCompteur != null)
		{
			variableCompteur.setValeur(nombrePas);
		}

	}
	// --------------------------------------------------------------
    /**
     * Retourne la valeur de l'élément courant du parcours
     * @return L'élément courant
     */
    @Override
	public final Object getElementCourant()
    {
        return getVariableParcours();
    }

    /**
     * Retourne la source sur laquelle a lieu le parcours
     * @return La source sur laquelle a lieu le parcours
     */
    public final WDObjet getSource()
    {
        return (WDObjet) source;
    }

    /**
     * Retourne la variable utilisée pour le parcours.
     * @return La variable utilisée pour le parcours
     */
    public final WDObjet getVariableParcours()
    {
        return current;
    }

    // --------------------------------------------------------------
    public void release()
    {
        super.release();
        current=null;
        source=null;
    }
    // --------------------------------------------------------------
}
