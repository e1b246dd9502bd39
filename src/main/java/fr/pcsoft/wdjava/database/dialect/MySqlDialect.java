/*
 * Implements a SQL dialect on AbstractSqlDriver. Queries are built by joining STRINGS fragments
 * with caller-supplied columns, table, filter and sort. Row counting and auto-increment detection
 * run their own statements on the inherited connection and store failures in the inherited
 * errorCode and errorMessage fields, which getErrorCategory maps to categories. Table DDL comes
 * from buildCreateStatements: it calls buildColumnDefinition for each non-composite column and
 * gathers key and index clauses in a separate buffer, then joins both parts into a single
 * statement.
 */
package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DataTable;
import fr.pcsoft.wdjava.database.hf.DatabaseDriver;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

public class MySqlDialect extends AbstractSqlDriver implements DatabaseDriver {

  /**
   * Entries are picked by fixed index for query fragments, type names and key clauses, so
   * reordering them changes the generated SQL.
   */
  private static final String[] STRINGS = { decode(prepare("")) /* 0 */
      , decode(prepare("")) /* 1 */
      , decode(prepare("")) /* 2 */
      , decode(prepare("")) /* 3 */
      , decode(prepare("")) /* 4 */
      , decode(prepare("")) /* 5 */
      , decode(prepare("")) /* 6 */
      , decode(prepare("")) /* 7 */
      , decode(prepare("")) /* 8 */
      , decode(prepare("")) /* 9 */
      , decode(prepare("")) /* 10 */
      , decode(prepare("")) /* 11 */
      , decode(prepare("")) /* 12 */
      , decode(prepare("")) /* 13 */
      , decode(prepare("")) /* 14 */
      , decode(prepare("")) /* 15 */
      , decode(prepare("")) /* 16 */
      , decode(prepare("")) /* 17 */
      , decode(prepare("")) /* 18 */
      , decode(prepare("")) /* 19 */
      , decode(prepare("")) /* 20 */
      , decode(prepare("")) /* 21 */
      , decode(prepare("")) /* 22 */
      , decode(prepare("")) /* 23 */
      , decode(prepare("")) /* 24 */
      , decode(prepare("")) /* 25 */
      , decode(prepare("")) /* 26 */
      , decode(prepare("")) /* 27 */
      , decode(prepare("")) /* 28 */
      , decode(prepare("")) /* 29 */
      , decode(prepare("")) /* 30 */
      , decode(prepare("")) /* 31 */
      , decode(prepare("")) /* 32 */
      , decode(prepare("")) /* 33 */
      , decode(prepare("")) /* 34 */
      , decode(prepare("")) /* 35 */
      , decode(prepare("")) /* 36 */
      , decode(prepare("")) /* 37 */
      , decode(prepare("")) /* 38 */
  };

  /**
   * The first two keys are equal (44), so the chars at indexes 0 and 1 of each five-char group are
   * XORed with the same value.
   */
  private static String decode(char[] chars) {
    int length = chars.length;
    for (int index = 0; length > index; index++) {
      char ch = chars[index];
      int key;
      switch (index % 5) {
      case 0:
        key = 44;
        break;
      case 1:
        key = 44;
        break;
      case 2:
        key = 94;
        break;
      case 3:
        key = 88;
        break;
      default:
        key = 117;
        break;
      }
      chars[index] = (char) (key ^ ch);
    }
    return new String(chars).intern();
  }

  /**
   * Only a one-char string changes. It is XORed with 'u', which is 117, the same value as decode's
   * default key, before decode applies its index-0 key.
   */
  private static char[] prepare(String str) {
    char[] charArray = str.toCharArray();
    if (charArray.length == 1) {
      charArray[0] = (char) (charArray[0] ^ 'u');
    }
    return charArray;
  }

  @Override
  public String getDialectName() {
    return STRINGS[6];
  }

  @Override
  public long countRows(DataTable dataTable, Column col) {
    // Follows the same contract as the default dialect: -1 on failure, 0 for no row, and otherwise
    // column 1 of the first row. Here STRINGS[4] and STRINGS[5] surround the column name.
    long result = -1;
    long count;
    Statement statement = null;
    try {
      StringBuffer queryBuffer = new StringBuffer();
      queryBuffer.append(STRINGS[4]).append(col.getSqlName(true, this)).append(STRINGS[5])
          .append(dataTable.getSqlName(true, this));
      statement = this.connection.createStatement();
      statement.executeQuery(queryBuffer.toString());
      if (statement.getResultSet().next()) {
        count = statement.getResultSet().getLong(1);
      } else {
        count = 0;
      }
    } catch (SQLException queryError) {
      this.errorCode = queryError.getErrorCode();
      this.errorMessage = queryError.getLocalizedMessage();
      count = result;
    } finally {
      if (statement != null) {
        try {
          statement.close();
        } catch (SQLException closeError) {
          this.errorCode = closeError.getErrorCode();
          this.errorMessage = closeError.getLocalizedMessage();
          // A failed close discards the value read
          return result;
        }
      }

    }

    return count;
  }

