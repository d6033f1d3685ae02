package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the back button to LeaveMsgActivity.onClick, which finishes the activity.
 */
final class LeaveMsgActivity$$ViewBinder$3 extends DebouncingOnClickListener {
  private LeaveMsgActivity activity;

  LeaveMsgActivity$$ViewBinder$3(LeaveMsgActivity$$ViewBinder binder, LeaveMsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
