/*
 * Base for styles that store properties by integer id and can inherit missing values. getProperty
 * first asks the subclass's getRawProperty for the value stored locally. When that is null and
 * resolve is true, it asks getParent, and at the root it falls back to the default font for id 4
 * or to null for any other id. A locally stored font that reports itself mutable is resolved
 * against this style before it is returned. Ids a subclass passes up to getRawProperty or
 * setProperty here are reported through Debug.error, and nothing is stored or returned for them.
 */
package fr.pcsoft.wdjava.ui.style;

public abstract class BaseStyle implements Style
{
   /**
    * Does the same font lookup as getProperty, but reads getOwnValue instead of id 4. With p_value
    * false, the own value is returned as it is, even when it is null. A parent that is not a
    * BaseStyle cannot be recursed into, so the default font is used instead.
    */
   private fr.pcsoft.wdjava.ui.font.FontAttributes resolveValue (boolean p_value) {
      fr.pcsoft.wdjava.ui.font.FontAttributes resolvedValue = getOwnValue();
      if (p_value) {
         if (resolvedValue == null) {
            Style parentStyle = getParent();
            if (parentStyle == null || !(parentStyle instanceof BaseStyle)) {
               resolvedValue = fr.pcsoft.wdjava.ui.font.Font.getDefaultFont();
            } else {
               resolvedValue = ((BaseStyle) parentStyle).resolveValue(p_value);
            }
         } else if (resolvedValue.isMutable()) {
            resolvedValue = ((fr.pcsoft.wdjava.ui.font.MutableFont) resolvedValue).resolve(this);
         }
      }
      return resolvedValue;
   }

   protected void setResolved (fr.pcsoft.wdjava.ui.font.FontAttributes resolvedValue) {
   }

   protected fr.pcsoft.wdjava.ui.font.FontAttributes getOwnValue () {
      return null;
   }

   @Override // fr.pcsoft.wdjava.ui.style.Style
   public Style getParent () {
      return null;
   }

   public Object getRawProperty (int property) {
      // The error text is decodedStrings[1], then the id, then decodedStrings[0]; returning null
      // tells getProperty that nothing is stored locally.
      fr.pcsoft.wdjava.core.debug.Debug.error(decodedStrings[1] + property + decodedStrings[0]);
      return null;
   }

   @Override // fr.pcsoft.wdjava.ui.style.Style
   public Object getProperty (int property, boolean resolve) {
      Object resolvedValue = getRawProperty(property);
      if (resolvedValue == null && resolve) {
         Style parent = getParent();
         if (parent != null) {
            resolvedValue = parent.getProperty(property, resolve);
         } else if (property == 4) {
            resolvedValue = fr.pcsoft.wdjava.ui.font.Font.getDefaultFont();
         } else {
            resolvedValue = null;
         }
      } else if (resolve && property == 4 && ((fr.pcsoft.wdjava.ui.font.FontAttributes) resolvedValue).isMutable()) {
         resolvedValue = ((fr.pcsoft.wdjava.ui.font.MutableFont) resolvedValue).resolve(this);
      }
      return resolvedValue;
   }

   @Override // fr.pcsoft.wdjava.ui.style.Style
   public void setProperty (int property, Object value) {
      fr.pcsoft.wdjava.core.debug.Debug.error(decodedStrings[1] + property + decodedStrings[0]);
   }

   // Prepares an obfuscated string constant for decoding
   private static char[] toXorChars (String p_name) {
      char[] arr = p_name.toCharArray();
      if (arr.length == 1) {
         // For a single character this XOR and decode's index-0 key are both 64, so they cancel
         // and the character comes back unchanged.
         arr[0] ^= 0x40;
      }
      return arr;
   }

   // XOR-decodes an obfuscated string constant with a rotating key
   private static String decode (char[] p_chars) {
      int len = p_chars.length;
      for (int i = 0; i < len; i++) {
         char c = p_chars[i];
         char c2 = 0;
         char[] cArr = p_chars;
         int i2 = i;
         // The key is picked by the index modulo 5, so indices 0 and 5 share a key; characters are
         // overwritten in place and the result is interned.
         switch (i % 5) {
            case 0:
               c2 = 64;
               break;
            case 1:
               c2 = 4;
               break;
            case 2:
               c2 = 124;
               break;
            case 3:
               c2 = '2';
               break;
            default:
               c2 = 64;
               break;
         }
         cArr[i2] = (char) (c2 ^ c);
      }
      return new String(p_chars).intern();
   }

   private static final String[] decodedStrings = {decode(toXorChars("")), decode(toXorChars(""))};
}
