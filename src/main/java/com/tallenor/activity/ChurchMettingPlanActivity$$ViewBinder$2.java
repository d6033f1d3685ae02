package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends save-button clicks to ChurchMettingPlanActivity.onClick. ButterKnife's debouncing base
 * filters repeated clicks first.
 */
final class ChurchMettingPlanActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  private ChurchMettingPlanActivity activity;

  ChurchMettingPlanActivity$$ViewBinder$2(ChurchMettingPlanActivity$$ViewBinder paramChurchMettingPlanActivity$$ViewBinder, ChurchMettingPlanActivity paramChurchMettingPlanActivity) {
    this.activity = paramChurchMettingPlanActivity;
  }

  @Override
  public final void doClick(View paramView) {
    this.activity.onClick(paramView);
  }
}
