package fr.pcsoft.wdjava.agenda;

import android.database.Cursor;

import fr.pcsoft.wdjava.core.types.WDDateHeure;

import java.util.TimeZone;

/**
 * Les données d'un rendez-vous que WDRendezVous lit à la demande : auteur, lieu, répétition,
 * fuseau horaire et dates. Un nouveau rendez-vous commence et finit maintenant, dans le fuseau de
 * l'appareil.
 */
class RendezVousData
{
	private String auteur = "";
	private String lieu = "";
	private String repetition = "";
	private String fuseauHoraire = TimeZone.getDefault().getID();
	private boolean avecRepetition = false;
	private final WDDateHeure dateDebut = new WDDateHeure();
	private final WDDateHeure dateFin = new WDDateHeure();

	RendezVousData()
	{
	}

	/**
	 * Les données de la ligne courante, dans l'ordre de la projection de WDRendezVous.loadData
	 * (auteur, répétition, lieu, début, fin, fuseau, journée entière). Avec identite, ces colonnes
	 * suivent celles de l'événement (identifiant, titre, agenda).
	 */
	RendezVousData(Cursor cursor, boolean identite)
	{
		// With identite, the event id, title and calendar take columns 0 to 2, so the data starts
		// at 3. For example, the start date is then read from column 6 instead of 3.
		int i = identite ? 3 : 0;
		auteur = texte(cursor, i);
		repetition = texte(cursor, i + 1);
		lieu = texte(cursor, i + 2);
		dateDebut.setValeur(new WDDateHeure(cursor.getLong(i + 3)));
		dateFin.setValeur(new WDDateHeure(cursor.getLong(i + 4)));
		fuseauHoraire = texte(cursor, i + 5);
		// The repetition flag is derived from the rule text, so a row with no rule has no
		// repetition.
		avecRepetition = !repetition.isEmpty();
	}

	private static String texte(Cursor cursor, int colonne)
	{
		// A null column becomes "", so fields read from a row are never null.
		String s = cursor.getString(colonne);
		return s != null ? s : "";
	}

	RendezVousData copy()
	{
		RendezVousData copie = new RendezVousData();
		copie.auteur = auteur;
		copie.lieu = lieu;
		copie.repetition = repetition;
		copie.fuseauHoraire = fuseauHoraire;
		copie.avecRepetition = avecRepetition;
		// The copy keeps its own final WDDateHeure objects and only their values are transferred,
		// so changing one instance's dates leaves the other alone.
		copie.dateDebut.setValeur(dateDebut);
		copie.dateFin.setValeur(dateFin);
		return copie;
	}

	/** Les données ne tiennent aucune ressource à libérer. */
	void release()
	{
	}

	String getAuteur()
	{
		return auteur;
	}

	void setAuteur(String auteur)
	{
		this.auteur = auteur;
	}

	String getLieu()
	{
		return lieu;
	}

	void setLieu(String lieu)
	{
		this.lieu = lieu;
	}

	String getRepetition()
	{
		return repetition;
	}

	void setRepetition(String repetition)
	{
		this.repetition = repetition;
	}

	String getFuseauHoraire()
	{
		return fuseauHoraire;
	}

	void setFuseauHoraire(String fuseauHoraire)
	{
		this.fuseauHoraire = fuseauHoraire;
	}

	boolean isAvecRepetition()
	{
		return avecRepetition;
	}

	void setAvecRepetition(boolean avecRepetition)
	{
		this.avecRepetition = avecRepetition;
	}

	WDDateHeure getDateDebut()
	{
		return dateDebut;
	}

	void setDateDebut(WDDateHeure date)
	{
		// The date fields are final and also returned by the getters. The setter therefore
		// overwrites the value in place, and a caller holding getDateDebut's object sees the
		// change.
		dateDebut.setValeur(date);
	}

	WDDateHeure getDateFin()
	{
		return dateFin;
	}

	void setDateFin(WDDateHeure date)
	{
		dateFin.setValeur(date);
	}
}
