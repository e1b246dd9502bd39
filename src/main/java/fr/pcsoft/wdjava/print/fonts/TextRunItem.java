/*
 * Print element that carries the PdfFont it was built with, a TextStyle that starts as
 * TextStyle.getDefault(), and an index set by the caller. dispose drops both references, after
 * which getFont and getPdfFont return null.
 */
package fr.pcsoft.wdjava.print.fonts;

import fr.pcsoft.wdjava.print.PrintElement;
import fr.pcsoft.wdjava.ui.style.TextStyle;

public class TextRunItem implements PrintElement {
    private int index;
    private TextStyle font = TextStyle.getDefault();
    private PdfFont pdfFont;

    TextRunItem(PdfFont pdfFont) {
        this.pdfFont = pdfFont;
    }

    @Override
    public void dispose() {
        pdfFont = null;
        font = null;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setFont(TextStyle font) {
        this.font = font;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public TextStyle getFont() {
        return font;
    }

    public PdfFont getPdfFont() {
        return pdfFont;
    }

}
