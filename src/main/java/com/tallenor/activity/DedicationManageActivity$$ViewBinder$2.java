package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
final class DedicationManageActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    private DedicationManageActivity activity;
    DedicationManageActivity$$ViewBinder$2(DedicationManageActivity$$ViewBinder binder, DedicationManageActivity activity)
    {
        super();
        this.activity = activity;
    }
    /**
     * Debounced click on rl_ded_normal, forwarded to the activity's onClick, which dispatches by
     * view id.
     */
    @Override
    public final void doClick(View view){
    activity.onClick(view);
}
}
