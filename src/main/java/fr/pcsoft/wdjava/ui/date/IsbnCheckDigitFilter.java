/*
 * Input filter for typing a hyphen-grouped code one character at a time. It splits the displayed
 * text on '-', and the last group picks the rule. A '-' is appended after a group's final digit,
 * and surplus characters are dropped. When the third group is completed it appends a mod-11 check
 * digit, or 'X' for 10. Whenever text is appended it writes the caret position into
 * EditMask.state. Other input passes through unchanged.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class IsbnCheckDigitFilter implements InputFilter {
    final EditMask editMask;

    IsbnCheckDigitFilter(final EditMask editMask) {
        this.editMask = editMask;
    }

    @Override
    public String filter(String input, final int caret, final EditField field) {
        if (input.length() == 1) {
            char typed = input.charAt(0);
            if (Character.isDigit(typed) || typed == 45) {
                String displayed = field.getTexteAffiche();
                String[] groups = displayed.split("-", -1);
                int groupIndex = groups.length - 1;
                int groupLength = groups[groupIndex].length();
                switch (groupIndex) {
                    case 0:
                        // The first group takes up to 5 characters. Typing its fifth digit (length
                        // 4) appends '-', and a further non-hyphen is dropped.
                        if (groupLength == 5 && typed != 45) {
                            input = "";
                        } else if (Character.isDigit(typed) && groupLength == 4) {
                            input = input + "-";
                            EditMask.state[0] = displayed.length() + 2;
                            EditMask.state[1] = displayed.length() + 2;
                        }
                        break;
                    case 1:
                        // The first two groups share 8 characters. For example, a 2-digit first
                        // group leaves 6 for the second, and '-' is appended on its sixth digit.
                        if (groupLength != 8 - groups[0].length() || typed == 45) {
                            if (Character.isDigit(typed) && groupLength == 7 - groups[0].length()) {
                                input = input + "-";
                                EditMask.state[0] = displayed.length() + 2;
                                EditMask.state[1] = displayed.length() + 2;
                            }
                        } else {
                            input = "";
                        }
                        break;
                    case 2:
                        // All three groups share 9 digits, so the digit that completes this group
                        // is the ninth.
                        if (groupLength != 9 - (groups[0].length() + groups[1].length()) || typed == 45) {
                            if (Character.isDigit(typed) && groupLength == 8 - (groups[0].length() + groups[1].length())) {
                                input = input + "-";
                                String digits = displayed.substring(0, caret) + input + displayed.substring(caret);
                                digits = StringUtils.replace(digits, "-", "");
                                char[] digitChars = digits.toCharArray();
                                int sum = 0;

                                // Weights decrease from 10
                                for (int index = 0; index < digitChars.length; ++index) {
                                    // Weights fall from 10 on the first digit to 2 on the ninth.
                                    sum += Character.digit(digitChars[index], 10) * (10 - index);
                                }

                                // Example: a sum of 130 leaves 130 % 11 = 9, so the check digit is
                                // 11 - 9 = 2. A remainder of 0 gives 11, which is mapped to 0; a
                                // remainder of 1 gives 10, which is written as 'X' below.
                                int checkDigit = 11 - sum % 11;
                                if (checkDigit == 11) {
                                    checkDigit = 0;
                                }

                                if (checkDigit != 10) {
                                    input = input + checkDigit;
                                } else {
                                    input = input + "X";
                                }

                                // The caret moves past the appended '-' and check character: the
                                // old length plus the 3 characters of input.
                                EditMask.state[0] = displayed.length() + input.length();
                                EditMask.state[1] = displayed.length() + input.length();
                            }
                        } else {
                            input = "";
                        }
                        break;
                    case 3:
                        // The last group keeps digits and drops a typed '-'.
                        if (!Character.isDigit(typed) && typed != 'X') {
                            input = "";
                        }
                }
            }
        }

        return input;
    }
}
