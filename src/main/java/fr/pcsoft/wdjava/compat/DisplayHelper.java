/*
 * Provides display size and view or action bar helpers that act on the activity held by
 * WDActivityHolder. getDisplaySize reads the activity's default display: the plain size comes from
 * Display.getSize, and the real size comes from two Display methods looked up by reflection, with
 * names taken from the strings table. Any exception in that lookup makes it fall back to the
 * parent class result. The strings table is built once at class load through toCharBuffer followed
 * by decrypt.
 */
package fr.pcsoft.wdjava.compat;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;

public class DisplayHelper extends CompatHoneycomb
{
   /**
    * Table des chaines de caractères cryptées
    */
   private final static String[] strings = {
         decrypt(toCharBuffer("")), decrypt(toCharBuffer("")),
         decrypt(toCharBuffer("")),};

   /**
    * Rewrites the array in place, XORing each char with one of five constants picked by its
    * position modulo 5, so positions 0, 5, 10 use the first constant. Returns the interned string;
    * an empty array gives an empty string.
    */
   private static String decrypt(char[] cryptValue)
   {
      for (int i = 0, length = cryptValue.length; i < length; i++)
      {
         char c;
         switch (i % 5)
         {
            case 0:
               c = (char) (cryptValue[i] ^ 119);
               break;
            case 1:
               c = (char) (cryptValue[i] ^ 125);
               break;
            case 2:
               c = (char) (cryptValue[i] ^ 65);
               break;
            case 3:
               c = (char) (cryptValue[i] ^ 89);
               break;
            default:
               c = (char) (cryptValue[i] ^ 66);
               break;
         }
         cryptValue[i] = c;
      }

      return new String(cryptValue).intern();
   }

   /**
    * Only a one-character input has that character XORed with 0x42; empty or longer inputs are
    * returned unchanged.
    */
   private static char[] toCharBuffer(String value)
   {
      char[] t = value.toCharArray();
      if (t.length == 1)
      {
         t[0] ^= 0x42;
      }
      return t;
   }

   @Override
   public Point getDisplaySize(boolean real)
   {
      // Stays (0,0) when no activity is held, so callers get a zero size rather than null.
      Point point = new Point();
      Activity activity = WDActivityHolder.getActivity();
      if (activity != null)
      {
         Display display = activity.getWindowManager().getDefaultDisplay();
         if (real)
         {
            // dimensions lues par réflexion sur Display, sinon celles de la classe parente
            try
            {
               // A failed lookup or invoke, a null result (intValue) or a non-Integer result
               // (cast) all end in the catch.
               point.x = ((Integer) Display.class.getMethod(strings[1]).invoke(
                     display)).intValue();
               point.y = ((Integer) Display.class.getMethod(strings[0]).invoke(
                     display)).intValue();
            }
            catch (final Exception e)
            {
               DebugLog.error(strings[2], e);
               // Replaces the whole point, discarding an x that may already have been set.
               point = super.getDisplaySize(real);
            }
         }
         else
         {
            display.getSize(point);
         }
      }
      return point;
   }
   
   @Override
   public final boolean isLayerTypeSupported(View v, int direction)
   {
      return v.canScrollHorizontally(direction);
   }

   @Override
   public void setTouchOutsideFinish(Activity activity, boolean enable)
   {
      // getActionBar returns null when the activity has no action bar, so the call is skipped
      // then.
      ActionBar ab = activity.getActionBar();
      if (ab != null)
      {
         ab.setHomeButtonEnabled(enable);
      }
   }
   
   @Override
   public final boolean isHardwareLayerSupported(View v, int direction)
   {
      return v.canScrollVertically(direction);
   }
}
