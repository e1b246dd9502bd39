package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.charset.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Table (fichier de données) : ses rubriques, ses enregistrements lus par son pilote
 * ({@link SqlUtils#fetchRows} les lui passe) et son enregistrement en cours.
 */
public class DataTable implements DataContainer, TableDescription, WDRowHandler
{
	private final String nom;
	private final DatabaseDriver pilote;
	private final Map<String, Column> colonnes = new LinkedHashMap<String, Column>();
	private final ArrayList<Object[]> enregistrements = new ArrayList<Object[]>();
	private int position = -1;
	private boolean trouve = false;

	public DataTable(String nom, DatabaseDriver pilote)
	{
		this.nom = nom;
		this.pilote = pilote;
	}

	int ajouterColonne(Column colonne)
	{
		// Columns are keyed by their name. size() - 1 is the position of a column whose name is
		// new.
		colonnes.put(colonne.getName(false, null), colonne);
		return colonnes.size() - 1;
	}

	public String getName()
	{
		return nom;
	}

	public String getName(boolean bQualifie, DatabaseDriver piloteSql)
	{
		return nom;
	}

	@Override
	public String getSqlName(boolean bQualifie, DatabaseDriver piloteSql)
	{
		return nom;
	}

	@Override
	public Map<String, Column> getColumns()
	{
		return colonnes;
	}

	/** Le pilote, qui écrit les valeurs en SQL. */
	public DatabaseDriver getSqlFormatter()
	{
		return pilote;
	}

	/** La rubrique de ce nom, sans tenir compte de la casse ni des accents. */
	public DataItem getItem(String nomRubrique)
	{
		// The scan follows declaration order, and the first match wins.
		for (Column colonne : colonnes.values()) {
			if (StringUtils.compare(colonne.getName(false, null), nomRubrique, 20) == 0)
				return colonne;
		}
		return null;
	}

	public boolean hasCompositeKey()
	{
		for (Column colonne : colonnes.values()) {
			if (colonne.isComposite())
				return true;
		}
		return false;
	}

	@Override
	public void addRow(Object[] ligne, int numero)
	{
		// Rows are kept in arrival order, and numero does not affect where they go.
		enregistrements.add(ligne);
	}

	/** Tous les enregistrements restent en mémoire : la taille de bloc ne change rien. */
	@Override
	public void setBlockSize(int taille)
	{
	}

	Object getValeurCourante(int indexColonne)
	{
		// A position of -1 means there is no current record.
		return position >= 0 ? enregistrements.get(position)[indexColonne] : null;
	}

	/**
	 * Recherche à l'identique, depuis le premier enregistrement, celui dont la rubrique vaut la valeur
	 * donnée ; il devient l'enregistrement en cours. Renvoie vrai s'il est trouvé.
	 */
	public boolean seek(Column colonne, WDObjet valeur, boolean bIdentique, boolean bDepuisDebut, long options)
	{
		// The search always starts at the first record and stops at the first match, whatever the
		// flags. When nothing matches, the position is unchanged and only the found flag is
		// cleared.
		trouve = false;
		for (int i = 0; i < enregistrements.size() && !trouve; i++) {
			if (Column.versValeur(enregistrements.get(i)[colonne.getIndex()]).opEgal(valeur)) {
				position = i;
				trouve = true;
			}
		}
		return trouve;
	}

	public boolean isFound()
	{
		return trouve;
	}

	/** Mémorise l'enregistrement en cours ; {@link WDHF_Manager#restorePosition} y revient. */
	public int savePosition(Column colonne)
	{
		// Both values are captured now. The Runnable puts them back when the id is restored.
		final int p = position;
		final boolean t = trouve;
		return WDHF_Manager.sauverPosition(new Runnable() {
			@Override
			public void run()
			{
				position = p;
				trouve = t;
			}
		});
	}
}
