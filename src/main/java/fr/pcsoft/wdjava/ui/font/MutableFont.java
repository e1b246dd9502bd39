/*
 * Describes a font in which only some properties are set, with the rest taken from a style's
 * ancestors. m_modifiedMask records which properties were set, and m_flags holds the boolean
 * values on bit positions 0 to 3, which differ from the mask values. Each setter stores a value
 * and adds its mask bit only once, so the sum stays a bit union. resolve fills the unset
 * properties from the nearest ancestor styles and obtains the final Font from FontFactory.
 */
package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.core.BitUtils;
import fr.pcsoft.wdjava.ui.style.Style;

public class MutableFont implements FontAttributes
{
	/**
	 * Bit positions in m_flags, used through BitUtils; they do not follow the same numbering as
	 * the modified-mask values.
	 */
	private final static int FLAG_BOLD_BIT = 0;
	private final static int FLAG_ITALIC_BIT = 1;
	private final static int FLAG_UNDERLINE_BIT = 2;
	private final static int FLAG_STRIKE_BIT = 3;
	
	private String m_name = "";
	private float m_size = 0;
	/**
	 * Stockage de tous les flags de type true/false dans ce membre
	 */
	private int m_flags = NO_FLAG;
	
	// Masque des propriétés modifiées : 1 nom, 2 gras, 4 italique, 8 souligné, 16 barré, 32 taille
	private int m_modifiedMask = NO_FLAG;
		
	/**
	 * The mask is stored as given, so boolean arguments whose bits are not in it are recorded but
	 * treated as unset by resolve.
	 */
	public MutableFont(String name, double sizeInPoints, boolean bold, boolean italic, boolean underline, boolean strikeThrough, int modifiedMask)
	{
		this.m_name = name;
		this.m_size = (float)sizeInPoints;
		
		this.m_flags = BitUtils.setBit(m_flags, FLAG_BOLD_BIT, bold);
		this.m_flags = BitUtils.setBit(m_flags, FLAG_ITALIC_BIT, italic);
		this.m_flags = BitUtils.setBit(m_flags, FLAG_UNDERLINE_BIT, underline);
		this.m_flags = BitUtils.setBit(m_flags, FLAG_STRIKE_BIT, strikeThrough);
		
		this.m_modifiedMask = modifiedMask;
	}
	
	/**
	 * The walk starts at the parent of currentStyle, not at currentStyle itself; with no parent,
	 * the default Font is used at once.
	 */
	public Font resolve(Style currentStyle)
	{
		// Si toutes les propriétés on été modifiés alors font directe
		if(this.m_modifiedMask == 63)
		{
			return FontFactory.getFont(getName(), getSize(), isBold(), isItalic(), isUnderline(), isStrikeThrough());
		}
		
		// Local copies are merged as ancestors are visited, so resolve leaves this object
		// unchanged.
		String name = this.m_name;
		double size = this.m_size;
		int flags = this.m_flags;
		int modifiedMask = this.m_modifiedMask;
		
		Style parent = currentStyle.getParent();
		FontAttributes currentFont = null;
		// The loop ends only by returning: a null parent falls back to the default Font, which is
		// not mutable, so that branch always returns.
		while(true)
		{
			if(parent != null)
			{
				currentFont = (FontAttributes)parent.getProperty(4,false);
			}
			else
			{
				currentFont = Font.getDefaultFont();
			}
			if(currentFont != null)
			{
				if(!currentFont.isMutable())
				{
					// Nothing was set here or by a mutable ancestor, so the inherited Font is
					// reused unchanged.
					if(modifiedMask==NO_FLAG)
					{
						return (Font)currentFont;
					}
					else
					{
						// Each property not in the mask is taken from the inherited Font. Example:
						// mask 34 (bold and size set) with inherited font 'A', italic: the name
						// becomes 'A', the size stays our own with convert true, bold stays our
						// own, and italic, underline and strike come from 'A'.
						boolean convert = true;
						if(!BitUtils.hasFlag(modifiedMask, 1))
						{						
							name = currentFont.getName();
						}
						// An inherited size comes from a built Font, so it is passed with convert
						// false and is not run through pointsToPixels.
						if(!BitUtils.hasFlag(modifiedMask, 32))
						{
							convert = false;
							size = currentFont.getSize();
						}
						if(!BitUtils.hasFlag(modifiedMask, 2))
						{
							flags = BitUtils.setBit(flags, FLAG_BOLD_BIT,currentFont.isBold());
						}
						if(!BitUtils.hasFlag(modifiedMask, 4))
						{
							flags = BitUtils.setBit(flags, FLAG_ITALIC_BIT, currentFont.isItalic());
						}
						if(!BitUtils.hasFlag(modifiedMask, 16))
						{	
							flags = BitUtils.setBit(flags, FLAG_STRIKE_BIT, currentFont.isStrikeThrough());
						}
						if(!BitUtils.hasFlag(modifiedMask, 8))
						{							
							flags = BitUtils.setBit(flags, FLAG_UNDERLINE_BIT, currentFont.isUnderline());
						}
						return FontFactory.getFont(name, size, BitUtils.isBitSet(flags, FLAG_BOLD_BIT),BitUtils.isBitSet(flags, FLAG_ITALIC_BIT),BitUtils.isBitSet(flags, FLAG_UNDERLINE_BIT),BitUtils.isBitSet(flags, FLAG_STRIKE_BIT),convert);
					}
				}
				else
				{
					// A mutable ancestor only fills properties that it set and that are still
					// missing; adding the bit makes nearer ancestors win over farther ones.
					MutableFont composite = (MutableFont)currentFont;
					
					if(!BitUtils.hasFlag(modifiedMask, 1) && composite.isNameSet())
					{						
						name = composite.getName();
						// On ne compte qu'une seule fois la propriété
						modifiedMask += 1;
					}
					if(!BitUtils.hasFlag(modifiedMask, 32) && composite.isSizeSet())
					{
						size = composite.getSize();
						// On ne compte qu'une seule fois la propriété
						modifiedMask += 32;
					}
					if(!BitUtils.hasFlag(modifiedMask, 2) && composite.isBoldSet())
					{
						flags = BitUtils.setBit(flags, FLAG_BOLD_BIT,composite.isBold());
						// On ne compte qu'une seule fois la propriété
						modifiedMask += 2;
					}
					if(!BitUtils.hasFlag(modifiedMask, 4) && composite.isItalicSet())
					{
						flags = BitUtils.setBit(flags, FLAG_ITALIC_BIT, composite.isItalic());
						// On ne compte qu'une seule fois la propriété
						modifiedMask += 4;
					}
					if(!BitUtils.hasFlag(modifiedMask, 8) && composite.isUnderlineSet())
					{							
						flags = BitUtils.setBit(flags, FLAG_UNDERLINE_BIT, composite.isUnderline());
						// On ne compte qu'une seule fois la propriété
						modifiedMask += 8;
					}
					if(!BitUtils.hasFlag(modifiedMask, 16) && composite.isStrikeThroughSet())
					{	
						flags = BitUtils.setBit(flags, FLAG_STRIKE_BIT, composite.isStrikeThrough());
						// On ne compte qu'une seule fois la propriété
						modifiedMask += 16;
					}
					// Once every property is known the walk stops early; otherwise it moves on to
					// the next ancestor.
					if(modifiedMask == 63)
					{
						return FontFactory.getFont(name,size,BitUtils.isBitSet(flags, FLAG_BOLD_BIT),BitUtils.isBitSet(flags, FLAG_ITALIC_BIT),BitUtils.isBitSet(flags, FLAG_UNDERLINE_BIT),BitUtils.isBitSet(flags, FLAG_STRIKE_BIT),true);
					}
				}
				parent = parent.getParent();
			}
			else
			{
				// This ancestor has no font property, so it is skipped.
				parent = parent.getParent();
			}
		}
	}
	
	
	@Override
	public final String getName()
	{
		return this.m_name;
	}
	
