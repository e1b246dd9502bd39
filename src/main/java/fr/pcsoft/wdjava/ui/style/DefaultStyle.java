/*
 * Concrete style with no parent that keeps a font under id 4 and colours under ids 2 and 3 as
 * plain fields. getRawProperty and setProperty map those ids to the fields and hand every other id
 * to BaseStyle's error path. reset clears all three fields, so later resolved reads fall back to
 * the default font or null.
 */
package fr.pcsoft.wdjava.ui.style;

public class DefaultStyle extends BaseStyle
{
   private fr.pcsoft.wdjava.ui.color.ColorValue primaryColor = null;
   /**
    * This field is protected so that FramedStyle can write it directly and push the same colour to
    * its frame.
    */
   protected fr.pcsoft.wdjava.ui.color.ColorValue secondaryColor = null;
   private fr.pcsoft.wdjava.ui.font.FontAttributes defaultValue = null;

   public DefaultStyle () {
      this.defaultValue = null;
      this.primaryColor = null;
      this.secondaryColor = null;
   }

   public DefaultStyle (fr.pcsoft.wdjava.ui.font.FontAttributes baseValue, fr.pcsoft.wdjava.ui.color.ColorValue primaryColor, fr.pcsoft.wdjava.ui.color.ColorValue secondaryColor) {
      this.defaultValue = baseValue;
      this.primaryColor = primaryColor;
      this.secondaryColor = secondaryColor;
   }

   @Override // fr.pcsoft.wdjava.ui.style.BaseStyle
   public Object getRawProperty (int property) {
      switch (property) {
         case 2:
            return this.primaryColor;
         case 3:
            return this.secondaryColor;
         case 4:
            return this.defaultValue;
         default:
            // Ids such as 1 or 5 end here unless a subclass handles them first.
            return super.getRawProperty(property);
      }
   }

   @Override // fr.pcsoft.wdjava.ui.style.BaseStyle, fr.pcsoft.wdjava.ui.style.Style
   public void setProperty (int property, Object value) {
      switch (property) {
         case 2:
            this.primaryColor = (fr.pcsoft.wdjava.ui.color.ColorValue) value;
            return;
         case 3:
            this.secondaryColor = (fr.pcsoft.wdjava.ui.color.ColorValue) value;
            return;
         case 4:
            this.defaultValue = (fr.pcsoft.wdjava.ui.font.FontAttributes) value;
            return;
         default:
            super.setProperty(property, value);
            return;
      }
   }

   @Override // fr.pcsoft.wdjava.ui.style.Style
   public void reset () {
      this.defaultValue = null;
      this.primaryColor = null;
      this.secondaryColor = null;
   }
}
