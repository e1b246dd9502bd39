/*
 * Base class for font metrics. Through loadMetrics, subclasses fill the bounds, the underline
 * values and either one default width or a width table per character, and getCharWidth reads
 * whichever of the two is set. reset returns every field to its empty state.
 */
package fr.pcsoft.wdjava.print.fonts;

import fr.pcsoft.wdjava.core.charset.StringUtils;

public abstract class FontMetricsData {
    protected float maxY = 0f;
    protected float maxX;
    protected float minY;
    protected float minX;
    protected float underlinePosition = 0F;
    protected float underlineThickness = 0F;

    /**
     * Indexed from getFirstChar, so entry 0 holds the width of that first code.
     */
    protected int[] charWidths = null;
    /**
     * A value of zero or below means there is no uniform width, and getCharWidth then looks in
     * charWidths.
     */
    protected int defaultWidth = -1;

    /**
     * Example: with a first code of 32, a code of 65 reads charWidths[33]. Codes outside
     * first..last give 0.
     */
    public final int getCharWidth(char c) {
        int intvalue = 0;
        if (this.defaultWidth > 0) {
            intvalue = this.defaultWidth;
        } else {
            int first = getFirstChar();
            int last = getLastChar();

            int x = StringUtils.charToCode(c);
            if ((x >= first) && (x <= last))
                intvalue = charWidths[x - first];
        }
        return intvalue;
    }

    public abstract String getName();

    protected final void reset() {
        maxY = 0f;
        maxX = 0;
        minY = 0;
        minX = 0;
        underlinePosition = 0f;
        underlineThickness = 0f;
        charWidths = null;
        defaultWidth = -1;
    }

    public void clear() {
        reset();
    }

    public final double getMaxY() {
        return maxY;
    }

    /**
     * When all four bounds are zero the metrics count as not loaded; StandardFontMetrics.getFont
     * relies on this to call loadMetrics lazily.
     */
    public final boolean hasBounds() {
        return ((minX != 0) || (minY != 0) || (maxX != 0) || (maxY != 0));
    }

    public abstract int getFirstChar();

    public final double getMaxX() {
        return maxX;
    }

    public abstract Encoding getEncoding();

    public abstract int getLastChar();

    protected abstract void loadMetrics();

    public final double getMinY() {
        return minY;
    }

    public final double getMinX() {
        return minX;
    }

}
