/*
 * Draws line and area charts and resolves touches to a value index and the nearest series.
 * drawSeries turns the visible values into a flat IntDeque of x,y pixel pairs. Integer.MIN_VALUE
 * is inserted as a break marker where the null mode asks for a gap in the line. The same buffer
 * then feeds drawArea (area type only), drawLine and drawPoints in that order, and they share one
 * Path that is reset between steps. computeLinePoint packs both coordinates into a long so a
 * single call yields x and y.
 */
package fr.pcsoft.wdjava.ui.champs.chart.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import fr.pcsoft.wdjava.core.charset.IntDeque;
import fr.pcsoft.wdjava.ui.champs.chart.ChartTextUtils;
import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.champs.chart.model.AxisId;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartAxis;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.champs.chart.model.MarkerShape;
import fr.pcsoft.wdjava.ui.champs.chart.model.WDChartSeries;
import fr.pcsoft.wdjava.ui.date.NumericInputFormatter;
import fr.pcsoft.wdjava.ui.color.ColorUtils;
import fr.pcsoft.wdjava.ui.font.Font;

public class LineRenderer
		extends CartesianRenderer {
	public LineRenderer(ChartModel m) {
		super(m);
	}

	// packs x in the high 32 bits and y in the low 32 bits
	private final long computeLinePoint(double v, double offset, int idx, boolean secondary) {
		int x = pointPosition(idx);
		double scY = secondary ? y2Scale : yScale;
		// Pixel y grows downward, so the value is subtracted from the origin. For example, originY
		// 200, scale 2, v 10 and offset 0 give 180. y is masked so a negative y cannot overwrite
		// the high x bits.
		int y = originY - (int) Math.ceil(scY * (v - offset));
		return (long) x << Integer.SIZE | y & 0xFFFFFFFFL;
	}

	/**
	 * Index 0 is always an x, because drawSeries never adds a marker before the first pair. Each
	 * marker strokes the current piece, rewinds the path and starts a new piece at the following
	 * pair when one exists.
	 */
	private final void drawLine(Canvas g, WDChartSeries series, IntDeque points, Path p) {
		int color = series.getColor().getValue();
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(series.getLineThickness());
		p.moveTo(points.get(0), points.get(1));
		for (int i = 2, max = points.size(); i < max; i++) {
			int x = points.get(i);
			// Integer.MIN_VALUE marks a gap in the line
			if (x == Integer.MIN_VALUE) {
				g.drawPath(p, paint);
				p.rewind();
				if (i + 2 < max) {
					p.moveTo(points.get(++i), points.get(++i));
				}
			} else {
				p.lineTo(x, points.get(++i));
			}
		}
		g.drawPath(p, paint);
	}

	/**
	 * Each point's marker shape is collected into p, filled with the darkened colour when r
	 * exceeds 1, then stroked in the series colour. Labels are drawn right away as the pairs are
	 * visited.
	 */
	private final void drawPoints(Canvas g, WDChartSeries series, IntDeque points, ChartOptions options, Path p) {
		MarkerShape mark = series.getPointStyle();
		boolean dispValue = options.isShowValues(), drawPath;
		drawPath = mark != MarkerShape.NONE;
		if (dispValue || drawPath) {
			NumericInputFormatter lFormatter = options.getLabelFormatter();
			int color = series.getColor().getValue();
			int r = options.getMarkerSize();
			if (dispValue) {
				Font f = options.getFont();
				f.applyToPaint(paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(options.getLabelColor().getValue());
				paint.setStrokeWidth(1);
			}
			// valIdx follows the series index of each pair, found by matching its x position.
			for (int i = 0, max = points.size(), valIdx = 0; i < max; i++) {
				int x = points.get(i);
				if (x == Integer.MIN_VALUE) {
					continue;
				}
				int y = points.get(++i);
				if (drawPath) {
					switch (mark) {
						case SQUARE:
							p.addRect(x - r, y - r, x + r, y + r, Path.Direction.CW);
							break;
						case CIRCLE:
						default:
							p.addCircle(x, y, r, Path.Direction.CW);
							break;
						case CROSS:
							p.moveTo(x - r, y - r);
							p.lineTo(x + r, y + r);
							p.moveTo(x - r, y + r);
							p.lineTo(x + r, y - r);
							break;
						case DIAMOND:
							p.moveTo(x, y - r);
							p.lineTo(x + r, y);
							p.lineTo(x, y + r);
							p.lineTo(x - r, y);
							p.lineTo(x, y - r);
							break;
						case TRIANGLE:
							p.moveTo(x, y - r);
							p.lineTo(x + r, y + r);
							p.lineTo(x - r, y + r);
							p.lineTo(x, y - r);
							break;
						case NONE:
							break;
					}
				}
				if (dispValue) {
					// valIdx only moves forward and never past the last value. This relies on the
					// pairs arriving in increasing index order, as drawSeries builds them.
					while (valIdx < series.getNbValues() - 1 && pointPosition(valIdx) != x) {
						valIdx++;
					}
					double v = series.getValueAt(valIdx);
					String s = ChartTextUtils.formatValue(v, lFormatter, true);
					// The final pair's label goes to the left, right-aligned, so it stays inside
					// the plot. All other labels go to the right.
					if (i >= max - 1) {
						ChartTextUtils.drawText(g, s, x - r - 1, y + r + 1, Paint.Align.RIGHT, paint);
					} else {
						ChartTextUtils.drawText(g, s, x + r + 1, y + r + 1, Paint.Align.LEFT, paint);
					}
				}
			}
			if (drawPath) {
				if (r > 1) {
					int c = ColorUtils.darken(color).getValue();
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(c);
					g.drawPath(p, paint);
				}
				paint.setStrokeWidth(series.getLineThickness());
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(color);
				g.drawPath(p, paint);
			}
		}
	}

	/**
	 * Area type only: each polygon runs from the baseline at originY through the points and back
	 * down. At a marker the polygon is closed below the x two ints earlier, and the next one
	 * starts on the baseline under the x after the marker. Returning true makes the caller reset
	 * the path.
	 */
	private final boolean drawArea(Canvas g, WDChartSeries series, IntDeque points, ChartOptions options, Path p) {
		if (options.getType() == ChartType.AREA) {
			int color = series.getColor().getValue();
			paint.setColor(ColorUtils.darken(color).getValue());
			paint.setStyle(Paint.Style.FILL);
			p.moveTo(originX, originY);
			int last = 0;
			for (int i = 0, max = points.size(); i < max; i++) {
				last = points.get(i);
				if (last == Integer.MIN_VALUE) {
					if (i >= 2) {
						p.lineTo(points.get(i - 2), originY);
						p.close();
					}
					g.drawPath(p, paint);
					p.rewind();
					if (i + 1 < max) {
						p.moveTo(points.get(i + 1), originY);
					}
				} else {
					p.lineTo(last, points.get(++i));
				}
			}
			p.lineTo(last, originY);
			p.close();
			g.drawPath(p, paint);
			return true;
		}
		return false;
	}

	@Override
	protected void drawSeries(Canvas g, WDChartSeries series, ChartOptions options) {
		ChartAxis xAxis = chartModel.getAxis(AxisId.X);
		int maxV = series.getNbValues(), stopAt = clampCount(maxV, xAxis);
		if (stopAt == 0) {
			return;
		}
		// Two ints per visible value.
		IntDeque points = new IntDeque(stopAt * 2);
		boolean secondary = series.isOnSecondaryAxis();
		double offset = maxValue(secondary);
		for (int i = 0, valIdx = scaleFor(xAxis); i < stopAt; i++, valIdx++) {
			if (valIdx < 0) {
				continue;
			}
			if (valIdx >= maxV) {
				break;
			}
			// A missing value comes back as NEGATIVE_INFINITY.
			double v = series.getValueAtWithNull(valIdx);
			if (v == Double.NEGATIVE_INFINITY) {
				switch (options.getNullMode()) {
					case 0:
						// break the line at the missing value
						if (points.size() > 0 && points.get(points.size() - 1) != Integer.MIN_VALUE
								&& i < stopAt - 1) {
							// The marker is only added after a pair and never twice in a row, nor
							// on the last visible slot.
							points.addLast(Integer.MIN_VALUE);
						}
						break;
					case 4194304:
						// skip the missing value
						break;
					default:
						// Any other null mode plots the value that getValueAt gives in place of
						// the gap.
						long packed = computeLinePoint(series.getValueAt(valIdx), offset, valIdx, secondary);
						points.addLast((int) (packed >> Integer.SIZE));
						points.addLast((int) packed);
						break;
				}
			} else {
				if (scale < 1.0f) {
					double oldV = series.getPreviousValueAt(valIdx);
					v = (v * scale) + (oldV * (1.0f - scale));
				}
				long packed = computeLinePoint(v, offset, valIdx, secondary);
				points.addLast((int) (packed >> Integer.SIZE));
				points.addLast((int) packed);
			}
		}
		// At least one x,y pair is needed to start a path.
		if (points.size() >= 2) {
			Path p = new Path();
			if (drawArea(g, series, points, options, p)) {
				p.reset();
			}
			drawLine(g, series, points, p);
			p.reset();
			drawPoints(g, series, points, options, p);
		}
	}

	@Override
	public int getPointIndex(int x, int y) {
		x = toLocalX(x);
		// Rounds to the nearest value index: a local x of 25 with xScale 10 gives 3.
		return x < 0 ? -1 : (int) Math.round(x / xScale);
	}

	@Override
	public int getSeriesIndex(int x, int y) {
		// Picks the series whose point at that index lies closest to the touch, by Euclidean
		// distance. On ties the lowest index wins, and -1 means no series has a value there.
		int pos, nearestSeries = -1;
		pos = getPointIndex(x, y);
		if (pos >= 0) {
			double minDist = Double.MAX_VALUE;
			for (int i = 0, nb = chartModel.getSeriesCount(); i < nb; i++) {
				WDChartSeries series = chartModel.getSeries(i, false);
				if (pos < series.getNbValues()) {
					double v = series.getValueAt(pos);
					boolean secondary = series.isOnSecondaryAxis();
					long packed = computeLinePoint(v, maxValue(secondary), pos, secondary);
					int sx = (int) (packed >> Integer.SIZE), sy = (int) packed;
					double dist = Math.sqrt(
							Math.pow(sx - x, 2) + Math.pow(sy - y, 2)
					);
					if (dist < minDist) {
						minDist = dist;
						nearestSeries = i;
					}
				}
			}
		}
		return nearestSeries;
	}

	@Override
	protected boolean needsClip() {
		// Lines and areas are always clipped to the plot.
		return true;
	}

	@Override
	protected AxisTicks createLayout() {
		return new ValueTicks(this);
	}
}
