/*
 * Registers one shared metrics object per standard font and hands these out either by code or by
 * family name plus bold and italic flags. The map is filled once when the class loads, but each
 * object's metrics stay empty until getFont first finds no bounds and calls loadMetrics. Because
 * callers share these instances, clearing one makes the next getFont call reload it. resolveFont
 * turns a name into a code, swaps it for the variant that matches the flags, and finishes through
 * getFont.
 */
package fr.pcsoft.wdjava.print.fonts;

import java.util.HashMap;
import java.util.Map;

public abstract class StandardFontMetrics extends FontMetricsData {

    /**
     * Holds the fourteen entries put in the static block below; a lookup for any other code
     * returns null.
     */
    private static Map<StandardFont, StandardFontMetrics> FONTS = new HashMap<StandardFont, StandardFontMetrics>(14);

    static {

        FONTS.put(StandardFont.COURIER, new CourierFont());
        FONTS.put(StandardFont.COURIER_BOLD, new CourierBoldFont());
        FONTS.put(StandardFont.COURIER_OBLIQUE, new CourierObliqueFont());
        FONTS.put(StandardFont.COURIER_BOLD_OBLIQUE, new CourierBoldObliqueFont());

        FONTS.put(StandardFont.HELVETICA, new HelveticaFont());
        FONTS.put(StandardFont.HELVETICA_BOLD, new HelveticaBoldFont());
        FONTS.put(StandardFont.HELVETICA_OBLIQUE, new HelveticaObliqueFont());
        FONTS.put(StandardFont.HELVETICA_BOLD_OBLIQUE, new HelveticaBoldObliqueFont());

        FONTS.put(StandardFont.TIMES, new TimesFont());
        FONTS.put(StandardFont.TIMES_BOLD, new TimesBoldFont());
        FONTS.put(StandardFont.TIMES_ITALIC, new TimesItalicFont());
        FONTS.put(StandardFont.TIMES_BOLD_ITALIC, new TimesBoldItalicFont());

        FONTS.put(StandardFont.SYMBOL, new SymbolFont());
        FONTS.put(StandardFont.ZAPFDINGBATS, new ZapfDingbatsFont());

    }

    /**
     * Together with MIN_CHAR, these bound the codes covered by a width table. When no default
     * width is set, getCharWidth returns 0 for codes outside 32..255.
     */
    protected static final int MAX_CHAR = 255;
    protected static final int MIN_CHAR = 32;

    public abstract StandardFont getFontId();

    @Override
    public final int getFirstChar() {
        return MIN_CHAR;
    }

    @Override
    public final int getLastChar() {
        return MAX_CHAR;
    }

    /**
     * Returns null for a code with no entry, including null. Loading happens in place on the
     * shared instance, so the first call for each font pays the cost and later calls reuse the
     * result.
     */
    public static final StandardFontMetrics getFont(StandardFont code) {
        StandardFontMetrics doc = FONTS.get(code);
        if (doc != null) {
            // hasBounds is false when loadMetrics has not run yet or the metrics were reset.
            if (!doc.hasBounds()) {
                doc.loadMetrics();
            }
        }
        return doc;
    }

