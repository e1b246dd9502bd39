/*
 * Contract for styles that are read and written by integer property id and can fall back to a
 * parent.
 */
package fr.pcsoft.wdjava.ui.style;

public interface Style
{
   /**
    * Several ids share a value: ENABLED and VISIBLE are 1, ACTIVE and PRIMARY are 2, SECONDARY and
    * VALUE are 4, so either name reaches the same property.
    */
   public static final int NONE = 0;
   public static final int ENABLED = 1;
   public static final int VISIBLE = 1;
   public static final int ACTIVE = 2;
   public static final int PRIMARY = 2;
   public static final int SECONDARY = 4;
   public static final int FRAME = 5;
   public static final int VALUE = 4;
   public static final int SIZE = 6;
   public static final int PADDING = 8;
   public static final int SHADOW = 32;
   public static final int BORDER = 16;
   public static final int ROUNDED = 128;
   public static final int GRADIENT = 256;
   public static final int TRANSPARENT = 512;
   public static final int OPACITY = 10;
   public static final int MIXED = 3;
   /**
    * 63 is 1|2|4|8|16|32, the bits from ENABLED up to SHADOW; ROUNDED, GRADIENT and TRANSPARENT
    * lie outside it.
    */
   public static final int ALL_FLAGS = 63;

   Object getProperty (int property, boolean resolve);

   void setProperty (int property, Object value);

   void reset ();

   Style getParent ();
}
