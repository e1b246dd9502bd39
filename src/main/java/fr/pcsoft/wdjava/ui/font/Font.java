package fr.pcsoft.wdjava.ui.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.charset.DeviceInfo;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.annotations.WDOption;
import fr.pcsoft.wdjava.ui.fastscroll.Dimens;

/**
 * Gestionnaire de Font.
 */
public class Font implements FontAttributes
{
	private final static String[] decodedStrings = {
		unscrambleChars(prepareChars("")),
		unscrambleChars(prepareChars("")),
		unscrambleChars(prepareChars("")),
		unscrambleChars(prepareChars("")),
		unscrambleChars(prepareChars("")),
		unscrambleChars(prepareChars("")),
		unscrambleChars(prepareChars("")),
		unscrambleChars(prepareChars("")),
		unscrambleChars(prepareChars("")),
		unscrambleChars(prepareChars("")),
		unscrambleChars(prepareChars("")),
		unscrambleChars(prepareChars("")),
		unscrambleChars(prepareChars("")),
		unscrambleChars(prepareChars("")),
		unscrambleChars(prepareChars(""))
    };
	
	private static Font defaultFont = null;

	public Typeface typeface;
	// Taille de la police exprimée en points
	private int sizeInPoints = 0;
	
	private int styleFlags = 0;

	private String faceName = null;
	
	private Font(String fontName, int style, int sizeInPoints)
	{
		this.faceName = fontName;
		// Extraction des valeurs
		this.styleFlags = style;
		this.sizeInPoints = sizeInPoints;
		
		// Préparation du style à appliquer en cas de redéfinition de police de Style
		int javaStyle = Typeface.NORMAL;
		if(isBold())
		{
			javaStyle |= Typeface.BOLD;
		}
		if(isItalic())
		{
			javaStyle |= Typeface.ITALIC;
		}
		
		if(!StringUtils.isEmpty(faceName))
		{
			typeface = resolveTypeface(faceName, javaStyle);
		}
		if(typeface == null)
		{
			typeface = Typeface.defaultFromStyle(javaStyle);
		}
	}
	
	public Font(String name, double size, boolean b, boolean i, boolean u, boolean s)
	{
		this(name, ((b?BOLD_FLAG:NO_FLAG) | (i?ITALIC_FLAG:NO_FLAG) | (u?UNDERLINE_FLAG:NO_FLAG) | (s?STRIKE_FLAG:NO_FLAG)), (int)size);
	}
	
	public final static Typeface resolveTypeface(String faceName, int javaStyle)
	{
    	String lStyleFontFamily = null;
    	
    	// Retrouve le nom de la police de caractère à utiliser
    	final String lcStyleFontfamily = faceName.toLowerCase();
    	
    	String lcStylePrefix = decodedStrings[6];
    	
    	if(lcStyleFontfamily.startsWith(lcStylePrefix))
    	{
    		// Retrouve le nom de la fontFamily associé à la police à utiliser
    		if(lcStyleFontfamily.startsWith(decodedStrings[8]))
    		{
    			lStyleFontFamily = decodedStrings[14];
    		}
    		else if(lcStyleFontfamily.startsWith(decodedStrings[7]))
    		{
    			lStyleFontFamily = decodedStrings[11];
    		}
    		else
    		{		
    			lStyleFontFamily = decodedStrings[12];
    		}
    	}
    	
    	if(lcStyleFontfamily.startsWith(decodedStrings[4]))
    	{
    		int sdkVersion = DeviceInfo.getSdkLevel();

    		if(sdkVersion >= WDOption.ICE_CREAM_SANDWICH.getNumero())
    		{
	    		// Retrouve le nom de la fontFamily associé à la police à utiliser
	    		if(lcStyleFontfamily.startsWith(decodedStrings[9]))
	    		{
	    			if(sdkVersion >= WDOption.JELLY_BEAN.getNumero())
	    			{
	    				lStyleFontFamily = decodedStrings[10];
	    			}
	    		}
	    		else if(lcStyleFontfamily.startsWith(decodedStrings[2]))
	    		{
	    			if(sdkVersion >= WDOption.JELLY_BEAN.getNumero())
	    			{
	    				lStyleFontFamily = decodedStrings[13];
	    			}
	    		}
	    		else if(lcStyleFontfamily.startsWith(decodedStrings[3]))
	    		{
	    			if(sdkVersion >= WDOption.JELLY_BEAN_MR1.getNumero())
	    			{
	    				lStyleFontFamily = decodedStrings[5];
	    			}
	    		}
	    		else
	    		{		
	    			lStyleFontFamily = decodedStrings[12];
	    		}
    		}
    	}
    	
    	// Identifie la police d'écriture à utiliser si possible
    	Typeface lTypeface = null;
    	if(!StringUtils.isEmpty(lStyleFontFamily))
    	{
    		lTypeface = Typeface.create(lStyleFontFamily, javaStyle);
    	}
    	
    	if(lTypeface == null)
    	{
    		// Tente de rechercher le nom de la police de caractère dans les ressources de l'application
    		lTypeface = ResourceLoader.getTypeface(faceName);
    	}
    	
    	return lTypeface;
    }
	
