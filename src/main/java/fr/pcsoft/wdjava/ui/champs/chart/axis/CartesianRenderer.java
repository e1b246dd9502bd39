/*
 * Lays out and draws charts that sit on axes. Before each draw, the layout step sizes the plot
 * rectangle, places the axis origin and derives pixels-per-unit scales. Grid lines, then series,
 * then axis labels are painted in that order. Subclasses supply the tick layout object, the series
 * drawing and whether series are clipped. The pixel/value conversions read plotBounds,
 * originX/originY and the scales left by the last layoutAxes call, so they are only meaningful
 * after a draw.
 */
package fr.pcsoft.wdjava.ui.champs.chart.axis;

import android.graphics.Canvas;
import android.graphics.Paint;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.chart.ChartTextUtils;
import fr.pcsoft.wdjava.ui.champs.chart.IntervalKind;
import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.champs.chart.model.AxisId;
import fr.pcsoft.wdjava.ui.champs.chart.model.AxisOrientation;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartAxis;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.champs.chart.model.ScaleBinder;
import fr.pcsoft.wdjava.ui.champs.chart.model.ScaleMapper;
import fr.pcsoft.wdjava.ui.champs.chart.model.WDChartSeries;
import fr.pcsoft.wdjava.ui.color.ChartColor;
import fr.pcsoft.wdjava.ui.fastscroll.BarRect;

import java.util.Iterator;

public abstract class CartesianRenderer extends ChartRenderer {
   /**
    * One tick layout per chart axis, filled in the iteration order of chartModel.getAxes(). It is
    * rebuilt only when the axis count changes, and dispose drops it.
    */
   private AxisTicks[] seriesLayouts = null;
   /**
    * Plot rectangle that is left after axis titles, tick-label margins and tick-step trimming have
    * been taken off layoutRect.
    */
   protected BarRect plotBounds = null;
   protected int originX, originY;
   /**
    * Pixels per axis unit for X, Y and the secondary Y axis, taken from the trimmed plotBounds.
    * They stay 0 until a layout has found both an X and a Y axis, and the value conversions treat
    * 0 as no layout.
    */
   protected double xScale = 0.0;
   protected double yScale = 0.0;
   protected double y2Scale = 0.0;
   /**
    * Interval mode of the scale binder. It is NONE when the options don't bind the scale or when
    * there is no binder, and it is passed only to axes whose usesScaleMode() is true.
    */
   protected IntervalKind scaleMode = IntervalKind.NONE;

   public CartesianRenderer(ChartModel model) {
      super(model);
   }

   @Override
   protected String getLabel(int index) {
      return chartModel.getSeries(index,false).getLabel();
   }

   @Override
   protected int getItemCount() {
      return chartModel.getSeriesCount();
   }

   @Override
   protected ChartColor getSeriesStyle(int index) {
      return chartModel.getSeries(index,false).getColor();
   }

   /**
    * Détermine si le tracé nécessite de clipper la zone de trace aux limites de la zone du graphique
    * @return <code>true</code> si le tracé de la série doit être limité à la zone du graphique
    */
   protected abstract boolean needsClip();
   protected abstract AxisTicks createLayout();
   protected abstract void drawSeries(Canvas canvas, WDChartSeries currentSerie, ChartOptions options);

