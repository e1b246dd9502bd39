/*
 * Builds SQL text for a table from a fixed table of text fragments joined with names the caller
 * supplies. convertValue turns a text value into another form, chosen by a column type code.
 * columnDefinition writes one column's definition, and buildCreateStatements joins those
 * definitions into one table statement, then adds the index statements that SqlUtils gives back.
 * buildKeyClause and buildRangeClause add a key clause, with an optional count or a position and
 * size.
 */
package fr.pcsoft.wdjava.database.hf.sql;

import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DataTable;
import fr.pcsoft.wdjava.database.hf.DatabaseDriver;
import fr.pcsoft.wdjava.database.hf.SqlUtils;

import java.util.Collection;
import java.util.LinkedList;

public class SqlBuilder implements DatabaseDriver
{
	/**
	 * Text pieces picked by position. Every builder below appends them by index, so reordering
	 * these entries changes every generated statement.
	 */
	private static final String[] fragments = new String[]{
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
		decodeChars(toXorChars("")),
	};
	
	// Convertit la valeur texte selon le type de la colonne.
	public static final Object convertValue(Object value,int type)
	{
		// Only type codes 11, 14 and 34 are converted; any other code returns the value unchanged.
		// For those three codes value.toString() is called, so the value must not be null.
		switch(type)
		{
			case 11 :
				{
					value = NumericUtils.toBoolean(value.toString()) ;
				}
				break ;
			case 14 :
				{
					value = NumericUtils.toHexa(value.toString());
				}
				break ;
			case 34 :
				{
					value = NumericUtils.toAnsi(value.toString()) ;
				}
				break ;
		}
		return value ;
	}

	/**
	 * Output is the column name, a space, a type fragment picked from the column's type code, then
	 * either a default-value part or a nullable part. A type code outside every case list adds no
	 * type fragment.
	 */
	public static final String columnDefinition(DataTable table, Column column)
	{
		StringBuffer sql = new StringBuffer(""); //$NON-NLS-1$
		sql.append(column.getName(true, null)).append(" "); //$NON-NLS-1$

		switch(column.getType())
		{
		case 2 :
		case 11 :
		case 12 :
		case 14 :
		case 17 :
		case 29 :
		case 34 :
		case 35 :
		case 39 :
		case 40 :
			{
				sql.append(fragments[7 ]);
			}
			break ;
		case 3 :
		case 4 :
		case 5 :
		case 9 :
		case 25 :
		case 26 :
		case 27 :
		case 36 :
		case 37 :
			{
				sql.append(fragments[5 ]);
			}
			break ;
		case 6 :
		case 7 :
		case 41 :
			{
				sql.append(fragments[4 ]);
			}
			break ;
		case 24 :
		case 38 :
			{
				sql.append(fragments[2 ]);
			}
			break ;
		case 28 :
		case 30 :
			{
				sql.append(fragments[3 ]);
			}
			break ;
		}

		// A default that is set but marked as ignored falls through to the nullable check, so such
		// a column gets the nullable fragment. The default part and the nullable part never both
		// appear.
		if(column.getDefaultValue() != null && !column.isDefaultIgnored())
		{
			sql.append(fragments[1]).append(table.getSqlFormatter().formatValue(column, column.getDefaultValue(), 0)) ;
		}
		else if(column.isNullable())
		{
			sql.append(fragments[6]);
		}

		return sql.toString() ;
	}

	public static final String prefixName(String name)
	{
		return fragments[0]+name;
	}

	/**
	 * The count part is appended only when nbElement is zero or more, so passing -1 leaves it out.
	 */
	public static final String buildKeyClause(String nomTabFin, String separateurRequete, String champsPrefixe, String pkTableInterne, int nbElement)
	{
		StringBuffer sb = new StringBuffer("") ; //$NON-NLS-1$
		sb.append(fragments[9]).append(nomTabFin).append(fragments[10]).append(separateurRequete).append(champsPrefixe).append(pkTableInterne) ;
		if(nbElement>-1)
		{
			sb.append(fragments[8]).append(nbElement) ;
		}
		return sb.toString() ;
	}

	/**
	 * Same start as buildKeyClause, but indice and taille are always appended. For example, indice
	 * 20 and taille 10 ends with fragment 8, "20", fragment 11, "10".
	 */
	public static final String buildRangeClause(String nomTabFin, String separateurRequete, String champsPrefixe, String pkTableInterne, long indice, long taille, String champs, boolean decroissant)
	{
		StringBuffer sb = new StringBuffer("") ; //$NON-NLS-1$

		sb.append(fragments[9]).append(nomTabFin).append(fragments[10]).append(separateurRequete).append(champsPrefixe).append(pkTableInterne)
		.append(fragments[8]).append(indice).append(fragments[11]).append(taille) ;

		return  sb.toString();
	}

	/**
	 * Returns the table statement first, followed by the index statements in column order.
	 */
	public static final String[] buildCreateStatements(DataTable table)
	{
		LinkedList requetes = new LinkedList() ;
		StringBuffer creation = new StringBuffer(fragments[12]) ;
		String nomTable = table.getName(true, null);
		creation.append(nomTable).append("");  //$NON-NLS-1$

		Collection colList = table.getColumns().values();
		for(Column colonne : (Collection<Column>)colList)
		{
			// Virtual columns stay out of the table statement but can still add an index
			// statement.
			if(!colonne.isVirtual())
			{
				creation.append(SqlBuilder.columnDefinition(table, colonne));
				creation.append(fragments[11]); 
			}
			if(colonne.isIndexed())
			{
				String requete = SqlUtils.buildIndexStatement(table, colonne);
				// Null or empty index statements are dropped, so the array holds only real
				// statements.
				if(requete != null && !requete.equals("")) //$NON-NLS-1$
				{
					requetes.add(requete) ;
				}
			}
		}
		// Each kept column is followed by fragment 11. The text is trimmed before the check, so a
		// trailing ',' is found even when whitespace came after it. Only one final comma is
		// removed.
		String result = creation.toString().trim();
		if(result.lastIndexOf(',') == result.length() - 1)
		{
			result = result.substring(0, result.length() - 1);
		}
		result+="";

		// Inserting at index 0 puts the table statement ahead of the index statements gathered
		// earlier.
		requetes.add(0, result);

		return (String[]) requetes.toArray(new String[requetes.size()]);
	}
	
	// Décode une chaîne masquée par un XOR cyclique sur 5 clés.
	private static String decodeChars(char[] chars)
	{
		for(int i = 0, length = chars.length; length > i; i++)
			chars[i] ^= (i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 87 : 72) : 102) : 112) : 97;
		return new String(chars).intern();
	}
	
	private static char[] toXorChars(String text)
	{
		char[] aChar = text.toCharArray();
		if(aChar.length == 1)
			aChar[0] = (char) (aChar[0]^87);
		return aChar;
	}
}
