package fr.pcsoft.wdjava.core.poo;

/**
 * Structure WLangage : ses membres, dans l'ordre, s'écrivent et se lisent en une chaîne.
 */
public abstract class WDStructure extends WDClasse
{
	/** Affecte les valeurs données aux membres, dans leur ordre. */
	public void chaineVersMembre(String[] valeurs)
	{
		// One Membre is reused; getMembreByIndex refills it for each rank.
		Membre membre = new Membre();
		// Stops at the shorter of values and members; extra values are ignored and the remaining
		// members keep their values.
		for (int i = 0; i < valeurs.length && getMembreByIndex(i, membre); i++)
			membre.m_refMembre.setValeur(valeurs[i]);
	}

	/** Les valeurs des membres, séparées par le séparateur donné. */
	public String membresVersChaine(String separateur)
	{
		StringBuilder sb = new StringBuilder();
		Membre membre = new Membre();
		for (int i = 0; getMembreByIndex(i, membre); i++) {
			// Separators only between members: 3 members give 2 separators.
			if (i > 0)
				sb.append(separateur);
			sb.append(membre.m_refMembre.getString());
		}
		return sb.toString();
	}

	@Override
	public int getTypeVar()
	{
		return 36;
	}
}
