/*
 * Field behavior with a single no-argument refresh method that implementers supply.
 */
package fr.pcsoft.wdjava.ui.champs.refresh;

import fr.pcsoft.wdjava.ui.champs.FieldBehavior;

public interface Refreshable extends FieldBehavior
{

    void refresh();
    
}
