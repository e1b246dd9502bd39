/*
 * Declares the operations common to index keys: naming a table and field, resolving them, reading
 * the current value, building an identity string and toggling an enabled flag.
 */
package fr.pcsoft.wdjava.database.hf.index;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.DataContainer;
import fr.pcsoft.wdjava.database.hf.DataItem;

public interface IndexKey {
    String getKey();

    void setEnabled(boolean enabled);

    boolean matchesTable(String name);

    DataItem getItem();

    void setTableName(String tableName);

    void clear();

    void setFieldName(String fieldName);

    String getFieldName();

    DataContainer getTable();

    boolean isComposite();

    String getTableName();

    boolean isEnabled();

    WDObjet getValue();

    DataItem getCurrentItem();
}
