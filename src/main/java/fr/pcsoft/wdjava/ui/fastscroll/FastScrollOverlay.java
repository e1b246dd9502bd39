/*
 * Draws a section index strip along the right edge of a ListView and turns touches on it into
 * jumps through the SectionIndexer. A small state machine drives visibility: without an indexer
 * the overlay stays in STATE_NONE and never draws. A scroll while idle starts a fade-in, a touch
 * inside the visible strip starts dragging, and lifting the finger enters hold, which schedules a
 * fade message two seconds later on the FastScrollHandler built around this overlay. setBounds
 * must run before the strip is drawn or touched, and release detaches everything.
 */
package fr.pcsoft.wdjava.ui.fastscroll;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

import fr.pcsoft.wdjava.core.debug.DebugLog;

class FastScrollOverlay
{

    /**
     * Receives MSG_FADE; at most one is pending, because setState removes earlier ones before
     * posting.
     */
    private Handler handler;
    private Paint paint;
    private SectionIndexer sectionIndexer = null;
    private RectF trackBounds;
    private RectF bubbleBounds;
    private ListView listView;
    /**
     * Starts idle, or STATE_NONE when no indexer is given; comparisons with STATE_IDLE decide
     * whether the strip is shown and touchable.
     */
    private byte state = STATE_IDLE;
    /**
     * Scales the strip's border, fill and index labels between 0 and 1; set to 0 on fade-in and to
     * 1 on hold. The centre bubble does not use it.
     */
    private float alpha = 1;
    /**
     * Section under the finger during a drag, -1 otherwise; draw shows the large bubble only while
     * it is non-negative.
     */
    private int selectedSection = -1;

    private final static String debugMessage = decode( toCharArray( "" ) );

    /**
     * Converted from dp to pixels once, when the class is initialised.
     */
    private final static int bubbleWidth = Dimens.dpToPx( 20 );
    private final static int edgeMargin = Dimens.dpToPx( 10 );
    private final static int bubblePadding = Dimens.dpToPx( 5 );

    private static final int MSG_FADE = 1;
    private static final int FADE_DELAY_MS = 2000;
    /**
     * The values run consecutively from -1 to 3, so setState can range-check them and other
     * methods can test visibility with > STATE_IDLE.
     */
    private static final byte STATE_NONE = -1;
    private static final byte STATE_IDLE = STATE_NONE + 1;
    private static final byte STATE_FADE_IN = STATE_IDLE + 1;
    private static final byte STATE_DRAGGING = STATE_FADE_IN + 1;
    private static final byte STATE_HOLD = STATE_DRAGGING + 1;


    /**
     * A null indexer leaves the overlay in STATE_NONE, so onScroll never changes its state, it is
     * never drawn and touches are never captured.
     */
    public FastScrollOverlay( ListView _listView, SectionIndexer _sectionIndexer )
    {
        listView = _listView;
        paint = new Paint();
        trackBounds = new RectF();
        bubbleBounds = new RectF();
        handler = new FastScrollHandler( this );

        if( _sectionIndexer != null )
        {
            sectionIndexer = _sectionIndexer;
        }
        else
        {
            state = STATE_NONE;
        }
    }

    /**
     * Maps y to a section with the same row height draw uses; the top edge margin maps to 0 and
     * the bottom one to the last section. Example: track top 20, height 540, margin 20 and 5
     * sections give rows of 100, so y = 275 yields (275 - 40) / 100 = 2. A missing or empty
     * section array yields 0, and x is not used.
     */
    private int sectionAt( final float _startX, final float _startY )
    {
        Object[] sections = sectionIndexer.getSections();

        if( sections == null || sections.length == 0 )
        {
            return 0;
        }

        if( _startY < trackBounds.top + edgeMargin )
        {
            return 0;
        }

        if( _startY >= trackBounds.top + trackBounds.height() - edgeMargin )
        {
            return sections.length - 1;
        }

        return (int)( ( _startY - trackBounds.top - edgeMargin ) / ( ( trackBounds.height() - edgeMargin * 2 ) / sections.length ) );
    }