   /**
    * Computes the plot geometry for one draw and returns whether both an X and a Y layout exist;
    * drawOverlay paints nothing otherwise. Order matters: titles shrink plotBounds first, tick
    * layouts are measured against that smaller rectangle, then pads and origin are applied. The
    * rectangle is then trimmed to whole tick steps, and only after that are the scales read.
    */
   protected boolean layoutAxes(ChartOptions options) {
      plotBounds = layoutRect.clone();
      if(options.isScaleBound()) {
         ScaleBinder binder = chartModel.getScaleMapper().getBinder();
         scaleMode = binder!=null ? binder.getMode():IntervalKind.NONE;
      } else {
         scaleMode = IntervalKind.NONE;
      }
      placeAxisLabels(options, paint);
      double leftPad = 0.0, rightPad = 0.0, topPad = 0.0, bottomPad = 0.0;
      int i = 0;
      int numAxes = chartModel.getAxisCount();
      if (seriesLayouts == null || seriesLayouts.length != numAxes) {
         seriesLayouts = new AxisTicks[numAxes];
         for (i = 0; i < numAxes; i++) {
            seriesLayouts[i] = createLayout();
         }
      }

      AxisTicks nextLayout;
      Iterator<ChartAxis> axesIter = chartModel.getAxes();
      if (axesIter != null) {
         i = 0;
         while (axesIter.hasNext()) {
            ChartAxis axis = axesIter.next();
            nextLayout = seriesLayouts[i++];
            // Each axis reports the room its tick labels need before and after the plot in both
            // directions. The largest value on each side across all axes becomes that side's pad,
            // rounded up to whole pixels below.
            nextLayout.computeLayout(axis, options, plotBounds, paint, axis.usesScaleMode() ? scaleMode: IntervalKind.NONE);
            if (nextLayout.getStartExtent() > leftPad) {
               leftPad = nextLayout.getStartExtent();
            }
            if (nextLayout.getEndExtent() > rightPad) {
               rightPad = nextLayout.getEndExtent();
            }
            if (nextLayout.getEndOffset() > topPad) {
               topPad = nextLayout.getEndOffset();
            }
            if (nextLayout.getStartOffset() > bottomPad) {
               bottomPad = nextLayout.getStartOffset();
            }
         }
         leftPad = Math.ceil(leftPad);
         rightPad = Math.ceil(rightPad);
         topPad = Math.ceil(topPad);
         bottomPad = Math.ceil(bottomPad);
      }

      // The origin starts at the plot's bottom-left corner and is moved right and up only by axes
      // drawn on their normal, non-opposite side.
      double pMaxX = plotBounds.getLeft();
      double pMinY = plotBounds.getBottom();


      int startLoc;
      ChartAxis axis;
      for (i = 0; i < numAxes; i++) {
         nextLayout = seriesLayouts[i];
         axis = nextLayout.getAxisModel();

         if (!axis.isOpposite()) {
            startLoc = nextLayout.getLeadingTicks();
            if (axis.getOrientation() == AxisOrientation.HORIZONTAL) {
               // With no leading ticks the origin sits just after the left pad; otherwise it sits
               // that many tick steps inside the plot. Example: start extent 10, step 20 and two
               // leading ticks give es = 50. With leftPad 30 the origin moves 50 and leftPad
               // becomes 10. With leftPad 60 the origin moves 60 and leftPad becomes 20, which
               // still leaves the origin 40 pixels (two steps) inside the plot edge.
               if (startLoc == 0) {
                  pMaxX += leftPad;
               } else {
                  double ei = nextLayout.indexForValue(plotBounds.getWidth()
                        - nextLayout.getStartExtent() - nextLayout.getEndExtent())
                        * nextLayout.getLeadingTicks();
                  double es = nextLayout.getStartExtent() + ei;
                  if (es <= leftPad) {
                     pMaxX += leftPad;
                     leftPad -= (es - nextLayout.getStartExtent());
                  } else {
                     pMaxX += es;
                     leftPad = nextLayout.getStartExtent();
                  }
               }
            } else {
               // Same placement vertically: the origin moves up from the bottom, either by the
               // bottom pad or by the start offset plus the leading tick steps.
               if (startLoc == 0) {
                  pMinY -= bottomPad;
               } else {
                  double ei = nextLayout.indexForValue(plotBounds.getHeight()
                        - nextLayout.getEndOffset() - nextLayout.getStartOffset())
                        * nextLayout.getLeadingTicks();
                  double es = nextLayout.getStartOffset() + ei;
                  if (es <= bottomPad) {
                     pMinY -= bottomPad;
                     bottomPad -= (es - nextLayout.getStartOffset());
                  } else {
                     pMinY -= es;
                     bottomPad = nextLayout.getStartOffset();
                  }
               }
            }
         }
      }

      // Pads are cut off all four sides; the arguments are left, top, width and height.
      plotBounds.setBounds((plotBounds.getLeft() + (int) leftPad),
            (plotBounds.getTop() + (int) topPad),
            (plotBounds.getWidth() - (int) leftPad - (int) rightPad),
            (plotBounds.getHeight() - (int) topPad - (int) bottomPad)
      );

      // Trimming comes before the scales are read so that they match the final rectangle, while
      // originX/originY stay where the pads put them.
      arrangeLayouts();
      originX = (int) Math.ceil(pMaxX);
      originY = (int) Math.ceil(pMinY);
      AxisTicks xa, ya, y2a;
      xa = this.findLayout(AxisId.X);
      ya = this.findLayout(AxisId.Y);
      y2a = this.findLayout(AxisId.Y2);
      // Without both an X and a Y layout the scales keep their previous values. The secondary Y
      // scale is 0 when that axis is absent.
      boolean doDraw  = (xa != null && ya != null);
      if (doDraw) {
         xScale = xa.getScale(plotBounds);
         yScale = ya.getScale(plotBounds);
         y2Scale = (y2a != null ? y2a.getScale(plotBounds) : 0.0);
      }
      return doDraw;
   }
   /**
    * Caps a count at the number of whole indices the axis spans, flooring the first and ceiling
    * the last. For example, first 0.5 and last 3.2 cover 0..4, so a suggested 8 becomes 5.
    */
   protected final int clampCount(int suggestedMax, ChartAxis xaxis) {
      int first = (int) Math.floor(xaxis.getFirstIndex());
      int last = (int) Math.ceil(xaxis.getLastIndex());
      return Math.min(suggestedMax, (last - first + 1));
   }