  @Override
  public String buildQueryPrefix(String columns, String table, String filter, String sort, int limit) {
    StringBuffer queryBuffer = new StringBuffer(STRINGS[0]);
    queryBuffer.append(columns).append(STRINGS[2]).append(table).append(filter).append(sort);
    // A limit of -1, or any negative value, leaves out the limit clause, while 0 still adds it.
    // For example, limit 10 appends STRINGS[3] then 10.
    if (limit > -1) {
      queryBuffer.append(STRINGS[3]).append(limit);
    }

    return queryBuffer.toString();
  }

  @Override
  public String buildRangeQuery(String columns, String table, String filter, String sort, long startRow, long endRow, String clause, boolean enabled) {
    StringBuffer queryBuffer = new StringBuffer(STRINGS[0]);
    // Unlike buildQueryPrefix, the bounds clause is always appended, with the values written as
    // given. For example, startRow 20 and endRow 10 give STRINGS[3], 20, STRINGS[1], 10.
    queryBuffer.append(columns).append(STRINGS[2]).append(table).append(filter).append(sort).append(STRINGS[3]).append(startRow)
        .append(STRINGS[1]).append(endRow);
    return queryBuffer.toString();
  }

  @Override
  public String quoteIdentifier(String identifier) {
    // The identifier gets STRINGS[7] in front, and nothing is appended after it.
    return STRINGS[7] + identifier;
  }

  @Override
  public boolean isAutoIncrement(DataTable table, Column column) {
    boolean result = false;
    Statement statement = null;
    try {
      StringBuffer queryBuffer = new StringBuffer();
      queryBuffer.append(STRINGS[8]).append(column.getSqlName(true, this)).append(STRINGS[2]).append(table.getSqlName(true, this))
          .append(STRINGS[9]);
      statement = this.connection.createStatement();
      statement.executeQuery(queryBuffer.toString());
      // The flag is read from the metadata of column 1 of the query STRINGS[8], column,
      // STRINGS[2], table, STRINGS[9]. Any SQL error leaves false and records the error.
      result = statement.getResultSet().getMetaData().isAutoIncrement(1);
    } catch (SQLException queryError) {
      this.errorCode = queryError.getErrorCode();
      this.errorMessage = queryError.getLocalizedMessage();
    } finally {
      if (statement != null) {
        try {
          statement.close();
        } catch (SQLException closeError) {
          this.errorCode = closeError.getErrorCode();
          this.errorMessage = closeError.getLocalizedMessage();
        }
      }

    }

    return result;
  }

  @Override
  public boolean hasTable(String tableBaseName, int number) {
    // Only a positive number is added to the name: ("T", 2) checks T plus STRINGS[3] plus 2, while
    // ("T", 0) checks T. The number is still passed to the superclass unchanged.
    if (number > 0) {
      tableBaseName = tableBaseName + STRINGS[3] + number;
    }

    return super.hasTable(tableBaseName, number);
  }

  @Override
  public String[] buildCreateStatements(DataTable dataTable) {
    // buffer collects the statement head and the column definitions. keyBuffer separately collects
    // key and index clauses, which are joined after the definitions at the end.
    StringBuffer buffer = new StringBuffer(STRINGS[36]);
    buffer.append(dataTable.getSqlName(true, this)).append("");
    boolean hasPrimaryKey = false;
    StringBuffer keyBuffer = new StringBuffer();
    Iterator<Column> iterator = dataTable.getColumns().values().iterator();
    // The outer loop body runs once, because the inner loop consumes every column and the code
    // after it returns.
    while (true) {
      while (iterator.hasNext()) {
        Column column = iterator.next();
        // Composite columns get no definition of their own; they only add a key entry below.
        if (!column.isComposite()) {
          buffer.append(this.buildColumnDefinition(dataTable, column));
          buffer.append(STRINGS[1]);
        }
        // The first primary-key column opens with STRINGS[37], and later ones get STRINGS[33], so
        // STRINGS[37] is written at most once.
        if (column.isPrimaryKey()) {
          if (!hasPrimaryKey) {
            keyBuffer.append(STRINGS[37]);
            hasPrimaryKey = true;
          } else {
            keyBuffer.append(STRINGS[33]);
          }
        } else if (column.isAutoIncrement()) {
          // An auto-increment column not flagged as primary is promoted to STRINGS[37] only when
          // no primary key has been seen yet and the table has no composite key. After that, a
          // primary-key column later in iteration order gets STRINGS[33].
          if (!hasPrimaryKey && !dataTable.hasCompositeKey()) {
            keyBuffer.append(STRINGS[37]);
            hasPrimaryKey = true;
          } else {
            keyBuffer.append(STRINGS[33]);
          }
        } else if (column.getKeyType() == 1) {
          keyBuffer.append(STRINGS[33]);
        } else if (column.getKeyType() == 2) {
          keyBuffer.append(STRINGS[35]);
        }

        if (column.isComposite()) {
          // The column's name is followed by its sub-column names joined with STRINGS[1], in the
          // key order of getSubColumns.
          keyBuffer.append(column.getSqlName(true, this)).append("");
          Iterator<String> it = column.getSubColumns().keySet().iterator();
          int subIndex = 0;
          while (it.hasNext()) {
            if (subIndex > 0) {
              keyBuffer.append(STRINGS[1]);
            }
            keyBuffer.append(it.next());
            ++subIndex;
          }
          keyBuffer.append("");
        } else if (column.isIndexed() || column.isPrimaryKey()) {
          keyBuffer.append("").append(column.getSqlName(true, this));
          // Types 2 and 39 longer than 256 add their length and STRINGS[34] to the key entry. This
          // matches the branch in buildColumnDefinition that uses STRINGS[12] for the same
          // columns.
          if ((column.getSqlType() == 2 || column.getSqlType() == 39) && column.getLength() > 256) {
            keyBuffer.append("").append(column.getLength()).append(STRINGS[34]);
          } else {
            keyBuffer.append("");
          }
        }
      }

      // If the trimmed text ends with ',', that last character is dropped before the key clauses
      // are joined on.
      String createStatement = buffer.toString().trim();
      if (createStatement.lastIndexOf(',') == createStatement.length() - 1) {
        createStatement = createStatement.substring(0, createStatement.length() - 1);
      }

      String[] statements = new String[1];
      statements[0] = createStatement + keyBuffer.toString().trim() + "";
      return statements;
    }
  }

