/*
 * Draws bar charts on a Cartesian plot and maps touch positions back to the bar under them.
 * layoutAxes fixes the bar width and the gap on each side of a category for the whole layout.
 * layoutBar turns one value into a rectangle: series sit side by side, or, when the value cache is
 * on, each bar is stacked on the running total that valueCache holds for that value index. The
 * totals only build up correctly if valueCache survives across drawSeries calls within a frame, so
 * it is reset only in drawOverlay and at the end of each findBarAt. findBarAt repeats the same
 * layout to hit-test and packs the value index and series index into one long.
 */
package fr.pcsoft.wdjava.ui.champs.chart.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.charset.ValueBuffer;
import fr.pcsoft.wdjava.ui.champs.chart.ChartTextUtils;
import fr.pcsoft.wdjava.ui.champs.chart.model.AxisId;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartAxis;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.champs.chart.model.WDChartSeries;
import fr.pcsoft.wdjava.ui.date.NumericInputFormatter;
import fr.pcsoft.wdjava.ui.color.ChartColor;
import fr.pcsoft.wdjava.ui.color.ColorUtils;
import fr.pcsoft.wdjava.ui.fastscroll.BarRect;
import fr.pcsoft.wdjava.ui.font.Font;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;
import fr.pcsoft.wdjava.ui.style.degrade.WDDegradeFactory;

