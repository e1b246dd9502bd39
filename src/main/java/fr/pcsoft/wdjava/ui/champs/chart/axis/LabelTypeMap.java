/*
 * Maps IntervalKind ordinals to codes 1 (DATE), 2 (TIME) and 3 (NONE); any other constant keeps 0,
 * and each assignment ignores its own NoSuchFieldError.
 */
package fr.pcsoft.wdjava.ui.champs.chart.axis;

import fr.pcsoft.wdjava.ui.champs.chart.IntervalKind;

class LabelTypeMap
{
  static final int[] labelTypeOrdinals;

  static
  {
    labelTypeOrdinals = new int[IntervalKind.values().length];
    try
    {
      labelTypeOrdinals[IntervalKind.DATE.ordinal()] = 1;
    }
    catch( NoSuchFieldError ex )
    {}
    try
    {
      labelTypeOrdinals[IntervalKind.TIME.ordinal()] = 2;
    }
    catch( NoSuchFieldError ex )
    {}
    try
    {
      labelTypeOrdinals[IntervalKind.NONE.ordinal()] = 3;
    }
    catch( NoSuchFieldError ex )
    {}
  }
}