    /**
     * Retourne la font par défaut.
     */
	public static Font getDefaultFont()
	{
		if(defaultFont == null)
		{
			defaultFont = new Font("", 0, 10);
		}
		return defaultFont;
	}
	
	private static char[] prepareChars(String str)
	{
		char[] chars = str.toCharArray();
		if(chars.length == 1)
		{
			chars[0] ^= 110;
		}
		return chars;
	}
	
	private static String unscrambleChars(char[] sourceChars)
	{
		int j = 30;
		int l = sourceChars.length;
		int c;
		for(int i = 0; l > i; ++i)
		{
			if((i % 5) == 0)
			{				
				j = 30;
			}
			else if((i % 5) == 1)
			{
				j = 28;
			}
			else if((i % 5) == 2)
			{
				j = 95;
			}
			else if((i % 5) == 3)
			{
				j = 63;
			}
			else
			{
				j = 110;
			}
			c = sourceChars[i];
			sourceChars[i] = (char)(c ^j);
		}
		// Pour transformer en String constante
		return new String(sourceChars).intern();
	}
	
	/**
	 * Retourne la largeur nécessaire pour afficher la chaîne de caractère.
	 * @return La largeur de la chaine.
	 */
    public final int measureWidth(String text, Paint paint)
    {
    	if(paint == null)
    	{
    		paint = new Paint();
    	}
        // Applique la template à l'objet 'Paint'
        applyToPaint(paint);
        
        // Retourne la largeur de la chaine après affectation de celle-ci dans la zone de texte du 'Paint'
        return (int)Math.ceil(paint.measureText(text));
    }
    
    /**
     * Retourne la largeur nécessaire pour afficher la chaîne de caractère.<br>
     * La vue n'est pas utilisée, un nouveau 'Paint' est créé.
     * @return La largeur de la chaine.
     */
    public final int measureWidth(String text,View canvas)
    {
    	return measureWidth(text,new Paint());
    }
	
	/**
	 * Applique la font au Paint en paramètre.
	 */
	public final void applyToPaint(Paint paint)
	{
		paint.setTypeface(typeface);
		
	    int textStyle = typeface.getStyle();
	    
	    int requestedStyle =(NO_FLAG | (isBold()?Typeface.BOLD:NO_FLAG) | (isItalic()?Typeface.ITALIC:NO_FLAG));
	    
	    boolean needFakeBold = (requestedStyle & Typeface.BOLD) != 0 && (Typeface.BOLD & textStyle) != Typeface.BOLD;
	    if(needFakeBold)
	    {	    	
	    	paint.setFakeBoldText(true);	    	
	    }
	    else
	    {
	    	paint.setFakeBoldText(false);
	    }
	    boolean needFakeItalic = (requestedStyle & Typeface.ITALIC) != 0 && (Typeface.ITALIC & textStyle) != Typeface.ITALIC;
	    if(needFakeItalic)
	    {
	    	paint.setTextSkewX(-0.25f);
	    }
	    else
	    {
	    	paint.setTextSkewX(0.0f);
	    }
	    // Applique l'attribut sur le texte
	    paint.setUnderlineText(isUnderline());
	    paint.setStrikeThruText(isStrikeThrough());
	    
	    paint.setTextSize((float)getSize() * Dimens.density);
	}
	
