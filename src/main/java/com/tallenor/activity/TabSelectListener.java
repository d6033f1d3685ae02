/*
 * Callback that receives the index of a selected tab.
 */
package com.tallenor.activity;

public interface TabSelectListener {
	void onTabSelected(int position);
}
