/*
 * Input filter that appends a check digit to a single typed digit, but only when the field already
 * shows 7 or 12 characters. StringUtils.computeCheckDigit computes it over the displayed text
 * followed by that digit. The filter then writes the caret values into EditMask.state; all other
 * input is returned as it came in.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class ChecksumAppendFilter implements InputFilter {
    final EditMask editMask;

    ChecksumAppendFilter(final EditMask editMask) {
        this.editMask = editMask;
    }

    @Override
    public String filter(String input, final int position, EditField field) {
        if (input.length() == 1) {
            char typed = input.charAt(0);
            if (Character.isDigit(typed)) {
                String displayed = field.getTexteAffiche();
                // The range test on typed limits the digit to ASCII '0' to '9', which is narrower
                // than Character.isDigit. With 7 characters shown, the digit and check digit make
                // 9, so state gets 8 and 9.
                if (displayed.length() == 7 && typed > '/' && typed < ':') {
                    input = input + StringUtils.computeCheckDigit(displayed + input);
                    EditMask.state[0] = 8;
                    EditMask.state[1] = 9;
                } else if (displayed.length() == 12 && typed > '/' && typed < ':') {
                    input = input + StringUtils.computeCheckDigit(displayed + input);
                    EditMask.state[0] = 13;
                    EditMask.state[1] = 14;
                }
            }
        }

        return input;
    }
}