public class BarRenderer
		extends CartesianRenderer {
	/**
	 * Running per-value totals of the stacked bars laid out so far. It is null until the first
	 * stacked layout needs it, and it is set back to null so the next pass starts from empty
	 * totals.
	 */
	private ValueBuffer valueCache = null;
	/**
	 * Pixel width of one bar and pixel margin on each side of a category. Both are set by
	 * layoutAxes and read by layoutBar.
	 */
	private int barWidth = 0, barGap = 0;

	/**
	 * Reused for every bar to avoid an allocation per bar. Each layoutBar call overwrites it, so
	 * callers read its bounds before the next layout.
	 */
	private final BarRect barBounds = new BarRect();

	public BarRenderer(ChartModel m) {
		super(m);
	}

	/**
	 * Outline colour: the darkened bar colour when auto colour is on, otherwise the single colour
	 * from the options.
	 */
	private final ChartColor resolveColor(ChartColor c, ChartOptions o) {
		return o.useAutoColor() ? ColorUtils.darken(c.getValue()) : o.getColor();
	}

	/**
	 * Only two modes give a gradient, from the colour to its darkened shade at angle 90 or 0. Any
	 * other mode returns null, and the caller then fills with a flat colour.
	 */
	private final IWDDegrade createDegrade(ChartColor c, int mode) {
		IWDDegrade d = null;
		switch (mode) {
			case 1048576:
				d = WDDegradeFactory.createGradient(new int[] {c.getValue(), ColorUtils.darken(c.getValue()).getValue()}, 90, null);
				break;
			case 2097152:
				d = WDDegradeFactory.createGradient(new int[] {c.getValue(), ColorUtils.darken(c.getValue()).getValue()}, 0, null);
				break;
		}
		return d;
	}

	/**
	 * Height comes from the value's magnitude: a positive v is reduced by offset and floored at 0,
	 * and a negative v uses |v|. For example, v=5, offset=0 and scale 10 give height 50 and top
	 * originY-50.
	 */
	private final void layoutBar(BarRect r, double v, int s, int i, double offset, boolean stacked, boolean secondary) {
		double scY = secondary ? y2Scale : yScale;
		double r2 = v > 0.0 ? Math.max(0.0, v - offset) : Math.abs(v);
		int height = (int) Math.ceil(r2 * scY);
		int left = pointPosition(i) + barGap;
		int top;
		if (stacked) {
			// stack on top of (or below) the cumulated value of the previous series
			if (s > 0 && i < valueCache.size()) {
				double oldV = valueCache.get(i);
				// A positive total means the bar starts above the previous total and the total
				// grows by |v|, whatever the sign of v. For example, oldV=3, v=2 and scale 10 give
				// top originY-30-20, and 5 is stored.
				if (oldV > 0.0) {
					r2 = oldV > 0.0 ? Math.max(0.0, oldV - offset) : Math.abs(oldV);
					top = originY - (int) Math.ceil(r2 * scY) - height;
					v = oldV + Math.abs(v);
				} else if (oldV < 0.0) {
					r2 = oldV > 0.0 ? Math.max(0.0, oldV - offset) : Math.abs(oldV);
					top = originY + (int) Math.ceil(r2 * scY);
					v = oldV - Math.abs(v);
				} else {
					top = v > 0.0 ? originY - height : originY;
				}
			} else {
				top = v > 0.0 ? originY - height : originY;
			}
			// Stores the cumulated total for index i so the next series stacks on it. drawSeries
			// also reads it back for the labels.
			valueCache.store(v, i);
		} else {
			// Side by side: series s is shifted right by s bar widths inside its category.
			left += barWidth * s;
			top = v > 0.0 ? originY - height : originY;
		}
		r.setBounds(left, top, barWidth, height);
	}

	private final long findBarAt(int x, int y) {
		int serIdx = -1;
		// Category index from the local x; only that column is tested, series by series in index
		// order, so the stacked totals build up exactly as when drawing.
		int valIdx = (int) Math.floor(toLocalX(x) / xScale);
		if (valIdx >= 0) {
			boolean cacheVals = chartModel.getOptions().isUsingValueCache();
			for (int i = 0, nb = chartModel.getSeriesCount(); i < nb; i++) {
				WDChartSeries s = chartModel.getSeries(i, false);
				if (valIdx < s.getNbValues()) {
					if (cacheVals && valueCache == null) {
						valueCache = new ValueBuffer(s.getNbValues());
					}
					double val = s.getValueAt(valIdx);
					double offset = maxValue(s.isOnSecondaryAxis());
					layoutBar(barBounds, val, i, valIdx, offset, cacheVals, s.isOnSecondaryAxis());
					if (barBounds.contains(x, y)) {
						serIdx = i;
						break;
					}
				}
			}
			// Drops the totals built during the hit test so drawing starts stacking from empty.
			valueCache = null;
		}
		// value index in the high 32 bits, series index in the low 32 bits
		return (long) (serIdx >= 0 ? valIdx : -1) << Integer.SIZE | serIdx & 0xFFFFFFFFL;
	}

	@Override
	public double getValueAt(int x, int y) {
		long packed = findBarAt(x, y);
		// Series index from the low 32 bits and value index from the high 32 bits. Either one
		// negative yields 0.0.
		int s = (int) packed, i = (int) (packed >> Integer.SIZE);
		return s >= 0 && i >= 0 ? chartModel.getSeries(s, false).getValueAt(i) : 0.0;
	}

	@Override
	protected void drawSeries(Canvas g, WDChartSeries series, ChartOptions options) {
		ChartAxis xAxis = chartModel.getAxis(AxisId.X);
		// stopAt is the number of values that fit the visible axis range. When it is zero, nothing
		// is drawn and no cache is created.
		int maxV = series.getNbValues(), left, top, h, w, stopAt = clampCount(series.getNbValues(), xAxis);
		if (stopAt == 0) {
			return;
		}
		boolean cacheVals = options.isUsingValueCache();
		if (cacheVals && valueCache == null) {
			valueCache = new ValueBuffer(stopAt);
		}
		int nbDS = chartModel.getSeriesCount();
		ChartColor baseColor = series.getColor(), color = resolveColor(baseColor, options);
		IWDDegrade degrade = createDegrade(baseColor, options.getDegradeMode());
		Drawable bImg = series.getImageBars();
		Font font = null;
		NumericInputFormatter lFormatter = null;
		int fy = 0;
		boolean dispValues = options.isShowValues(), dispNulVal = options.isShowZeroValues();
		if (dispValues) {
			lFormatter = options.getLabelFormatter();
			font = options.getFont();
			font.applyToPaint(paint);
			fy = (int) Math.ceil(ChartTextUtils.getTextHeight(paint));
		}
		// Position minus one is used as the series index for layoutBar and to recognise the last
		// series, which prints stack totals.
		int seriesIdx = chartModel.getSeriesPosition(series) - 1;
		boolean secondary = series.isOnSecondaryAxis();
		double offset = maxValue(secondary), v = 0;
		// valIdx starts at the first visible value. Negative indices are skipped and the loop
		// stops at the end of the series.
		for (int i = 0, valIdx = scaleFor(xAxis); i < stopAt; i++, valIdx++) {
			if (valIdx < 0) {
				continue;
			}
			if (valIdx >= maxV) {
				break;
			}
			v = series.getValueAt(valIdx);
			// Animation blend between the previous and the new value. For example, scale 0.25, v=8
			// and old=4 give 2+3=5.
			if (scale < 1.0f) {
				double oldV = series.getPreviousValueAt(valIdx);
				v = (v * scale) + (oldV * (1.0f - scale));
			}
			layoutBar(barBounds, v, seriesIdx, valIdx, offset, cacheVals, secondary);
			left = barBounds.getLeft();
			top = barBounds.getTop();
			w = barBounds.getWidth();
			h = barBounds.getHeight();
			if (w <= 0 || h <= 0) {
				continue;
			}
			if (dispValues) {
				// With labels on, needsClip turns off the global clip, so the bar itself is
				// clipped to the plot here. The restore before drawing the labels lets them extend
				// past the plot.
				g.save(Canvas.CLIP_SAVE_FLAG);
				g.clipRect(plotBounds.getLeft(), plotBounds.getTop(), plotBounds.getRight(), plotBounds.getBottom());
			}
			if (bImg != null) {
				bImg.setBounds(left, top, left + w, top + h);
				bImg.draw(g);
			} else {
				// A palette colour for this value index overrides the series colour for the fill,
				// the gradient and the outline.
				ChartColor bColor = chartModel.getPalette().getColorAt(valIdx);
				ChartColor c = color;
				IWDDegrade d = degrade;
				if (bColor != null) {
					c = resolveColor(bColor, options);
					d = createDegrade(bColor, options.getDegradeMode());
				} else {
					bColor = baseColor;
				}
				paint.setStyle(Paint.Style.FILL);
				if (d != null) {
					paint.setShader(d.createShader(left, top, w, h));
					g.drawRect(left, top, left + w, top + h, paint);
					paint.setShader(null);
				} else {
					paint.setColor(bColor.getValue());
					g.drawRect(left, top, left + w, top + h, paint);
				}
				// The outline is stroked over the fill in the resolved outline colour.
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(c.getValue());
				g.drawRect(left, top, left + w, top + h, paint);
			}
			if (dispValues) {
				g.restore();
				paint.setColor(options.getLabelColor().getValue());
				paint.setStyle(Paint.Style.FILL);
				if (cacheVals) {
					// Stacked labels: each segment shows its magnitude centred inside it, signed
					// like the running total. The last series also prints the total above a
					// positive stack or below a negative one.
					double vv = valueCache.get(valIdx);
					if (v != 0.0 || dispNulVal) {
						v = vv > 0 ? Math.abs(v) : Math.abs(v) * -1.0;
						ChartTextUtils.drawText(g, ChartTextUtils.formatValue(v, lFormatter, true), left + w / 2,
								top + (h - fy) / 2, Paint.Align.CENTER, paint);
					}
					if (seriesIdx == nbDS - 1) {
						ChartTextUtils.drawText(g, ChartTextUtils.formatValue(vv, lFormatter, true), left + w / 2, vv < 0 ? top + h : top - fy,
								Paint.Align.CENTER, paint);
					}
				} else if (v < 0 && barBounds.getBottom() > plotBounds.getBottom()
						|| v >= 0 && barBounds.getTop() < plotBounds.getTop()) {
					// bar end lies outside the plot area: no label
				} else {
					ChartTextUtils.drawText(g, ChartTextUtils.formatValue(v, lFormatter, true), left + w / 2, v < 0 ? top + h : top - fy,
							Paint.Align.CENTER, paint);
				}
			}
		}
	}

	@Override
	protected boolean layoutAxes(ChartOptions options) {
		if (super.layoutAxes(options)) {
			barGap = options.getBarGap();
			AxisTicks xAxis = findLayout(AxisId.X);
			// catSiz is the pixel width of one category. When the bars would be narrower than the
			// minimum, the gap falls back to the default.
			int catSiz = xAxis.indexForValue(xAxis.getAxisLength(plotBounds));
			if (catSiz - barGap * 2 < minBarWidth) {
				barGap = defaultBarGap;
			}
			catSiz -= barGap * 2;
			// Stacked bars take the whole category. Otherwise the category is split evenly and
			// kept at 1 pixel or more: 100 pixels with gap 10 leaves 80, and 3 series get 26 each.
			if (options.isUsingValueCache()) {
				barWidth = catSiz;
			} else {
				barWidth = Math.max(1, (int) Math.floor((double) catSiz / chartModel.getSeriesCount()));
			}
			// When a step covers several units, the width is divided by that count: days for DATE,
			// hours for TIME, the raw step for NONE. For example, NONE with step 2 halves it, and
			// the result is floored at 1.
			if (xAxis.getStep() != 1) {
				double stp = xAxis.getStep();
				switch (scaleMode) {
					case DATE:
						barWidth /= (int) Math.round(stp / (24 * 3600 * 1000));
						barWidth = Math.round((float) barWidth);
						break;
					case TIME:
						barWidth /= Math.max(1, (int) Math.round(stp / (3600 * 1000)));
						barWidth = Math.round((float) barWidth);
						break;
					case NONE:
						barWidth /= (int) Math.round(stp);
						break;
					default:
						break;
				}
				barWidth = Math.max(1, barWidth);
			}
			return true;
		}
		return false;
	}

	@Override
	public int getPointIndex(int x, int y) {
		// High 32 bits: the value index, or -1 when no bar is hit.
		return (int) (findBarAt(x, y) >> Integer.SIZE);
	}

	@Override
	protected void drawOverlay(Canvas g, ChartOptions options) {
		super.drawOverlay(g, options);
		// Clears the stacking totals once the frame is done so the next frame starts from zero.
		valueCache = null;
	}

	@Override
	public int getSeriesIndex(int x, int y) {
		// Low 32 bits: the series index, or -1 when no bar is hit.
		return (int) findBarAt(x, y);
	}

	@Override
	protected boolean needsClip() {
		// Clip globally only without labels; with labels, drawSeries clips each bar itself.
		return !chartModel.getOptions().isShowValues();
	}

	@Override
	protected AxisTicks createLayout() {
		return new CategoryTicks(this);
	}
}
