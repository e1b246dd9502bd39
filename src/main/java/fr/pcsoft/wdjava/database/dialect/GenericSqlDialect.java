/*
 * Provides a minimal dialect on AbstractSqlDriver. It names itself, lists the names of non-virtual
 * columns and assembles a query prefix from fixed STRINGS fragments. Row counting, range queries,
 * identifier quoting, DDL generation and error categorisation return fixed values (0, null or
 * false). STRINGS is filled at class load by prepare and decode, which use this class's own
 * five-key XOR cycle and a '{' rule for one-char strings.
 */
package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DataTable;
import fr.pcsoft.wdjava.database.hf.DatabaseDriver;

import java.util.Iterator;

public class GenericSqlDialect extends AbstractSqlDriver implements DatabaseDriver {
  private static final String[] STRINGS = new String[] {
      decode(prepare("")) /* 0 */, decode(prepare("")) /* 1 */, decode(prepare("")) /* 2 */, decode(prepare("")) /* 3 */, decode(prepare("")) /* 4 */,
      decode(prepare("")) /* 5 */};

  /**
   * Uses the same scheme as the other dialects with this class's keys: each char is XORed with the
   * key for its index modulo 5, then the String is interned.
   */
  private static String decode(char[] chars) {
    int length = chars.length;
    for (int index = 0; length > index; index++) {
      char ch = chars[index];
      int key;
      switch (index % 5) {
      case 0:
        key = 34;
        break;
      case 1:
        key = 38;
        break;
      case 2:
        key = 64;
        break;
      case 3:
        key = 76;
        break;
      default:
        key = 123;
        break;
      }
      chars[index] = (char) (key ^ ch);
    }
    return new String(chars).intern();
  }

  private static char[] prepare(String str) {
    char[] charArray = str.toCharArray();
    if (charArray.length == 1) {
      charArray[0] = (char) (charArray[0] ^ '{');
    }
    return charArray;
  }

  @Override
  public long countRows(DataTable dataTable, Column column) {
    // Always returns 0 whatever the table or column, and no query is issued.
    return 0L;
  }

  @Override
  public String getDialectName() {
    return STRINGS[4];
  }

  @Override
  public String getColumnNames(DataTable dataTable) {
    Iterator it = dataTable.getColumns().keySet().iterator();
    StringBuffer buf = new StringBuffer(" ");
    int index = 0;
    while (it.hasNext()) {
      Object name = it.next();
      // Virtual columns are skipped before index is checked, so index counts only written names
      // and the separator goes between written names, never before the first.
      if (dataTable.getColumns().get(name).isVirtual()) {
        continue;
      }
      if (index > 0) {
        buf.append("");
      }
      buf.append("").append(name).append("");
      index++;
    }
    return buf.toString();
  }

  @Override
  public String buildQueryPrefix(String table, String columns, String rowid, String sortOrder, int limit) {
    StringBuffer temp = new StringBuffer("");
    // Fragments are joined in a fixed order: STRINGS[0], table, STRINGS[1], columns, rowid,
    // sortOrder, STRINGS[3], limit, STRINGS[2]. The limit is written even when it is negative.
    temp.append(STRINGS[0]).append(table).append(STRINGS[1]).append(columns).append(rowid).append(sortOrder).append(STRINGS[3])
        .append(limit).append(STRINGS[2]);
    return temp.toString();
  }

  @Override
  public String buildRangeQuery(String tableName, String keyValues, String rowId, String sortOrder, long offset, long count, String clause, boolean enabled) {
    // Non pris en charge
    return null;
  }

  @Override
  public String quoteIdentifier(String identifier) {
    // Non pris en charge
    return null;
  }

  @Override
  public boolean isAutoIncrement(DataTable table, Column column) {
    // Non pris en charge
    return false;
  }

  @Override
  public String buildColumnDefinition(DataTable dataTable, Column column) {
    return null;
  }

  @Override
  public int getErrorCategory() {
    // non pris en charge
    return 0;
  }

  @Override
  public String[] buildCreateStatements(DataTable dataTable) {
    return null;
  }

  @Override
  public boolean supportsTransactions() {
    // Reports no transaction support, unlike the other two dialects here.
    return false;
  }

  public String getVersionSuffix() {
    return STRINGS[5];
  }

}
