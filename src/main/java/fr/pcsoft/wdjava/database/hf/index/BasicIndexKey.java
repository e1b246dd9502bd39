/*
 * Models a reference to one item of a named table in the HF data context, holding lower-cased,
 * normalized table and field names. The table is resolved through WDHF_Contexte on every call, and
 * the value read is the item's current value, or a shared default when nothing resolves. The
 * identity string is rebuilt from the names on demand unless a cached key was set, and every name
 * setter clears that cache and recomputes the enabled flag. Subclasses override resolveTable,
 * buildKey and the field accessors to reach an item through linked tables.
 */
package fr.pcsoft.wdjava.database.hf.index;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DataContainer;
import fr.pcsoft.wdjava.database.hf.DataItem;
import fr.pcsoft.wdjava.database.hf.DataTable;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;

public class BasicIndexKey implements IndexKey {
   /**
    * Splits a single keySpec string into its table and field parts.
    */
   private static final String separator = decodeLiteral(toCharBuffer(""));
   /**
    * Returned by getValue when no item resolves; this one instance is shared by every key,
    * subclasses included.
    */
   protected static final WDChaine defaultValue = new WDChaine(decodeLiteral(toCharBuffer("")));
   /**
    * When non-null, getKey returns it unchanged instead of calling buildKey; clear and each name
    * setter reset it to null.
    */
   protected String cachedKey;
   protected String tableName = null;
   protected String fieldName = null;
   private boolean enabled = true;

   public BasicIndexKey() {
      super();
   }

   /**
    * Keeps the first two separator-delimited parts as table and field, lower-cased and normalized,
    * and ignores any further parts; a null spec or a spec with fewer than two parts leaves both
    * names null.
    */
   public BasicIndexKey(String keySpec) {
      super();
      if (keySpec != null) {
         String[] parts = keySpec.split(separator);
         if (parts.length > 1) {
            this.tableName = StringUtils.normalize(parts[0].toLowerCase());
            this.fieldName = StringUtils.normalize(parts[1].toLowerCase());
         }
      }
   }

   /**
    * Unlike the spec constructor, this stores both names exactly as given.
    */
   public BasicIndexKey(String tableName, String fieldName) {
      super();
      this.tableName = tableName;
      this.fieldName = fieldName;
   }

   // Decodes an XOR-masked literal in place.
   private static String decodeLiteral(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char current = chars[i];
         byte mask;
         switch (i % 5) {
            case 0:
               mask = 119;
               break;
            case 1:
               mask = 77;
               break;
            case 2:
               mask = 83;
               break;
            case 3:
               mask = 114;
               break;
            default:
               mask = 15;
         }

         chars[i] = (char)(current ^ mask);
      }

      return (new String(chars)).intern();
   }

   private static char[] toCharBuffer(String text) {
      char[] chars = text.toCharArray();
      // Only a one-character input gets this extra XOR before decodeLiteral applies its positional
      // mask.
      if (chars.length == 1) {
         chars[0] ^= 15;
      }

      return chars;
   }

   @Override
   public String getKey() {
      // The built key is not stored back, so without a cached key buildKey runs on every call.
      return this.cachedKey != null ? this.cachedKey : this.buildKey();
   }

   @Override
   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public boolean matchesTable(String name) {
      boolean matches = false;
      // Null or empty names never match; otherwise the found table's own name is compared with
      // this key's table name through StringUtils.compare with flags 20.
      if (name != null && !name.equals("")) {
         DataTable table = WDHF_Contexte.getInstance().lookupTable(name, false);
         if (table != null && StringUtils.compare(table.getName(), this.getTableName(), 20) == 0) {
            matches = true;
         }
      }

      return matches;
   }

   @Override
   public DataItem getItem() {
      return this.getCurrentItem();
   }

   @Override
   public void setTableName(String tableName) {
      // tableName must be non-null, since toLowerCase is called on it; the key is enabled only if
      // getTable then finds the table.
      this.tableName = StringUtils.normalize(tableName.toLowerCase());
      this.setEnabled(this.getTable() != null);
      this.cachedKey = null;
   }

   @Override
   public void clear() {
      this.tableName = null;
      this.fieldName = null;
      this.cachedKey = null;
   }

   @Override
   public void setFieldName(String fieldName) {
      // Enabled only when resolveTable finds a table that has an item under the given name;
      // fieldName must be non-null.
      this.fieldName = StringUtils.normalize(fieldName.toLowerCase());
      DataTable table = (DataTable)this.resolveTable();
      this.setEnabled(table != null && (Column)table.getItem(fieldName) != null);
      this.cachedKey = null;
   }

   @Override
   public String getFieldName() {
      return this.fieldName;
   }

   public void setCachedKey(String cachedKey) {
      this.cachedKey = cachedKey;
   }

   @Override
   public final DataContainer getTable() {
      // Tries the context's table registry first, then its fallback lookup, and returns null when
      // neither finds the table.
      DataTable table = WDHF_Contexte.getInstance().getTable(this.tableName);
      if (table == null) {
         table = WDHF_Contexte.getInstance().getFallbackTable(this.tableName);
         if (table == null) {
            table = null;
         }
      }

      return table;
   }

   @Override
   public boolean isComposite() {
      return false;
   }

   @Override
   public final String getTableName() {
      return this.tableName;
   }

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public WDObjet getValue() {
      DataItem item = this.getCurrentItem();
      return item == null ? defaultValue : ((WDObjet)item).getValeur();
   }

   @Override
   public DataItem getCurrentItem() {
      DataTable table = (DataTable)this.getTable();
      // Always reads fieldName on the key's own table, even in subclasses whose getItem reads a
      // linked table.
      return table != null ? table.getItem(this.fieldName) : null;
   }

   protected String buildKey() {
      // A null tableName makes the StringBuffer constructor throw, while a null fieldName is
      // appended as the text null.
      return (new StringBuffer(this.tableName)).append("").append(this.fieldName).toString();
   }

   /**
    * Table used by getItem and by setFieldName's enabling check; subclasses return a linked table
    * here.
    */
   public DataContainer resolveTable() {
      return this.getTable();
   }

}
