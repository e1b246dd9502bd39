/*
 * Declares a field behavior whose single method, afficherDansPopup, receives a NumericEditField to
 * act as the popup.
 */
package fr.pcsoft.wdjava.ui.champs.calendrier;

import fr.pcsoft.wdjava.ui.champs.FieldBehavior;
import fr.pcsoft.wdjava.ui.champs.NumericEditField;

public interface CalendarPopupListener extends FieldBehavior
{
    
    void afficherDansPopup( NumericEditField popup );
    
}