  @Override
  public String buildColumnDefinition(DataTable dataTable, Column column) {
    // The flag is cleared for type 2 or 39 columns longer than 256 and for types 24 and 38, so
    // their default value is never written.
    boolean appliqueValeurParDefaut = true;
    StringBuffer buffer = new StringBuffer("");
    buffer.append(column.getSqlName(true, this)).append(" ");
    // Some codes share a type name: 5 and 35, 4 and 37, 7 and 41, 29 and 40. A code not listed
    // appends no type name, leaving only the column name and a space.
    switch (column.getSqlType()) {
    case 2:
    case 39:
      int length = column.getLength();
      // Lengths up to 256 keep STRINGS[32] with the length, so 100 gives STRINGS[32] then 100. A
      // length of 257 or more switches to STRINGS[12].
      if (length > 256) {
        buffer.append(STRINGS[12]);
        appliqueValeurParDefaut = false;
      } else {
        buffer.append(STRINGS[32]).append(length).append("");
      }
      break;
    case 3:
      buffer.append(STRINGS[16]);
      break;
    case 4:
      buffer.append(STRINGS[27]);
      break;
    case 5:
      buffer.append(STRINGS[26]);
      break;
    case 6:
      buffer.append(STRINGS[29]);
      break;
    case 7:
    case 41:
      buffer.append(STRINGS[13]);
      break;
    case 9:
      buffer.append(STRINGS[22]);
      break;
    case 11:
      buffer.append(STRINGS[19]);
      break;
    case 12:
      buffer.append(STRINGS[20]);
      break;
    case 14:
      buffer.append(STRINGS[15]);
      break;
    case 17:
      buffer.append(STRINGS[17]);
      break;
    case 24:
      buffer.append(STRINGS[18]);
      appliqueValeurParDefaut = false;
      break;
    case 25:
      buffer.append(STRINGS[23]);
      break;
    case 26:
      buffer.append(STRINGS[31]);
      break;
    case 27:
      buffer.append(STRINGS[11]);
      break;
    case 28:
      buffer.append(STRINGS[32]).append(column.getLength()).append("");
      break;
    case 29:
    case 40:
      buffer.append(STRINGS[21]);
      break;
    case 30:
      buffer.append(STRINGS[10]);
      break;
    case 34:
      buffer.append(STRINGS[25]);
      break;
    case 35:
      buffer.append(STRINGS[26]);
      break;
    case 36:
      buffer.append(STRINGS[24]);
      break;
    case 37:
      buffer.append(STRINGS[27]);
      break;
    case 38:
      buffer.append(STRINGS[14]);
      appliqueValeurParDefaut = false;
    }

    // A written default takes precedence: STRINGS[28] is added only when no default is written. So
    // a 300-long type 2 column that has a default and is not-null gets STRINGS[28] and no default.
    if (column.getDefaultValue() != null && appliqueValeurParDefaut) {
      buffer.append(STRINGS[30]).append(this.buildDefaultClause(column, column.getDefaultValue(), 0));
    } else if (column.isNotNull()) {
      buffer.append(STRINGS[28]);
    }
    return buffer.toString();
  }

  @Override
  public int getErrorCategory() {
    // Three stored driver codes map to categories 3, 1 and 70018. Any other code, including 0,
    // yields 99.
    switch (this.errorCode) {
    case 1054:
      return 3;
    case 1062:
      return 1;
    case 1146:
      return 70018;
    default:
      return 99;
    }
  }

  @Override
  public boolean supportsTransactions() {
    return true;
  }

  public String getVersionSuffix() {
    return STRINGS[38];
  }
}
