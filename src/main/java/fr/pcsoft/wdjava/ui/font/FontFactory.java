package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.ui.fastscroll.Dimens;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class FontFactory
{
	public final static HashMap fontCache = new HashMap(10);
	public static int dpi = Dimens.getDensityDpi();
	static
	{
		// La densité PPI est fixée à 184
		dpi = 184;
	}
	
	
	/**
	 * Convertit des taille en points en Pixels relativement à la taille des écrans. 
	 */
	public static int pointsToPixels(double sizeInPoints)
	{
		int r;
		
		if(sizeInPoints == 0)
		{
			r = (int)Font.getDefaultFont().getSize();
		}
		else
		{
			r = Math.abs((int) Math.round((dpi * sizeInPoints) /  72));
		}
		return r;
	}
	
	/**
	 * Convertit une taille en pixels en points en relativement à la taille des écrans. 
	 */
	public static int pixelsToPoints(int sizeInPixels)
	{
		return (int)Math.round((sizeInPixels * 72.0) / dpi);
	}

	
	public final static Font getFont(String name, double size, boolean b, boolean i, boolean u, boolean s, boolean convert)
	{
		if(convert)
		{
			size = pointsToPixels(size <= 0 ? (int)Math.ceil(58.0 * size / 72.0) : size);
		}
		
		return getCachedFont(name, size, b, i, u, s);
	}
	
	public static Font getFont(String name, double size, boolean b, boolean i)
	{
        return getFont(name,size,b,i,false,false,true);
    }
	
	public static Font getFont(String name, int size, boolean b, boolean i)
	{
		return getCachedFont(name, pointsToPixels(size <= 0 ? (int)Math.ceil(size * 58 / 72) : size), b, i, false, false);
	}
	
	public static FontAttributes createSpec(String name, double size, boolean b, boolean i, boolean u, boolean s, int modifiedMask)
	{
		FontAttributes attrs = null;
		if(modifiedMask != FontAttributes.NO_FLAG)
		{
			// 63 : toutes les propriétés de la police sont définies
			if(modifiedMask == 63)
			{
				// Mise en cache
				attrs = getFont(name,size,b,i,u,s);
			}
			else
			{
				attrs = new MutableFont(name, size, b, i, u, s,modifiedMask);
			}
		}
		return attrs;
	}

	private final static Integer computeCacheKey(String name, double size, boolean b, boolean i, boolean u, boolean s)
	{
		int sz = ((int)size);
		int fontId= (name.hashCode()^(sz<<8));
		int flags = (FontAttributes.NO_FLAG | (b?FontAttributes.BOLD_FLAG:FontAttributes.NO_FLAG) | (i?FontAttributes.ITALIC_FLAG:FontAttributes.NO_FLAG) | (u?FontAttributes.UNDERLINE_FLAG:FontAttributes.NO_FLAG) | (s?FontAttributes.STRIKE_FLAG:FontAttributes.NO_FLAG));
		return new Integer(fontId^flags);
	}
	
	/**
	 * Retourne une taille de police de caractère en pixel à partir de son équivalent en points.
	 * @param sizeInPoint La taille de la police en points.
	 * @return Sa taille en pixel.
	 */
	public static int toPixels(double sizeInPoint)
	{
		int r;
		if(sizeInPoint <= 0)
		{
			r = pointsToPixels(sizeInPoint);
		}
		else
		{
			r = (int)Math.round(sizeInPoint);
		}
		return r;
	}

	public final static Font getFont(String name, double size, boolean b, boolean i, boolean u, boolean s)
	{
        return getFont(name,size,b,i,u,s,true);
    }
	
	private final static Font getCachedFont(String name, double size, boolean b, boolean i, boolean u, boolean s)
	{
		Font font = null;		
		final Integer key = computeCacheKey(name, size, b, i, u, s);
		final WeakReference ref = (WeakReference)fontCache.get(key);
		if(ref != null)
		{
			font = (Font)ref.get();
			if(font != null)
			{
				return font;
			}	
		}		
		
		font = new Font(name, size, b, i, u, s);
		
		fontCache.put(key, new WeakReference(font));
		
		// On réalise la purge des clés non utilisées 1 fois sur 5
		if(fontCache.size() % 5 == 0)
		{
			Integer l_key;
			
			Iterator it = fontCache.keySet().iterator();
			while(it.hasNext())
			{
				l_key = (Integer)it.next();
				
				if(((WeakReference)fontCache.get(l_key)).get() == null)
				{
					it.remove();
				}
			}
		}
		
		return font;
	}
}
