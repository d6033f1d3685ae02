package com.tallenor.common.view;

/** Told by AutoListView when its last row comes into view. */
public interface OnLoadMoreListener {
	void onLoadMore();
}