   /**
    * First index shown on the axis: its start rounded down, then mapped through the model's scale
    * index when a scale mode is active.
    */
   protected final int scaleFor(ChartAxis axis) {
      double start = axis.getStart();
      return scaleMode!=IntervalKind.NONE ? chartModel.toScaleIndex((long)Math.floor(start)): (int)Math.floor(start);
   }

   /**
    * Returns the first layout whose axis has the given id. It returns null when there is no such
    * layout, or before any layout has been built.
    */
   protected AxisTicks findLayout(AxisId axisId) {
      AxisTicks result = null;
      if (seriesLayouts != null) {
         for (int i = 0, nbLayouts=seriesLayouts.length;i<nbLayouts; ++i ) {
            AxisTicks axis = seriesLayouts[i];
            if (axis.getAxisModel().getId() == axisId) {
               result = axis;
               break;
            }
         }
      }
      return result;
   }

   /**
    * Start value of the Y axis, or of Y2 when secondaryAxis is set, and 0 when that axis has no
    * layout. The Y conversions use it as the value at originY.
    */
   protected final double maxValue(boolean secondaryAxis) {
      AxisTicks ya = this.findLayout(secondaryAxis ? AxisId.Y2 : AxisId.Y);
      return ya == null ? 0.0 : ya.getAxisModel().getStart();
   }
   /**
    * Start value of the X axis, or of X2 when secondaryAxis is set, and 0 when absent. The X
    * conversions use it as the value at originX.
    */
   protected final double minValue(boolean secondaryAxis) {
      AxisTicks xa = this.findLayout(secondaryAxis ? AxisId.X2 : AxisId.X);
      return xa == null ? 0.0 : xa.getAxisModel().getStart();
   }

   /**
    * Reserves one line of axis-font height plus labelPadding for each axis with a non-empty title,
    * on that title's side. Normal horizontal axes take it from the bottom and opposite ones from
    * the top; normal vertical axes take it from the left and opposite ones from the right. Only
    * the font's line height is measured, not the title's length.
    */
   private final void placeAxisLabels(ChartOptions options, Paint paint) {
      Iterator<ChartAxis> axesIter;
      ChartAxis axis;
      axesIter = chartModel.getAxes();
      int textLenght,labelWidth;
      if (axesIter != null) {
         while (axesIter.hasNext()) {
            axis = axesIter.next();
            if(StringUtils.isEmpty(options.getAxisTitle(axis))) {
               continue;
            }
            options.getAxisFont().applyToPaint(paint);
            labelWidth = ChartTextUtils.measureHeight(paint);
            if (axis.getOrientation() == AxisOrientation.HORIZONTAL) {
               if (!axis.isOpposite()) {
                  textLenght = plotBounds.getWidth();
                  plotBounds.setSize(textLenght, (plotBounds.getHeight() - (labelWidth + labelPadding)));
               } else {
                  textLenght = plotBounds.getLeft();
                  plotBounds.setLocation(textLenght, (plotBounds.getTop() + labelWidth + labelPadding), false);
               }
            } else {
               if (!axis.isOpposite()) {
                  textLenght = plotBounds.getLeft() + labelPadding + labelWidth;
                  plotBounds.setLocation(textLenght,plotBounds.getTop(),false);
               } else {
                  textLenght = plotBounds.getWidth() - (labelWidth + labelPadding);
                  plotBounds.setSize(textLenght,plotBounds.getHeight());
               }
            }
         }
      }
   }

