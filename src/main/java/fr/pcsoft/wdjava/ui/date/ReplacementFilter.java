/*
 * Input filter that replaces, in typed text of any length, every match of the second pair entry
 * with the first. It ignores position and field. The pair is built once from XOR-encoded literals.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class ReplacementFilter implements InputFilter {

    /**
     * Only a one-character array is pre-XORed with 45; longer arrays are returned as they are.
     */
    private static char[] xorChars(String s) {
        char[] tab = s.toCharArray();
        if (tab.length == 1)
            tab[0] ^= (char) 45;
        return tab;
    }

    /**
     * XORs each char in place with a key that repeats every five positions (45 when index % 5 is
     * 4), then interns the result.
     */
    private static String xorDecode(char[] ac) {
        for (int i = 0, j = ac.length; j > i; i++) {
            char c = ac[i];
            int key = 45;
            switch (i % 5) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 127;
                    break;
            }
            ac[i] = (char) (c ^ key);
        }
        return new String(ac).intern();
    }
    private static final String[] pair = new String[]{
        xorDecode(xorChars("")),
        xorDecode(xorChars("")),
    };
    final EditMask editMask;

    ReplacementFilter(EditMask editMask) {
        this.editMask = editMask;
    }

    @Override
    public String filter(String input, int position, EditField field) {
        return StringUtils.replaceAllMatches(input, pair[1], pair[0]);
    }
}
