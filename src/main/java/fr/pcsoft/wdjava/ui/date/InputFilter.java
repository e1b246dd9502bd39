/*
 * Filters receive the typed text, caret position and field, and return the text to insert.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.EditField;

interface InputFilter {
    String filter(String input, int position, EditField field);
}