    /**
     * Example: a name that resolves to COURIER_BOLD, with bold false and italic true, gives
     * COURIER_OBLIQUE. The flags decide the variant and the name only picks the family.
     */
    public static final StandardFontMetrics resolveFont(String fontName, boolean bold, boolean italic, StandardFont defaultFont) {
        StandardFontMetrics result = null;
        StandardFont code = StandardFont.getFontByName(fontName);
        // An unknown name falls back to defaultFont; if that is null too, the result is null.
        if (code == null)
            code = defaultFont;
        if (code != null) {
            // Codes with no case here, such as SYMBOL and ZAPFDINGBATS, keep their code and ignore
            // the flags.
            switch (code) {
                // Each family's four cases map the same way, whichever variant was named: both
                // flags give the combined variant, one flag gives that single style, and neither
                // flag gives the plain font.
                case COURIER:
                    if (bold && italic) {
                        code = StandardFont.COURIER_BOLD_OBLIQUE;
                    } else if (bold) {
                        code = StandardFont.COURIER_BOLD;
                    } else if (italic) {
                        code = StandardFont.COURIER_OBLIQUE;
                    }
                    break;

                // Starting from the bold variant, the code drops back to plain only when neither
                // flag is set; bold alone keeps the code.
                case COURIER_BOLD:
                    if (bold && italic) {
                        code = StandardFont.COURIER_BOLD_OBLIQUE;
                    } else if (italic) {
                        code = StandardFont.COURIER_OBLIQUE;
                    } else if (!bold) {
                        code = StandardFont.COURIER;
                    }
                    break;

                case COURIER_OBLIQUE:
                    if (bold && italic) {
                        code = StandardFont.COURIER_BOLD_OBLIQUE;
                    } else if (bold) {
                        code = StandardFont.COURIER_BOLD;
                    } else if (!italic) {
                        code = StandardFont.COURIER;
                    }
                    break;

                // From the combined variant, each missing flag removes that style; with both flags
                // set the code is unchanged.
                case COURIER_BOLD_OBLIQUE:
                    if (!bold && !italic) {
                        code = StandardFont.COURIER;
                    } else if (!bold) {
                        code = StandardFont.COURIER_OBLIQUE;
                    } else if (!italic) {
                        code = StandardFont.COURIER_BOLD;
                    }
                    break;

                case HELVETICA:
                    if (bold && italic) {
                        code = StandardFont.HELVETICA_BOLD_OBLIQUE;
                    } else if (bold) {
                        code = StandardFont.HELVETICA_BOLD;
                    } else if (italic) {
                        code = StandardFont.HELVETICA_OBLIQUE;
                    }
                    break;

                case HELVETICA_BOLD:
                    if (bold && italic) {
                        code = StandardFont.HELVETICA_BOLD_OBLIQUE;
                    } else if (italic) {
                        code = StandardFont.HELVETICA_OBLIQUE;
                    } else if (!bold) {
                        code = StandardFont.HELVETICA;
                    }
                    break;

                case HELVETICA_OBLIQUE:
                    if (bold && italic) {
                        code = StandardFont.HELVETICA_BOLD_OBLIQUE;
                    } else if (bold) {
                        code = StandardFont.HELVETICA_BOLD;
                    } else if (!italic) {
                        code = StandardFont.HELVETICA;
                    }
                    break;

                case HELVETICA_BOLD_OBLIQUE:
                    if (!bold && !italic) {
                        code = StandardFont.HELVETICA;
                    } else if (!bold) {
                        code = StandardFont.HELVETICA_OBLIQUE;
                    } else if (!italic) {
                        code = StandardFont.HELVETICA_BOLD;
                    }
                    break;

                // Times uses ITALIC variants where Courier and Helvetica use OBLIQUE ones.
                case TIMES:
                    if (bold && italic) {
                        code = StandardFont.TIMES_BOLD_ITALIC;
                    } else if (bold) {
                        code = StandardFont.TIMES_BOLD;
                    } else if (italic) {
                        code = StandardFont.TIMES_ITALIC;
                    }
                    break;

                case TIMES_BOLD:
                    if (bold && italic) {
                        code = StandardFont.TIMES_BOLD_ITALIC;
                    } else if (italic) {
                        code = StandardFont.TIMES_ITALIC;
                    } else if (!bold) {
                        code = StandardFont.TIMES;
                    }
                    break;

                case TIMES_ITALIC:
                    if (bold && italic) {
                        code = StandardFont.TIMES_BOLD_ITALIC;
                    } else if (bold) {
                        code = StandardFont.TIMES_BOLD;
                    } else if (!italic) {
                        code = StandardFont.TIMES;
                    }
                    break;

                case TIMES_BOLD_ITALIC:
                    if (!bold && !italic) {
                        code = StandardFont.TIMES;
                    } else if (!bold) {
                        code = StandardFont.TIMES_ITALIC;
                    } else if (!italic) {
                        code = StandardFont.TIMES_BOLD;
                    }
                    break;

            }
            // getFont also loads the chosen variant's metrics if they are still empty.
            result = StandardFontMetrics.getFont(code);
        }
        return result;
    }
}
