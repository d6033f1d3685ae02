package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes confirm-button clicks to the activity's onClick. The debouncing base class filters
 * repeated taps.
 */
final class CheckManagerChooseActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    private CheckManagerChooseActivity activity;

    CheckManagerChooseActivity$$ViewBinder$2(CheckManagerChooseActivity$$ViewBinder binder, CheckManagerChooseActivity target) {
        super();
        this.activity = target;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
