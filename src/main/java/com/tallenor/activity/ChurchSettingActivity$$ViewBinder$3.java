package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on rl_contact to the activity's onClick; DebouncingOnClickListener drops repeat
 * clicks.
 */
final class ChurchSettingActivity$$ViewBinder$3 extends DebouncingOnClickListener
{
  private ChurchSettingActivity activity;

  ChurchSettingActivity$$ViewBinder$3(ChurchSettingActivity$$ViewBinder binder, ChurchSettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view)
  {
    this.activity.onClick(view);
  }
}
