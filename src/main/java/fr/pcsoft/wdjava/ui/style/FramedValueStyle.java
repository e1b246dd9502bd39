/*
 * Adds a frame under id 1 and a wrapped flag under id 5 to ValueStyle, unwrapping a FrameWrapper
 * in the constructor as FramedStyle does. It keeps no field for id 3: reads build a ColorValue
 * from the frame's colour, and writes go straight to the frame. Without a frame, id 3 reads null
 * and writes are dropped. Other ids go to ValueStyle.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.cadre.FrameWrapper;

public class FramedValueStyle extends ValueStyle
{
   private fr.pcsoft.wdjava.ui.cadre.Frame frame = null;
   private boolean wrapped = Boolean.FALSE;

   public FramedValueStyle () {
      this.wrapped = Boolean.FALSE;
      this.frame = null;
   }

   public FramedValueStyle (fr.pcsoft.wdjava.ui.cadre.Frame frame, fr.pcsoft.wdjava.ui.font.FontAttributes baseValue, fr.pcsoft.wdjava.ui.color.ColorValue primaryColor, int sizeValue) {
      super(baseValue, primaryColor, sizeValue);
      if (frame instanceof FrameWrapper) {
         this.wrapped = Boolean.TRUE;
         this.frame = ((FrameWrapper) frame).getFrame();
      } else {
         this.frame = frame;
      }
   }

   @Override // fr.pcsoft.wdjava.ui.style.ValueStyle, fr.pcsoft.wdjava.ui.style.BaseStyle
   public Object getRawProperty (int property) {
      switch (property) {
         case 1:
            return this.frame;
         case 3:
            // Each read builds a new ColorValue from frame.getColor(). With no frame it returns
            // null, which lets getProperty go on to the parent.
            return this.frame != null ? new fr.pcsoft.wdjava.ui.color.ColorValue(this.frame.getColor()) : null;
         case 5:
            return this.wrapped;
         default:
            return super.getRawProperty(property);
      }
   }

   @Override // fr.pcsoft.wdjava.ui.style.ValueStyle, fr.pcsoft.wdjava.ui.style.BaseStyle, fr.pcsoft.wdjava.ui.style.Style
   public void setProperty (int property, Object value) {
      switch (property) {
         case 1:
            this.frame = (fr.pcsoft.wdjava.ui.cadre.Frame) value;
            return;
         case 3:
            // With no frame the colour is discarded, so a later read of id 3 returns null.
            if (this.frame != null) {
               this.frame.setColor(((fr.pcsoft.wdjava.ui.color.ColorValue) value).getValue());
            }
            return;
         case 5:
            this.wrapped = ((Boolean) value).booleanValue();
            return;
         default:
            super.setProperty(property, value);
            return;
      }
   }

   @Override // fr.pcsoft.wdjava.ui.style.ValueStyle, fr.pcsoft.wdjava.ui.style.Style
   public void reset () {
      // ValueStyle.reset clears the font, colour and size first; then the frame is released and
      // dropped, after which id 3 also reads null.
      super.reset();
      if (this.frame != null) {
         if (this.frame instanceof fr.pcsoft.wdjava.ui.cadre.Frame) {
            this.frame.release();
         }
         this.frame = null;
      }
   }
}
