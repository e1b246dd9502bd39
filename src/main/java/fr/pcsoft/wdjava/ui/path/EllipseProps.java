/*
 * Holds the Length attributes rx, ry, cx and cy, set one key at a time by setAttribute. The radii
 * rx and ry must not be negative: a negative value makes setAttribute throw SvgParseException,
 * while cx and cy accept any value. Keys other than these four go to the debug log and are
 * ignored.
 */
package fr.pcsoft.wdjava.ui.path;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class EllipseProps extends GeometryProps
{
  
  
  /**
   * Messages built once at class load: index 0 prefixes the log line for unknown keys, and index 1
   * is the text used for a negative radius.
   */
  private static final String errorMessages[] = new String[]
{
  decode(toChars("")),
  decode(toChars(""))
};
  Length rx;  
  Length ry;
  Length cx;  
  Length cy;  
  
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
          key = 123;
          break;
        case 1:
          key = 51;
          break;
        case 2:
          key = 71;
          break;
        case 3:
          key = 83;
          break;
        default:
          key = 84;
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
      chars[0] ^= 0x54;
    }
    return chars;
  }
  
  /**
   * pour definir une attribut precis
   * setAttribute
   *
   * @param key nom de la clef de l'attribut &agrave; definir
   * @param value Length l'objet tailledef de l'attribut
   *
   * @throws SvgParseException 
   */
  @Override
  public void setAttribute(AttributeKey key, Length value) throws SvgParseException
  {
    try
    {
      switch (key)
    {
      case rx: 
       // The radius is stored before the check, so after a rejected negative value rx still holds
       // it.
       rx = value;
       if (value.getValue()<0)
         throw new SvgParseException(errorMessages[1]);
       break;
      case ry: 
        ry = value;
        if (value.getValue()<0)
          throw new SvgParseException(errorMessages[1]);
      break;
      case cx:
        cx = value;
        break;
      case cy:
        cy = value;
        break;
      default:
       DebugLog.log(errorMessages[0]+key.name());
    }
    }
    catch(SvgParseException e)
    {
      throw e;
    }
  }
  /**
   * lib&egrave;re l'objet
   * return void
   *
   * <BR>release
   */
  @Override
  public void release()
  {
    super.release();
    // After the parent release, each set attribute is released and nulled; unset ones are skipped.
    if (cx!=null)
    {
      cx.release();
      cx = null;
    }
    if (cy!=null)
    {
      cy.release();
      cy = null;
    }
    if (rx!=null)
    {
      rx.release();
      rx = null;
    }
    if (ry!=null)
    {
      ry.release();
      ry = null;
    }
  }
}
