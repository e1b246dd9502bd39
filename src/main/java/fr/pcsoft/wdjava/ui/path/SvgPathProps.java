/*
 * Holds the geometry of an SVG path: setPath keeps the android.graphics.Path given for the d key,
 * and getPath hands it back, null before it is set or after release. setNumber handles only the
 * pathLength key and rejects a negative value; any other key passed to either setter is logged and
 * ignored. The command letter constants name the path commands in absolute (upper case) and
 * relative (lower case) form.
 */
package fr.pcsoft.wdjava.ui.path;

import android.graphics.Path;
import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgPathProps extends GeometryProps
{
   public static final char CMD_CLOSE_ABS = 'Z';
   public static final char CMD_CLOSE_REL = 'z';
   public static final char CMD_MOVE_ABS = 'M';
   public static final char CMD_MOVE_REL = 'm';
   public static final char CMD_LINE_ABS = 'L';
   public static final char CMD_LINE_REL = 'l';
   public static final char CMD_CUBIC_ABS = 'C';
   public static final char CMD_CUBIC_REL = 'c';
   public static final char CMD_SMOOTH_CUBIC_ABS = 'S';
   public static final char CMD_SMOOTH_CUBIC_REL = 's';
   public static final char CMD_QUAD_ABS = 'Q';
   public static final char CMD_QUAD_REL = 'q';
   public static final char CMD_SMOOTH_QUAD_ABS = 'T';
   public static final char CMD_SMOOTH_QUAD_REL = 't';
   public static final char CMD_HORIZONTAL_ABS = 'H';
   public static final char CMD_HORIZONTAL_REL = 'h';
   public static final char CMD_VERTICAL_ABS = 'V';
   public static final char CMD_VERTICAL_REL = 'v';
   public static final char CMD_ARC_ABS = 'A';
   public static final char CMD_ARC_REL = 'a';
  
  /**
   * Index 0 prefixes the log line for unsupported keys in both setters; index 1 is the message for
   * a negative pathLength.
   */
  private static final String errorMessages[] = new String[]
{
    decode(toChars(""))
    ,decode(toChars(""))
};
  private Path path = null;
  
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
          key = 103;
          break;
        case 1:
          key = 78;
          break;
        case 2:
          key = 88;
          break;
        case 3:
          key = 18;
          break;
        default:
          key = 107;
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
      chars[0] ^= 0x6b;
    }
    return chars;
  }
  
@Override
  public void setNumber(AttributeKey key, float value) throws SvgParseException
  {
    try
    {
    // Example: key pathLength with value -1 passes this test and throws below; with value 10 the
    // method returns without error.
    if (key!=AttributeKey.pathLength)
    {
       DebugLog.log(errorMessages[0]+key.name());
       return;
    }
    else
    if (value < 0)
    {
        throw new SvgParseException(errorMessages[1]);
    }
    }
    catch(SvgParseException e)
    {
      throw e;
    }
  }
  
@Override
  public void setPath(AttributeKey key, Path p) throws SvgParseException
  {
    if (key==AttributeKey.d)
    {
        // The Path is kept by reference, not copied, so later changes made to it by the caller
        // show up here.
        path = p;
        return;
    }
     DebugLog.log(errorMessages[0]+key.name());
    
  }
  
@Override
  public void release()
  {
    super.release();
    path = null;
  }
  
  public final Path getPath()
  {
    return path;
  }
}
