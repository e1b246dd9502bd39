/*
 * Abstract base that paints a chart onto a Canvas and maps touch points back to values. Each draw
 * call resets the shared Paint and sets layoutRect to the canvas minus CHART_MARGIN. It then draws
 * the title and the legend; each can shift or shrink layoutRect to reserve room for itself, so
 * when drawOverlay runs the rectangle holds the area left for the plot. Subclasses supply the
 * legend entries, their labels and colours, the plot itself, and the hit tests that getValueAt
 * combines to read a value from the model. After dispose the paint, model and layout rectangle are
 * null.
 */
package fr.pcsoft.wdjava.ui.champs.chart.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.ui.champs.chart.ChartComponent;
import fr.pcsoft.wdjava.ui.champs.chart.ChartTextUtils;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.color.ChartColor;
import fr.pcsoft.wdjava.ui.color.ColorUtils;
import fr.pcsoft.wdjava.ui.fastscroll.BarRect;
import fr.pcsoft.wdjava.ui.fastscroll.Dimens;
import fr.pcsoft.wdjava.ui.font.Font;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;
import fr.pcsoft.wdjava.ui.style.degrade.WDDegradeFactory;

public abstract class ChartRenderer
        implements ChartComponent
{

    /**
     * Format pattern for legend entries whose label is missing; it is passed to WDMessages.format
     * together with the entry's 1-based number as text, so the third unnamed entry is formatted
     * with "3".
     */
    private final static String label = decode( toCharArray( "" ) );

    /**
     * Shared by title, legend and subclass drawing; draw resets it first, so settings left by one
     * pass do not carry into the next frame.
     */
    protected Paint paint;
    /**
     * Remaining drawing area: reset at the start of draw, then moved or narrowed by drawTitle and
     * drawLegend before drawOverlay reads it.
     */
    protected BarRect layoutRect;
    protected ChartModel chartModel;
    /**
     * Starts at 1 in the constructor and changes only through setScale.
     */
    protected float scale;

    /**
     * XORs each char in place with one of five keys picked by index modulo 5, so index 7 uses the
     * key for position 2; the argument array itself is modified and the resulting string is
     * interned.
     */
    private final static String decode( final char[] _encoded )
    {
        int l = _encoded.length;
        for( int i = 0; l > i; i++ )
        {
            switch( i % 5 )
            {
                case 0:
                    _encoded[ i ] ^= 50;
                    break;
                case 1:
                    _encoded[ i ] ^= 14;
                    break;
                case 2:
                    _encoded[ i ] ^= 56;
                    break;
                case 3:
                    _encoded[ i ] ^= 119;
                    break;
                default:
                    _encoded[ i ] ^= 122;
            }
        }
        return new String( _encoded ).intern();
    }

    /**
     * Returns the input's chars; only when the input is exactly one char long is that char XORed
     * with 0x7A first, and longer or empty input passes through unchanged.
     */
    private static char[] toCharArray( final String _in )
    {
        char[] c = _in.toCharArray();
        if( c.length == 1 )
        {
            c[ 0 ] ^= 0x7A;
        }
        return c;
    }

    /**
     * Creates its own Paint and layout BarRect, starts the scale at 1 and keeps the given model by
     * reference.
     */
    public ChartRenderer( final ChartModel _chartModel )
    {
        paint = new Paint();
        layoutRect = new BarRect();
        scale = 1;
        chartModel = _chartModel;
    }

    /**
     * Both hit tests come from the subclass; the value is read from the series only when the
     * series index and the point index are both non-negative, otherwise 0 is returned, which
     * callers cannot tell apart from a stored value of 0.
     */
    public double getValueAt( int _x, int _y )
    {
        int seriesIndex = getSeriesIndex( _x, _y );
        int pointIndex = getPointIndex( _x, _y );
        if( seriesIndex >= 0 && pointIndex >= 0 )
        {
            return chartModel.getSeries( seriesIndex, false ).getValueAt( pointIndex );
        }
        else
        {
            return 0;
        }
    }

    public final float getScale()
    {
        return scale;
    }

    /**
     * Legend text for entry _index, from 0 to getItemCount() - 1; drawLegend replaces a null or
     * empty result with a numbered default.
     */
    protected abstract String getLabel( int _index );

    @Override
    public final void setScale( float _scale )
    {
        scale = _scale;
    }

    /**
     * Order matters: the title is laid out before the legend, so a top title pushes the legend
     * down, and the overlay comes last into whatever area the two left. With no series in the
     * model the title and legend are still drawn but drawOverlay is skipped.
     */
    public void draw( Canvas _canvas, final int _width, final int _height )
    {
        paint.reset();
        final ChartOptions options = chartModel.getOptions();
        // Inset by CHART_MARGIN on the left and top; the last two arguments subtract the margin
        // twice, leaving the size that fits between both edges, e.g. a 400-wide canvas with a
        // margin of 10 gives 380.
        layoutRect.set( CHART_MARGIN, CHART_MARGIN, _width - CHART_MARGIN * 2, _height - CHART_MARGIN * 2 );

        paint.setAntiAlias( options.isAntiAliased() );

        drawTitle( _canvas, options );
        drawLegend( _canvas, options );
        if( chartModel.getSeriesCount() > 0 )
        {
            drawOverlay( _canvas, options );
        }
    }

    /**
     * Number of legend entries; drawLegend draws nothing when this is 0 or less.
     */
    protected abstract int getItemCount();

    /**
     * Hit test for the point under x, y; getValueAt treats any negative result as no hit.
     */
    public abstract int getPointIndex( int _x, int _y );

    /**
     * Base colour for legend entry _serieIndex; the legend fills the symbol with it and outlines
     * it with a darker shade.
     */
    protected abstract ChartColor getSeriesStyle( int _serieIndex );

    /**
     * Position 0 draws nothing, as does a null or empty title. 1024 centres the title on the
     * rectangle from the options and leaves layoutRect alone; 256 draws it at the top and moves
     * the layout origin down by the text height plus TITLE_SPACING; any other value draws it at
     * the bottom and cuts the layout height by the same amount.
     */
    private void drawTitle( final Canvas _canvas, final ChartOptions _options )
    {
        int textAlign = _options.getTitlePosition();
        if( textAlign != 0 )
        {
            String title = _options.getTitle();
            if( !StringUtils.isNullOrEmpty( title ) )
            {
                paint.setColor( _options.getTitleColor().getArgb() );
                paint.setStrokeWidth( 1 );
                paint.setStyle( Style.FILL );

                Font font = _options.getTitleFont();
                // The title font is applied before measuring, so the height reserved below matches
                // the drawn text.
                font.applyToPaint( paint );

                if( textAlign == 1024 )
                {
                    BarRect r = _options.getTitleRect();
                    if( r != null )
                    {
                        ChartTextUtils.drawText( _canvas, title, r.getCenterX(), r.getTop(), Align.CENTER, paint );
                    }
                }
                else
                {
                    // The reserved height keeps the legend and plot from overlapping the title.
                    int tHeight = ChartTextUtils.getTextHeight( paint );
                    if( textAlign == 256 )
                    {
                        ChartTextUtils.drawText( _canvas, title, layoutRect.getCenterX(),
                                layoutRect.getTop(), Align.CENTER, paint );
                        layoutRect.setOrigin(
                                layoutRect.getLeft(),
                                layoutRect.getTop() + tHeight + TITLE_SPACING,
                                false );
                    }
                    else
                    {
                        ChartTextUtils.drawText( _canvas, title, layoutRect.getCenterX(),
                                layoutRect.getBottom() - tHeight, Align.CENTER, paint );
                        layoutRect.setSize( layoutRect.getWidth(),
                                layoutRect.getHeight() - tHeight - TITLE_SPACING );
                    }
                }
            }
        }
    }

    /**
     * Draws the legend box with one symbol and label per item. Unless the position is 16, it takes
     * the box's space out of layoutRect. Nothing happens for position 0 or when there are no
     * items.
     */
    private void drawLegend( final Canvas _canvas, final ChartOptions _options )
    {
        int position = _options.getLegendPosition();
        if( position != 0 )
        {
            int w, h;
            int lineHeight = 0;
            int maxLabelWidth = 0;
            int labelWidth;
            boolean horizontalLayout;

            int itemCount = getItemCount();
            if( itemCount > 0 )
            {
                paint.setStrokeWidth( 1 );
                paint.setStyle( Style.FILL );
                Font legendFont = _options.getLegendFont();
                legendFont.applyToPaint( paint );

                // One line height serves every entry and is also each symbol's height.
                lineHeight = ChartTextUtils.getTextHeight( paint );
                String s;

                // All four sizes start with a margin and a padding on both sides. legendWidth and
                // legendHeight describe a single column and a single row; rowLegendWidth and
                // columnLegendHeight grow per item in the loop below.
                int legendWidth = LEGEND_MARGIN * 2 + LEGEND_PADDING * 2;
                int legendHeight = LEGEND_MARGIN * 2 + LEGEND_PADDING * 2;
                int columnLegendHeight = LEGEND_MARGIN * 2 + LEGEND_PADDING * 2;
                int rowLegendWidth = LEGEND_MARGIN * 2 + LEGEND_PADDING * 2;

                int labelWidths[] = new int[ itemCount ];
                String labels[] = new String[ itemCount ];

                for( int i = 0; i < itemCount; i++ )
                {
                    s = getLabel( i );
                    // Empty labels get a numbered fallback so every entry has visible text and a
                    // measurable width.
                    if( StringUtils.isNullOrEmpty( s ) )
                    {
                        s = WDMessages.format( label, String.valueOf( i + 1 ) );
                    }
                    labelWidth = (int)Math.ceil( paint.measureText( s ) );
                    if( labelWidth > maxLabelWidth )
                    {
                        maxLabelWidth = labelWidth;
                    }
                    labelWidths[ i ] = labelWidth;
                    // Each item adds its label, a symbol and padding, one padding for the first
                    // item and two for later ones; with margin m, padding p, symbol width s and
                    // labels 30 and 40 wide the row width is 2m + 2p + (30 + s + p) + (40 + s +
                    // 2p).
                    rowLegendWidth += labelWidth + LEGEND_SYMBOL_WIDTH + LEGEND_PADDING
                            * ( i > 0 ? 2 : 1 );
                    // Column height adds one line per item plus one padding between consecutive
                    // items, none before the first.
                    columnLegendHeight += lineHeight + LEGEND_PADDING
                            * ( i > 0 ? 1 : 0 );
                    labels[ i ] = s;
                }

                // The single-column width uses the widest label so every row fits.
                legendWidth += LEGEND_SYMBOL_WIDTH + LEGEND_PADDING + maxLabelWidth;
                legendHeight += lineHeight;

                // Positions 4 and 8 lay items out in a row only when the row fits the current
                // layout width; 16 follows the option flag; any other position keeps a column
                // unless the column is taller than the layout height, then it falls back to a row.
                switch( position )
                {
                    case 4:
                    {
                        horizontalLayout = rowLegendWidth <= layoutRect.getWidth();
                    }
                    break;
                    case 16:
                    {
                        horizontalLayout = _options.isLegendHorizontal();
                    }
                    break;
                    case 8:
                    {
                        horizontalLayout = rowLegendWidth <= layoutRect.getWidth();
                    }
                    break;
                    default:
                    {
                        horizontalLayout = columnLegendHeight > layoutRect.getHeight();
                    }
                }
                int legendX = 0;
                int legendY = 0;

                // Position 16 uses the rectangle from the options; the local variable shadows the
                // field, so the chart's layout area is not reduced. The box size is either
                // computed from the content when auto-size is on or taken from that rectangle.
                if( position == 16 )
                {
                    BarRect layoutRect = _options.getLegendRect();
                    legendX = layoutRect.getLeft();
                    legendY = layoutRect.getTop();
                    if( _options.isLegendAutoSize() )
                    {
                        w = horizontalLayout ? rowLegendWidth : legendWidth;
                        h = horizontalLayout ? legendHeight
                                : columnLegendHeight;
                    }
                    else
                    {
                        w = layoutRect.getWidth();
                        h = layoutRect.getHeight();
                    }
                }
                else
                {
                    w = horizontalLayout ? rowLegendWidth : legendWidth;
                    h = horizontalLayout ? legendHeight : columnLegendHeight;
                    // 1 and 2 put the box at the left or right edge, centred vertically, and
                    // narrow the layout by its width; 4 and 8 put it at the top or bottom, centred
                    // horizontally, and cut the height. Math.max keeps the box from starting
                    // before the area when it is larger than the space; other positions leave it
                    // at 0, 0.
                    switch( position )
                    {
                        case 1:
                        {
                            legendX = layoutRect.getLeft();
                            // Example: layout top 40, height 300 and a legend 100 high give
                            // legendY = 40 + (300 - 100) / 2 = 140.
                            legendY = layoutRect.getTop() + Math.max( 0, (layoutRect.getHeight() - h) / 2 );
                            layoutRect.setOrigin( legendX + w, layoutRect.getTop(), false );
                        }
                        break;
                        case 2:
                        {
                            legendX = layoutRect.getRight() - w;
                            legendY = layoutRect.getTop() + Math.max( 0, (layoutRect.getHeight() - h) / 2 );
                            layoutRect.setSize( layoutRect.getWidth() - w, layoutRect.getHeight() );
                        }
                        break;
                        case 4:
                        {
                            legendX = layoutRect.getLeft() + Math.max( 0, (layoutRect.getWidth() - w) / 2 );
                            legendY = layoutRect.getTop();
                            layoutRect.setOrigin( layoutRect.getLeft(), legendY + h, false );
                        }
                        break;
                        case 8:
                        {
                            legendX = layoutRect.getLeft() + Math.max( 0, (layoutRect.getWidth() - w) / 2 );
                            legendY = layoutRect.getBottom() - h;
                            layoutRect.setSize( layoutRect.getWidth(), layoutRect.getHeight() - h );
                        }
                        break;
                        default:
                            break;
                    }
                }
                // legend box lies inside the outer margin
                legendX += LEGEND_MARGIN;
                legendY += LEGEND_MARGIN;
                w -= LEGEND_MARGIN * 2;
                h -= LEGEND_MARGIN * 2;
                // Background and border are each drawn only when their colour has a non-zero
                // alpha, so a fully transparent colour skips that pass; rounded boxes use a 5 dp
                // corner radius.
                ChartColor cg = _options.getLegendBorderColor();
                ChartColor cf = _options.getLegendBackgroundColor();
                if( ColorUtils.getAlpha( cf.getArgb() ) > 0 )
                {
                    paint.setColor( cf.getArgb() );
                    paint.setStyle( Style.FILL );
                    if( _options.isLegendRounded() )
                    {
                        int r = Dimens.dpToPx( 5 );
                        _canvas.drawRoundRect( new RectF( legendX, legendY, legendX + w, legendY + h ), r, r, paint );
                    }
                    else
                    {
                        _canvas.drawRect( legendX, legendY, legendX + w,
                                legendY + h, paint );
                    }
                }
                if( ColorUtils.getAlpha( cg.getArgb() ) > 0 )
                {
                    paint.setColor( cg.getArgb() );
                    paint.setStyle( Style.STROKE );
                    paint.setStrokeWidth( 1 );
                    if( _options.isLegendRounded() )
                    {
                        int r = Dimens.dpToPx( 5 );
                        _canvas.drawRoundRect( new RectF( legendX, legendY, legendX + w, legendY + h ), r, r, paint );
                    }
                    else
                    {
                        _canvas.drawRect( legendX, legendY, legendX + w,
                                legendY + h, paint );
                    }
                }

                // The drawing cursor starts inside the padding; each entry draws its symbol at cx,
                // cy and its label just to the right of it.
                int cx = legendX + LEGEND_PADDING;
                int cy = legendY + LEGEND_PADDING;
                ChartColor fullColor;
                ChartColor legendColor;
                for( int i = 0; i < itemCount; i++ )
                {
                    legendColor = getSeriesStyle( i );
                    fullColor = legendColor;
                    // The darker shade serves as the gradient's end colour and as the symbol
                    // outline.
                    legendColor = ColorUtils.getDarkerColor( legendColor.getArgb() );
                    final int hs = LEGEND_SYMBOL_WIDTH;
                    final int vs = lineHeight;
                    final int lgStyle = _options.getLegendFillStyle();
                    // Styles 1048576 and 2097152 fill the symbol with a two-colour gradient at
                    // angle 90 or 0 respectively; style 0 fills it solid; any other style leaves
                    // it unfilled, but the outline below is drawn in every case.
                    switch( lgStyle )
                    {
                        case 1048576:
                        case 2097152:
                        {
                            IWDDegrade degrade = WDDegradeFactory.create(
                                    new int[]{fullColor.getArgb(),
                                            legendColor.getArgb()},
                                    lgStyle == 1048576 ? 90
                                            : 0, null );
                            paint.setShader( degrade.createShader( cx, cy, hs, vs ) );
                            paint.setStyle( Style.FILL );
                            _canvas.drawRect( cx, cy, cx + hs, cy
                                    + vs,
                                    paint );
                            // Cleared so the outline and label are not painted with the gradient.
                            paint.setShader( null );
                        }
                        break;
                        case 0:
                        {
                            paint.setColor( fullColor.getArgb() );
                            paint.setStyle( Style.FILL );
                            _canvas.drawRect( cx, cy, cx + hs, cy
                                    + vs,
                                    paint );
                        }
                    }
                    // The outline uses the stroke width of 1 set at the start of the legend.
                    paint.setColor( legendColor.getArgb() );
                    paint.setStyle( Style.STROKE );
                    _canvas.drawRect( cx, cy, cx + hs, cy + vs,
                            paint );
                    int nx = cx + LEGEND_PADDING + LEGEND_SYMBOL_WIDTH;
                    {
                        paint.setStyle( Style.FILL );
                        paint.setColor( _options.getLegendTextColor().getArgb() );
                        ChartTextUtils.drawText( _canvas, labels[ i ], nx, cy,
                                Align.LEFT, paint );
                        // In a row the cursor moves right past the label plus padding; in a column
                        // it returns to the left edge and moves down one line plus padding.
                        if( horizontalLayout )
                        {
                            cx = nx + LEGEND_PADDING + labelWidths[ i ];
                        }
                        else
                        {
                            cx = legendX + LEGEND_PADDING;
                            cy += LEGEND_PADDING + lineHeight;
                        }
                    }
                }
            }
        }
    }

    /**
     * Called last by draw, only when the model has at least one series; layoutRect then holds the
     * area left after the title and legend.
     */
    protected abstract void drawOverlay( final Canvas _canvas,
                                         final ChartOptions _options );

    /**
     * Hit test for the series under x, y; getValueAt treats any negative result as no hit.
     */
    public abstract int getSeriesIndex( int _x, int _y );

    ChartModel getModel()
    {
        return chartModel;
    }

    /**
     * Drops the paint, model and layout rectangle; a later draw or getValueAt would dereference
     * null, so this must be the last call.
     */
    @Override
    public void dispose()
    {
        paint = null;
        chartModel = null;
        layoutRect = null;
    }

}
