/*
 * Draws a pie from the first series only, one slice per value, sized by the share of its absolute
 * value in the total, and hit-tests points against the same slices. drawOverlay stores centerX,
 * centerY, radius and total, which containsPoint, angleAt, getSeriesIndex and getPointIndex then
 * read, so hit tests reflect the last draw. Angles follow Canvas.drawArc: degrees clockwise from
 * the 3 o'clock direction. A subclass can cut out part of the pie by returning a clip path from
 * clipPathFor and choosing how it is combined through clipOp.
 */
package fr.pcsoft.wdjava.ui.champs.chart.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.champs.chart.ChartTextUtils;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.champs.chart.model.WDChartSeries;
import fr.pcsoft.wdjava.ui.date.NumericInputFormatter;
import fr.pcsoft.wdjava.ui.color.ChartColor;
import fr.pcsoft.wdjava.ui.color.ColorUtils;
import fr.pcsoft.wdjava.ui.fastscroll.BarRect;
import fr.pcsoft.wdjava.ui.font.Font;

public class PieRenderer extends ChartRenderer {
   /**
    * A slice's sweep in degrees: a value of 25 out of a total of 100 gives 90.
    */
   private final double sweepFor(double value, double total) {
      return (value / total) * 360.0;
   }
   /**
    * 270 degrees is 12 o'clock in Canvas angles, so with rotation 0 the first slice starts at the
    * top, and rotation turns that start clockwise.
    */
   private final double startAngle(ChartOptions options) {
      return (options.getRotation() + 270) % 360;
   }
   protected int centerX = 0;
   protected int centerY = 0;
   protected int radius = 0;
   protected double total = 0.0;
   public PieRenderer(ChartModel model) {
      super(model);
   }

   /**
    * No clip by default; a non-null path is applied with clipOp() around the slice drawing.
    */
   protected Path clipPathFor(ChartOptions options, int dx) {
      return null;
   }

   @Override
   protected String getLabel(int index) {
      return chartModel.getLabel(index);
   }
   /**
    * Items are the values of the first series, or 0 when there is no series.
    */
   @Override
   protected int getItemCount() {
      WDChartSeries series = chartModel.getSeries(0,false);
      return series!=null ? series.getNbValues():0;
   }
   /**
    * Walks the slices from the start angle as drawing does, and returns the first slice whose
    * range holds the angle under the point, or -1 outside the pie. A slice whose end passes 360 is
    * also tested shifted down by 360. With start 270 and a half share, the range 270..450 misses
    * angle 30, but -90..90 matches it. The shifted start carries on to the following slices.
    */
   @Override
   public int getPointIndex(int x, int y) {
      int index = getSeriesIndex(x, y);
      if(index>=0) {
         WDChartSeries series = chartModel.getSeries(index, false);
         double angle = angleAt(x, y);
         double start = startAngle(chartModel.getOptions());
         double sweep;
         double end;
         for(int i=0, size=series.getNbValues(); i<size; i++) {
            // The absolute value is used here, as in drawing. Both must be kept in step for
            // negative points to hit-test correctly.
            sweep = sweepFor(Math.abs(series.getValueAt(i)),total);
            end   = start + sweep;
            if(angle>=start && angle<=end) {
               return i;
            }
            if(end>360.0) {
               while(end>360.0) {
                  end-=360.0;
                  start-=360.0;
               }
               if(angle>=start && angle<=end) {
                  return i;
               }
            }
            start+=sweep;
         }
      }
      return -1;
   }
   @Override
   protected ChartColor getSeriesStyle(int index) {
      return chartModel.getColor(index);
   }


