/*
 * Keeps an ordered list of child blocks (font entries and stream payload writers) and writes them
 * as one dictionary whose sub-dictionaries list each child by its index. Children are added
 * through addFieldItem or addGroupItem and looked up by name without regard to case. They must
 * have positive indices by the time writeBody runs. reset resets every child and empties the list.
 */
package fr.pcsoft.wdjava.print.fonts;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

public class ItemList extends IndexedBlock {
    /**
     * Created lazily on the first add and set back to null by reset, so null means there are no
     * children.
     */
    private LinkedList<IndexedBlock> children = null;

    private final boolean addChild(IndexedBlock child) {
        if (children == null)
            children = new LinkedList();
        return children.add(child);
    }

    /**
     * Returns the first FontEntry whose name matches ignoring case, or null when none matches or
     * no child was ever added.
     */
    final FontEntry findChildByName(String name) {
        if (children != null) {
            Iterator<IndexedBlock> it = children.iterator();
            while (it.hasNext()) {
                IndexedBlock child = it.next();
                if ((child instanceof FontEntry) && (((FontEntry) child).getName().equalsIgnoreCase(name)))
                    return (FontEntry) child;
            }
        }
        return null;
    }

    @Override
    public void reset() {
        // Each child is reset before the list is dropped; the next add builds a fresh list.
        if (children != null) {
            Iterator<IndexedBlock> it = children.iterator();
            while (it.hasNext())
                it.next().reset();
            children.clear();
            children = null;
        }
    }

    @Override
    protected void writeBody(PdfDocument document) throws IOException {
        PdfWriter writer = document.getWriter();

        writer.writeDictStart();
        // With no children, the output is an empty dictionary.
        if (children != null) {

            StringBuilder fonts = null;
            StringBuilder procSets = null;
            Iterator<IndexedBlock> it = children.iterator();
            IndexedBlock child;
            int idx;
            // A child of both types appears in both groups. Each entry holds the child's index
            // twice, separated by a space.
            while (it.hasNext()) {
                child = it.next();
                idx = child.getIndex();

                if (child instanceof FontEntry) {
                    if (fonts == null)
                        fonts = new StringBuilder();
                    // Indices must be assigned before writing; a zero or negative index trips this
                    // debug assertion.
                    DebugLog.assertTrue(idx > 0, strings[7]);
                    fonts.append(strings[1]).append(idx).append(' ').append(idx).append(strings[4]);
                }
                if (child instanceof StreamPayloadWriter) {
                    if (procSets == null)
                        procSets = new StringBuilder();
                    DebugLog.assertTrue(idx > 0, strings[3]);
                    procSets.append(strings[6]).append(idx).append(' ').append(idx).append(strings[4]);
                }
            }
            // Each group is written as a named sub-dictionary only when at least one child fell
            // into it.
            if (fonts != null) {
                writer.writeStringLine(strings[0]);
                writer.writeDictStart();
                writer.writeString(fonts.toString());
                writer.writeDictEnd();
            }
            if (procSets != null) {
                writer.writeStringLine(strings[2]);
                writer.writeDictStart();
                writer.writeString(procSets.toString());
                writer.writeDictEnd();
            }
            writer.writeStringLine(strings[5]);
        }
        writer.writeDictEnd();
    }

    private static String decodeChars(char[] chars) {
        int count = (int) chars.length;
        int arrayIndex = 0;
        int key = 0;
        // Each char is XORed with a key chosen by its position modulo 5, and the result is
        // interned so that equal strings share one instance.
        while (count > arrayIndex) {
            switch (arrayIndex % 5) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 66;
                    break;
            }
            chars[arrayIndex] = (char) (chars[arrayIndex] ^ key);
            arrayIndex++;
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 66);
        }

        return chars;
    }

    private static final String[] strings = new String[]{
            decodeChars(toChars("")),
            decodeChars(toChars("")),
            decodeChars(toChars("")),
            decodeChars(toChars("")),
            decodeChars(toChars("")),
            decodeChars(toChars("")),
            decodeChars(toChars("")),
            decodeChars(toChars(""))
    };

    boolean addFieldItem(FontEntry item) {
        return addChild(item);
    }

    final boolean addGroupItem(StreamPayloadWriter item) {
        return addChild(item);
    }

}
