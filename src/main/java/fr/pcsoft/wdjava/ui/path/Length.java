package fr.pcsoft.wdjava.ui.path;

/**
 * 
 *	Il s'agit d'une class utilis&eacute;e permettant de mettre &agrave; 
 *l'&eacute;chelle une dimension tout repr&eacute;sentant le nombre de pixels 
 *  de celle-ci.
 */
public final class Length
{
  private float value = 0;
  private Unit unit = Unit.px;

  /**
   * 
   *	Construit une longueur en fonction d'un nombre de pixel
   * <BR>
   * Length
   *
   * @param val 
   */
  public Length(float val)
  {
    value = val;
  }
  
  public Length(float val, Unit u)
  {
    value = val;
    unit = u;
  }
  /**
   * 
   * getValue
   *
   * @return valeur de la longueur
   */
  public final float getValue()
  {
    return value;
  }
  /**
   * 
   * toPixels
   *
   * @param userSpaceValue 
   *
   * @return 
   */
  public final float toPixels(float userSpaceValue)
  {
    float val;
    switch (unit)
    {
      case pt:
      {
        val = (value*userSpaceValue) / 72.0f;
      }
      break;
      case cm:
      {
        val = (value*userSpaceValue) / 2.54f;        
      }
      break;
      case in:
        val = value * userSpaceValue;
        break;
      case mm:
      {
        val = (value*userSpaceValue) / 25.4f;
      }
      break;
      case pc:
      {
        val = (value*userSpaceValue)/6.0f;
        break;
      }
      default:
        val = value;
    }
    return val;
  }
  
  /**
   * 
   * getUnit
   *
   * @return l'unit&eacute; de s&eacute;lectionn&eacute;
   */
  public final Unit getUnit()
  {
    return unit;
  }
  
  public void release()
  {
    unit = null;
  }
}
