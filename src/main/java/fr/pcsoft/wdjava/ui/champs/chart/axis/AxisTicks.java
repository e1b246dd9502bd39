/*
 * Lays out and draws the ticks, labels and title of one chart axis. computeLayout must run first:
 * it takes the value range (from the scale mapper for date and time intervals, else the axis min
 * and max), chooses a step, splits the tick count into ticks below zero and the rest, formats one
 * label per tick, and measures those labels to set the extents and offsets that the surrounding
 * layout reads through the getters. adjustBounds then trims the plot rectangle so its length
 * splits evenly into tick gaps, and drawLabels draws at that even spacing. Subclasses only decide
 * whether labels sit centred between ticks.
 */
package fr.pcsoft.wdjava.ui.champs.chart.axis;

import android.graphics.Canvas;
import android.graphics.Paint;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.math.MathUtils;
import fr.pcsoft.wdjava.ui.champs.chart.ChartComponent;
import fr.pcsoft.wdjava.ui.champs.chart.ChartTextUtils;
import fr.pcsoft.wdjava.ui.champs.chart.IntervalKind;
import fr.pcsoft.wdjava.ui.champs.chart.model.AxisOrientation;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartAxis;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.champs.chart.model.ScaleMapper;
import fr.pcsoft.wdjava.ui.date.NumericInputFormatter;
import fr.pcsoft.wdjava.ui.fastscroll.BarRect;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AxisTicks implements ChartComponent
{
	private static final String [] stringTable={xorDecode(toCharArray("")),xorDecode(toCharArray("")),xorDecode(toCharArray("")),xorDecode(toCharArray(""))};
	
	protected ChartAxis axisModel;
	/**
	 * One label per tick, sized from getTotalTicks in computeLayout; null before that and after
	 * reset.
	 */
	private String [] tickLabels=null;
	/**
	 * Tick spacing in axis value units; zero means the axis has no ticks.
	 */
	protected double step=0.0;
	protected double startExtent=0.0;
	protected double endExtent=0.0;
	protected double endOffset=0.0;
	protected double startOffset=0.0;
	/**
	 * Nombre de 'ticks'
	 */
	protected int tickCount=0;
	/**
	 * Ticks below zero when the snapped range starts negative, counted on top of tickCount.
	 */
	protected int leadingTicks=0;
	private boolean rotateLabels=false;
	
	AxisTicks()
	{
		super();
	}

	public abstract boolean isCentered();
	
	/**
	 * Must run before adjustBounds, drawLabels, getScale and the extent and offset getters, which
	 * all read the state it sets.
	 */
	void computeLayout(ChartAxis axis,ChartOptions options,BarRect availableRect,Paint renderPaint,IntervalKind intervalKind)
	{
		this.axisModel=axis;
		final double start;
		final double end;
		final int maxSize=getAxisLength(availableRect);
		// Date and time axes use the scale mapper's raw bounds; with no values the range collapses
		// to zero and the step comes from the zero-scale case of computeStep.
		if(intervalKind!=IntervalKind.NONE)
		{
			final ScaleMapper scaleMapper=axis.getChartModel().getScaleMapper();
			if(scaleMapper.getNbValues()>0)
			{
				start=scaleMapper.getMinValue();
				end=scaleMapper.getMaxValue();
			}
			else
			{
				start=0.0;
				end=0.0;
			}
		}
		else
		{
			start=this.axisModel.getMin();
			end=this.axisModel.getMax();
		}
		final double maxFixedStep;
		if(this.axisModel.hasLabels())
		{
			// Label direction 4096 selects the wider rotated spacing.
			maxFixedStep=options.getLabelDirection(this.axisModel)==4096?ROTATED_LABEL_TICK_SPACING:LABEL_TICK_SPACING;
		}
		else
		{
			maxFixedStep=TICK_SPACING;
		}
		final double scale;
		final double size=end-start;
		DebugLog.assertTrue(size>=0.0,stringTable[1]);
		if(size>0.0)
		{
			// Pixels per value unit, e.g. 400 px over a range of 0 to 50 gives 8.
			scale=maxSize/size;
		}
		else
		{
			scale=0.0;
		}
		this.step=options.getStep(this.axisModel);
		final boolean inverted=this.axisModel.isDecimal(options);		
		// A step set in the options is overridden whenever the axis has a date or time interval.
		if((this.step==ChartOptions.AUTO)||(intervalKind!=IntervalKind.NONE))
		{
			this.step=computeStep(scale, maxFixedStep, !inverted, intervalKind);
		}
		final double newStart;
		final double newEnd;
		double startPos=0.0;
		final boolean centered=isCentered();
		final boolean adjustScale=this.axisModel.isCategory();
		if(this.step!=0.0)
		{
			// Value axes widen the range outwards to multiples of the step, e.g. step 10 turns
			// 3..47 into 0..50; category axes keep their raw bounds.
			if(!adjustScale)
			{
				newStart=this.step*Math.floor(start/this.step);
				newEnd=this.step*Math.ceil(end/this.step);
			}
			else
			{
				newStart=start;
				newEnd=end;
			}
			// With newStart -20, newEnd 50 and step 10 this gives 2 leading ticks and 6 more (zero
			// to 50), 8 in all, with the origin at zero; a range wholly below zero keeps only the
			// zero tick beyond the leading ones.
			if(newStart<0)
			{
				this.leadingTicks=(int)(Math.abs(newStart)/this.step);
				this.tickCount=newEnd>=0.0?(((int)Math.ceil(newEnd/this.step))+1):1;
				this.axisModel.setOrigin(0.0);
			}
			else
			{
				this.leadingTicks=0;
				this.tickCount=((int)Math.ceil((newEnd-newStart)/this.step))+1;
				this.axisModel.setOrigin(newStart);
			}
			// A centred axis gets one extra tick so every label has a slot between two ticks.
			if(centered)
			{
				this.tickCount++;
				startPos=newStart;
			}
			else
			{
				startPos=newStart;
			}
		}
		else
		{
			this.tickCount=0;
			this.leadingTicks=0;
			this.axisModel.setOrigin(0.0);
		}
		final int tickQty=this.getTotalTicks();
		this.tickLabels=new String [tickQty];
		if(adjustScale)
		{
			final ChartModel chartModel=this.axisModel.getChartModel();
			// Category labels are read from the model at index origin plus i times step.
			switch(intervalKind)
			{
				default:
					final int val=(int)Math.floor(this.axisModel.getOrigin());
					for(int itTicks=0;itTicks<tickQty;itTicks++)
					{						
						this.tickLabels[itTicks]=chartModel.getLabel((int)(itTicks*this.step+val));
					}
					break;
				case DATE:
				case TIME:
					// Date and time labels format the scale mapper's minimum plus the origin's
					// offset plus i steps, with an hour or day pattern.
					final long valueIntegerPart=(long)Math.floor(this.axisModel.getOrigin());
					final long startPosInt=this.axisModel.getChartModel().getOffset(valueIntegerPart);
					final SimpleDateFormat simpleDateFormat=(intervalKind==IntervalKind.TIME)?new SimpleDateFormat(stringTable[3]):new SimpleDateFormat(stringTable[2]);
					final long startTime=chartModel.getScaleMapper().getMinValue();
					for(int itTicks=0;itTicks<tickQty;itTicks++)
					{
						final Date date=new Date((long)(startTime+(itTicks*this.step+startPosInt)));						
						this.tickLabels[itTicks]=simpleDateFormat.format(date);
					}
					break;
			}
		}
		else
		{			
			final NumericInputFormatter numericInputFormatter=this.axisModel.isNumberFormatted()?options.getNumberFormatter():null;
			// Value labels start at the snapped start and advance by one step per tick.
			double val=startPos;
			for(int itTicks=0;itTicks<tickQty;itTicks++)
			{
				this.tickLabels[itTicks]=ChartTextUtils.formatValue(val,numericInputFormatter, inverted);
				val+=this.step;
			}
		}		
		if(tickQty<=0)
		{
			this.startOffset=0.0;
			this.endExtent=0.0;
			this.startExtent=0.0;
			this.endOffset=0.0;
		}
		else
		{
			final double [] labelSizes=new double [tickQty];
			options.getLabelFont().applyToPaint(renderPaint);
			final double textFontHeight=ChartTextUtils.getFontHeight(renderPaint);
			double totalLabelsSize=0.0;
			double maxLabelSize=0.0;
			double labelSize;
			for(int itTicks=0;itTicks<tickQty;itTicks++)
			{
				final String label=this.tickLabels[itTicks];
				// Empty labels measure zero but still add a gap to the running total.
				labelSize=StringUtils.isEmpty(label)?0:renderPaint.measureText(label);
				if(labelSize>maxLabelSize)
				{
					maxLabelSize=labelSize;
				}
				labelSizes[itTicks]=labelSize;
				if(itTicks>0)
				{
					totalLabelsSize+=LABEL_GAP;
				}
				totalLabelsSize+=labelSize;
			}
			final int dir=options.getLabelDirection(this.axisModel);
			// Direction 0 means automatic: a horizontal axis rotates when the widest label plus
			// 10% is wider than one tick gap, or when all labels plus gaps exceed the axis length.
			if(dir==0)
			{
				if(this.axisModel.getOrientation()==AxisOrientation.HORIZONTAL)
				{
					// Si largeur maxi d'un label + plus de 10% dépasse l'interval, on simule une rotation.
					this.rotateLabels=(maxLabelSize+maxLabelSize*10/100)>this.indexForValue(maxSize)||totalLabelsSize>maxSize;
				}
				else
				{
					this.rotateLabels=false;
				}
			}
			else
			{
				// Only directions 4096 and 16384 force rotation; other non-zero values keep labels
				// unrotated.
				this.rotateLabels=dir==4096||dir==16384;
			}
			if(options.isAxisLabelVisible(this.axisModel))
			{
				if(this.axisModel.getOrientation()==AxisOrientation.HORIZONTAL)
				{
					// Extents are half the first and last label widths so labels centred on the
					// end ticks stay inside, or half the font height when rotated; a centred axis
					// takes the label before the last.
					this.startExtent=this.rotateLabels?textFontHeight/2.0:labelSizes[0]/2.0;
					this.endExtent=this.rotateLabels?textFontHeight/2.0:(labelSizes[Math.max(0,tickQty-(centered?2:1))])/2.0;

					// The offset is the room taken below the axis: one line of text, or the widest
					// label when rotated, plus the margin; an opposite axis moves it to the end
					// side.
					this.startOffset=!this.rotateLabels?textFontHeight:maxLabelSize;
					this.startOffset+=LABEL_MARGIN;

					this.endOffset=0.0;
					if(this.axisModel.isOpposite())
					{
						final double tmp=this.startOffset;
						this.startOffset=this.endOffset;
						this.endOffset=tmp;
					}
				}
				else
				{
					// On vertical axes the roles swap: offsets run along the axis and the extent
					// is the width beside it.
					if(this.axisModel.getOrientation()==AxisOrientation.VERTICAL)
					{
						this.endOffset=this.rotateLabels?(labelSizes[Math.max(0,tickQty-(centered?2:1))])/2.0:textFontHeight/2.0;
						this.startOffset=this.rotateLabels?labelSizes[0]/2.0:textFontHeight/2.0;

						this.startExtent=!this.rotateLabels?maxLabelSize:textFontHeight;
						this.startOffset+=LABEL_MARGIN;

						this.endExtent=0.0;
						if(this.axisModel.isOpposite())
						{
							final double tmp=this.startExtent;
							this.startExtent=this.endExtent;
							this.endExtent=tmp;
						}
					}
				}
			}
			else
			{
				this.startOffset=0.0;
				this.endExtent=0.0;
				this.startExtent=0.0;
				this.endOffset=0.0;
			}
		}
	}
	
	/**
	 * Here maxSize is pixels per value unit, and the result is the smallest step of 1, 2, 5 or 10
	 * times a power of ten whose gap exceeds maxFixedStep, e.g. scale 8 and maxFixedStep 40:
	 * magnitude 1 gives 8 px, 2 gives 16, 5 gives exactly 40 (not more), so the step is 10 (80
	 * px).
	 */
	private final double computeStep(double maxSize,double maxFixedStep,boolean allowFraction,IntervalKind intervalKind)
	{
		double stepMagnitude;
		if(maxSize==0.0)
		{
			stepMagnitude=1.0;
		}
		else
		{
			stepMagnitude=Math.pow(10.0, Math.ceil(Math.log10(maxFixedStep/(5.0*maxSize))));
			// A magnitude whose gap already exceeds maxFixedStep is kept as is.
			if(stepMagnitude*maxSize<=maxFixedStep)
			{
				// On prend le plus petit facteur (2, 5 ou 10) pour que l'écart entre deux étiquettes dépasse maxFixedStep.
				if(2.0*stepMagnitude*maxSize>maxFixedStep)
				{
					stepMagnitude*=2.0;
				}
				else 
				if(5.0*stepMagnitude*maxSize>maxFixedStep)
				{
					stepMagnitude*=5.0;
				}
				else
				{
					stepMagnitude*=10.0;
				}
			}
			// Rounding up keeps the step whole, or a whole number of hours or days in milliseconds
			// for time and date axes; the zero-scale case returns 1 without rounding.
			if(allowFraction)
			{
				final double roundedStep;
				switch(intervalKind)
				{
					case TIME:
						roundedStep=MathUtils.ceilToMultiple(stepMagnitude,3_600_000d);
						break;
					case DATE:
						roundedStep=MathUtils.ceilToMultiple(stepMagnitude,86_400_000d);
						break;
					default:
						roundedStep=Math.ceil(stepMagnitude);
						break;
				}
				return roundedStep;
			}
		}
		return stepMagnitude;
	}
	
	public final ChartAxis getAxisModel()
	{
		return this.axisModel;
	}
	
	public void reset()
	{
		this.axisModel=null;
		this.tickLabels=null;
	}

	public final double getStep()
	{
		return this.step;
	}

	/**
	 * Shrinks the rectangle so its length divides exactly by the gap count, e.g. width 403 with 9
	 * ticks gives 8 gaps of 50 and moves the right edge in by 3; vertical axes move the top down
	 * instead.
	 */
	final void adjustBounds(BarRect rect)
	{
		final int tickQty=this.getTotalTicks();
		final int availableSize=this.getAxisLength(rect);		
		if(tickQty>1)
		{
			final int nbStep=tickQty-1;
			final int aligned=availableSize-(((int)Math.floor(availableSize/(double)nbStep))*nbStep);
			if(aligned!=0)
			{
				if(this.axisModel.getOrientation()==AxisOrientation.HORIZONTAL)
				{
					rect.setRight(rect.getRight()-aligned);
				}
				else
				{
					rect.setTop(rect.getTop()+aligned);
				}
			}
		}
	}
	
	/**
	 * Does nothing after reset; otherwise needs computeLayout to have filled the labels for the
	 * current tick count.
	 */
	final void drawLabels(Canvas canvas,ChartOptions options,BarRect outerRect,BarRect innerRect,int verticalAxisX,int horizontalAxisY,Paint workingPaint)
	{
		if(this.axisModel!=null)
		{
			workingPaint.setStyle(Paint.Style.FILL);
			workingPaint.setStrokeWidth(1.0f);

			final String axisTitle=options.getAxisTitle(this.axisModel);
			if(!StringUtils.isEmpty(axisTitle))
			{
				workingPaint.setColor(options.getTitleColor().getArgb());
				options.getTitleFont().applyToPaint(workingPaint);
				
				final int fontHeight=ChartTextUtils.getFontHeight(workingPaint);

				if(this.axisModel.getOrientation()==AxisOrientation.HORIZONTAL)
				{
					// The title goes under the plot for a normal axis and above it for an opposite
					// one, centred along the inner rectangle.
					ChartTextUtils.drawText(canvas,axisTitle,innerRect.getLeft()+innerRect.getWidth()/2,!this.axisModel.isOpposite()?(outerRect.getBottom()-fontHeight):outerRect.getTop(),Paint.Align.CENTER,workingPaint);
				}
				else
				{
					ChartTextUtils.drawVerticalText(canvas, axisTitle, !this.axisModel.isOpposite() ? outerRect.getLeft() : outerRect.getRight() - fontHeight, innerRect.getTop() + innerRect.getHeight() / 2, Paint.Align.CENTER, workingPaint);
				}
			}
			// Tracer les étiquette et les graduations pour l'axe			
			workingPaint.setColor(options.getAxisColor().getArgb());			
			final int qtyTicks=this.getTotalTicks();
			final int maxSize=this.getAxisLength(innerRect);
			final boolean centered=this.isCentered();
			final int qtyLabels=this.tickLabels.length;
			DebugLog.assertTrue(qtyTicks==qtyLabels,stringTable[0]);
			if(this.axisModel.getOrientation()==AxisOrientation.HORIZONTAL)
			{
				int pos=innerRect.getLeft();
				// Gap in pixels between ticks; adjustBounds makes it divide the axis length
				// exactly.
				final int step=this.indexForValue(maxSize);
				// ligne horizontale
				canvas.drawLine(pos,this.axisModel.isOpposite()?innerRect.getTop():horizontalAxisY,pos+maxSize,this.axisModel.isOpposite()?innerRect.getTop():horizontalAxisY,workingPaint);
				// progression verticales
				for(int i=0;i<qtyTicks;i++)
				{
					// Tick marks rise TICK_LENGTH pixels from the axis line.
					canvas.drawLine(pos,this.axisModel.isOpposite()?innerRect.getTop():horizontalAxisY,pos,(this.axisModel.isOpposite()?innerRect.getTop():horizontalAxisY)-TICK_LENGTH,workingPaint);
					pos+=step;
				}
				pos=innerRect.getLeft();
				workingPaint.setColor(options.getLabelColor().getArgb());
				options.getLabelFont().applyToPaint(workingPaint);
				final int fontHeight=ChartTextUtils.getFontHeight(workingPaint);
				for(int i=0;i<qtyLabels;i++)
				{
					final String label=this.tickLabels[i];
					if(!StringUtils.isEmpty(label))
					{
						// Centred labels sit midway between two ticks; drawing stops at the first
						// label past the right edge.
						final int labelPos=centered?(pos+step/2):pos;
						if(labelPos>innerRect.getRight())
						{
							break;
						}
						if(this.rotateLabels)
						{
							// Si la place mise à disposition est insuffisante, on applique une rotation.
							// Pour simuler la rotation on affiche tout simplement un label vertical
							ChartTextUtils.drawVerticalText(canvas,label,labelPos-fontHeight/2,(this.axisModel.isOpposite()?innerRect.getTop():horizontalAxisY)+LABEL_MARGIN,Paint.Align.RIGHT,workingPaint);
						}
						else
						{
							ChartTextUtils.drawText(canvas,label,labelPos,(this.axisModel.isOpposite()?innerRect.getTop():horizontalAxisY)+LABEL_MARGIN,Paint.Align.CENTER,workingPaint);
						}
					}
					pos+=step;
				}
			} 
			else
			{
				// Vertical axes run from the bottom upwards, so the position decreases by one gap
				// per tick.
				int pos=innerRect.getBottom();
				final int step=this.indexForValue(maxSize);
				// Ligne verticale
				canvas.drawLine(this.axisModel.isOpposite()?innerRect.getRight():verticalAxisX,pos,this.axisModel.isOpposite()?innerRect.getRight():verticalAxisX,pos-maxSize,workingPaint);
				// Progressions horizontales
				for(int i=0;i<qtyTicks;i++)
				{
					canvas.drawLine(this.axisModel.isOpposite()?innerRect.getRight():verticalAxisX,pos,TICK_LENGTH+(this.axisModel.isOpposite()?innerRect.getRight():verticalAxisX),pos,workingPaint);
					pos-=step;
				}
				pos=innerRect.getBottom();
				workingPaint.setColor(options.getLabelColor().getArgb());
				options.getLabelFont().applyToPaint(workingPaint);
				final int fontHeight=ChartTextUtils.getFontHeight(workingPaint);
				for(int i=0;i<qtyLabels;i++)
				{
					final String label=this.tickLabels[i];
					if(!StringUtils.isEmpty(label))
					{
						final int labelPos=centered?(pos-step/2):pos;
						if(this.rotateLabels)
						{
							ChartTextUtils.drawVerticalText(canvas,label, this.axisModel.isOpposite()?innerRect.getRight()+LABEL_MARGIN:verticalAxisX-fontHeight-LABEL_MARGIN,labelPos,Paint.Align.CENTER,workingPaint);
						}
						else
						{
							// Labels are right-aligned against a normal axis and left-aligned
							// beside an opposite one, and raised by half a line to centre them on
							// the tick.
							ChartTextUtils.drawText(canvas,label,this.axisModel.isOpposite()?innerRect.getRight()+LABEL_MARGIN:verticalAxisX-LABEL_MARGIN,labelPos-fontHeight/2,this.axisModel.isOpposite()?Paint.Align.LEFT:Paint.Align.RIGHT,workingPaint);
						}
					}
					pos-=step;
				}
			}
		}
	}
	
	public final double getStartExtent()
	{
		return this.startExtent;
	}

	public final double getEndExtent()
	{
		return this.endExtent;
	}

	public final double getStartOffset()
	{
		return this.startOffset;
	}
	public final double getEndOffset()
	{
		return this.endOffset;
	}
	
	/**
	 * Pixels per value unit from the actual tick gap, e.g. a 50 px gap with step 10 gives 5.
	 */
	public final double getScale(BarRect area)
	{
		final double scale;
		if(this.step!=0.0)
		{
			scale=this.indexForValue(this.getAxisLength(area))/this.step;
		}
		else
		{
			scale=0.0;
		}
		return scale;
	}
	
	/**
	 * @return le nombre de cases
	 */
	public final int getTotalTicks()
	{
		return this.getTickCount()+this.getLeadingTicks();
	}

	public final int getTickCount()
	{
		return this.tickCount;
	}
	
	public final int getLeadingTicks()
	{
		return this.leadingTicks;
	}

	/**
	 * Splits a pixel length into per-gap pixels by the number of gaps, rounding down, e.g. 400
	 * over 9 ticks gives 50; with one tick or none the value is only floored.
	 */
	final int indexForValue(double value)
	{
		final int index;
		final int qtyTicks=this.getTotalTicks();
		if(qtyTicks<=1)
		{
			index=(int)Math.floor(value);
		}
		else
		{
			index=(int)Math.floor(value/(qtyTicks-1));
		}
		return index;
	}	

	final int getAxisLength(BarRect area)
	{
		// Length runs along the axis: width when horizontal, height otherwise.
		return this.axisModel.getOrientation()==AxisOrientation.HORIZONTAL?area.getWidth():area.getHeight();
	}

	/**
	 * XORs each character in place with a mask chosen by its position modulo five and returns the
	 * interned result.
	 */
	private static String xorDecode(final char [] chars)
	{
		for(int i=0, length=chars.length;length>i; i++)
		{
			int mask;
			switch (i%5)
			{
				case 0:mask=0x0b;break;
				case 1:mask='W';break;
				case 2:mask='+';break;
				case 3:mask='\u0019';break;
				default:mask=0x6b;break;
			}
			chars[i]=(char)(chars[i]^mask);
		}
		return new String(chars).intern();
	}

	private static char [] toCharArray(final String s)
	{
		// Une chaîne de moins de deux caractères voit son premier caractère masqué par 0x6b
		final char [] chars=s.toCharArray();
		if(chars.length==1)
		{
			chars[0]^=(char)0x6b;
		}
		return chars;
	}
}
