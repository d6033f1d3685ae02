package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the filter icon to LeaveMsgActivity.onClick, which checks the view id.
 */
final class LeaveMsgActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  private LeaveMsgActivity activity;

  LeaveMsgActivity$$ViewBinder$1(LeaveMsgActivity$$ViewBinder binder, LeaveMsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
