package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rubrique (colonne) d'une table. Sa valeur WLangage est celle de l'enregistrement en cours de sa table.
 * <p>
 * Types : ceux des rubriques (24 et 38 sont les identifiants automatiques, qui n'ont pas de valeur par
 * défaut). Clés : 0 aucune, 1 clé unique, 2 clé avec doublons, 3 clé primaire. Une clé composée
 * (faite d'autres rubriques) est virtuelle : elle n'est pas une colonne SQL.
 * </p>
 */
public class Column extends WDObjet implements DataItem, ColumnDescription
{
	private final DataTable table;
	private final String nom;
	private final int type;
	private final int taille;
	private final int typeCle;
	private final boolean nullable;
	private final Object valeurDefaut;
	private final Map<String, Column> sousColonnes = new LinkedHashMap<String, Column>();
	private final int index;

	/** Ajoute la rubrique à la table. */
	public Column(DataTable table, String nom, int type, int taille, int typeCle, boolean nullable, Object valeurDefaut)
	{
		this.table = table;
		this.nom = nom;
		this.type = type;
		this.taille = taille;
		this.typeCle = typeCle;
		this.nullable = nullable;
		this.valeurDefaut = valeurDefaut;
		// The column registers itself, and index is the position the table returns at that moment.
		this.index = table.ajouterColonne(this);
	}

	/** Ajoute à la table une clé composée des rubriques données. */
	public Column(DataTable table, String nom, int typeCle, Column... rubriques)
	{
		// Type 0, size 0, nullable, no default. It is registered before its parts are added. An
		// empty list leaves a plain column, because a column is composite only when it has at
		// least one part.
		this(table, nom, 0, 0, typeCle, true, null);
		for (Column rubrique : rubriques)
			sousColonnes.put(rubrique.nom, rubrique);
	}

	@Override
	public String getSqlName(boolean bQualifie, DatabaseDriver pilote)
	{
		return nom;
	}

	public String getName(boolean bQualifie, DatabaseDriver pilote)
	{
		return nom;
	}

	@Override
	public int getType()
	{
		return type;
	}

	public int getSqlType()
	{
		return type;
	}

	@Override
	public int getSize()
	{
		return taille;
	}

	public int getLength()
	{
		return taille;
	}

	/** Position dans la table (à partir de 0, rubriques virtuelles comprises). */
	public int getIndex()
	{
		return index;
	}

	@Override
	public Object getDefaultValue()
	{
		return valeurDefaut;
	}

	@Override
	public boolean isDefaultIgnored()
	{
		// Automatic identifiers never take a default value.
		return isAutoIncrement();
	}

	@Override
	public boolean isNullable()
	{
		return nullable;
	}

	public boolean isNotNull()
	{
		return !nullable;
	}

	@Override
	public boolean isVirtual()
	{
		return isComposite();
	}

	public boolean isComposite()
	{
		return !sousColonnes.isEmpty();
	}

	@Override
	public boolean isIndexed()
	{
		return typeCle != 0;
	}

	@Override
	public boolean isPrimaryKey()
	{
		return typeCle == 3;
	}

	public boolean isAutoIncrement()
	{
		return type == 24 || type == 38;
	}

	@Override
	public int getKeyType()
	{
		return typeCle;
	}

	@Override
	public Map<String, Column> getSubColumns()
	{
		return sousColonnes;
	}

	/** La valeur de la rubrique dans l'enregistrement en cours ; vide sans enregistrement en cours. */
	@Override
	public WDObjet getValeur()
	{
		// With no current record the table gives null, which becomes an empty string.
		return versValeur(table.getValeurCourante(index));
	}

	/**
	 * The order matters. A WDObjet is kept. Float or Double becomes a real. Any other Number is
	 * cut to a long, so BigDecimal 2.5 gives 2. Null gives "", and anything else its toString().
	 */
	static WDObjet versValeur(Object valeur)
	{
		if (valeur instanceof WDObjet)
			return (WDObjet) valeur;
		if (valeur instanceof Float || valeur instanceof Double)
			return new WDReel(((Number) valeur).doubleValue());
		if (valeur instanceof Number)
			return new WDEntier(((Number) valeur).longValue());
		return new WDChaine(valeur != null ? valeur.toString() : "");
	}
}