	/**
	 * Applique la font à la vue distante en paramètre.
	 */
	public final void applyToRemoteViews(RemoteViews remoteViews,int idViewToUpdate)
	{
		remoteViews.setFloat(idViewToUpdate, decodedStrings[1], (float)getSize());
		
		int flags = NO_FLAG;
		if(isStrikeThrough())
		{			
		    flags |= Paint.STRIKE_THRU_TEXT_FLAG;
		}
	    if(isUnderline())
	    {
	    	flags |= Paint.UNDERLINE_TEXT_FLAG;
	    }
	    
	    remoteViews.setInt(idViewToUpdate, decodedStrings[0], flags);
	}
	
	/**
	 * Applique la font au texte view en paramètre.
	 */
	public final void applyToTextView(TextView textView)
	{
		int requestedStyle = (NO_FLAG | (isBold()?Typeface.BOLD:NO_FLAG) | (isItalic()?Typeface.ITALIC:NO_FLAG));
		textView.setTypeface(getTypeface(), requestedStyle);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)getSize());
		
		int flags = textView.getPaintFlags();
		int newFlags = flags & ~(Paint.STRIKE_THRU_TEXT_FLAG | Paint.UNDERLINE_TEXT_FLAG);
		
		if(isStrikeThrough())
		{			
			newFlags |= Paint.STRIKE_THRU_TEXT_FLAG;
		}
	    if(isUnderline())
	    {
	    	newFlags |= Paint.UNDERLINE_TEXT_FLAG;
	    }
	    if(flags != newFlags)
	    {
	    	textView.setPaintFlags(newFlags);
	    }
	  
	}
	
	/**
	 * Retourne une nouvelle font dont la taille a été modifiée.
	 * @param size La taille souhaité en points.
	 * @return Une nouvelle font avec une taille différente.
	 */
	public Font withSize(int size)
	{
		Font font = this;

        int fontSizeAsPx = FontFactory.pointsToPixels(size);
        if(fontSizeAsPx != sizeInPoints)
        {
        	font = FontFactory.getFont(faceName,fontSizeAsPx,isBold(),isItalic(),isUnderline(),isStrikeThrough(),false);
        }
        return font;
	}
	
	/**
	 * Retourne une nouvelle font dont le style a été modifié.<br>
	 * Se réferer aux constances pour connaitre les différents styles possibles.
	 * @param style Le nouveau style de la font de caractère.
	 * @return Une nouvelle font avec un style différent.
	 */
	public Font withStyle(int style)
	{
		Font font = this;
		
		if(style != styleFlags)
        {	        	
        	font = FontFactory.getFont(faceName,sizeInPoints,(style & BOLD_FLAG) > 0,(style & ITALIC_FLAG) > 0,(style & UNDERLINE_FLAG) > 0,(style & STRIKE_FLAG) > 0,false);
        }
        
        return font;		
	}

	@Override
	public final String getName()
	{
		return "";
	}
	
	@Override
	public final boolean isStrikeThrough()
	{
		return (styleFlags & STRIKE_FLAG) == STRIKE_FLAG;
	}
	
	@Override
	public final boolean isItalic()
	{
		return (styleFlags & ITALIC_FLAG) == ITALIC_FLAG;
	}

	@Override
	public final boolean isBold()
	{
		return (styleFlags & BOLD_FLAG) == BOLD_FLAG;
	}
	
	@Override
	public final boolean isUnderline()
	{
		return (styleFlags & UNDERLINE_FLAG) == UNDERLINE_FLAG;
	}
	
	@Override
	public final double getSize()
	{
		return sizeInPoints;
	}

	@Override
	public final boolean isMutable()
	{
		return false;
	}

	public final Typeface getTypeface()
	{
		return typeface;
	}
	
	public final int getStyleFlags()
	{
		return styleFlags;
	}
}
