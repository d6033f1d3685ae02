package com.tallenor.base;

import android.view.View;

/**
 * The row holder of com.tallenor.base's adapters; the same as com.tallenor.common.ViewHolder.
 */
public class ViewHolder extends com.tallenor.common.ViewHolder {

    public ViewHolder(View convertView) {
        super(convertView);
    }
}
