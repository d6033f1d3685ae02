// Stand-in for com.list.view.util.ListViewUtils (a list helper library's utility class).
package com.list.view.util;

import android.widget.ListView;

public class ListViewUtils {

    /** True when the list shows its first row at its top (or shows no row yet), so a pull may refresh. */
    public static boolean canRefresh(ListView listView) {
        if (listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }
}
