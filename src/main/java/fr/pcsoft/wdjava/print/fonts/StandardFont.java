package fr.pcsoft.wdjava.print.fonts;

/**
 * Les 14 polices standard du PDF, sous leur nom PostScript.
 */
public enum StandardFont
{
	COURIER("Courier"), COURIER_BOLD("Courier-Bold"), COURIER_OBLIQUE("Courier-Oblique"), COURIER_BOLD_OBLIQUE("Courier-BoldOblique"),
	HELVETICA("Helvetica"), HELVETICA_BOLD("Helvetica-Bold"), HELVETICA_OBLIQUE("Helvetica-Oblique"), HELVETICA_BOLD_OBLIQUE("Helvetica-BoldOblique"),
	TIMES("Times-Roman"), TIMES_BOLD("Times-Bold"), TIMES_ITALIC("Times-Italic"), TIMES_BOLD_ITALIC("Times-BoldItalic"),
	SYMBOL("Symbol"), ZAPFDINGBATS("ZapfDingbats");

	private final String nom;

	private StandardFont(String nom)
	{
		this.nom = nom;
	}

	public String getName()
	{
		return nom;
	}

	Encoding getEncoding()
	{
		// Symbol and ZapfDingbats keep their own built-in encoding; the twelve text fonts use
		// WinAnsi.
		return this == SYMBOL || this == ZAPFDINGBATS ? Encoding.BUILTIN : Encoding.WIN_ANSI;
	}

	/** La police de ce nom (sans casse) ; null pour une autre police. */
	public static StandardFont getFontByName(String nom)
	{
		// A null name matches nothing, since equalsIgnoreCase(null) is false, so the result is
		// null.
		for (StandardFont police : values())
			if (police.nom.equalsIgnoreCase(nom))
				return police;
		return null;
	}
}
