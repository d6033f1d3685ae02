/*
 * Keeps a current index into a NumericWheelAdapter and draws the numbers around it, the middle one
 * in black with the adapter's label appended. A touch drag becomes whole index steps through
 * setCurrentItem, which wraps or clamps the index and tells the listeners. The measured height is
 * visibleItems times the density-scaled item height. setCurrentItem does nothing until an adapter
 * with at least one item is set.
 */
package com.tallenor.datepicker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tallenor.datepicker.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of numbers with the current one in the middle; a vertical drag moves it by one item per
 * item height. Changing the current item (setCurrentItem or a drag) tells the scroll listeners;
 * setViewAdapter only keeps the current item inside the new adapter's range.
 */
public class WheelView extends View {
	private NumericWheelAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	private boolean cyclic;
	private List<WheelScrollListener> scrollListeners = new ArrayList<WheelScrollListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int itemHeight;
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		itemHeight = (int) (18 * density);
		paint.setTextSize(13 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public NumericWheelAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setViewAdapter(NumericWheelAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		// Clamps to 0..count-1, so a current item of 40 with a new adapter of 31 items becomes 30.
		// With zero items, min gives -1 and max lifts it back to 0.
		currentItem = Math.max(0, Math.min(currentItem, viewAdapter.getItemsCount() - 1));
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void addScrollListener(WheelScrollListener listener) {
		scrollListeners.add(listener);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		// Cyclic mode wraps with a double modulo so negative values land in range: with 12 items,
		// -1 gives (-1 % 12 + 12) % 12 = 11, and 13 gives 1. Otherwise the index is clamped, so 15
		// becomes 11.
		index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		// An unchanged index neither redraws nor notifies, so a clamp that leaves the value where
		// it was calls no listener.
		if (index != currentItem) {
			currentItem = index;
			invalidate();
			for (WheelScrollListener listener : scrollListeners) {
				listener.onValueChanged();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// An upward move (lower y) gives positive steps. The int cast truncates toward zero,
			// so at density 1 (itemHeight 18) a 40 px upward drag is 2 steps and a 10 px drag is
			// none.
			int steps = (int) ((lastY - event.getY()) / itemHeight);
			if (steps != 0) {
				// Only the consumed distance is taken off lastY, so in the 40 px example the
				// leftover 4 px carries into the next move event.
				lastY -= steps * itemHeight;
				setCurrentItem(currentItem + steps);
			}
			break;
		}
		// Returning true for every event keeps the later MOVE events of the gesture coming to this
		// view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewAdapter == null) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		// The baseline is shifted by half of ascent plus descent, which centers the glyphs
		// vertically on the view's middle rather than letting them sit on it.
		float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
		// i runs from -visibleItems/2 to visibleItems/2; with 5 that is -2..2, and row i is drawn
		// i item heights from the center.
		for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
			int index = currentItem + i;
			if (cyclic && count > 0) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				// In a non-cyclic wheel, positions outside the adapter are left blank, so fewer
				// rows are drawn near either end.
				continue;
			}
			String text = viewAdapter.getItemText(index);
			if (i == 0 && viewAdapter.getLabel() != null) {
				text += viewAdapter.getLabel();
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(text, getWidth() / 2f, centerY + i * itemHeight, paint);
		}
	}
}
