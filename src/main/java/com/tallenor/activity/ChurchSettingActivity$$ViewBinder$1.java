package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on btn_back to the activity's onClick; DebouncingOnClickListener drops repeat
 * clicks.
 */
final class ChurchSettingActivity$$ViewBinder$1 extends DebouncingOnClickListener
{
  private ChurchSettingActivity activity;

  ChurchSettingActivity$$ViewBinder$1(ChurchSettingActivity$$ViewBinder binder, ChurchSettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view)
  {
    this.activity.onClick(view);
  }
}
