/*
 * Style with no parent that keeps a font under id 4, a primary colour under id 2 and an Integer
 * size under id 6. Unlike DefaultStyle, it ignores unknown ids quietly: reads return null and
 * writes do nothing, with no error report from BaseStyle.
 */
package fr.pcsoft.wdjava.ui.style;

public class ValueStyle extends BaseStyle
{
   private fr.pcsoft.wdjava.ui.font.FontAttributes defaultValue = null;
   private fr.pcsoft.wdjava.ui.color.ColorValue primaryColor = null;
   /**
    * Starts at 0; the constructor replaces it only when a different size is passed, and reset sets
    * it to null rather than 0.
    */
   private Integer sizeValue = new Integer(0);

   public ValueStyle () {
   }

   public ValueStyle (fr.pcsoft.wdjava.ui.font.FontAttributes baseValue, fr.pcsoft.wdjava.ui.color.ColorValue primaryColor, int sizeValue) {
      this.defaultValue = baseValue;
      this.primaryColor = primaryColor;
      if (sizeValue != this.sizeValue.intValue()) {
         this.sizeValue = new Integer(sizeValue);
      }
   }

   @Override // fr.pcsoft.wdjava.ui.style.BaseStyle
   public Object getRawProperty (int property) {
      switch (property) {
         case 2:
            return this.primaryColor;
         case 4:
            return this.defaultValue;
         case 6:
            return this.sizeValue;
         default:
            return null;
      }
   }

   @Override // fr.pcsoft.wdjava.ui.style.BaseStyle, fr.pcsoft.wdjava.ui.style.Style
   public void setProperty (int property, Object value) {
      switch (property) {
         case 2:
            this.primaryColor = (fr.pcsoft.wdjava.ui.color.ColorValue) value;
            return;
         case 4:
            this.defaultValue = (fr.pcsoft.wdjava.ui.font.FontAttributes) value;
            return;
         case 6:
            // The value must be an Integer; null is accepted, and reads of id 6 then return null
            // as they do after reset.
            this.sizeValue = (Integer) value;
            return;
         default:
            return;
      }
   }

   @Override // fr.pcsoft.wdjava.ui.style.Style
   public void reset () {
      this.defaultValue = null;
      this.primaryColor = null;
      this.sizeValue = null;
   }
}
