package fr.pcsoft.wdjava.print.fonts;

import fr.pcsoft.wdjava.ui.dessin.stroke.DashStyle;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineCap;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineJoin;
import fr.pcsoft.wdjava.ui.dessin.stroke.StrokeStyle;
import fr.pcsoft.wdjava.math.MathUtils;

/**
 * A basic LineStyle implementation.
 */
class LineStyle implements StrokeStyle
{

   private double width;     // initial 1.0
   private LineCap cap;      // initial BUTT 
   private DashStyle dash;   // initial CONTINUOUS
   private LineJoin join;    // initial MITER
   private final float shortDash;
   private final float longDash;
   
   private static final String suffix = decodeChars(toChars("")); 

   final PageLayout pageLayout;

   /**
    * Creates a line style with the given width and default values for cap, dash, and join.
    * @param width
    *        Line width.
    */
   public LineStyle(PageLayout pageLayout, double width)
   {
      this.pageLayout = pageLayout;
      shortDash = 0.85f;
      longDash = 2.88f;
      this.width = 1;
      this.cap = LineCap.BUTT;
      this.dash = DashStyle.CONTINUOUS;
      this.join = LineJoin.MITER;
      this.width = width;
   }

   /**
    * Creates a line style with the given width, cap, dash, and join.
    */
   public LineStyle(PageLayout pageLayout, double width, 
         DashStyle dash, LineCap cap, LineJoin join)
   {
      this.pageLayout = pageLayout;
      shortDash = 0.85f;
      longDash = 2.88f;
      this.width = 1;
      this.cap = LineCap.BUTT;
      this.dash = DashStyle.CONTINUOUS;
      this.join = LineJoin.MITER;
      
      this.width = width;
      this.cap = cap;
      this.dash = dash;
      this.join = join;
   }

   /**
    * The line width (default is 1.0).
    * 
    * @return the line width.
    */
   @Override
   public double getWidth ()
   {
      return width;
   }

   /**
    * The end cap style (default is BUTT).
    * 
    * @return the cap style.
    */
   @Override
   public LineCap getCap ()
   {
      return cap;
   }

   /**
    * The dash style (default is CONTINOUS).
    * 
    * @return the dash style
    */
   @Override
   public DashStyle getDash ()
   {
      return dash;
   }

   /**
    * The line join style (default is MITER).
    * 
    * @return the line join style
    */
   @Override
   public LineJoin getJoin ()
   {
      return join;
   }

   /**
    * Not supported.
    * 
    * @return `255'
    */
   @Override
   public int getAlpha ()
   {
      return 0xFF;
   }

   /**
    * Not supported.
    * 
    * @param alpha
    */
   @Override
   public void setAlpha (int alpha)
   {
      // no-op
   }

   /**
    * Not supported.
    */
   @Override
   public void reset ()
   {
      // no-op
   }

   /**
    * Writes the width, dash, cap and join of this line style to the enclosing page layout's content.
    */
   @Override
   public void apply ()
   {
      final int style;
      switch (StyleMaps.capMap[cap.ordinal()])
      {
         case 2:
            style = 1;
            break;
         case 3:
            style = 2;
            break;
         default:
            style = 0;
      }

      double shortDash = this.shortDash, longDash = this.longDash;
      if (width != 1)
      {
         shortDash = MathUtils.round(shortDash * width, 2);
      }
      if (width != 1)
      {
         longDash = MathUtils.round(longDash * width, 2);
      }

      String dimenStr;
      switch (StyleMaps.dashMap[dash.ordinal()])
      {
         case 2:
            dimenStr = "" + longDash + " " + longDash;
            break;
         case 3:
            dimenStr = "" + shortDash + " " + longDash + " " + shortDash + " " + longDash;
            break;
         case 4:
            dimenStr = "" + longDash + " " + longDash + " " + shortDash + " " + longDash;
            break;
         default:
            dimenStr = "";
            break;
      }

      final int jStyle;
      switch (StyleMaps.joinMap[join.ordinal()])
      {
         case 3:
            jStyle = 2;
            break;
         case 2:
            jStyle = 1;
            break;
         default:
            jStyle = 0;
      }

      pageLayout.content.getContentStream()
            .append(width)
            .append(' ')
            .append('w')
            .append(' ')
            .append("")
            .append(dimenStr)
            .append(suffix)
            .append(' ')
            .append(style)
            .append(' ')
            .append('J')
            .append(' ')
            .append(jStyle)
            .append(' ')
            .append('j')
            .append('\n');
   }

   private static String decodeChars(char[] cryptValue)
   {
      for (int i = 0, length = cryptValue.length; i < length; i++)
      {
         char c;
         switch (i % 5)
         {
            case 0:
               c = (char) (cryptValue[i] ^ 7);
               break;
            case 1:
               c = (char) (cryptValue[i] ^ 80);
               break;
            case 2:
               c = (char) (cryptValue[i] ^ 99);
               break;
            case 3:
               c = (char) (cryptValue[i] ^ 86);
               break;
            default:
               c = (char) (cryptValue[i] ^ 91);
               break;
         }
         cryptValue[i] = c;
      }

      return new String(cryptValue).intern();
   }

   private static char[] toChars(String value)
   {
      char[] t = value.toCharArray();
      if (t.length == 1)
      {
         t[0] ^= 0x5b;
      }
      return t;
   }

}
