package fr.pcsoft.wdjava.ui.path;

/**
 * 
 *	Il s'agit d'un class H&eacute;ritant de la class ShapeBase impl&eacute;mentant l'interface ContentHolder permettant de 
 *manipuler des &eacute;l&eacute;nemens de type Text provenant d'un SVG.
 */
final class TextNode extends ShapeBase implements ContentHolder
{
  private String text;
  private Content owner;
  
  /**
   * M&eacute;thode de construction du noeud 
   *
   * TextNode
   *
   * @param txt cha&icirc;ne &agrave; &eacute;tre ajout&eacute; au noeud
   */
  public TextNode(String txt)
  {
    text = txt;
  }
  
@Override
   public void setContent(Content c)
  {
    owner = c;
  }
  
  /**
   * M&eacute;thode d'ajout de texte &agrave; la fin du noeud
   * appendText
   *
   * @param txt texte &agrave; ajouter au noeud en le concat&egrave;nant
   */
  public final void appendText(String txt)
  {
    if (text!=null)
      text+=txt;
    else
      text = txt;
  }
  
  /**
   * M&eacute;thode permettant de d&eacute;finir le texte du noeud
   * <BR>
   * setText
   *
   * @param txt texte &agrave; &eacute;tre ajout&eacute; au noeud
   */
  public final void setText(String txt)
  {
    text = txt;
  }
  
  /**
   * M&eacute;thode r&eacute;cup&eacute;rant le texte du noeud
   * getText
   *
   * @return texte du noeud
   */
  public final String getText()
  {
    return text;
  }
  
@Override
  public Content getContent()
  {
    return owner;
  }
}
