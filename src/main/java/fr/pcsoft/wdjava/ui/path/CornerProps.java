/*
 * Holds the four Length coordinates x1, y1, x2 and y2, filled one attribute key at a time by
 * setAttribute and freed together by release. Keys other than these four are written to the debug
 * log with a prefix and otherwise ignored, without raising an error.
 */
package fr.pcsoft.wdjava.ui.path;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class CornerProps extends GeometryProps
{
  /**
   * Prefix for the debug log line on unknown keys, built once at class load through toChars and
   * decode.
   */
  private static final String prefix = decode(toChars(""));

  Length x1;  
  Length y1;
  Length x2;  
  Length y2;  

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
        key = 110;
        break;
      case 1:
        key = 116;
        break;
      case 2:
        key = 59;
        break;
      case 3:
        key = 70;
        break;
      default:
        key = 70;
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
    chars[0] ^= 0x46;
  }
  return chars;
}

@Override
public void setAttribute(AttributeKey key, Length value) throws SvgParseException
  {
    // Values are stored as given with no range check, so negative coordinates are accepted.
    switch (key)
    {
      case x1: 
       x1 = value;
       break;
      case y1: 
        y1 = value;
      break;
      case x2:
        x2 = value;
        break;
      case y2:
        y2 = value;
        break;
      default:
       DebugLog.log(prefix+key.name());
    }
  }
/**
 * lib&eacute;ration de la ressource
 *
 * <br>release
 */@Override
public void release()
{
  // The parent's resources are released first, then each coordinate; null checks skip coordinates
  // never set.
  super.release();
  if (x2!=null)
  {
    x2.release();
    x2 = null;
  }
  if (y2!=null)
  {
    y2.release();
    y2 = null;
  }
  if (y1!=null)
  {
    y1.release();
    y1 = null;
  }
  if (x1!=null)
  {
    x1.release();
    x1 = null;
  }
}


}