   @Override
   protected void drawOverlay(Canvas canvas, ChartOptions options) {
      // Nothing is drawn with no series or an empty first series, or when all values are zero. A
      // zero value leaves out both its slice and its label.
      if(chartModel.getSeriesCount()==0) {
         return;
      }

      final WDChartSeries series = chartModel.getSeries(0,false);
      final int nbValues = series.getNbValues();
      if(nbValues==0) {
         return;
      }
      // Kept in a field because getPointIndex needs the same total to rebuild the slice angles.
      total = 0.0;
      for(int i=0; i<nbValues; i++) {
         total = total+Math.abs(series.getValueAt(i));
      }
      if(total!=0.0) {
         double start = startAngle(options);
         final boolean showValues  = options.showValues();
         final boolean showPercent = options.showPercent();
         final boolean showLabels  = options.showLabels();
         final boolean drawLabels  = showLabels || showPercent || showValues;
         double value;
         double sweep;
         PointLabel currentLabel;
         PointLabel[] sliceLabels  = null;
         // Labels are built first, with their slice angles, so their extents can shrink the radius
         // before anything is painted; zero slices keep a null entry.
         if(drawLabels) {
            sliceLabels = new PointLabel[nbValues];
            NumericInputFormatter vFormat = showValues  ? options.getValueFormat():null;
            NumericInputFormatter pFormat = showPercent ? options.getPercentFormat():null;
            for(int i=0; i<nbValues; i++) {
               value = Math.abs(series.getValueAt(i));
               if(value==0.0) {
                  continue;
               }
               sweep = sweepFor(value,total);
               currentLabel = new PointLabel(this,start,sweep);
               if(showLabels) {
                  currentLabel.setLine1(chartModel.getLabel(i));
               }
               if(showValues) {
                  currentLabel.setLine2(ChartTextUtils.formatValue(value,vFormat,true));
               }
               if(showPercent) {
                  currentLabel.setLine3(ChartTextUtils.formatValue(((value/total)*100.0),pFormat,true));
               }
               sliceLabels[i] = currentLabel;
               start+=sweep;
            }
         }

         double startAngle = startAngle(options);
         centerX = layoutRect.getLeft()+layoutRect.getWidth()/2;
         centerY = layoutRect.getTop()+layoutRect.getHeight()/2;
         // Radius of the largest circle that fits in layoutRect; drawing goes on only if it
         // exceeds borderWidth plus minRadius.
         radius = Math.min(layoutRect.getWidth(),layoutRect.getHeight())/2;
         if(radius>(borderWidth + minRadius)) {
            Font   labelFont = null;
            int    lineHeight = 0;
            ChartColor labelBkgColor = null;
            BarRect currentRect  = null;

            BarRect   labelRect = null;
            if(drawLabels) {
               labelFont = options.getLabelFont();
               labelFont.applyToPaint(paint);
               labelBkgColor = options.getLabelColor();
               lineHeight = ChartTextUtils.measureHeight(paint);
               labelRect  = new BarRect();
               currentRect= new BarRect();
               int borderX1 = layoutRect.getLeft();
               int borderY1 = layoutRect.getTop();
               int borderX2 = layoutRect.getRight();
               int borderY2 = layoutRect.getBottom();
               int offset;
               int maxOffset = 0;

               int explode;
               // Each label is laid out at its slice's explode distance, and the largest overflow
               // past any side of layoutRect is taken off the radius. A label 12 pixels past the
               // right edge and 5 above the top shrinks the radius by 12.
               for( int i = 0; i < nbValues; i++ ) {
                  explode = options.getExplode(i);
                  currentLabel = sliceLabels[i];
                  if(currentLabel!=null) {
                     currentLabel.layout(lineHeight,explode,currentRect);
                     offset = borderX1-currentRect.getLeft();
                     if(offset>maxOffset) {
                        maxOffset = offset;
                     }
                     offset = borderY1-currentRect.getTop();
                     if(offset>maxOffset) {
                        maxOffset = offset;
                     }
                     offset = currentRect.getRight()-borderX2;
                     if(offset>maxOffset) {
                        maxOffset = offset;
                     }
                     offset = currentRect.getBottom()-borderY2;
                     if(offset>maxOffset) {
                        maxOffset = offset;
                     }
                  }
               }

               radius = radius-maxOffset;
            }

            radius = radius-borderWidth;
            if(radius > 0) {
               final int selectedItem = options.getSelectedIndex();
               // This clip stays in place for the whole slice loop and is restored after it.
               Path clipPath = clipPathFor(options,selectedItem);
               if(clipPath!=null) {
                  canvas.save(Canvas.CLIP_SAVE_FLAG);
                  canvas.clipPath(clipPath,clipOp());
               }
               RectF rectOuter = new RectF( centerX - radius, centerY - radius, centerX + radius, centerY + radius );
               final boolean isDonut = options.getChartType()==ChartType.DONUT;
               RectF rectCenter = null;
               if(isDonut) {
                  int holeSize = (int)Math.ceil(((double)radius * (double)options.getHoleRatio() / 100));
                  rectCenter = new RectF( centerX - holeSize, centerY - holeSize, centerX + holeSize, centerY + holeSize );
               }
               ChartColor barColor;
               ChartColor borderColor;
               int explode;
               double angle;
               float rayon,x,y;
               Shader gradient = null;
               int fillStyle;
               for( int i = 0; i < nbValues; i++ ) {
                  value = Math.abs(series.getValueAt(i));
                  // A scale below 1 shrinks each slice but not the total, so the slices cover only
                  // part of the circle. At 0.5, a value of 25 out of 100 sweeps 45 degrees instead
                  // of 90.
                  if(scale < 1) {
                     value*=scale;
                  }
                  if(value==0.0) {
                     continue;
                  }
                  sweep = sweepFor(value,total);
                  explode = options.getExplode(i);
                  barColor = chartModel.getColor(i);
                  borderColor = options.isShaded() ? ColorUtils.darken(barColor.toInt()) : options.getBorderColor();
                  fillStyle = options.getFillFlags();
                  // Gradient fill styles
                  if(fillStyle==1048576 || fillStyle==2097152) {
                      // The radial gradient runs from a darker shade at the centre to the slice
                      // colour at the rim.
                      gradient = new RadialGradient(centerX,centerY,radius,ColorUtils.darken(barColor.toInt()).toInt(),barColor.toInt(), Shader.TileMode.CLAMP);
                      paint.setShader(gradient);
                  } else {
                     paint.setColor(barColor.toInt());
                  }

                  if(explode>0) {
                     // Calcul de la rotation  en fonction des angle de départ et de fin
                     angle = Math.toRadians(90-(startAngle+sweep/2));
                     // Obtention de la longueur de rayon
                     rayon = explode;

                     // Moves the slice along the bisector of its angle by the explode distance: x
                     // = explode·cos(mid) and y = explode·sin(mid). A slice centred at 90 degrees
                     // (6 o'clock) therefore moves straight down.
                     x = (float)(rayon*Math.sin(angle));
                     y = (float)(rayon*Math.cos(angle));
                     rectOuter.offset(x,y);
                     if(rectCenter!=null) {
                        rectCenter.offset(x,y);
                     }
                  } else {
                     x = y= 0f;
                  }

                  paint.setStyle(Paint.Style.FILL);
                  // For donuts, when this slice's explode value differs from the selected index,
                  // the hole clip is swapped for one built with this explode value while the slice
                  // is drawn. It is switched back afterwards.
                  if(isDonut && selectedItem!=explode) {
                     canvas.restore();
                     canvas.save(Canvas.CLIP_SAVE_FLAG);
                     canvas.clipPath(clipPathFor(options,explode),clipOp());
                  }
                  canvas.drawArc( rectOuter, (float)startAngle, (float)sweep, true, paint );
                  // The shader is cleared after the fill so the border stroke and the next slices
                  // use plain colours. The stroke outlines the wedge including its radii, and for
                  // donuts the inner arc as well.
                  paint.setShader(null);
                  paint.setColor(borderColor.toInt());
                  paint.setStyle(Paint.Style.STROKE);
                  canvas.drawArc(rectOuter, (float)startAngle, (float)sweep, true, paint);
                  if(rectCenter!=null) {
                     canvas.drawArc(rectCenter, (float)startAngle, (float)sweep, true, paint );
                  }

                  // The offsets are undone so the next slice starts from the centred rectangles.
                  if(x!=0f || y!=0f) {
                     rectOuter.offset(-x, -y);
                     if(rectCenter!=null) {
                        rectCenter.offset(-x, -y);
                     }
                  }

                  if(isDonut && selectedItem!=explode) {
                     canvas.restore();
                     canvas.save(Canvas.CLIP_SAVE_FLAG);
                     canvas.clipPath(clipPathFor(options,selectedItem),clipOp());
                  }

                  if(drawLabels) {
                     currentLabel = sliceLabels[i];
                     currentLabel.layout(lineHeight,explode,currentRect);
                     // A label is skipped when its rectangle equals the last one drawn, so labels
                     // laid out at the same place are not printed over each other.
                     if(i==0 || !BarRect.sameBounds(currentRect,labelRect)) {
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(labelBkgColor.toInt());
                        currentLabel.draw(canvas,currentRect.getLeft(),currentRect.getTop(),lineHeight);
                        labelRect.set(currentRect);
                     }
                  }
                  startAngle+=sweep;
               }
               if(clipPath != null) {
                  canvas.restore();
               }
            }
         }

      }
   }

