/*
 * Reads the real size directly through Display.getRealSize instead of by reflection. The non-real
 * case defers to the parent chain, and a missing activity yields (0,0).
 */
package fr.pcsoft.wdjava.compat;

import android.app.Activity;
import android.graphics.Point;

import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;

public class RealDisplayHelper extends ThumbHelper
{

   @Override
   public Point getDisplaySize(boolean real)
   {
      Point point;
      if (real)
      {
         point = new Point();
         Activity activity = WDActivityHolder.getActivity();
         if (activity != null)
         {
            activity.getWindowManager().getDefaultDisplay().getRealSize(point);
         }
      }
      else
      {
         point = super.getDisplaySize(real);
      }
      return point;
   }
}
