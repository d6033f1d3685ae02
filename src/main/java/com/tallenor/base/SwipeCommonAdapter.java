package com.tallenor.base;

import android.content.Context;

import java.util.List;

/**
 * A CommonAdapter for a SwipeMenuListView, which asks getSwipEnableByPosition before it opens a
 * row's menu.
 */
public abstract class SwipeCommonAdapter<T> extends CommonAdapter<T> {

    /** The same list as items. */
    protected List<T> datas;

    public SwipeCommonAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas, layoutId);
        this.datas = datas;
    }

    /** Whether the row at position (without header rows) may swipe open; every row may by default. */
    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