   /**
    * Draws grid lines one tick step apart, starting from the left edge for vertical lines and from
    * the bottom edge for horizontal ones. The step comes from the axis length, as in
    * arrangeLayouts.
    */
   private final void drawGridLines(Canvas canvas, ChartOptions options, BarRect plotBounds) {
      AxisTicks ga;
      if (options.showVerticalGrid()) {
         int i, rStart, gStart, gEnd;
         ga = findLayout(AxisId.X);
         if (ga != null) {
            int xIntervals = ga.getTotalTicks();
            int xStep = ga.indexForValue(ga.getAxisLength(plotBounds));
            paint.setColor(options.getGridColor().toInt());
            rStart = plotBounds.getLeft();
            gEnd = plotBounds.getTop();
            gStart = plotBounds.getBottom();
            for (i = 0; i < xIntervals; ++i, rStart += xStep) {
               // While the X axis is visible, the column at originX gets no grid line.
               if (rStart != originX || !options.isAxisVisible(ga.getAxisModel())) {
                  canvas.drawLine(rStart, gEnd, rStart, gStart, paint);
               }
            }

            // When only vertical lines are drawn, top and bottom borders close the frame. The
            // horizontal branch adds left and right borders in the opposite case.
            if (!options.showHorizontalGrid()) {
               canvas.drawLine(plotBounds.getLeft(), plotBounds.getTop(), plotBounds.getRight(), plotBounds.getTop(), paint);
               canvas.drawLine(plotBounds.getLeft(), plotBounds.getBottom(), plotBounds.getRight(), plotBounds.getBottom(), paint);
            }
         }
      }
      if (options.showHorizontalGrid()) {
         int i, bStart, gStart, gEnd;
         ga = findLayout(AxisId.Y);
         if (ga != null) {
            int yIntervals = ga.getTotalTicks();
            int yStep = ga.indexForValue(ga.getAxisLength(plotBounds));
            paint.setColor(options.getGridColor().toInt());
            bStart = plotBounds.getBottom();
            gStart = plotBounds.getLeft();
            gEnd = plotBounds.getRight();
            for (i = 0; i < yIntervals; ++i, bStart -= yStep) {
               if (bStart != originY || !options.isAxisVisible(ga.getAxisModel()))
                  canvas.drawLine(gStart, bStart, gEnd, bStart, paint);
            }

            if (!options.showVerticalGrid()) {
               canvas.drawLine(plotBounds.getLeft(), plotBounds.getTop(), plotBounds.getLeft(), plotBounds.getBottom(), paint);
               canvas.drawLine(plotBounds.getRight(), plotBounds.getTop(), plotBounds.getRight(), plotBounds.getBottom(), paint);
            }

         }
      }
   }

   protected final int toLocalX(int pixelX) {
      return plotBounds != null ? (pixelX - plotBounds.getLeft()) : pixelX;
   }

   protected final int toLocalY(int pixelY) {
      return plotBounds != null ? (pixelY - plotBounds.getTop()) : pixelY;
   }

   /**
    * Inverse of toPixelX: the local offsets cancel, leaving (pixelX - originX) / xScale +
    * minValue. With originX 50, xScale 10 and minValue 0, pixel 80 maps to 3.0 and toPixelX(3.0)
    * gives back 80. A zero scale returns 0 instead of dividing.
    */
   public final double xToValue(int pixelX) {
      if (xScale == 0.0) {
         return (0.0);
      }

      pixelX = toLocalX(pixelX);
      int localOriginX  = toLocalX(originX);
      return ((double)pixelX - localOriginX)/xScale + minValue(false);
   }

   /**
    * Screen Y grows downward, so the value rises as pixelY moves above originY: maxValue +
    * (originY - pixelY) / yScale.
    */
   public final double yToValue(int pixelY) {
      if (yScale == 0.0) {
         return 0.0;
      }

      pixelY = toLocalY(pixelY);
      int localOriginY  = toLocalY(originY);
      return maxValue(false) + ((double)localOriginY - (double)pixelY )/yScale;
   }

