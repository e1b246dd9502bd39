/*
 * Builds at class load three tables mapping enum ordinals to the case numbers that LineStyle.apply
 * switches on: joins 1 to 3, dashes 1 to 4, caps 1 to 3. Each table is sized from the enum's
 * values() at run time, so any constant not assigned here keeps 0, which apply treats as its
 * default case.
 */
package fr.pcsoft.wdjava.print.fonts;

import fr.pcsoft.wdjava.ui.dessin.stroke.DashStyle;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineCap;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineJoin;

/*
 * Switch tables mapping the ordinals of the line join, dash and cap
 * enums to case numbers.
 */
class StyleMaps
{
   /**
    * Sized at declaration, unlike the two below, which are created inside the static block.
    */
   static final int[] joinMap = new int[LineJoin.values().length];

   static final int[] dashMap;

   static final int[] capMap;

   static
   {

      // Each assignment has its own try, so a NoSuchFieldError for a constant absent at run time
      // skips only that entry and leaves it 0.
      try
      {
         joinMap[LineJoin.MITER.ordinal()] = 1;
      }
      catch (NoSuchFieldError ignored)
      {
         ;
      }

      try
      {
         joinMap[LineJoin.ROUND.ordinal()] = 2;
      }
      catch (NoSuchFieldError ignored)
      {
         ;
      }

      try
      {
         joinMap[LineJoin.BEVEL.ordinal()] = 3;
      }
      catch (NoSuchFieldError ignored)
      {
         ;
      }

      // For example, DASH maps to 2, which apply turns into the pattern "2.88 2.88" at width 1.
      dashMap = new int[DashStyle.values().length];

      try
      {
         dashMap[DashStyle.CONTINUOUS.ordinal()] = 1;
      }
      catch (NoSuchFieldError ignored)
      {
         ;
      }

      try
      {
         dashMap[DashStyle.DASH.ordinal()] = 2;
      }
      catch (NoSuchFieldError ignored)
      {
         ;
      }

      try
      {
         dashMap[DashStyle.DOTTED.ordinal()] = 3;
      }
      catch (NoSuchFieldError ignored)
      {
         ;
      }

      try
      {
         dashMap[DashStyle.DOT_AND_DASH.ordinal()] = 4;
      }
      catch (NoSuchFieldError ignored)
      {
         ;
      }

      // ROUNDED (2) becomes cap style 1 and SQUARE (3) becomes 2; BUTT (1) falls to the default,
      // 0.
      capMap = new int[LineCap.values().length];

      try
      {
         capMap[LineCap.BUTT.ordinal()] = 1;
      }
      catch (NoSuchFieldError ignored)
      {
         ;
      }

      try
      {
         capMap[LineCap.ROUNDED.ordinal()] = 2;
      }
      catch (NoSuchFieldError ignored)
      {
         ;
      }

      try
      {
         capMap[LineCap.SQUARE.ordinal()] = 3;
      }
      catch (NoSuchFieldError ignored)
      {
         ;
      }

   }
}
