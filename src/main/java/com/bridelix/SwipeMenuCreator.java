package com.bridelix;

/**
 * Fills the menu of a SwipeMenuListView row; called once for each row view the list makes a menu for.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
