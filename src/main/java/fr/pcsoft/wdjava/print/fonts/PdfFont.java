/*
 * Turns font metrics given per 1000 units of em into point sizes for the current fontSize: ascent,
 * descent, line height, underline placement and text width. It also breaks text into lines that
 * fit a width. Style is one int of bit flags: bold and italic come from the standard font that was
 * resolved, and underline and strikethrough are added by the constructor that takes them. setStyle
 * swaps the standard metrics when the style changes, so later measurements use the new face.
 * Equality and hashing go by font name alone, ignoring case, so fonts that differ only in size or
 * style are equal.
 */
package fr.pcsoft.wdjava.print.fonts;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.font.FontAttributes;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

public class PdfFont implements FontAttributes {

    /**
     * Every size getter multiplies a metric by fontSize and divides by this; for example, maxY 718
     * at 12 pt gives an ascent of 718 * 12 / 1000 = 8.616.
     */
    private static final int UNITS_PER_EM = 1000;
    /**
     * Bit 0 is bold, bit 1 italic, bit 2 underline and bit 3 strikethrough, as read back by
     * isBold, isItalic, isUnderline and isStrikeThrough.
     */
    protected int styleFlags = 0;
    protected double fontSize = 12f;
    private double charSpacing = 0;
    private FontMetricsData metrics;

    /**
     * Only StandardFontMetrics set style bits here, taken from the font id's variant; any other
     * metrics leave styleFlags at 0.
     */
    PdfFont(FontMetricsData metrics) {
        this.metrics = metrics;
        if (this.metrics instanceof StandardFontMetrics) {
            StandardFont code = ((StandardFontMetrics) this.metrics).getFontId();
            switch (code) {
                case COURIER_BOLD:
                case HELVETICA_BOLD:
                case TIMES_BOLD:
                    styleFlags |= (1 << 0);
                    break;

                case COURIER_OBLIQUE:
                case HELVETICA_OBLIQUE:
                case TIMES_ITALIC:
                    styleFlags |= (1 << 1);
                    break;

                case COURIER_BOLD_OBLIQUE:
                case HELVETICA_BOLD_OBLIQUE:
                case TIMES_BOLD_ITALIC:
                    styleFlags |= (1 << 0);
                    styleFlags |= (1 << 1);
                    break;
            }
        }
    }

    PdfFont(String fontName, double fontSize, boolean bold, boolean italic, boolean underline, boolean strikeThrough, int charSpacing) {
        // The bold and italic bits come from the font that resolveFont returns, with HELVETICA
        // passed as the fallback, and not from the arguments directly. Underline and strikethrough
        // are then added on top, because the metrics do not carry them.
        this(StandardFontMetrics.resolveFont(fontName, bold, italic, StandardFont.HELVETICA));
        if (underline)
            styleFlags |= (1 << 2);
        if (strikeThrough)
            styleFlags |= (1 << 3);
        this.fontSize = fontSize;
        this.charSpacing = charSpacing;
    }

    public final double getDescent() {
        // A negative minY gives a negative descent, which getLineHeight subtracts and so adds to
        // the height; for example, minY -207 at 10 pt gives -2.07.
        return metrics.getMinY() * fontSize / (double) UNITS_PER_EM;
    }

    public final double getPointSize() {
        return fontSize;
    }

    public FontMetricsData getMetrics() {
        return metrics;
    }

    public final double getLineHeight() {
        return (getAscent() - getDescent());
    }

    public final double getCharSpacing() {
        return charSpacing;
    }

    public final int getStyle() {
        return styleFlags;
    }

    public final double getUnderlineThickness() {
        return metrics.underlineThickness * fontSize / UNITS_PER_EM;
    }

    public final double getUnderlineOffset() {
        // Dividing by -UNITS_PER_EM flips the sign of the position, and half the thickness is
        // added so the offset reaches the stroke's middle. For example, position -100 and
        // thickness 50 at 10 pt give 1.0 + 0.25 = 1.25.
        return metrics.underlinePosition * fontSize / -UNITS_PER_EM + (getUnderlineThickness() / 2);
    }

    public final double getAscent() {
        return metrics.getMaxY() * fontSize / UNITS_PER_EM;
    }

    /**
     * Drops a single leading space, only on lines after the first of a paragraph; wrap resets
     * firstLine at each newline so that the first line keeps its indentation.
     */
    private final String trimLeadingSpace(String text, boolean firstLine) {
        if (!firstLine)
            if ((text.length() > 0) && (text.charAt(0) == ' '))
                return text.substring(1);
        return text;
    }

    private final boolean isStandardFont() {
        return (metrics instanceof StandardFontMetrics);
    }

    private static String decodeString(char[] chars) {
        int totalChars = (int) chars.length;
        int index = 0;
        int k = 0;
        while (totalChars > index) {
            switch (index % 5) {
                case 0:
                    k = 88;
                    break;
                case 1:
                    k = 89;
                    break;
                case 2:
                    k = 20;
                    break;
                case 3:
                    k = 35;
                    break;
                default:
                    k = 100;
                    break;
            }
            chars[index] = (char) (chars[index] ^ k);
            index++;
        }
        return new String(chars).intern();
    }

