package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
final class DedicationManageActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    private DedicationManageActivity activity;
    DedicationManageActivity$$ViewBinder$1(DedicationManageActivity$$ViewBinder binder, DedicationManageActivity activity)
    {
        super();
        this.activity = activity;
    }
    /**
     * Debounced click on btn_back, forwarded to the activity's onClick, which dispatches by view
     * id.
     */
    @Override
    public final void doClick(View view){
    activity.onClick(view);
}
}
