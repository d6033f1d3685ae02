/*
 * Caches one unread row's avatar, two text views and agree button so that recycled rows skip view
 * lookups.
 */
package com.tallenor.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class UnreadViewHolder {

    ImageView picView;
    TextView nameView;
    TextView applyView;
    Button agreeButton;

    public UnreadViewHolder(UnreadApplyAdapter adapter) {}
}
