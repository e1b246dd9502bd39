/*
 * Input filter for a single typed digit. When there is no selection, the caret is at the end and
 * the last shown character is a digit, it appends '.' and writes the selection start plus 2 into
 * both EditMask.state values.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.EditField;

class TrailingDotFilter implements InputFilter {
    final EditMask editMask;

    TrailingDotFilter(final EditMask editMask) {
        this.editMask = editMask;
    }

    @Override
    public String filter(String input, final int position, final EditField field) {
        if (input.length() == 1) {
            String displayed = field.getTexteAffiche();
            if (field.getDebutSelection() == field.getFinSelection()
                && position >= 1
                && position == displayed.length()
                && Character.isDigit(displayed.charAt(position - 1))
                && Character.isDigit(input.charAt(0))
                && displayed.length() + 1 < 14
            ) {
                input = input + ".";
                EditMask.state[0] = field.getDebutSelection() + 2;
                EditMask.state[1] = field.getDebutSelection() + 2;
            }
        }

        return input;
    }
}