    private static char[] stringToChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 100);
        }

        return chars;
    }

    private static final String[] strings = new String[]{
            decodeString(stringToChars("")),
            decodeString(stringToChars(""))
    };

    /**
     * Adds up the widths of the characters in thousandths of an em and scales the sum once at the
     * end; two characters of width 500 at 12 pt give 1000 * 12 / 1000 = 12.0.
     */
    public double measureWidth(String text) {
        double len = 0;
        if (!StringUtils.isEmpty(text)) {
            int count = text.length();
            char c;
            boolean std = isStandardFont();

            for (int i = 0; i < count; i++) {
                c = text.charAt(i);
                // Character widths are looked up only when the metrics are standard ones.
                if (std) {
                    len += metrics.getCharWidth(c);
                }
            }
            len = (len * fontSize / UNITS_PER_EM);
        }
        return len;
    }

    @Override
    public String getName() {
        return metrics.getName();
    }

    /**
     * Each token takes one of three paths: it is appended if it fits on the current line, it is
     * split character by character if it is wider than the whole width, and otherwise it starts a
     * new line. Returns an empty list for empty text.
     */
    public List<String> wrap(String text, double width) {
        List<String> lines = new LinkedList();
        if (!StringUtils.isEmpty(text)) {
            double maxWidth = width;
            StringBuilder lineBuilder = new StringBuilder();
            double lineWidth = 0;
            boolean firstLine = true;
            double wordWidth;
            String word;

            StringTokenizer words = new StringTokenizer(text, strings[1], true);

            while (words.hasMoreTokens()) {
                word = words.nextToken();

                // A lone newline token always ends the line, even an empty one, so blank lines
                // stay in the output; firstLine goes back to true for the next paragraph.
                if ((word.length() == 1) && (word.charAt(0) == '\n')) {
                    lines.add(trimLeadingSpace(lineBuilder.toString(), firstLine));
                    lineBuilder.setLength(0);
                    lineWidth = 0;
                    firstLine = true;
                    continue;
                }
                wordWidth = measureWidth(word);

                if ((lineWidth + wordWidth) <= maxWidth) {
                    lineBuilder.append(word);
                    lineWidth += wordWidth;
                } else if (wordWidth > maxWidth) {
                    if (lineBuilder.length() > 0) {
                        lines.add(trimLeadingSpace(lineBuilder.toString(), firstLine));
                        firstLine = false;
                        lineBuilder.setLength(0);
                        lineWidth = 0;
                    }
                    char c;
                    int i = 0;
                    int totalChars = word.length();
                    while (totalChars > i) {
                        c = word.charAt(i);
                        wordWidth = measureWidth(String.valueOf(c));
                        if ((lineWidth + wordWidth) <= maxWidth) {
                            lineBuilder.append(c);
                            lineWidth += wordWidth;
                        } else {
                            lines.add(trimLeadingSpace(lineBuilder.toString(), firstLine));
                            firstLine = false;
                            lineBuilder.setLength(0);
                            lineBuilder.append(c);
                            lineWidth = wordWidth;
                        }
                        i++;
                    }
                } else {
                    if (lineBuilder.length() > 0) {
                        lines.add(trimLeadingSpace(lineBuilder.toString(), firstLine));
                        firstLine = false;
                        lineBuilder.setLength(0);
                    }
                    lineBuilder.append(word);
                    lineWidth = wordWidth;
                }
            }
            // Flushes the text still pending; after a trailing newline the builder is empty, so no
            // extra empty line is added.
            if (lineBuilder.length() > 0)
                lines.add(trimLeadingSpace(lineBuilder.toString(), firstLine));
        }
        return lines;
    }

    public final void setFontSize(double size) {
        this.fontSize = size;
    }

    /**
     * Does nothing when the flags are unchanged. For a standard font, any change (even to
     * underline alone) resolves the metrics again from the name, with bit 0 as bold, bit 1 as
     * italic and no fallback.
     */
    public final void setStyle(int newStyle) {
        if (this.styleFlags != newStyle) {
            if (metrics instanceof StandardFontMetrics)
                metrics = StandardFontMetrics.resolveFont(getName(), ((newStyle & 1) == 1), ((newStyle & 2) == 2), null);
            this.styleFlags = newStyle;
        }

    }

    @Override
    public boolean isStrikeThrough() {
        return ((styleFlags & (1 << 3)) == (1 << 3));
    }

    @Override
    public boolean isItalic() {
        return ((styleFlags & (1 << 1)) == (1 << 1));
    }

    @Override
    public boolean isBold() {
        return ((styleFlags & (1 << 0)) == (1 << 0));
    }

    @Override
    public boolean isUnderline() {
        return ((styleFlags & (1 << 2)) == (1 << 2));
    }

    @Override
    public boolean equals(Object other) {
        if ((other == null) || (!(other instanceof PdfFont)))
            return false;
        // Only names are compared, ignoring case, which matches hashCode lower-casing the name.
        return getName().equalsIgnoreCase(((PdfFont) other).getName());
    }

    @Override
    public double getSize() {
        return fontSize;
    }

    @Override
    public boolean isMutable() {
        return false;
    }

    @Override
    public int hashCode() {
        return getName().toLowerCase().hashCode();
    }

    public void init() {
    }

    @Override
    public String toString() {
        return strings[0] + getName() + "";
    }
}
