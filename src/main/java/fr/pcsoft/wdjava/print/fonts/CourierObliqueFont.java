/*
 * Holds the metrics of the oblique Courier standard font. loadMetrics runs when
 * StandardFontMetrics.getFont finds no bounds set, and it gives every character the same width of
 * 600.
 */
package fr.pcsoft.wdjava.print.fonts;

class CourierObliqueFont extends StandardFontMetrics {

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

        minX = (float) (-27.0);
        minY = (float) (-250.0);
        maxX = (float) (849.0);
        maxY = (float) (805.0);

        underlinePosition = -100f;
        underlineThickness = 50f;
        defaultWidth = 600;
    }

    @Override
    public StandardFont getFontId() {
        return StandardFont.COURIER_OBLIQUE;
    }
}
