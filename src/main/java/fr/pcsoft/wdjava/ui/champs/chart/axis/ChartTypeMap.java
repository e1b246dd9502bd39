/*
 * Maps each ChartType ordinal to a fixed code from 1 to 6, so code can switch on stable integers;
 * any constant not listed keeps code 0.
 */
package fr.pcsoft.wdjava.ui.champs.chart.axis;

import fr.pcsoft.wdjava.ui.champs.chart.ChartType;

class ChartTypeMap
{
  static final int[] chartTypeOrdinals;

  static
  {
    chartTypeOrdinals = new int[ChartType.values().length];
    // Each entry sits in its own try, so a NoSuchFieldError for one missing constant leaves the
    // other entries filled.
    try
    {
      chartTypeOrdinals[ChartType.LINE.ordinal()] = 1;
    }
    catch( NoSuchFieldError ex )
    {}
    try
    {
      chartTypeOrdinals[ChartType.BAR.ordinal()] = 2;
    }
    catch( NoSuchFieldError ex )
    {}
    try
    {
      chartTypeOrdinals[ChartType.STACKED_BAR.ordinal()] = 3;
    }
    catch( NoSuchFieldError ex )
    {}
    try
    {
      chartTypeOrdinals[ChartType.PIE.ordinal()] = 4;
    }
    catch( NoSuchFieldError ex )
    {}
    try
    {
      chartTypeOrdinals[ChartType.DONUT.ordinal()] = 5;
    }
    catch( NoSuchFieldError ex )
    {}
    try
    {
      chartTypeOrdinals[ChartType.AREA.ordinal()] = 6;
    }
    catch( NoSuchFieldError ex )
    {}
  }
}
