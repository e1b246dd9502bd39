/*
 * Holds up to three text lines for one pie slice label and tracks the widest line through the
 * renderer's paint. The constructor picks an alignment from the slice's mid-angle. layout places
 * the label box just outside the pie radius at that angle, and draw paints the lines down through
 * that box.
 */
package fr.pcsoft.wdjava.ui.champs.chart.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.chart.ChartComponent;
import fr.pcsoft.wdjava.ui.champs.chart.ChartTextUtils;
import fr.pcsoft.wdjava.ui.fastscroll.BarRect;

final class PointLabel
{

  final PieRenderer renderer;

  private String line2;

  private String line1;

  private String line3;

  /**
   * Alignment codes on each axis: 0 starts the box at the anchor, 1 centres it on the anchor, 2
   * ends it at the anchor.
   */
  private int horizontalAlign = 0;

  private int verticalAlign = 0;

  private double angle = 0;

  private double maxWidth = 0;

  public PointLabel(PieRenderer renderer, double begin, double extent)
  {
    this.renderer = renderer;
    this.line2 = null;
    this.line1 = null;
    this.line3 = null;
    this.horizontalAlign = 0;
    this.verticalAlign = 0;
    this.angle = 0;
    this.maxWidth = 0;
    // The mid-angle is rounded to the nearest eighth of a turn: begin 30 and extent 60 give col
    // 60, about 1.047 rad, and 1.047 / 0.785 rounds to 1, so the box is left and top aligned.
    // Negative angles hit default and keep 0 and 0.
    double col = begin + extent / 2;
    double rad = Math.toRadians( col % 360 );

    switch( (int) Math.round( rad / (Math.PI / 4) ) )
    {
    case 1:

      horizontalAlign = 0;
      verticalAlign = 0;
      break;
    case 3:
    case 4:

      horizontalAlign = 2;
      verticalAlign = 0;
      break;
    case 0:
    case 8:

      horizontalAlign = 0;
      verticalAlign = 1;
      break;
    case 7:

      horizontalAlign = 0;
      verticalAlign = 2;
      break;
    case 5:

      horizontalAlign = 2;
      verticalAlign = 2;
      break;
    case 2:

      horizontalAlign = 1;
      verticalAlign = 0;
      break;

    case 6:

      horizontalAlign = 1;
      verticalAlign = 2;
      break;
    default:
      break;
    }
    // Stored so that sin gives the horizontal and cos the vertical offset: col 0 puts the anchor
    // right of the centre, and col 90 puts it below.
    this.angle = Math.toRadians( 90 - col );
  }

  private final int lineCount()
  {
    int i = 0;
    if( this.line2 != null )
    {
      i++;
    }
    if( this.line1 != null )
    {
      i++;
    }
    if( this.line3 != null )
    {
      i++;
    }
    return i;
  }

  private final void measure(String text)
  {
    double w = this.renderer.paint.measureText( text );
    if( w > this.maxWidth )
    {
      this.maxWidth = w;
    }
  }

  public final void layout(int textY, int spacing, BarRect resultBounds)
  {
    // The anchor lies radius plus labelMargin plus spacing from the centre; width is the widest
    // measured line, rounded up.
    int width = (int) Math.ceil( this.maxWidth );
    int x = (int) Math.round( this.renderer.centerX
        + (this.renderer.radius + ChartComponent.labelMargin + spacing)
            * Math.sin( this.angle ) );
    switch( this.horizontalAlign )
    {
    case 1:
      resultBounds.setLeft( x - width / 2 );
      resultBounds.setRight( x + (width / 2) );
      break;
    case 2:
      resultBounds.setLeft( x - width );
      resultBounds.setRight( x );
      break;
    default:
      resultBounds.setLeft( x );
      resultBounds.setRight( x + width );
      break;
    }

    int y = (int) Math.round( this.renderer.centerY
        + (this.renderer.radius + ChartComponent.labelMargin + spacing)
            * Math.cos( this.angle ) );
    // Height is one textY per non-null line, so a label with no lines gets a zero-height box.
    int h = lineCount() * textY;

    switch( this.verticalAlign )
    {
    case 1:
      resultBounds.setTop( y - (h / 2) );
      resultBounds.setBottom( y + h / 2 );
      break;
    case 2:
      resultBounds.setTop( y - h );
      resultBounds.setBottom( y );
      break;

    default:
      resultBounds.setTop( y );
      resultBounds.setBottom( y + h );
      break;
    }
  }

  final void draw(Canvas canvas, int x, int y, int textHeight)
  {
    // From the left edge x, centred or right alignment shifts x by half or all of maxWidth to
    // match the paint's Align.
    Paint.Align align = Paint.Align.LEFT;
    if( this.horizontalAlign == 1 )
    {
      x = (int) (x + this.maxWidth / 2);
      align = Paint.Align.CENTER;
    }
    else
    {
      if( this.horizontalAlign == 2 )
      {
        x = (int) (x + this.maxWidth);
        align = Paint.Align.RIGHT;
      }
    }
    // Lines are drawn in the order line1, line2, line3, each textHeight lower, and null lines
    // leave no gap.
    if( this.line1 != null )
    {
      ChartTextUtils.drawText( canvas, this.line1, x, y,
          align, this.renderer.paint );
      y += textHeight;
    }
    if( this.line2 != null )
    {
      ChartTextUtils.drawText( canvas, this.line2, x, y,
          align, this.renderer.paint );
      y += textHeight;
    }
    if( this.line3 != null )
    {
      ChartTextUtils.drawText( canvas, this.line3, x, y,
          align, this.renderer.paint );
    }
  }

  final void setLine1(String line1)
  {
    // Text that StringUtils.isEmpty rejects is ignored, so it neither counts in lineCount nor
    // widens the box; maxWidth only grows.
    if( !StringUtils.isEmpty( line1 ) )
    {
      this.line1 = line1;
      measure( line1 );
    }
  }

  final void setLine3(String line3)
  {
    if( !StringUtils.isEmpty( line3 ) )
    {
      this.line3 = line3;
      measure( line3 );
    }
  }

  final void setLine2(String line2)
  {
    if( !StringUtils.isEmpty( line2 ) )
    {
      this.line2 = line2;
      measure( line2 );
    }
  }
}
