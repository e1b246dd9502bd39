/*
 * Ticks for line charts, whose labels always sit on the ticks, never between them.
 */
package fr.pcsoft.wdjava.ui.champs.chart.axis;

class ValueTicks extends AxisTicks
{
	final LineRenderer owner;
	ValueTicks(LineRenderer lineRenderer)
	{
		super();
		this.owner=lineRenderer;
	}
	
	@Override
	public boolean isCentered()
	{
		return false;
	}
}
