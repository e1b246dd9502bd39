/*
 * Maps MarkerShape ordinals to fixed codes: NONE 1, CIRCLE 2, CROSS 3, DIAMOND 4, SQUARE 5,
 * TRIANGLE 6; any other shape keeps 0.
 */
package fr.pcsoft.wdjava.ui.champs.chart.axis;

import fr.pcsoft.wdjava.ui.champs.chart.model.MarkerShape;

class MarkerShapeMap
{
  static final int[] markerShapeOrdinals;

  static
  {
    // Sized from values() so every ordinal is a valid index; each entry below catches
    // NoSuchFieldError separately, so an absent constant skips only its own code.
    markerShapeOrdinals = new int[MarkerShape.values().length];
    try
    {
      markerShapeOrdinals[MarkerShape.NONE.ordinal()] = 1;
    }
    catch( NoSuchFieldError ex )
    {}
    try
    {
      markerShapeOrdinals[MarkerShape.CIRCLE.ordinal()] = 2;
    }
    catch( NoSuchFieldError ex )
    {}
    try
    {
      markerShapeOrdinals[MarkerShape.CROSS.ordinal()] = 3;
    }
    catch( NoSuchFieldError ex )
    {}
    try
    {
      markerShapeOrdinals[MarkerShape.DIAMOND.ordinal()] = 4;
    }
    catch( NoSuchFieldError ex )
    {}
    try
    {
      markerShapeOrdinals[MarkerShape.SQUARE.ordinal()] = 5;
    }
    catch( NoSuchFieldError ex )
    {}
    try
    {
      markerShapeOrdinals[MarkerShape.TRIANGLE.ordinal()] = 6;
    }
    catch( NoSuchFieldError ex )
    {}
  }
}
