/*
 * Callbacks for a selection or an action on a child item, addressed by group and child position.
 */
package com.tallenor.adapter;

import android.view.View;

public interface OnItemActionListener {

	public void onItemSelected(String content, int groupPosition, int childPosition);
	
	public void onItemAction(View view, int groupPosition, int childPosition, String text);

}
