/*
 * A horizontal scroll view that, after each scroll change, tells one listener whether the change
 * came from setHorizontalScrollPosition. The vertical position is always 0, and setting it does
 * nothing.
 */
package fr.pcsoft.wdjava.ui.scroll;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class ObservableHorizontalScrollView extends HorizontalScrollView implements ScrollController
{
	private ScrollListener m_scrollListener = null;
	/**
	 * True only while setHorizontalScrollPosition runs, so onScrollChanged can tell scrolls driven
	 * by code from user scrolls.
	 */
	private boolean m_programmaticScroll = false;
	
	public ObservableHorizontalScrollView(Context context)
	{
		super(context);
	}

	
	@Override
	public int getVerticalScrollPosition()
	{
		return 0;
	}


	@Override
	public void setVerticalScrollPosition(int yPosition)
	{
		// Pas de scroll vertical ici
	}


	@Override
	public boolean canScrollHorizontally(final int direction)
	{
		boolean r;
		if(getChildCount() == 0)
		{
			r = false;
		}
		else
		{
			final int scrollX = getScrollX();
			// Example: with a child 1000 wide and a view 400 wide, scrolling right is allowed
			// while scrollX is below 600 and scrolling left while scrollX is above 0; direction 0
			// gives false.
			r = (direction > 0) && scrollX < getChildAt(0).getWidth() - getWidth() || (direction < 0) && scrollX > 0;
		}
		return r;
	}


	@Override
	public int getHorizontalScrollPosition()
	{
		// Negative scroll offsets are reported as 0.
		return Math.max(0, getScrollX());
	}


	@Override
	public void setHorizontalScrollPosition(int xPosition)
	{
		// The previous value is restored in finally, so nested calls and exceptions leave the flag
		// as it was.
		final boolean l_programmaticScroll = m_programmaticScroll;
		m_programmaticScroll = true;
		try
		{
			scrollTo(xPosition, 0);
		}
		finally
		{
			m_programmaticScroll = l_programmaticScroll;
		}
	}


	@Override
	public boolean canScrollVertically(int direction)
	{
		return false;
	}


	@Override
	public void setScrollListener(ScrollListener scrollListener)
	{
		this.m_scrollListener = scrollListener;
	}
	
	
	@Override
	public ScrollListener getScrollListener()
	{
		return m_scrollListener;
	}


	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop)
	{
		super.onScrollChanged(left, top, oldLeft, oldTop);

		final ScrollListener l_scrollListener = m_scrollListener;
		if(l_scrollListener != null)
		{
			l_scrollListener.onScrollChanged(m_programmaticScroll);
		}
	}


	@Override
	public void clearScrollListener()
	{
		m_scrollListener = null;
	}
}
