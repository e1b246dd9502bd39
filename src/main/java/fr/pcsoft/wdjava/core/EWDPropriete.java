package fr.pcsoft.wdjava.core;

/**
 * Propriétés WLangage (..Nom, ..Occurrence, ...) lues par getProp et écrites par setProp.
 */
public enum EWDPropriete
{
	PROP_ADRESSE,
	PROP_ATTRIBUT,
	PROP_AUTEUR,
	PROP_AVECREPETITION,
	PROP_CALENDRIER,
	PROP_CODEPOSTAL,
	PROP_COLONNE,
	PROP_CONTENU,
	PROP_COULEUR,
	PROP_COULEURFOND,
	PROP_DATEDEBUT,
	PROP_DATEFIN,
	PROP_DELAI,
	PROP_EMAIL,
	PROP_ENCODAGE,
	PROP_EXISTE,
	PROP_FUSEAUHORAIRE,
	PROP_HAUTEUR,
	PROP_HAUTEURINITIALE,
	PROP_HAUTEURLIGNE,
	PROP_ID,
	PROP_INVITE,
	PROP_JOUR,
	PROP_LARGEUR,
	PROP_LARGEURCOLONNE,
	PROP_LARGEURINITIALE,
	PROP_LIEU,
	PROP_LIGNE,
	PROP_NAMESPACE,
	PROP_NAMESPACEDECLARE,
	PROP_NOEUDFILS,
	PROP_NOEUDRACINE,
	PROP_NOM,
	PROP_NOMAFFICHE,
	PROP_NUMERO,
	PROP_OCCURRENCE,
	PROP_PARTIEDATE,
	PROP_PARTIEHEURE,
	PROP_POLICEITALIQUE,
	PROP_POLICETAILLE,
	PROP_PRENOM,
	PROP_RAPPEL,
	PROP_REPETITION,
	PROP_RUE,
	PROP_SOURCEXML,
	PROP_TELEPHONE,
	PROP_TEXTE,
	PROP_TITRE,
	PROP_TYPE,
	PROP_VALEUR,
	PROP_VERSION,
	PROP_VILLE,
	PROP_VISIBLE,
	PROP_XINITIAL,
	PROP_YINITIAL;

	/** Nom WLangage de la propriété, sans le préfixe (ex : "Occurrence"). */
	public String getNom()
	{
		// substring(5) drops the "PROP_" prefix, and only the first letter stays upper case:
		// PROP_CODEPOSTAL gives "Codepostal".
		String nom = name().substring(5);
		return nom.charAt(0) + nom.substring(1).toLowerCase();
	}

	/** La propriété du nom donné, sans tenir compte de la casse ; null si aucune. */
	public static EWDPropriete getPropByName(String nom)
	{
		// The name is trimmed and compared without case against each constant in turn. A null name
		// throws NullPointerException.
		for (EWDPropriete propriete : values())
			if (propriete.name().substring(5).equalsIgnoreCase(nom.trim()))
				return propriete;
		return null;
	}
}
