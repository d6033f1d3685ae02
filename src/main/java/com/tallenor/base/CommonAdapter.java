/*
 * Narrows the common adapter so subclasses work with com.tallenor.base.ViewHolder.
 * createViewHolder makes that type for each new row, and the final convert casts the parent's
 * holder down before passing it to the subclass's convert.
 */
package com.tallenor.base;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * com.tallenor.common.CommonAdapter whose subclasses fill rows through com.tallenor.base.ViewHolder.
 */
public abstract class CommonAdapter<T> extends com.tallenor.common.CommonAdapter<T> {

    public CommonAdapter(Context context, List<T> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected final void convert(com.tallenor.common.ViewHolder holder, T item) {
        convert((ViewHolder) holder, item);
    }

    protected abstract void convert(ViewHolder holder, T item);
}
