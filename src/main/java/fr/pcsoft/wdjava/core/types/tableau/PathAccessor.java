package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Lit un membre par son chemin d'accès ("Membre.SousMembre", "Classe:Membre") ; un nom de la
 * classe des éléments en tête du chemin est ignoré.
 */
class PathAccessor implements PropertyAccessor
{
	private final String[] chemin;

	PathAccessor(WDTableauSimple tableau, Class classe, String cheminComplet, String membre)
	{
		// Both "." and ":" separate members. "Client:Adresse" with membre "Ville" gives Client,
		// Adresse, Ville. If the element class name ends with "Client" (ignoring case), that first
		// part is dropped, but only when more parts follow.
		String[] parties = (cheminComplet + "." + membre).split("[.:]");
		int debut = parties.length > 1 && classe.getSimpleName().toLowerCase().endsWith(parties[0].toLowerCase()) ? 1 : 0;
		chemin = new String[parties.length - debut];
		System.arraycopy(parties, debut, chemin, 0, chemin.length);
	}

	@Override
	public WDObjet getValue(WDObjet objet)
	{
		WDObjet valeur = objet;
		// Each member is read from the value the previous one produced.
		for (String membre : chemin)
			valeur = valeur.get(membre);
		return valeur;
	}
}
