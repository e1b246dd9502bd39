package fr.pcsoft.wdjava.print.fonts;

/**
 * Codage des caractères d'une police standard : WinAnsi pour les polices de texte, le codage propre
 * de la police pour Symbol et ZapfDingbats.
 */
enum Encoding
{
	/**
	 * BUILTIN writes no /Encoding entry, so the font keeps its own built-in code table.
	 */
	WIN_ANSI, BUILTIN
}