    /**
     * Values outside STATE_NONE to STATE_HOLD are reported and ignored. A pending fade message is
     * cancelled on every change, so dragging stops a running fade; fade-in starts at alpha 0 and
     * posts a message at once, while hold restores full alpha and posts one FADE_DELAY_MS later.
     */
    private void setState( byte _newState )
    {
        if( _newState < STATE_NONE || _newState > STATE_HOLD )
        {
            DebugLog.report( debugMessage );
            return;
        }
        state = _newState;

        handler.removeMessages( MSG_FADE );

        switch( state )
        {
            case STATE_FADE_IN:
                alpha = 0f;
                handler.sendEmptyMessage( MSG_FADE );
                break;

            case STATE_HOLD:
                alpha = 1f;
                handler.sendEmptyMessageAtTime( MSG_FADE, SystemClock.uptimeMillis() + FADE_DELAY_MS );
                break;
            default:
                break;
        }
    }

    /**
     * A touch counts only while the strip is shown, right of its left edge and within its height;
     * there is no right bound.
     */
    private boolean isTouchInside( MotionEvent event )
    {
        return state > STATE_IDLE && event.getX() >= trackBounds.left && event.getY() >= trackBounds.top && event.getY() <= trackBounds.top + trackBounds.height();
    }
    final byte getState()
    {
        return state;
    }

    /**
     * The strip is bubbleWidth wide, inset by edgeMargin from the right, top and bottom; the old
     * size is ignored. With a width of 1080 px, a 30 px margin and a 60 px bubble width it spans x
     * 990 to 1050.
     */
    public void setBounds( int _w, int _h, int _oldw, int _oldh )
    {
        trackBounds = new RectF( _w - edgeMargin - bubbleWidth, edgeMargin, _w - edgeMargin, _h - edgeMargin );
    }

    /**
     * Draws nothing unless the state is above idle.
     */
    public void draw( Canvas _canvas )
    {
        Object[] sections = null;
        int i;
        int length;
        float textHeight;
        float boundsWidth;
        float textWidth;
        String text;
        float trackItemHeight;
        float textTop;
        float pTextLeft;
        if( state > STATE_IDLE )
        {
            paint.reset();
            paint.setAntiAlias( true );
            // rounded corner border
            final float r = Dimens.dpToPx( 5 );
            paint.setColor( Color.GRAY );
            paint.setAlpha( (int)( 255 * alpha ) );
            paint.setStyle( Paint.Style.STROKE );
            _canvas.drawRoundRect( trackBounds, r, r, paint );
            // semi transparent overlay
            paint.setStyle( Paint.Style.FILL_AND_STROKE );
            paint.setColor( Color.BLACK );
            paint.setAlpha( (int)( 64 * alpha ) );
            // At full alpha the black fill reaches only 64 of 255, so the list shows through.
            _canvas.drawRoundRect( trackBounds, r, r, paint );

            // Sections are read again on every draw, so changes in the indexer appear on the next
            // frame.
            sections = sectionIndexer.getSections();
            if( sections != null && sections.length > 0 )
            {
                // bubble effect to show current selection bigger
                if( selectedSection >= 0 )
                {
                    paint.reset();
                    paint.setAntiAlias( true );
                    // The bubble is a square whose side is the 50 sp text height plus padding on
                    // both sides, centred in the list.
                    paint.setTextSize( Dimens.spToPx( 50 ) );
                    float textLen = paint.measureText( sections[ selectedSection ].toString() );
                    float bubbleSize = bubblePadding * 2 + ( paint.descent() - paint.ascent() );

                    // center
                    int listWidth = listView.getWidth();
                    int listHeight = listView.getHeight();
                    bubbleBounds = new RectF( ( listWidth - bubbleSize ) / 2, ( listHeight - bubbleSize ) / 2, ( listWidth - bubbleSize ) / 2 + bubbleSize, ( listHeight - bubbleSize ) / 2 + bubbleSize );

                    paint.setColor( Color.GRAY );
                    paint.setAlpha( 96 );
                    paint.setShadowLayer( 3, 0, 0, Color.argb( 64, 0, 0, 0 ) );
                    _canvas.drawRoundRect( bubbleBounds, r, r, paint );
                    paint.setColor( Color.WHITE );
                    paint.setAlpha( 255 );
                    paint.clearShadowLayer();
                    // The text is centred horizontally in the square and set below the top
                    // padding; the 1 px offsets nudge it left and down.
                    _canvas.drawText( sections[ selectedSection ].toString(), ( bubbleSize - textLen ) / 2 + bubbleBounds.left - 1, bubbleBounds.top + bubblePadding - paint.ascent() + 1, paint );
                }

                paint.reset();
                paint.setColor( Color.WHITE );
                paint.setAlpha( (int)( 255 * alpha ) );
                paint.setAntiAlias( true );
                paint.setTextSize( Dimens.spToPx( 12 ) );
                // The row height matches sectionAt, so each label sits over the band that selects
                // it; each label is centred in its row and across the strip width.
                trackItemHeight = ( trackBounds.height() - edgeMargin * 2 ) / sections.length;
                textHeight = paint.descent() - paint.ascent();
                for( i = 0, length = sections.length; i < length; i++ )
                {
                    text = sections[ i ].toString();
                    boundsWidth = paint.measureText( text );
                    pTextLeft = trackBounds.left;
                    textTop = trackBounds.top + edgeMargin + i * trackItemHeight;
                    textWidth = ( bubbleWidth - boundsWidth ) / 2;
                    _canvas.drawText( text, textWidth + pTextLeft, textTop + ( trackItemHeight - textHeight ) / 2 - paint.ascent(), paint );
                }
            }
        }
    }

