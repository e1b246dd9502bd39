/*
 * Reaches a value through two links. The key's own field value is searched for in the second table
 * on its link field, and that record's thirdFieldName value is then searched for in a third table
 * on fourthFieldName. The fifthFieldName of the third record found is returned. resolveTable
 * returns the third table, so getItem, setFieldName and getFieldName refer to its target field,
 * and a private helper reaches the middle table. Both searched tables have their positions saved
 * before seeking and restored afterwards, the third before the second. buildKey lists all eight
 * names in three tab-separated groups.
 */
package fr.pcsoft.wdjava.database.hf.index;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DataContainer;
import fr.pcsoft.wdjava.database.hf.DataItem;
import fr.pcsoft.wdjava.database.hf.DataTable;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

public class LargeCompositeIndexKey extends CompositeIndexKey {
   /**
    * Shadows the parent's separator and splits all three spec strings.
    */
   private static final String separator = decodeLiteral(toCharBuffer(""));
   /**
    * Last table of the chain; resolveTable looks it up by this name.
    */
   protected String thirdTableName = null;
   /**
    * Link field in the third table that is compared with the second table's thirdFieldName value.
    */
   protected String fourthFieldName = null;
   /**
    * Field read from the found third-table record; setFieldName and getFieldName work on this
    * field.
    */
   protected String fifthFieldName = null;

