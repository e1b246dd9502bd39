/*
 * Writes the PDF dictionary of one standard Type1 font, named by its PostScript name. The
 * /Encoding line depends on whether the font is a text font or one with its own encoding.
 */
package fr.pcsoft.wdjava.print.fonts;

import java.io.IOException;

/**
 * Objet police du document : une police standard (Type1), nommée par son nom PostScript.
 */
class FontEntry extends IndexedBlock
{
	private final String name;
	private final Encoding encoding;

	FontEntry(String name, Encoding encoding)
	{
		this.name = name;
		this.encoding = encoding;
	}

	String getName()
	{
		return name;
	}

	@Override
	public void reset()
	{
	}

	@Override
	protected void writeBody(PdfDocument document) throws IOException
	{
		PdfWriter w = document.getWriter();
		w.writeDictStart();
		w.writeStringLine("/Type /Font");
		w.writeStringLine("/Subtype /Type1");
		w.writeStringLine("/BaseFont /" + name);
		// BUILTIN fonts (Symbol and ZapfDingbats, per StandardFont) get no /Encoding entry, so the
		// font's own encoding applies.
		if (encoding == Encoding.WIN_ANSI)
			w.writeStringLine("/Encoding /WinAnsiEncoding");
		w.writeDictEnd();
	}
}
