/*
 * Input filter that drops a typed '.' when the displayed text already ends in '.' and the caret is
 * an empty selection at the very end, so no second dot can follow it there; all other input is
 * returned unchanged.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.EditField;

class DecimalPointFilter implements InputFilter {
    final EditMask editMask;

    DecimalPointFilter(final EditMask editMask) {
        this.editMask = editMask;
    }

    @Override
    public String filter(final String input, final int position, final EditField field) {
        String result = input;
        if (input.length() == 1) {
            char typed = input.charAt(0);
            // 46 is the code of '.'; digits pass this test too, but only the dot case below can
            // change the result.
            if (Character.isDigit(typed) || typed == 46) {
                String displayed = field.getTexteAffiche();
                int length = displayed.length();
                if (typed == 46
                    && length > 0
                    && displayed.charAt(length - 1) == '.'
                    && field.getDebutSelection() == field.getFinSelection()
                    && field.getFinSelection() == length
                ) {
                    result = "";
                }
            }
        }

        return result;
    }
}
