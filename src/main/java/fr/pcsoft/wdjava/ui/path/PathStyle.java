package fr.pcsoft.wdjava.ui.path;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.dessin.style.StrokeCap;
import fr.pcsoft.wdjava.ui.dessin.style.StrokeJoin;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 *class permettant de d&eacute;finir les diff&eacute;rents styles de dessin d'un path
 */
final class PathStyle implements Cloneable
{
  private static final String TAG = decode(toChars("")); 

  
  private static PathStyle defaultInstance = null;

  long setFlags = 0;
    
   static final long FLAG_FILL = 0x001;
   static final long FLAG_STROKE_WIDTH = 0x002;
   static final long FLAG_CLIP_PAINT = 0x004;
   static final long FLAG_STROKE_SCALE = 0x008;
   static final long FLAG_FILL_OPACITY = 0x010;
   static final long FLAG_CAP = 0x020;
   static final long FLAG_JOIN = 0x040;
   static final long FLAG_MITER_LIMIT = 0x080;
   static final long FLAG_DASHES = 0x100;
   static final long FLAG_DASH_OFFSET = 0x200;
   static final long FLAG_STROKE = 0x800;
   static final long FLAG_DASH_ARRAY = 0x1000;
   static final long FLAG_FONT_SIZE = 0x2000;
   static final long FLAG_FONT_WEIGHT = 0x4000;
   static final long FLAG_CLIP_RULE = 0x8000;
   static final long FLAG_CLIP_INDEX = 0x10000;
   static final long FLAG_VISIBLE = 0x20000;
   static final long FLAG_ANTI_ALIAS = 0x40000;
   static final long FLAG_SHADOW_PAINT = 0x80000;
   static final long FLAG_SCALE_BIT = 0x100000;
   static final long FLAG_ALPHA = 0x400;
     
    public static final String EMPTY = decode(toChars(""));
    
    /**
     * 
     * UNIT_VALUE
     */
    public static final int UNIT_VALUE = 1;
    /**
     * 
     *	Il s'agit d'une valeur permettant de d&eacute;finir le poids de la police &agrave; 400.
     * DEFAULT_FONT_WEIGHT
     */
    public static final int DEFAULT_FONT_WEIGHT = 0x190;    
    public static final int BOLD_FONT_WEIGHT = 0x2bc;    
    
    /**
     * 
     *	Il s'agit d'une constante permettant de d&eacute;finir qu'aucune valeur n'est accept&eacute;e valable.
     * NONE
     */
    public static final int NONE = -1; 
    
    static final PathStyle getDefault()
    {
      if (defaultInstance==null)
      {
        defaultInstance = new PathStyle();
        defaultInstance.setFlags = 0xFFFFFFFFFFFFFFFFl;
        defaultInstance.fill = Defaults.DEFAULT_PAINT;
        defaultInstance.clipPaint = null;
        defaultInstance.strokeScale = 1;
        defaultInstance.fillOpacity = new Length(1);
        defaultInstance.cap =   StrokeCap.BUTT;
        defaultInstance.join = StrokeJoin.MITER;
        defaultInstance.miterLimit = 4.0f;
        defaultInstance.dashes = null;
        defaultInstance.dashOffset = new Length(0);
        defaultInstance.stroke = Defaults.DEFAULT_PAINT;
        defaultInstance.dashArray = null;
        defaultInstance.fontSize = new Length((float) 12, Unit.pt);
        defaultInstance.strokeWidth = 1;
        defaultInstance.fontWeight = DEFAULT_FONT_WEIGHT;
        defaultInstance.clipRule = 0;
        defaultInstance.clipIndex = 0;
        defaultInstance.visible = true;
        defaultInstance.antiAlias = true;
        defaultInstance.shadowPaint = Defaults.DEFAULT_PAINT;
        defaultInstance.alpha = 1.0f;
        defaultInstance.scale = 1;
      }
      return defaultInstance;
    }
    
