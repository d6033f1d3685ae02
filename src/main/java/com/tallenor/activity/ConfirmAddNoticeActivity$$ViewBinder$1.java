package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the cancel icon to onClick, which closes the screen; repeats are debounced.
 */
final class ConfirmAddNoticeActivity$$ViewBinder$1 extends DebouncingOnClickListener
{
  private ConfirmAddNoticeActivity activity;

  ConfirmAddNoticeActivity$$ViewBinder$1(ConfirmAddNoticeActivity$$ViewBinder binder, ConfirmAddNoticeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view)
  {
    this.activity.onClick(view);
  }
}
