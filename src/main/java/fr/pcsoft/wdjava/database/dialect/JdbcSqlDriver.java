/*
 * Builds SQL text for a JDBC-backed database dialect and runs one single-value query over the
 * connection inherited from AbstractSqlDriver. Statement text for selects, paged selects, table
 * creation, column definitions and foreign keys is assembled by joining caller strings with
 * entries of the static sqlFragments table. That table and formatPattern are filled once by the
 * static initializer through stringToChars and xorDecode, so each builder depends on those index
 * assignments. Query errors are recorded in lastErrorCode and lastErrorMessage instead of being
 * thrown, and openConnection adjusts transaction isolation after the parent opens the connection.
 */
package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.database.hf.ColumnDescription;
import fr.pcsoft.wdjava.database.hf.DatabaseDriver;
import fr.pcsoft.wdjava.database.hf.TableDescription;
import fr.pcsoft.wdjava.database.hf.requete.parsing.DefaultQueryParser;
import fr.pcsoft.wdjava.database.hf.requete.parsing.QueryParser;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class JdbcSqlDriver extends AbstractSqlDriver implements DatabaseDriver {
   /**
    * Indexed table of SQL pieces shared by every builder; the indexes used in each method are tied
    * to the assignments in the static block, so reordering those assignments changes the generated
    * SQL.
    */
   private static final String[] sqlFragments;
   /**
    * Format pattern for escapeName, filled with the unquoted name as the first argument and the
    * name as given as the second.
    */
   private static final String formatPattern;

   // Returns -1 when the query fails or the statement cannot be closed
   @Override
   public long selectLongValue(TableDescription table, ColumnDescription column) {
      // The catch leaves this at -1, so a failed query yields -1 when the close then succeeds.
      long value = -1L;
      Statement statement = null;

      try {
         StringBuffer query = new StringBuffer();
         // Query text is fragment 30, the quoted column name, fragment 29, then the quoted table
         // name; getSqlName(true, this) lets this driver apply its own quoting.
         query.append(sqlFragments[30]).append(column.getSqlName(true, this)).append(sqlFragments[29]).append(table.getSqlName(true, this));
         statement = this.connection.createStatement();
         statement.executeQuery(query.toString());
         // Only the first column of the first row is read; an empty result gives 0, not -1, so
         // callers can tell no rows from failure.
         if (statement.getResultSet().next()) {
            value = statement.getResultSet().getLong(1);
         } else {
            value = 0L;
         }
      } catch (SQLException e) {
         // A later failing call overwrites these fields.
         this.lastErrorCode = e.getErrorCode();
         this.lastErrorMessage = e.getLocalizedMessage();
      } finally {
         if (statement != null) {
            try {
               statement.close();
            } catch (SQLException e) {
               this.lastErrorCode = e.getErrorCode();
               this.lastErrorMessage = e.getLocalizedMessage();
               // Returning from finally replaces whatever the try computed, even a value read
               // successfully.
               return -1L;
            }
         }

      }

      return value;
   }

   @Override
   protected Object readValue(ColumnDescription column, ResultSet resultSet, int index) throws SQLException {
      // Every column is read with getTimestamp at the 1-based index, whatever the column
      // description says.
      return resultSet.getTimestamp(index);
   }

   @Override
   public String getDriverName() {
      // The driver name is fragment 33.
      return sqlFragments[33];
   }

   @Override
   public String getTypeName(int type) {
      String typeName = null;
      // Codes 50 and 51 share fragment 40, and 54 and 55 share fragment 41; every other code falls
      // back to the parent mapping.
      switch (type) {
         case 50:
         case 51:
            typeName = sqlFragments[40];
            break;
         case 54:
         case 55:
            typeName = sqlFragments[41];
            break;
         default:
            typeName = super.getTypeName(type);
      }

      return typeName;
   }

   @Override
   public String buildForeignKeyClause(String first, String second) {
      // With first "A" and second "B" the result is fragment 23, "B", fragment 26, "A", fragment
      // 25, "B", fragment 24, so second appears twice and first once.
      return (new StringBuffer(sqlFragments[23])).append(second).append(sqlFragments[26]).append(first).append(sqlFragments[25]).append(second).append(sqlFragments[24]).toString();
   }

   @Override
   public String buildSelectClause(String columns, String from, String where, String orderBy, int limit) {
      StringBuffer query = new StringBuffer("");
      // A limit of 0 or more writes fragment 22 followed by the number, so 10 gives fragment 22
      // plus "10"; -1 or lower writes fragment 20 with no number.
      if (limit > -1) {
         query.append(sqlFragments[22]).append(limit);
      } else {
         query.append(sqlFragments[20]);
      }

      // from, where and orderBy are appended exactly as given, with no separator added between
      // them.
      query.append(columns).append(sqlFragments[21]).append(from).append(where).append(orderBy);
      return query.toString();
   }

   @Override
   public String buildPagedSelect(String columns, String from, String where, String orderBy, long offset, long count, String key, boolean flag) {
      // Only offset 0 produces SQL; any other offset returns "". The long count is cast to int, so
      // 3000000000 wraps to -1294967296 and takes the no-limit branch of buildSelectClause, as
      // does a count of -1.
      return offset == 0L ? this.buildSelectClause(columns, from, where, orderBy, (int)count) : "";
   }

   @Override
   public boolean openConnection(String source, String user, String password, String database, String options) {
      boolean opened = super.openConnection(source, user, password, database, options);
      if (opened) {
         try {
            // Level 1 is Connection.TRANSACTION_READ_UNCOMMITTED and is set only when the
            // connection metadata reports support for it.
            if (this.connection != null && this.connection.getMetaData().supportsTransactionIsolationLevel(1)) {
               this.connection.setTransactionIsolation(1);
            }
         } catch (SQLException e) {
            // The error is shown to the user, but the method still returns the parent result, so
            // the connection counts as opened.
            WDErreurManager.showError(WDMessages.formatMessage(sqlFragments[32], source, database) + "\n" + WDMessages.formatErrorMessage(sqlFragments[31], database, String.valueOf(e.getErrorCode()), e.getMessage()));
         }
      }

      return opened;
   }

   @Override
   public boolean executeWithParams(String query, Object[] params) {
      return super.executeWithParams(query, params);
   }

   @Override
   public String escapeName(String name) {
      String quote = this.getQuoteCharacter();
      String unquoted = name;
      // One quote pair is stripped only when the name both starts and ends with the quote and has
      // more than one character, so with quote " the name "T" becomes T, while a lone quote
      // character is kept; a null or empty quote skips stripping.
      if (quote != null && !quote.equals("") && name.startsWith(quote) && name.endsWith(quote) && name.length() > 1) {
         unquoted = name.substring(1, name.length() - 1);
      }

      return StringUtils.format(formatPattern, new String[]{unquoted, name});
   }

   @Override
   public boolean needsSequence(TableDescription table, ColumnDescription column) {
      // No column ever gets a sequence from this driver.
      return false;
   }

   @Override
   public String[] buildCreateTableStatements(TableDescription table) {
      int index = 0;
      ArrayList statements = new ArrayList();
      // The main statement starts with fragment 28 and the quoted table name; column definitions
      // are appended to it in the order of the columns map.
      StringBuffer createQuery = new StringBuffer(sqlFragments[28]);
      createQuery.append(table.getSqlName(true, this)).append("");

      for (ColumnDescription column : (Collection<ColumnDescription>) table.getColumns().values()) {
         // Virtual columns are left out of the definition list but still passed to
         // buildColumnIndexStatement below.
         if (!column.isVirtual()) {
            createQuery.append(this.buildColumnDefinition(table, column));
            // Fragment 27 follows every definition, including the last one.
            createQuery.append(sqlFragments[27]);
         }

         String extraStatement = this.buildColumnIndexStatement(table, column);
         // Null or empty per-column statements are dropped; the rest keep column order.
         if (extraStatement != null && !extraStatement.equals("")) {
            statements.add(extraStatement.toString());
         }
      }

      String mainQuery = createQuery.toString().trim();
      // drop the trailing comma
      if (mainQuery.lastIndexOf(',') == mainQuery.length() - 1) {
         mainQuery = mainQuery.substring(0, mainQuery.length() - 1);
      }

      // Inserting at index 0 puts the main statement ahead of every per-column statement in the
      // returned array.
      statements.add(0, mainQuery + "");
      statements.trimToSize();
      String[] result = new String[statements.size()];

      // The copy happens in the update clause of a loop with an empty body.
      for (Iterator iterator = statements.iterator(); iterator.hasNext(); result[index++] = (String)iterator.next()) {
      }

      return result;
   }

   @Override
   public QueryParser createQueryParser() {
      // A new parser bound to this driver is created on each call.
      return new DefaultQueryParser(this);
   }

   @Override
   public String buildColumnDefinition(TableDescription table, ColumnDescription column) {
      StringBuffer definition = new StringBuffer("");
      definition.append(column.getSqlName(true, this)).append(" ");
      // Several codes share one fragment: 3 and 9 use 5, 11, 14 and 34 use 12, 25, 27 and 35 use
      // 2, and 5 and 26 use 9. Codes 2, 39 and 28 append the column size after their fragment; an
      // unlisted code appends no type text, leaving only the name and a space.
      switch (column.getType()) {
         case 2:
         case 39:
            definition.append(sqlFragments[17]).append(column.getSize()).append("");
            break;
         case 3:
            definition.append(sqlFragments[5]);
            break;
         case 4:
            definition.append(sqlFragments[15]);
            break;
         case 5:
            definition.append(sqlFragments[9]);
            break;
         case 6:
            definition.append(sqlFragments[13]);
            break;
         case 7:
         case 41:
            definition.append(sqlFragments[16]);
            break;
         case 9:
            definition.append(sqlFragments[5]);
            break;
         case 11:
            definition.append(sqlFragments[12]);
            break;
         case 12:
            definition.append(sqlFragments[1]);
            break;
         case 14:
            definition.append(sqlFragments[12]);
            break;
         case 17:
            definition.append(sqlFragments[18]);
            break;
         case 24:
            definition.append(sqlFragments[0]);
            break;
         case 25:
            definition.append(sqlFragments[2]);
            break;
         case 26:
            definition.append(sqlFragments[9]);
            break;
         case 27:
            definition.append(sqlFragments[2]);
            break;
         case 28:
            definition.append(sqlFragments[6]).append(column.getSize()).append("");
            break;
         case 29:
         case 40:
            definition.append(sqlFragments[7]);
            break;
         case 30:
            definition.append(sqlFragments[10]);
            break;
         case 34:
            definition.append(sqlFragments[12]);
            break;
         case 35:
            definition.append(sqlFragments[2]);
            break;
         case 36:
            definition.append(sqlFragments[4]);
            break;
         case 37:
            definition.append(sqlFragments[8]);
            break;
         case 38:
            definition.append(sqlFragments[3]);
      }

      // The default is formatted by formatValue with mode 0, unless it is null or the column marks
      // it as ignored.
      if (column.getDefaultValue() != null && !column.isDefaultIgnored()) {
         definition.append(sqlFragments[14]).append(this.formatValue(column, column.getDefaultValue(), 0));
      }

      // Primary-key columns never receive fragment 11 here, even when they are not nullable.
      if (!column.isNullable() && !column.isPrimaryKey()) {
         definition.append(sqlFragments[11]);
      }

      return definition.toString();
   }

   @Override
   public int getFeatureFlags() {
      // No feature flags are set for this dialect.
      return 0;
   }

   @Override
   public Object getSpecificObject() {
      return null;
   }

   @Override
   public boolean usesNativeQueries() {
      return false;
   }

   @Override
   public boolean usesServerCursor() {
      return false;
   }

   /**
    * The value sits between a fragment pair chosen by code 11, 14 or 34; any other code returns
    * "", so the value is dropped.
    */
   public static String wrapWithDelimiters(String value, int type) {
      StringBuffer wrapped = new StringBuffer();
      switch (type) {
         case 11:
            wrapped.append(sqlFragments[39]).append(value).append(sqlFragments[36]);
            break;
         case 14:
            wrapped.append(sqlFragments[35]).append(value).append(sqlFragments[34]);
            break;
         case 34:
            wrapped.append(sqlFragments[38]).append(value).append(sqlFragments[37]);
      }

      return wrapped.toString();
   }

   public String getDialectTag() {
      // The dialect tag is fragment 19.
      return sqlFragments[19];
   }

   private static String xorDecode(char[] chars) {
      // Each character is XORed in place with a key chosen by its position modulo 5, in the order
      // 16, 6, 73, 23, 102. Because XOR undoes itself, applying the same pass twice restores the
      // input. The result is interned.
      for(int i = 0; chars.length > i; ++i) {
         char key = 'f';
         switch(i % 5) {
            case 0:
               key = 16;
               break;
            case 1:
               key = 6;
               break;
            case 2:
               key = 73;
               break;
            case 3:
               key = 23;
         }

         chars[i] = (char)(key ^ chars[i]);
      }

      return (new String(chars)).intern();
   }

   private static char[] stringToChars(String value) {
      char[] chars = value.toCharArray();
      // Only one-character strings are XORed with 102 here, so that character ends up XORed with
      // 102 and then with 16, a net 118.
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 102);
      }

      return chars;
   }

   static {
      // The array has 42 slots for indexes 0 through 41, each assigned below once at class
      // initialization, before any method can read them.
      sqlFragments = new String[42];
      formatPattern = xorDecode(stringToChars(""));
      sqlFragments[0] = xorDecode(stringToChars(""));
      sqlFragments[1] = xorDecode(stringToChars(""));
      sqlFragments[2] = xorDecode(stringToChars(""));
      sqlFragments[3] = xorDecode(stringToChars(""));
      sqlFragments[4] = xorDecode(stringToChars(""));
      sqlFragments[5] = xorDecode(stringToChars(""));
      sqlFragments[6] = xorDecode(stringToChars(""));
      sqlFragments[7] = xorDecode(stringToChars(""));
      sqlFragments[8] = xorDecode(stringToChars(""));
      sqlFragments[9] = xorDecode(stringToChars(""));
      sqlFragments[10] = xorDecode(stringToChars(""));
      sqlFragments[11] = xorDecode(stringToChars(""));
      sqlFragments[12] = xorDecode(stringToChars(""));
      sqlFragments[13] = xorDecode(stringToChars(""));
      sqlFragments[14] = xorDecode(stringToChars(""));
      sqlFragments[15] = xorDecode(stringToChars(""));
      sqlFragments[16] = xorDecode(stringToChars(""));
      sqlFragments[17] = xorDecode(stringToChars(""));
      sqlFragments[18] = xorDecode(stringToChars(""));
      sqlFragments[19] = xorDecode(stringToChars(""));
      sqlFragments[20] = xorDecode(stringToChars(""));
      sqlFragments[21] = xorDecode(stringToChars(""));
      sqlFragments[22] = xorDecode(stringToChars(""));
      sqlFragments[23] = xorDecode(stringToChars(""));
      sqlFragments[24] = xorDecode(stringToChars(""));
      sqlFragments[25] = xorDecode(stringToChars(""));
      sqlFragments[26] = xorDecode(stringToChars(""));
      sqlFragments[27] = xorDecode(stringToChars(""));
      sqlFragments[28] = xorDecode(stringToChars(""));
      sqlFragments[29] = xorDecode(stringToChars(""));
      sqlFragments[30] = xorDecode(stringToChars(""));
      sqlFragments[31] = xorDecode(stringToChars(""));
      sqlFragments[32] = xorDecode(stringToChars(""));
      sqlFragments[33] = xorDecode(stringToChars(""));
      sqlFragments[34] = xorDecode(stringToChars(""));
      sqlFragments[35] = xorDecode(stringToChars(""));
      sqlFragments[36] = xorDecode(stringToChars(""));
      sqlFragments[37] = xorDecode(stringToChars(""));
      sqlFragments[38] = xorDecode(stringToChars(""));
      sqlFragments[39] = xorDecode(stringToChars(""));
      sqlFragments[40] = xorDecode(stringToChars(""));
      sqlFragments[41] = xorDecode(stringToChars(""));
   }
}
