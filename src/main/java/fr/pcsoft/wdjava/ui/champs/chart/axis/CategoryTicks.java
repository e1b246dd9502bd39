/*
 * Ticks for category-based bar charts, centred between ticks only on X and X2 axes with a step of
 * 1. After the base layout, when values are shown on a number-formatted axis, it widens the end
 * and start offsets so value text past the maximum or below zero fits inside the owner's plot
 * bounds.
 */
package fr.pcsoft.wdjava.ui.champs.chart.axis;

import android.graphics.Paint;

import fr.pcsoft.wdjava.ui.champs.chart.ChartTextUtils;
import fr.pcsoft.wdjava.ui.champs.chart.IntervalKind;
import fr.pcsoft.wdjava.ui.champs.chart.model.AxisId;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartAxis;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.fastscroll.BarRect;

class CategoryTicks extends AxisTicks
{
	final BarRenderer owner;
	CategoryTicks(BarRenderer barRenderer)
	{
		super();
		this.owner=barRenderer;
	}

	@Override
	public boolean isCentered()
	{
		final boolean centered;
		final AxisId axisId=this.axisModel.getAxisId();
		if((axisId==AxisId.X||axisId==AxisId.X2)&&this.step==1.0)
		{
			centered=true;
		}
		else
		{
			centered=false;
		}
		return centered;
	}
	
	@Override
	void computeLayout(ChartAxis axis,ChartOptions options,BarRect availableRect,Paint renderPaint,IntervalKind intervalKind)
	{
		super.computeLayout(axis, options, availableRect, renderPaint, intervalKind);
		if(axis.isNumberFormatted()&&options.isValueVisible())
		{
			options.getLabelFont().applyToPaint(renderPaint);
			final int textFontHeight=ChartTextUtils.getFontHeight(renderPaint);
			final double noAxisXSpacing=this.axisModel.getMin();
			final double axisXValue=this.axisModel.getMax();
			
			final int sizeForNoAxisValue=this.indexForValue(this.getAxisLength(this.owner.plotBounds));
			if(axisXValue>0.0)
			{
				// Compares the pixel length of the ticks above zero with the length needed for the
				// maximum value plus one line of text, and adds any excess to the end offset.
				final int fullScale=(this.tickCount-1)*sizeForNoAxisValue; 
				final int halfSize=(int)Math.ceil(axisXValue*this.getScale(this.owner.plotBounds))+textFontHeight;
				if(halfSize>fullScale)
				{
					this.endOffset+=halfSize-fullScale;
				}
			}
			if(noAxisXSpacing<0.0)
			{
				// Same check below zero, using the leading ticks and the magnitude of the negative
				// minimum.
				final int fullScale=this.leadingTicks*sizeForNoAxisValue;
				final int halfSize=textFontHeight+(int)Math.ceil(Math.abs(noAxisXSpacing)*this.getScale(this.owner.plotBounds));				
				if(halfSize>fullScale)
				{
					this.startOffset+=halfSize-fullScale;
				}
			}
		}
	}
}
