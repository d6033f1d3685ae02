package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends back-button clicks to ChurchIntroActivity.onClick. ButterKnife's debouncing base filters
 * repeated clicks first.
 */
final class ChurchIntroActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  private ChurchIntroActivity activity;

  ChurchIntroActivity$$ViewBinder$1(ChurchIntroActivity$$ViewBinder paramChurchIntroActivity$$ViewBinder, ChurchIntroActivity paramChurchIntroActivity) {
    this.activity = paramChurchIntroActivity;
  }

  @Override
  public final void doClick(View paramView) {
    this.activity.onClick(paramView);
  }
}