    /**
     * A down inside the visible strip starts a drag, selects the section under the finger and
     * jumps the list to that section's position; moves repeat this while the drag lasts and the
     * finger stays on the strip. An up clears the selection and turns dragging into hold. Only the
     * handled down and move events return true.
     */
    public boolean onTouchEvent( MotionEvent event )
    {
        switch( event.getAction() & MotionEvent.ACTION_MASK )
        {
            case MotionEvent.ACTION_DOWN:
                if( isTouchInside( event ) )
                {
                    setState( STATE_DRAGGING );

                    selectedSection = sectionAt( event.getX(), event.getY() );
                    listView.setSelection( sectionIndexer.getPositionForSection( selectedSection ) );
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if( selectedSection >= 0 && isTouchInside( event ) )
                {
                    selectedSection = sectionAt( event.getX(), event.getY() );
                    listView.setSelection( sectionIndexer.getPositionForSection( selectedSection ) );
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                if( selectedSection >= 0 )
                {
                    selectedSection = -1;
                }
                if( state == STATE_DRAGGING )
                {
                    setState( STATE_HOLD );
                }
                break;
        }
        return false;
    }

    /**
     * A scroll while idle fades the strip in; while holding, entering hold again restarts the
     * two-second fade timer. Other states are left unchanged.
     */
    public void onScroll()
    {
        if( state == STATE_IDLE )
        {
            setState( STATE_FADE_IN );
        }
        else if( state == STATE_HOLD )
        {
            setState( STATE_HOLD );
        }
    }
    /**
     * The pending fade message is removed before the handler is dropped, so it is not delivered
     * after release; the overlay cannot be used afterwards.
     */
    public final void release()
    {
        listView = null;
        sectionIndexer = null;
        paint = null;
        trackBounds = null;
        bubbleBounds = null;
        if( handler != null )
        {
            handler.removeMessages( MSG_FADE );
            handler = null;
        }
    }

    /**
     * XORs each char in place with one of five keys picked by index modulo 5, then interns the
     * resulting string.
     */
    private static String decode( char[] _source )
    {
        for( int i = 0, length = _source.length; length > i; i++ )
        {
            int _xorCode;
            switch( i % 5 )
            {
                case (0):
                    _xorCode = 93;
                    break;
                case (1):
                    _xorCode = 41;
                    break;
                case (2):
                    _xorCode = 68;
                    break;
                case (3):
                    _xorCode = 58;
                    break;
                default:
                    _xorCode = 30;
            }
            _source[ i ] ^= _xorCode;
        }
        return new String( _source ).intern();
    }

    /**
     * Only a one-char input has its char XORed with 0x1e; other lengths pass through unchanged.
     */
    private static char[] toCharArray( String txt )
    {
        char[] tmp = txt.toCharArray();
        if( tmp.length == 1 )
        {
            tmp[ 0 ] ^= 0x1e;
        }
        return tmp;
    }
}
