package com.bridelix;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown, in the order added, at the right of a SwipeMenuListView row swiped open.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