   /**
    * Pie's own clip path is null, so this mode only matters when a subclass returns a path.
    */
   protected Region.Op clipOp() {
      return Region.Op.REPLACE;
   }

   /**
    * The whole pie counts as series 0.
    */
   @Override
   public int getSeriesIndex(int viewX, int viewY) {
      return containsPoint(viewX,viewY) && chartModel.getSeriesCount()>0 ? 0:-1;
   }

   public final boolean containsPoint(int viewX, int viewY) {
      // True for a point inside or on the circle from the last draw.
      return Math.sqrt(Math.pow(centerX - viewX, 2) + Math.pow(centerY - viewY, 2)) <= radius;
   }

   /**
    * Flips screen Y to get a standard counterclockwise angle, then turns it into clockwise degrees
    * from 3 o'clock to match drawing. A point straight below the centre gives 90, and a point
    * straight to the right gives 360 rather than 0.
    */
   public final double angleAt(int viewX, int viewY) {
      double aux;
      double delta_y = -(viewY - centerY);
      double delta_x = viewX - centerX;

      aux = Math.atan2( delta_y, delta_x );
      if ( aux < 0.0 )
      {
         aux = Math.abs( aux );
      }
      else
      {
         aux = 2 * Math.PI - aux;
      }

      return Math.toDegrees( aux );
   }
}
