package com.tallenor.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that asks for a refresh when its first row is pulled down and for more rows when its
 * last row comes into view. Neither is asked while a request runs, while the list has no rows,
 * or (for more rows) after setLoadState(5) (no more) or setLoadState(-1) (empty); a new adapter
 * allows loading more again.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {
	private OnRefreshListener onRefreshListener;
	private OnLoadMoreListener onLoadMoreListener;
	private boolean refreshing;
	private boolean loading;
	private boolean loadFull;
	/** Where the current touch went down, or -1 when the first row was not at the top then. */
	private float startY = -1;
	private final float pullDistance;

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullDistance = 60 * context.getResources().getDisplayMetrics().density;
		super.setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	public void onLoadComplete() {
		loading = false;
	}

	/** 5: nothing more to load; -1: the list is empty. */
	public void setLoadState(int state) {
		if (state == 5 || state == -1) {
			loadFull = true;
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		loadFull = false;
		super.setAdapter(adapter);
	}

	private boolean hasRows() {
		return getAdapter() != null && getAdapter().getCount() > 0;
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = atTop() ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			if (startY >= 0 && ev.getY() - startY >= pullDistance && atTop() && !refreshing && !loading
					&& hasRows() && onRefreshListener != null) {
				refreshing = true;
				onRefreshListener.onRefresh();
			}
			startY = -1;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !loadFull
				&& !loading && !refreshing && hasRows() && onLoadMoreListener != null) {
			loading = true;
			onLoadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
