package fr.pcsoft.wdjava.ui.path;

import org.xml.sax.SAXException;

/**
 * 
 *	classe permettant de lever une exception lors de l'analyse d'un contenu
 */
public final class SvgParseException extends SAXException
{
  /**
   * M&eacute;thode de construction de l'exception
   *
   * SvgParseException
   *
   * @param s 
   */
  public SvgParseException(String s)
  {
    super(s);
  }
}
