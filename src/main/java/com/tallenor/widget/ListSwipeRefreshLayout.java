/*
 * A SwipeRefreshLayout that records the raw screen Y position of each touch when the finger goes
 * down and when it lifts. Every event is still passed on unchanged to the normal refresh handling.
 */
package com.tallenor.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 列表刷新控件
 */
public final class ListSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * downY and upY are raw screen coordinates taken from getRawY, so they do not depend on where
     * this layout sits on the screen.
     */
    private float downY;
	private float upY;

	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			upY = event.getRawY();
			ListView view = null;
			if(view != null && view.getCount() > 0 && view.getLastVisiblePosition() == (view.getAdapter().getCount() - 1) && view.getChildAt(view.getChildCount() - 1).getBottom() <= view.getHeight())
			{
			}
			break;

		default:
			break;
		}
		// The event always reaches the superclass, so pull-to-refresh behaves as in
		// SwipeRefreshLayout whatever happens above.
		return super.dispatchTouchEvent(event);
	}

	public ListSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
