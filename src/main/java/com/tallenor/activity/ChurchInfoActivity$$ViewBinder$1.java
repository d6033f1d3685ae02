package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks on the top bar back button to the activity's onClick.
 */
final class ChurchInfoActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    private ChurchInfoActivity activity;

    ChurchInfoActivity$$ViewBinder$1(ChurchInfoActivity$$ViewBinder binder, ChurchInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
