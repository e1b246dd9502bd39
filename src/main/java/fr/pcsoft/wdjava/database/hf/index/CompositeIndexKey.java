/*
 * Reaches a value through one link. The current value of the key's own field is searched for on a
 * link field of a second table, and another field of the record found there is read. Because
 * resolveTable returns that second table, getItem, setFieldName's enabling check and getFieldName
 * all refer to the linked table's target field, not the key's own field. getValue saves the linked
 * table's position before seeking and restores it afterwards whenever the save returned a
 * non-negative position. buildKey covers all five names.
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

public class CompositeIndexKey extends BasicIndexKey {
   /**
    * Shadows the parent's separator and splits both spec strings in the two-spec constructor.
    */
   private static final String separator = decodeLiteral(toCharBuffer(""));
   /**
    * Linked table that getValue searches; resolveTable looks it up by this name.
    */
   protected String secondTableName;
   /**
    * Field of the linked table compared with the source field's current value.
    */
   protected String secondFieldName;
   /**
    * Field of the linked table whose value getValue returns; setFieldName and getFieldName work on
    * this field, not on fieldName.
    */
   protected String thirdFieldName;

   public CompositeIndexKey() {
      super();
      this.secondTableName = null;
      this.secondFieldName = null;
      this.thirdFieldName = null;
   }

   /**
    * keySpec needs at least two parts and linkSpec at least three, and the link is parsed only if
    * the key part parsed. For example, a two-part linkSpec leaves all three link names null while
    * the table and field names are still set.
    */
   public CompositeIndexKey(String keySpec, String linkSpec) {
      super();
      this.secondTableName = null;
      this.secondFieldName = null;
      this.thirdFieldName = null;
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
               }
            }
         }
      }

   }

   /**
    * Stores all five names unchanged, without lower-casing or normalizing; the null assignments
    * above are overwritten at once.
    */
   public CompositeIndexKey(String tableName, String fieldName, String secondTableName, String secondFieldName, String thirdFieldName) {
      super();
      this.secondTableName = null;
      this.secondFieldName = null;
      this.thirdFieldName = null;
      this.tableName = tableName;
      this.fieldName = fieldName;
      this.secondTableName = secondTableName;
      this.secondFieldName = secondFieldName;
      this.thirdFieldName = thirdFieldName;
   }

   // Decodes an XOR-masked literal in place.
   private static String decodeLiteral(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char current = chars[i];
         byte mask;
         switch (i % 5) {
            case 0:
               mask = 51;
               break;
            case 1:
               mask = 81;
               break;
            case 2:
               mask = 109;
               break;
            case 3:
               mask = 51;
               break;
            default:
               mask = 25;
         }

         chars[i] = (char)(current ^ mask);
      }

      return (new String(chars)).intern();
   }

   private static char[] toCharBuffer(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] ^= 25;
      }

      return chars;
   }

   @Override
   public DataItem getItem() {
      DataTable table = (DataTable)this.resolveTable();
      // For this key, getItem returns an item of the linked table while the inherited
      // getCurrentItem returns one of the key's own table.
      return table != null ? table.getItem(this.thirdFieldName) : null;
   }

   @Override
   public void clear() {
      // The parent call also clears tableName, fieldName and the cached key.
      super.clear();
      this.secondTableName = null;
      this.secondFieldName = null;
      this.thirdFieldName = null;
   }

   @Override
   public void setFieldName(String fieldName) {
      // Only the target field changes; fieldName on the key's own table stays as it was.
      this.thirdFieldName = StringUtils.normalize(fieldName.toLowerCase());
      DataTable table = (DataTable)this.resolveTable();
      this.setEnabled(table != null && (Column)table.getItem(fieldName) != null);
      this.cachedKey = null;
   }

   @Override
   public String getFieldName() {
      return this.thirdFieldName;
   }

   @Override
   public boolean isComposite() {
      return true;
   }

   // Follows the link from the key's table into the linked table and reads the target item there.
   @Override
   public WDObjet getValue() {
      DataTable table = (DataTable)this.getTable();
      if (table != null) {
         Column sourceColumn = (Column)table.getItem(this.fieldName);
         if (sourceColumn != null) {
            DataTable linkedTable = (DataTable)this.resolveTable();
            if (linkedTable != null) {
               Column linkColumn = (Column)linkedTable.getItem(this.secondFieldName);
               if (linkColumn != null) {
                  Column targetColumn = (Column)linkedTable.getItem(this.thirdFieldName);
                  if (targetColumn != null) {
                     // Saves the linked table's position on the link column before the seek moves
                     // it.
                     int savedPosition = linkedTable.savePosition(linkColumn);
                     WDObjet value;
                     // The target column is read only when both the seek and isFound report
                     // success; in every other case the value is null.
                     if (linkedTable.seek(linkColumn, sourceColumn.getValeur(), true, true, 0L) && linkedTable.isFound()) {
                        value = targetColumn.getValeur();
                     } else {
                        value = null;
                     }

                     // A negative saved position means there is nothing to restore; otherwise the
                     // position is restored whether or not the seek found a record.
                     if (savedPosition >= 0) {
                        WDHF_Manager.restorePosition(savedPosition, 0);
                     }

                     // A found record whose target value is null falls through to defaultValue,
                     // just like every failed lookup above.
                     if (value != null) {
                        return value;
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
      // A tab separates the key group from the link group.
      buffer.append("").append(this.fieldName).append("\t");
      buffer.append(this.secondTableName).append("").append(this.secondFieldName).append("").append(this.thirdFieldName);
      return buffer.toString();
   }

   @Override
   public DataContainer resolveTable() {
      // Looks up secondTableName, using the same registry-then-fallback order as getTable.
      DataTable table = WDHF_Contexte.getInstance().getTable(this.secondTableName);
      if (table == null) {
         table = WDHF_Contexte.getInstance().getFallbackTable(this.secondTableName);
         if (table == null) {
            table = null;
         }
      }

      return table;
   }

}
