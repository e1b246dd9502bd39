/*
 * A PictureDrawable built from a Picture, adding no behavior.
 */
package fr.pcsoft.wdjava.ui.path;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

public final class PictureDraw extends PictureDrawable
{
  public PictureDraw(Picture p)
  {
    super(p);
  }
}