   /**
    * Each spec is parsed only if the one before it had enough parts (two for keySpec, three for
    * each link spec), so a short linkSpec leaves the second link null even when secondLinkSpec is
    * valid. The implicit parent constructor first sets the first link's names to null.
    */
   public LargeCompositeIndexKey(String keySpec, String linkSpec, String secondLinkSpec) {
      if (keySpec != null) {
         String[] keyParts = keySpec.split(separator);
         if (keyParts.length > 1) {
            this.tableName = StringUtils.normalize(keyParts[0].toLowerCase());
            this.fieldName = StringUtils.normalize(keyParts[1].toLowerCase());
            if (linkSpec != null) {
               String[] linkParts = linkSpec.split(separator);
               if (linkParts.length > 2) {
                  this.secondTableName = StringUtils.normalize(linkParts[0].toLowerCase());
                  this.secondFieldName = StringUtils.normalize(linkParts[1].toLowerCase());
                  this.thirdFieldName = StringUtils.normalize(linkParts[2].toLowerCase());
                  if (secondLinkSpec != null) {
                     String[] secondLinkParts = secondLinkSpec.split(separator);
                     if (secondLinkParts.length > 2) {
                        this.thirdTableName = StringUtils.normalize(secondLinkParts[0].toLowerCase());
                        this.fourthFieldName = StringUtils.normalize(secondLinkParts[1].toLowerCase());
                        this.fifthFieldName = StringUtils.normalize(secondLinkParts[2].toLowerCase());
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Stores all eight names unchanged, without lower-casing or normalizing.
    */
   public LargeCompositeIndexKey(String tableName, String fieldName, String secondTableName, String secondFieldName, String thirdFieldName, String thirdTableName, String fourthFieldName, String fifthFieldName) {
      this.tableName = tableName;
      this.fieldName = fieldName;
      this.secondTableName = secondTableName;
      this.secondFieldName = secondFieldName;
      this.thirdFieldName = thirdFieldName;
      this.thirdTableName = thirdTableName;
      this.fourthFieldName = fourthFieldName;
      this.fifthFieldName = fifthFieldName;
   }

   /**
    * Uses the same registry-then-fallback lookup as resolveTable but targets the middle table,
    * which resolveTable does not reach in this class.
    */
   private DataTable resolveSecondTable() {
      DataTable table = WDHF_Contexte.getInstance().getTable(this.secondTableName);
      if (table == null) {
         table = WDHF_Contexte.getInstance().getFallbackTable(this.secondTableName);
         if (table == null) {
            table = null;
         }
      }

      return table;
   }

   // Decodes an XOR-masked literal in place.
   private static String decodeLiteral(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char current = chars[i];
         byte mask;
         switch (i % 5) {
            case 0:
               mask = 114;
               break;
            case 1:
               mask = 99;
               break;
            case 2:
               mask = 114;
               break;
            case 3:
               mask = 42;
               break;
            default:
               mask = 97;
         }

         chars[i] = (char)(current ^ mask);
      }

      return (new String(chars)).intern();
   }

   private static char[] toCharBuffer(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] ^= 97;
      }

      return chars;
   }

   @Override
   public DataItem getItem() {
      DataTable table = (DataTable)this.resolveTable();
      // Reads fifthFieldName from the third table.
      return table != null ? table.getItem(this.fifthFieldName) : null;
   }

   @Override
   public void clear() {
      // The parent chain clears the key names, the first link and the cached key; this method then
      // clears the second link.
      super.clear();
      this.thirdTableName = null;
      this.fourthFieldName = null;
      this.fifthFieldName = null;
   }

   @Override
   public void setFieldName(String fieldName) {
      // Only the final target field changes; thirdFieldName, which supplies the search value for
      // the third table, is kept.
      this.fifthFieldName = StringUtils.normalize(fieldName.toLowerCase());
      DataTable table = (DataTable)this.resolveTable();
      this.setEnabled(table != null && (Column)table.getItem(fieldName) != null);
      this.cachedKey = null;
   }

   @Override
   public String getFieldName() {
      return this.fifthFieldName;
   }

   @Override
   public boolean isComposite() {
      return true;
   }

   // Follows two successive links (key table -> second table -> third table) and reads the target item.
   @Override
   public WDObjet getValue() {
      DataTable table = (DataTable)this.getTable();
      if (table != null) {
         Column sourceColumn = (Column)table.getItem(this.fieldName);
         if (sourceColumn != null) {
            DataTable secondTable = this.resolveSecondTable();
            if (secondTable != null) {
               Column secondLinkColumn = (Column)secondTable.getItem(this.secondFieldName);
               if (secondLinkColumn != null) {
                  Column secondValueColumn = (Column)secondTable.getItem(this.thirdFieldName);
                  if (secondValueColumn != null) {
                     DataTable thirdTable = (DataTable)this.resolveTable();
                     if (thirdTable != null) {
                        Column thirdLinkColumn = (Column)thirdTable.getItem(this.fourthFieldName);
                        if (thirdLinkColumn != null) {
                           Column targetColumn = (Column)thirdTable.getItem(this.fifthFieldName);
                           if (targetColumn != null) {
                              // Saves the second table's position on its link column before the
                              // first seek.
                              int secondPosition = secondTable.savePosition(secondLinkColumn);
                              WDObjet value;
                              // First hop: finds the second-table record whose link column holds
                              // the source column's current value.
                              if (secondTable.seek(secondLinkColumn, sourceColumn.getValeur(), true, true, 0L) && secondTable.isFound()) {
                                 // The third table's position is saved only when the first hop
                                 // found a record, so it is also restored before the second
                                 // table's.
                                 int thirdPosition = thirdTable.savePosition(thirdLinkColumn);
                                 // Second hop: the found record's thirdFieldName value becomes the
                                 // search value in the third table.
                                 if (thirdTable.seek(thirdLinkColumn, secondValueColumn.getValeur(), true, true, 0L) && thirdTable.isFound()) {
                                    value = targetColumn.getValeur();
                                 } else {
                                    value = null;
                                 }

                                 if (thirdPosition >= 0) {
                                    WDHF_Manager.restorePosition(thirdPosition, 0);
                                 }
                              } else {
                                 value = null;
                              }

                              // For example, if the first hop matches but the second finds
                              // nothing, value stays null, the third position is restored first,
                              // then this one, and defaultValue is returned.
                              if (secondPosition >= 0) {
                                 WDHF_Manager.restorePosition(secondPosition, 0);
                              }

                              if (value != null) {
                                 return value;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      return defaultValue;
   }

   @Override
   protected String buildKey() {
      StringBuffer buffer = new StringBuffer(this.tableName);
      buffer.append("").append(this.fieldName).append("\t");
      // A tab closes the first link group, so the second link forms a third group.
      buffer.append(this.secondTableName).append("").append(this.secondFieldName).append("").append(this.thirdFieldName).append("\t");
      buffer.append(this.thirdTableName).append("").append(this.fourthFieldName).append("").append(this.fifthFieldName);
      return buffer.toString();
   }

   @Override
   public DataContainer resolveTable() {
      // Looks up thirdTableName, so inherited code that calls resolveTable works on the last table
      // of the chain.
      DataTable table = WDHF_Contexte.getInstance().getTable(this.thirdTableName);
      if (table == null) {
         table = WDHF_Contexte.getInstance().getFallbackTable(this.thirdTableName);
         if (table == null) {
            table = null;
         }
      }

      return table;
   }

}
