/*
 * Collects a flat list of float coordinates: each setNumber call with the points key appends one
 * value in call order, and any other key is only logged. The list is dropped on release, so no
 * setNumber call may follow release.
 */
package fr.pcsoft.wdjava.ui.path;

import fr.pcsoft.wdjava.core.collection.FloatList;
import fr.pcsoft.wdjava.core.debug.DebugLog;

class PointsProps extends GeometryProps
{
  private static final String prefix = decode(toChars(""));
  /**
   * Starts as a FloatList constructed with 8; values are only appended here, never replaced or
   * removed.
   */
  FloatList points = new FloatList(8);
  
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
          key = 53;
          break;
        case 1:
          key = 1;
          break;
        case 2:
          key = 122;
          break;
        case 3:
          key = 95;
          break;
        default:
          key = 26;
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
      chars[0] ^= 0x1a;
    }
    return chars;
  }
  
  /**
   *  ajoute une coordonn&eacute;e &agrave; la liste des points
   *
   * @param key 
   * @param value 
   *
   * @throws SvgParseException 
   */
  @Override
  public void setNumber(AttributeKey key, float value) throws SvgParseException
  {
    if (key == AttributeKey.points)
    {
      // Appending keeps duplicates and the order in which values arrive.
      points.add(value);
      return;
    }
    DebugLog.log(prefix + key.name());
  }
  
  @Override
  public void release()
  {
    super.release();
    points = null;
  }
  
}
