package com.tallenor.common.view;

/** Told by AutoListView when the user pulls its first row down. */
public interface OnRefreshListener {
	void onRefresh();
}
