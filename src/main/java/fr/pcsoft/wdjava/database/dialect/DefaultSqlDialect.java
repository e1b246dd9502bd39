/*
 * Implements a database dialect on top of AbstractSqlDriver. Most SQL building, value conversion
 * and name prefixing are passed to static SqlBuilder methods. Row counting and auto-increment
 * detection run their own statements on the inherited connection. Failures are stored in the
 * inherited errorCode and errorMessage fields instead of being thrown, and getErrorCategory reads
 * errorCode back. Names, type names and query fragments come from the STRINGS table, which prepare
 * and decode build once at class load.
 */
package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DataTable;
import fr.pcsoft.wdjava.database.hf.DatabaseDriver;
import fr.pcsoft.wdjava.database.hf.sql.SqlBuilder;

import java.sql.SQLException;
import java.sql.Statement;

public class DefaultSqlDialect extends AbstractSqlDriver implements DatabaseDriver {
  /**
   * Every entry is built at class load by passing prepare's array to decode. The methods below
   * pick entries by fixed position, so reordering entries changes every name and query fragment
   * that uses them.
   */
  private static final String[] STRINGS = new String[] {
      decode(prepare("")) /* 0 */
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
  };

  /**
   * XORs each char in place with a key picked by its index modulo 5, so the key pattern repeats
   * every five chars; for example, indexes 0 and 5 share key 94. The result is interned, and the
   * argument array is overwritten.
   */
  private static String decode(char[] chars) {
    int length = chars.length;
    for (int index = 0; length > index; index++) {
      char ch = chars[index];
      int key;
      switch (index % 5) {
      case 0:
        key = 94;
        break;
      case 1:
        key = 76;
        break;
      case 2:
        key = 10;
        break;
      case 3:
        key = 116;
        break;
      default:
        key = 45;
        break;
      }
      chars[index] = (char) (key ^ ch);
    }
    return new String(chars).intern();
  }

  /**
   * Only a one-char string is altered: its char is XORed with '-' before decode applies its own
   * index-0 key. Empty and longer strings pass through unchanged.
   */
  private static char[] prepare(String str) {
    char[] charArray = str.toCharArray();
    if (charArray.length == 1) {
      charArray[0] = (char) (charArray[0] ^ '-');
    }
    return charArray;
  }

  @Override
  protected int mapErrorCode(SQLException e) {
    // The match runs on the lower-cased message. A prefix match on STRINGS[1] is tried before the
    // substring test on STRINGS[2], and any other message falls back to 99.
    String message = e.getMessage().toLowerCase();
    int errorCode;
    if (message.startsWith(STRINGS[1])) {
      errorCode = 70018;
    } else if (message.indexOf(STRINGS[2]) >= 0) {
      errorCode = 1;
    } else {
      errorCode = 99;
    }
    return errorCode;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long countRows(DataTable dataTable, Column col) {
    // nb is the failure value. The method returns -1 when the query or the close fails, 0 when the
    // query yields no row, and otherwise the long in column 1 of the first row.
    long nb = -1;
    long count;
    Statement statement = null;
    try {
      StringBuffer queryBuffer = new StringBuffer();
      // The query text is STRINGS[10], the column's SQL name, STRINGS[11], then the table's SQL
      // name, with both names rendered through this dialect.
      queryBuffer.append(STRINGS[10]).append(col.getSqlName(true, this)).append(STRINGS[11])
          .append(dataTable.getSqlName(true, this));
      statement = this.connection.createStatement();
      statement.executeQuery(queryBuffer.toString());
      if (statement.getResultSet().next()) {
        count = statement.getResultSet().getLong(1);
      } else {
        count = 0;
      }
    } catch (SQLException queryError) {
      // Errors are recorded rather than thrown, so callers must treat -1 as failure and read
      // errorCode and errorMessage.
      this.errorCode = queryError.getErrorCode();
      this.errorMessage = queryError.getLocalizedMessage();
      count = nb;
    } finally {
      if (statement != null) {
        try {
          statement.close();
        } catch (SQLException closeError) {
          this.errorCode = closeError.getErrorCode();
          this.errorMessage = closeError.getLocalizedMessage();
          // A failed close discards the value read
          return nb;
        }
      }

    }

    return count;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object convertValue(Object value, int type) {
    return SqlBuilder.convertValue(value, type);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getDialectName() {
    return STRINGS[0];
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getTypeName(int type) {
    String typeName;
    switch (type) {
    // Type codes 42 and 44 share STRINGS[3]; every other code uses the inherited mapping.
    case 42:
    case 44:
      typeName = STRINGS[3];
      break;
    default:
      typeName = super.getTypeName(type);
    }
    return typeName;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String buildQueryPrefix(String columns, String table, String filter, String sort, int limit) {
    return SqlBuilder.buildKeyClause(columns, table, filter, sort, limit);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String buildRangeQuery(String columns, String table, String filter, String sort, long startRow, long endRow, String clause, boolean enabled) {
    return SqlBuilder.buildRangeClause(columns, table, filter, sort, startRow, endRow, clause, enabled);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isDatabaseAvailable(String connectionString, String user, String password, String fileName, String extraInfo) {
    // When there is no connection string, the target is built from a file name, which defaults to
    // the application name plus STRINGS[8].
    if (connectionString.equals("")) {
      if (fileName.equals("")) {
        fileName = WDProjet.getInstance().getNomApplication() + STRINGS[8];
      }
      // A file name without a '.' gets STRINGS[8] appended: for example, orders becomes orders
      // plus STRINGS[8], while orders.dat is kept as it is.
      if (fileName.indexOf('.') == -1) {
        fileName = fileName + STRINGS[8];
      }

      connectionString = STRINGS[9] + fileName;
    } else if (!connectionString.toLowerCase().startsWith(STRINGS[7])) {
      connectionString = STRINGS[9] + connectionString;
    }

    return super.isDatabaseAvailable(connectionString, user, password, fileName, extraInfo);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String quoteIdentifier(String identifier) {
    return SqlBuilder.prefixName(identifier);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isAutoIncrement(DataTable dataTable, Column col) {
    boolean result = false;
    Statement statement = null;

    try {
      StringBuffer queryBuffer = new StringBuffer();
      queryBuffer.append(STRINGS[4]).append(col.getSqlName(true, this)).append(STRINGS[6])
          .append(dataTable.getSqlName(true, this))
          .append(STRINGS[5]);
      statement = this.connection.createStatement();
      statement.executeQuery(queryBuffer.toString());
      // The answer comes from the result-set metadata of column 1, not from row data. On any SQL
      // error, result stays false and the error is recorded.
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

  /**
   * {@inheritDoc}
   */
  @Override
  public String[] buildCreateStatements(DataTable dataTable) {
    return SqlBuilder.buildCreateStatements(dataTable);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String buildColumnDefinition(DataTable dataTable, Column column) {
    return SqlBuilder.columnDefinition(dataTable, column);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getErrorCategory() {
    // Returns the raw code last stored in errorCode, for example by countRows or isAutoIncrement,
    // without passing it through mapErrorCode.
    return this.errorCode;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean supportsTransactions() {
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean supportsSchemas() {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean supportsSequences() {
    return false;
  }
}
