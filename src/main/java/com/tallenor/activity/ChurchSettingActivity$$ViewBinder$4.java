package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on rl_meeting_plan to the activity's onClick; DebouncingOnClickListener drops
 * repeat clicks.
 */
final class ChurchSettingActivity$$ViewBinder$4 extends DebouncingOnClickListener
{
  private ChurchSettingActivity activity;

  ChurchSettingActivity$$ViewBinder$4(ChurchSettingActivity$$ViewBinder binder, ChurchSettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view)
  {
    this.activity.onClick(view);
  }
}
