package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.function.Supplier;

/**
 * Allocateur des tableaux d'objets (type 111) : chaque élément est une référence sur un nouvel
 * objet de la classe donnée.
 */
public class AllocateurInstance implements IWDAllocateur
{
	private final Class<? extends WDObjet> classe;
	/**
	 * classe is only reported by getClasseWD. Nothing checks that the supplier builds objects of
	 * that class.
	 */
	private final Supplier<WDObjet> creation;

	public AllocateurInstance(Class<? extends WDObjet> classe, Supplier<WDObjet> creation)
	{
		this.classe = classe;
		this.creation = creation;
	}

	@Override
	public WDObjet creerInstance()
	{
		// Called once per element, so each element gets its own object only if the supplier builds
		// a fresh one.
		return creation.get();
	}

	@Override
	public Class getClasseWD()
	{
		return classe;
	}

	@Override
	public int getTypeWL()
	{
		return 111;
	}

	@Override
	public boolean isDynamique()
	{
		return false;
	}
}
