// Stand-in for the AlertView library's com.alertview.OnItemClickListener (button tap callback).
package com.alertview;

public interface OnItemClickListener {
    /** o is the AlertView; position is the tapped button's index in its array. */
    void onItemClick(Object o, int position);
}
