/*
 * The holder tags itself onto its row view when it is built, so CommonAdapter can get it back with
 * getTag when a row is recycled. Views are then fetched by id through getView, which searches the
 * row once per id and answers repeat calls from the cache.
 */
package com.tallenor.common;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row of a CommonAdapter and caches the views looked up in it by id.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        // The tag is how a recycled convertView leads back to this holder; CommonAdapter reads it
        // and casts it to ViewHolder.
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // An id not found in the row is searched again on every call, because the stored null
        // reads back as a miss.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
    }
}
