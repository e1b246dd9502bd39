package fr.pcsoft.wdjava.ui.font;

/**
 * Interface commune aux deux types de gestionnaire de font.
 */
public interface FontAttributes
{
	public final static int NO_FLAG = 0;
	/** Active le style gras */
	public final static int BOLD_FLAG = 0x1;
	/** Active le style italique */
	public final static int ITALIC_FLAG = 0x2;
	/** Active le soulignement */
	public final static int UNDERLINE_FLAG = 0x4;
	/** Active le barré */
	public final static int STRIKE_FLAG = 0x8;
	
	/**
	 * Retourne le nom de la police de caractère associée.
	 * @return le nom de la police de caractère.
	 */
	public String getName();
	
	public boolean isStrikeThrough();
	
	public boolean isItalic();

	public boolean isBold();
	
	public boolean isUnderline();
	
	public double getSize();
	
	public boolean isMutable();
}
