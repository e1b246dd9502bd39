package fr.pcsoft.wdjava.core.poo;

import java.lang.reflect.Field;

/**
 * Recherche par introspection des membres des classes générées.
 */
public class WDReflection
{
	/** Le champ nommé préfixe + nom (casse ignorée) de la classe ou de ses ancêtres ; null sinon. */
	public static Field findField(Class classe, String nom, String prefixe)
	{
		// prefixe "m_" with nom "Titre" matches a field named m_titre.
		String cherche = prefixe + nom;
		// Subclass first, so a subclass field hides an ancestor's; within one class the order of
		// getDeclaredFields is unspecified.
		for (Class c = classe; c != null; c = c.getSuperclass())
			for (Field champ : c.getDeclaredFields())
				if (champ.getName().equalsIgnoreCase(cherche))
					return champ;
		return null;
	}

	public static String getClassName(Class classe)
	{
		return classe.getName();
	}
}
