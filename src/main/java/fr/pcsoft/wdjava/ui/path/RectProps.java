/*
 * Holds the attributes x, y, width, height, rx and ry as Length values, assigned key by key
 * through setAttribute. A negative width or rx is rejected with SvgParseException after the value
 * is stored; x, y, height and ry are taken as given. Unknown keys are logged and ignored, and
 * release frees every attribute after the parent's resources.
 */
package fr.pcsoft.wdjava.ui.path;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * 
 *	Il s'agit d'une classe permettant de d&eacute;finir les propri&eacute;t&eacute;s d'une forme rectangulaire
 */
final class RectProps extends GeometryProps
{
  /**
   * Messages built once at class load; index 0 is used for a negative rx, index 1 prefixes the
   * unknown-key log line, and index 3 is used for a negative width.
   */
  private static final String errorMessages[] = new String[]
{
  decode(toChars("")),
  decode(toChars("")),
  decode(toChars("")),
  decode(toChars(""))
};
  
  Length x;
  Length y;
  Length width;
  Length height;
  Length rx;
  Length ry;
  
  // D&eacute;chiffre une cha&icirc;ne encod&eacute;e par XOR.
  private static String decode(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; length > i; i++)
    {
      char c = chars[i];
      int key;
      switch (i % 5)
      {
        case 0:
          key = 51;
          break;
        case 1:
          key = 79;
          break;
        case 2:
          key = 66;
          break;
        case 3:
          key = 101;
          break;
        default:
          key = 74;
          break;
      }
      chars[i] = (char) (key ^ c);
    }
    return new String(chars).intern();
  }
  
  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
      chars[0] ^= 0x4a;
    }
    return chars;
  }
  
  @Override
  public void setAttribute(AttributeKey key, Length value) throws SvgParseException
  {
    try
    {
    switch (key)
    {
      case x:
       x = value;
       break;
      case y:
        y = value;
      break;
      case width:
        width = value;
        // Example: a width of -5 is stored first, then this check throws, so width still holds -5
        // when the caller catches the exception.
        if (value.getValue()<0)
          throw new SvgParseException(errorMessages[3]);
        break;
      case height:
        height = value;
        break;
      case rx:
        rx = value;
        if (value.getValue()<0)
          throw new SvgParseException(errorMessages[0]);
        break;
      case ry:
        ry = value;
        break;
      default:
        DebugLog.log(errorMessages[1]+key.name());
    }
    }
    catch(SvgParseException e)
    {
      throw e;
    }
  }
  
  @Override
  public void release()
  {
    super.release();
    // Null checks let release run when only some attributes were set.
    if (ry!=null)
    {
      ry.release();
      ry = null;
    }
    if (height!=null)
    {
      height.release();
      height = null;
    }
    if (x!=null)
    {
      x.release();
      x = null;
    }
    if (rx!=null)
    {
      rx.release();
      rx = null;
    }
    if (width!=null)
    {
      width.release();
      width = null;
    }
    if (y!=null)
    {
      y.release();
      y = null;
    }
  }
}
