/*
 * Holds the metrics of the bold oblique Courier standard font. loadMetrics fills its bounds and
 * underline values and sets a default width of 600, so getCharWidth returns 600 for every
 * character.
 */
package fr.pcsoft.wdjava.print.fonts;

class CourierBoldObliqueFont extends StandardFontMetrics {

    @Override
    public String getName() {
        return getFontId().getName();
    }

    @Override
    public Encoding getEncoding() {
        return getFontId().getEncoding();
    }

    @Override
    protected void loadMetrics() {

        minX = (float) (-57);
        minY = (float) (-250);
        maxX = (float) (869);
        maxY = (float) (801);

        underlinePosition = -100f;
        underlineThickness = 50f;
        defaultWidth = 600;
    }

    @Override
    public StandardFont getFontId() {
        return StandardFont.COURIER_BOLD_OBLIQUE;
    }
}
