package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends back-button clicks to ChurchMettingPlanActivity.onClick. ButterKnife's debouncing base
 * filters repeated clicks first.
 */
final class ChurchMettingPlanActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  private ChurchMettingPlanActivity activity;

  ChurchMettingPlanActivity$$ViewBinder$1(ChurchMettingPlanActivity$$ViewBinder paramChurchMettingPlanActivity$$ViewBinder, ChurchMettingPlanActivity paramChurchMettingPlanActivity) {
    this.activity = paramChurchMettingPlanActivity;
  }

  @Override
  public final void doClick(View paramView) {
    this.activity.onClick(paramView);
  }
}