   public final int toPixelX(double xValue) {
      return (int)(Math.round((double) originX + (xValue - minValue(false))*xScale));
   }

   public final int toPixelY(double yValue) {
      return (int)(Math.round((double) originY - (yValue - maxValue(false))*yScale));
   }

   // Draws the labels of every visible axis
   private final void drawLayouts(Canvas canvas, ChartOptions options) {
      AxisTicks al;
      int numAxes = chartModel.getAxisCount();
      for (int i = 0; i < numAxes; i++) {
         al = seriesLayouts[i];
         if (options.isAxisVisible(al.getAxisModel())) {
            al.drawLabels(canvas, options, layoutRect, this.plotBounds, originX, originY, paint);
         }
      }
   }

   /**
    * Shrinks each axis to a whole number of tick steps. The remainder left after (total ticks - 1)
    * steps is taken off the right edge for horizontal axes and off the top for vertical ones. With
    * width 305, step 30 and 11 ticks, 5 pixels are removed. Axes are handled in turn, so later
    * axes measure the rectangle already trimmed by earlier ones.
    */
   private final void arrangeLayouts() {
      int i = 0;
      int numAxes = seriesLayouts.length;
      AxisTicks[] ls = seriesLayouts;
      ChartAxis axis;
      for (i = 0; i < numAxes; i++) {
         AxisTicks al = ls[i];
         axis = al.getAxisModel();

         int axisLen;
         int pixStep;
         axisLen = (axis.getOrientation() == AxisOrientation.HORIZONTAL ? plotBounds.getWidth(): plotBounds.getHeight());
         pixStep = al.indexForValue(axisLen);
         axisLen -= (al.getTotalTicks() - 1) * pixStep;
         if (axisLen != 0) {
            if (axis.getOrientation() == AxisOrientation.HORIZONTAL) {
               plotBounds.setRight(plotBounds.getRight() - axisLen);
            } else {
               plotBounds.setTop(plotBounds.getTop() + axisLen);
            }
         }
      }
   }

   /**
    * The clip is active only while series are drawn: the grid goes underneath first, and axis
    * labels are drawn last, outside the clip.
    */
   @Override
   protected void drawOverlay(Canvas canvas,ChartOptions options) {
      if (layoutAxes(options)) {
         drawGridLines(canvas, options, plotBounds);
         boolean doClip = needsClip();
         if (doClip) {
            canvas.save(Canvas.CLIP_SAVE_FLAG);
            canvas.clipRect(plotBounds.getLeft(), plotBounds.getTop(), plotBounds.getRight(), plotBounds.getBottom());
         }
         int numSeries = chartModel.getSeriesCount();
         ChartType chartType = options.getChartType();
         // Line and area charts draw their series last to first, so the first series ends up on
         // top; other types go in model order.
         if (chartType != ChartType.LINE && chartType != ChartType.AREA) {
            for (int i = 0; i < numSeries; i++)
               drawSeries(canvas, chartModel.getSeries(i,false), options);
         } else {
            for (int i = numSeries - 1; i >= 0; i--)
               drawSeries(canvas, chartModel.getSeries(i,false), options);
         }
         if (doClip) canvas.restore();
         drawLayouts(canvas,options);
      }
   }

   /**
    * Converts an X index to a pixel column. The index is made relative to the first shown index
    * and, in scale mode, mapped and shifted by the scale mapper's offset. It is then scaled and
    * rounded up from originX: start 2, index 5, xScale 12 and originX 40 give 40 + 36 = 76.
    */
   protected int pointPosition(int x) {
      int result;
      x -= scaleFor(chartModel.getAxis(AxisId.X));
      if(scaleMode!=IntervalKind.NONE) {
         ScaleMapper scaleMapper = chartModel.getScaleMapper();
         long y = scaleMapper.getScaledValue(x);
         y -= scaleMapper.getOffset();
         result = originX + (int)Math.ceil(((double)y) * xScale);
      } else {
         result = originX + (int)Math.ceil(((double)x) * xScale);
      }
      return result;
   }

   /**
    * Resets every layout and drops the array, so the next layoutAxes builds fresh ones.
    */
   @Override
   public void dispose() {
      super.dispose();
      if(seriesLayouts!=null) {
         for(AxisTicks axisTicks:seriesLayouts) {
            axisTicks.reset();
         }
         seriesLayouts = null;
      }
   }
}
