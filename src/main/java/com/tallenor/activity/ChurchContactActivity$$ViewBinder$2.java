package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes save-button clicks to the activity's onClick. The debouncing base class filters repeated
 * taps.
 */
final class ChurchContactActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    private ChurchContactActivity activity;

    ChurchContactActivity$$ViewBinder$2(ChurchContactActivity$$ViewBinder binder, ChurchContactActivity target) {
        super();
        this.activity = target;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
