package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the save button to onClick, which sends the request; repeats are debounced.
 */
final class ConfirmAddNoticeActivity$$ViewBinder$2 extends DebouncingOnClickListener
{
  private ConfirmAddNoticeActivity activity;

  ConfirmAddNoticeActivity$$ViewBinder$2(ConfirmAddNoticeActivity$$ViewBinder binder, ConfirmAddNoticeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view)
  {
    this.activity.onClick(view);
  }
}
