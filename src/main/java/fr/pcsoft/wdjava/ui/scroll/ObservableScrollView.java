/*
 * A vertical scroll view that, after each scroll change, tells one listener whether the change
 * came from setVerticalScrollPosition. The horizontal position is always 0 and cannot be set.
 */
package fr.pcsoft.wdjava.ui.scroll;

import android.content.Context;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView implements ScrollController
{
	private ScrollListener m_scrollListener = null;
	/**
	 * Set only during setVerticalScrollPosition, so the listener gets true for scrolls driven by
	 * code.
	 */
	private boolean m_programmaticScroll = false;
	
	public ObservableScrollView(Context context)
	{
		super(context);
	}

	
	@Override
	public int getHorizontalScrollPosition()
	{
		return 0;
	}


	@Override
	public int getVerticalScrollPosition()
	{
		return Math.max(0, getScrollY());
	}


	@Override
	public void setVerticalScrollPosition(int yPosition)
	{
		// Saved here and restored in finally, so a nested call or an exception leaves the previous
		// flag value.
		final boolean l_programmaticScroll = m_programmaticScroll;
		m_programmaticScroll = true;
		try
		{
			scrollTo(0, yPosition);
		}
		finally
		{
			m_programmaticScroll = l_programmaticScroll;
		}
	}


	@Override
	public void setHorizontalScrollPosition(int xPosition)
	{
		// Pas de scroll horizontal ici
	}


	@Override
	public boolean canScrollHorizontally(int direction)
	{
		return false;
	}


	@Override
	public boolean canScrollVertically(final int direction)
	{
		boolean r;
		if(getChildCount() == 0)
		{
			r = false;
		}
		else
		{
			final int scrollY = getScrollY();
			// Example: with a child 1500 high and a view 500 high, scrolling down is allowed while
			// scrollY is below 1000 and scrolling up while scrollY is above 0.
			r = (direction > 0) && scrollY < getChildAt(0).getHeight() - getHeight() || (direction < 0) && scrollY > 0;
		}
		return r;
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

		// The field is read once, so the same reference is both null-checked and called.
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
