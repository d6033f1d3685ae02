package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks on the contact list item to the activity's onClick.
 */
final class ChurchInfoActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    private ChurchInfoActivity activity;

    ChurchInfoActivity$$ViewBinder$2(ChurchInfoActivity$$ViewBinder binder, ChurchInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
