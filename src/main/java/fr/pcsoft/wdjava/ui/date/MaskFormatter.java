/*
 * Holds a mask and the text it displays. setRawValue builds the display: a '_' for each '#'
 * (digit) or 'U' (letter) placeholder, literal characters as they are, and a quote that makes the
 * next mask character literal. insertText walks the mask from a start index, writes converted
 * typed characters into placeholder slots, blanks later slots and sets the caret. setRawValue must
 * run before inserting, because the buffer edited is the current display text.
 */
package fr.pcsoft.wdjava.ui.date;

import java.util.Arrays;

public class MaskFormatter {
    /**
     * Must stay sorted ascending for Arrays.binarySearch; '#' (35) sorts before 'U' (85).
     */
    private final char[] maskChars = new char[]{'#', 'U'};
    /**
     * 39 is the code of the quote character that setRawValue and insertText match as the literal
     * '\''.
     */
    private final char escapeChar = 39;
    private String mask = "";
    private String displayText = "";
    private int caretPosition = 0;

    public MaskFormatter() {
    }

    /**
     * Returns char 4 as a rejection marker when the character does not fit its placeholder. For
     * 'U', letters are uppercased.
     */
    private char convertChar(char typed, char maskChar) {
        char converted = typed;
        switch(maskChar) {
        case '#':
            converted = Character.isDigit(typed) ? typed : 4;
            break;
        case 'U':
            converted = Character.isLetter(typed) ? Character.toUpperCase(typed) : 4;
            break;
        default:
            converted = 4;
        }

        return converted;
    }

    public int getCaretPosition() {
        return this.caretPosition;
    }

    public void insertText(int start, int count, String text) {
        int textIndex = 0;
        int escapeCount = 0;
        int maskLength = this.mask.length();
        StringBuffer buffer = new StringBuffer(this.displayText);

        for(int maskIndex = 0; maskIndex < maskLength; ++maskIndex) {
            char maskChar = this.mask.charAt(maskIndex);
            if (Arrays.binarySearch(this.maskChars, maskChar) > -1) {
                if (maskIndex >= start) {
                    if (textIndex < text.length()) {
                        char converted = this.convertChar(text.charAt(textIndex), maskChar);
                        // A rejected character ends the insert at once, leaving displayText and
                        // caretPosition as they were.
                        if (converted == 4) {
                            return;
                        }

                        // An escape quote takes a mask position but none in the display, so the
                        // display index is the mask index minus the quotes seen. For mask "'A#"
                        // the '#' at mask index 2 writes display index 1.
                        buffer.setCharAt(maskIndex - escapeCount, converted);
                        ++textIndex;
                    } else {
                        // Once the text is used up, later placeholders are reset to '_' until
                        // textIndex reaches count, so count slots at most are touched in all.
                        if (textIndex >= count) {
                            break;
                        }

                        buffer.setCharAt(maskIndex - escapeCount, '_');
                        ++textIndex;
                    }
                }
            } else if (maskChar == '\'') {
                ++escapeCount;
                // Skips the escaped character so it is never read as a placeholder.
                ++maskIndex;
            }
        }

        // The caret is start plus the text length, capped at the mask length.
        this.caretPosition = Math.min(maskLength, text.length() + start);
        this.displayText = buffer.toString();
    }

    public void insert(String text) {
        this.insertText(0, this.displayText.length(), text);
    }

    public void clear() {
        // After clear, setRawValue must run again before any insert, since both strings are null.
        this.mask = null;
        this.displayText = null;
    }

    public void setRawValue(String mask) {
        this.mask = mask;
        int length = mask.length();
        StringBuffer buffer = new StringBuffer(mask.length());

        for(int index = 0; index < length; ++index) {
            char current = mask.charAt(index);
            if (Arrays.binarySearch(this.maskChars, current) > -1) {
                buffer.append('_');
            } else if (current == '\'') {
                // A quote at the very end of the mask adds nothing to the display.
                ++index;
                if (index < length) {
                    buffer.append(mask.charAt(index));
                }
            } else {
                buffer.append(current);
            }
        }

        this.displayText = buffer.toString();
    }

    public String getDisplayText() {
        return this.displayText;
    }
}
