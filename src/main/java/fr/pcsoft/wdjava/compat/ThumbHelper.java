/*
 * Adds getThumb, returning the SeekBar's own thumb drawable; display sizing is inherited.
 */
package fr.pcsoft.wdjava.compat;

import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

public class ThumbHelper extends DisplayHelper
{
   @Override
   public Drawable getThumb(SeekBar seekBar)
   {
      return seekBar.getThumb();
   }
}