	@Override
	public final double getSize()
	{
		return this.m_size;
	}
	
	@Override
	public boolean isMutable()
	{
		return true;
	}
	
	@Override
	public final boolean isBold()
	{
		return BitUtils.isBitSet(m_flags, FLAG_BOLD_BIT);
	}
	
	@Override
	public final boolean isItalic()
	{
		return BitUtils.isBitSet(m_flags, FLAG_ITALIC_BIT);
	}
	
	@Override
	public final boolean isStrikeThrough()
	{
		return BitUtils.isBitSet(m_flags, FLAG_STRIKE_BIT);
	}
	
	@Override
	public final boolean isUnderline()
	{
		return BitUtils.isBitSet(m_flags, FLAG_UNDERLINE_BIT);
	}
	
	/**
	 * The bit is added only when it is not already set, so calling a setter again leaves the mask
	 * correct.
	 */
	public final void setBold(boolean value)
	{
		this.m_flags = BitUtils.setBit(m_flags, FLAG_BOLD_BIT,value);
		
		if(!isBoldSet())
		{
			this.m_modifiedMask += 2;
		}
	}
	
	public final void setItalic(boolean value)
	{
		this.m_flags = BitUtils.setBit(m_flags, FLAG_ITALIC_BIT,value);
		
		if(!isItalicSet())
		{
			this.m_modifiedMask += 4;
		}		
	}
	public final void setName(String name)
	{
		this.m_name = name;
		if(!isNameSet())
		{
			this.m_modifiedMask += 1;
		}
	}
	public final void setSize(float size)
	{
		this.m_size = size;
		
		if(!isSizeSet())
		{
			this.m_modifiedMask += 32;
		}		
	}
	
	public final void setStrikeThrough(boolean value)
	{
		this.m_flags = BitUtils.setBit(m_flags, FLAG_STRIKE_BIT,value);
		
		if(!isStrikeThroughSet())
		{
			this.m_modifiedMask += 16;
		}		
	}
	
	public final void setUnderline(boolean value)
	{
		this.m_flags = BitUtils.setBit(m_flags, FLAG_UNDERLINE_BIT,value);
		
		if(!isUnderlineSet())
		{
			this.m_modifiedMask += 8;
		}		
	}
	
	public final boolean isItalicSet()
	{
		return BitUtils.hasFlag(m_modifiedMask,4);
	}
	
	public final boolean isNameSet()
	{
		return BitUtils.hasFlag(m_modifiedMask,1);
	}
	
	public final boolean isUnderlineSet()
	{
		return BitUtils.hasFlag(m_modifiedMask,8);
	}
	
	public final boolean isSizeSet()
	{
		return BitUtils.hasFlag(m_modifiedMask,32);
	}
	
	public final boolean isBoldSet()
	{
		return BitUtils.hasFlag(m_modifiedMask,2);
	}
	
	public final boolean isStrikeThroughSet()
	{
		return BitUtils.hasFlag(m_modifiedMask,16);
	};
}
