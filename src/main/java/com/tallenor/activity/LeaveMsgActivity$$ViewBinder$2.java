package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the empty-list text to LeaveMsgActivity.onClick, which resets to page 1 and
 * filter 0.
 */
final class LeaveMsgActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  private LeaveMsgActivity activity;

  LeaveMsgActivity$$ViewBinder$2(LeaveMsgActivity$$ViewBinder binder, LeaveMsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