    // D&eacute;chiffre une cha&icirc;ne encod&eacute;e par XOR.
    private static String decode(char[] chars)
    {
      int length = chars.length;
      for (int i = 0; length > i; i++)
      {
        char c = chars[i];
        int key;
        switch (i % 5)
        {
          case 0:
            key = 26;
            break;
          case 1:
            key = 42;
            break;
          case 2:
            key = 11;
            break;
          case 3:
            key = 8;
            break;
          default:
            key = 119;
            break;
        }
        chars[i] = (char) (key ^ c);
      }
      return new String(chars).intern();
    }
    
    private static char[] toChars(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length == 1)
      {
        chars[0] ^= 0x77;
      }
      return chars;
    }
    
    SvgPaint fill;
    Length fillOpacity;
    StrokeCap cap;
    StrokeJoin join;
    float miterLimit;
    Length[] dashes;
    Length dashOffset;
    List<String> dashArray;
    Length fontSize;
    SvgPaint stroke;
    float strokeWidth;
    int fontWeight;
    int clipRule;
    int clipIndex;
    SvgPaint clipPaint;
    boolean visible;
    boolean antiAlias;
    float scale;
    
    @Override
  public Object clone() throws CloneNotSupportedException
  {
      PathStyle clone;
      try
      {
        clone = (PathStyle) super.clone();
        if (dashes!=null)
          clone.dashes = dashes.clone();
        if (dashArray!=null)
          clone.dashArray = new LinkedList<String>(dashArray);
        if (fillOpacity!=null)
          clone.fillOpacity = new Length(fillOpacity.getValue(), fillOpacity.getUnit());
        if (fontSize!=null)
          clone.fontSize = new Length(fontSize.getValue(), fontSize.getUnit());
      }
      catch(CloneNotSupportedException e)
      {
          DebugLog.logException(TAG,e);
          clone = new PathStyle();
      }
      return clone;
  }

     /**
     * 
     *	m&eacute;thode  utilis&eacute;e pour d&eacute;finir le flag d'effet d'&eacute;chelle sur une forme g&eacute;om&eacute;trique.
     * <BR>
     * setScale
     *
     * @param scale 
     */
    public final void setScale(float scale)
    {
      this.scale = scale;
      setFlags|=FLAG_SCALE_BIT;
    }
    /**
     * 
     *	m&eacute;thode utilis&eacute;e pour sp&eacute;cifier le poids de la police de caract&egrave;re lorsque l'on dessine du texte.
     * <BR>
     * setFontWeight
     *
     * @param fontWeight 
     */
    public final void setFontWeight(int fontWeight)
    {
      this.fontWeight = fontWeight;
      setFlags|=FLAG_FONT_WEIGHT;
    }
    /**
     * 
     *	m&eacute;thode utilis&eacute;e pour d&eacute;finir comment sont s&eacute;par&eacute;s les segements de lignes sur une forme g&eacute;om&eacute;trique.
     * <BR>
     * setCap
     *
     * @param cap 
     */
    public final void setCap(StrokeCap cap)
    {
      this.cap = cap;
      setFlags|=FLAG_CAP;
    }
    /**
     * 
     *	m&eacute;thode utilis&eacute;e pour d&eacute;finir comment s'effectue l'intersection entre 2 segments d'une forme g&eacute;om&eacute;trique.
     * <BR>
     * setJoin
     *
     * @param join 
     */
    public final void setJoin(StrokeJoin join)
    {
      this.join = join;
      setFlags|=FLAG_JOIN;
    }
    /**
     * 
     *	m&eacute;thode utilis&eacute;e pour d&eacute;finir la taille de la police lorsque l'on dessine du texte.
     * <BR>
     * setFontSize
     *
     * @param fontSize 
     */
    public final void setFontSize(Length fontSize)
    {
      this.fontSize = fontSize;
      setFlags|=FLAG_FONT_SIZE;
    }
    /**
     * 
     *	m&eacute;thode utilis&eacute;e pour d&eacute;finir la couleur de remplissage d'une forme g&eacute;om&eacute;trique.
     * <BR>
     * setFill
     *
     * @param paint 
     */
    public final void setFill(SvgPaint paint)
    {
      fill = paint;
      setFlags|=FLAG_FILL;
    }
    /**
     * 
     *	m&eacute;thode utilis&eacute;e pour d&eacute;finir la liste pour un trait en pointill&eacute;.
     * <BR>
     * setDashArray
     *
     * @param dashes 
     */
    public final void setDashArray(List<String> dashes)
    {
      dashArray = dashes;
      setFlags|=FLAG_DASH_ARRAY;
    }
    /**
     * 
     *	m&eacute;thode utilis&eacute;e pour d&eacute;finir les diff&eacute;rents param&egrave;tres associ&eacute;s &agrave; la police.
     * <BR>
     * setFontSettings
     *
     * @param d 
     * @param clipRule 
     * @param fontsize 
     * @param weight 
     */
    public final void setFontSettings(List<String> d, int clipRule, Length fontsize, int weight)
    {
        dashArray = d;
        this.clipRule = clipRule;
        fontWeight = weight;
        fontSize = fontsize;
        setFlags|=FLAG_FONT_SIZE|FLAG_FONT_WEIGHT|FLAG_CLIP_RULE|FLAG_DASH_ARRAY;
    }
    /**
     * 
     *	m&eacute;thode utilis&eacute;e pour d&eacute;finir la visibilit&eacute; des objets et de leurs enfants.
     * <BR>
     * setVisible
     *
     * @param visible 
     */
    public final void setVisible(boolean visible)
    {
      this.visible = visible;
      setFlags|=FLAG_VISIBLE;
    }
    /**
     * 
     *	m&eacute;thode permettant de d&eacute;finir les param&egrave;tres de pointill&eacute;s.
     * <BR>
     * setDashes
     *
     * @param dashes 
     */
    public final void setDashes(Length[] dashes)
    {
      this.dashes = dashes;
      setFlags|=FLAG_DASHES;
    }
    public final boolean isFlagSet(long flag)
    {
      return (setFlags&flag)!=0;
    }
    /**
     * 
     *	m&eacute;thode r&eacute;initialisant les param&egrave;tres d'un style.
     * <BR>
     * reset
     */
    public final void reset()
    {
      visible = true;
      alpha = 1.0f;
      shadowPaint = Defaults.DEFAULT_PAINT;
      scale = 1;
    }
    /**
     * 
     *	m&eacute;thode pour sp&eacute;cifier l'&eacute;paisseur du trait pour dessiner les formes g&eacute;om&eacute;trique.
     * <BR>
     * setStrokeWidth
     *
     * @param strokeWidth 
     */
    public final void setStrokeWidth(float strokeWidth)
    {
      this.strokeWidth = strokeWidth;
      setFlags|=FLAG_STROKE_WIDTH;
    }
    /**
     * 
     *	m&eacute;thode utilis&eacute;e pour sp&eacute;cifier l'index du champ de l'objet sur lequel sera effectu&eacute; la d&eacute;coupe.
     * <BR>
     * setClipIndex
     *
     * @param index 
     */
    public final void setClipIndex(int index)
    {
      clipIndex = index;
      setFlags|=FLAG_CLIP_INDEX;
    }
    /**
     * 
     *	m&eacute;thode d&eacute;finissant l'offset sur le premier pointill&eacute;.
     * <BR>
     * setDashOffset
     *
     * @param dashOffset 
     */
    public final void setDashOffset(Length dashOffset)
    {
      this.dashOffset = dashOffset;
      setFlags|=FLAG_DASH_OFFSET;
    }
    /**
     * 
     *	m&eacute;thode d&eacute;finsissant la couleur de contour des formes g&eacute;om&eacute;triques.
     * <BR>
     * setStroke
     *
     * @param paint 
     */
    public final void setStroke(SvgPaint paint)
  {
    stroke = paint;
    setFlags|=FLAG_STROKE;
  }
    /**
     * 
     *	Defini si les contours des formes g&eacute;om&eacute;triques doivent avoir un effet d'anti-aliasing.
     * <BR>
     * setAntiAlias
     *
     * @param isSmooth 
     */
    public final void setAntiAlias(boolean isSmooth)
    {
      antiAlias = isSmooth;
      setFlags|=FLAG_ANTI_ALIAS;
    }
    /**
     * 
     * m&eacute;thode d&eacute;finissant l'&eacute;chelle du trait.
     * <BR>
     * setStrokeScale
     *
     * @param strokeScale 
     */
    public final void setStrokeScale(float strokeScale)
    {
      this.strokeScale = strokeScale;
      setFlags|=FLAG_STROKE_SCALE;
    }
    /**
     * 
     *	M&eacute;thode d&eacute;finissant comment sont affich&eacute;s les contours d'un SVG
     * <BR>
     * setClipRule
     *
     * @param rule 
     */
    public final void setClipRule(int rule)
    {
      clipRule = rule;
      setFlags|=FLAG_CLIP_RULE;
    }
    /**
     * 
     *	Il s'agit d'une m&eacute;thode d&eacute;finissant la 'gradation' du remplissage d'un &eacute;l&eacute;ment sp&eacute;cifique
     * <BR>
     * setFillOpacity
     *
     * @param opacity 
     */
    public final void setFillOpacity(Length opacity)
    {
      fillOpacity = opacity;
      setFlags|=FLAG_FILL_OPACITY;
    }
    /**
     * 
     *	m&eacute;thode d&eacute;finissant la couleur de d&eacute;coupe d'un SVG
     * <BR>
     * setClipPaint
     *
     * @param paint 
     */
    public final void setClipPaint(SvgPaint paint)
    {
      clipPaint = paint;
      setFlags|=FLAG_CLIP_PAINT;
    }
    public final boolean isDefault()
    {
      return this==defaultInstance;
    }

   SvgPaint shadowPaint;
   
   public void release()
  {
    if (!isDefault())
    {
      if (fill!=null)
      {
        fill.release();
        fill=null;
      }
      if (clipPaint!=null)
      {
        clipPaint.release();
        clipPaint=null;
      }
      if (fillOpacity!=null)
      {
        fillOpacity.release();
        fillOpacity=null;
      }
      cap = null;
      join = null;
      dashes = null;
      dashOffset = null;
      if (dashArray!=null)
      {
        dashArray.clear();
        dashArray=null;
      }
      if (fontSize!=null)
      {
        fontSize.release();
        fontSize=null;
      }
      if (shadowPaint!=null && shadowPaint!=Defaults.DEFAULT_PAINT)
      {
        shadowPaint.release();
        shadowPaint = null;
      }
    }
  }
   /**
    * 
     * M&eacute;thode d&eacute;finissant la propri&eacute;t&eacute; de transparence des &eacute;l&eacute;ments associ&eacute;s au style.
     * <BR>
     * setAlpha
     *
     * @param alpha 
     */
    public final void setAlpha(float alpha)
{
  this.alpha = alpha;
  setFlags|=FLAG_ALPHA;
}
    float strokeScale;
    float alpha;

    /**
     * 
     *	Cette m&eacute;thode permet de d&eacute;finir la couleur de l'effet ombre.
     * <BR>
     * setShadowPaint
     *
     * @param c 
     */
    public final void setShadowPaint(SvgPaint c)
  {
    shadowPaint = c;
    setFlags|=FLAG_SHADOW_PAINT;
  }
    
    /**
     * 
     * M&eacute;thode permettant de d&eacute;finir la limite d'angle de coupe.
     * <BR>
     * setMiterLimit
     *
     * @param limit 
     */
    public final void setMiterLimit(float limit)
{
  miterLimit = limit;
  setFlags|=FLAG_MITER_LIMIT;
}
    
}
