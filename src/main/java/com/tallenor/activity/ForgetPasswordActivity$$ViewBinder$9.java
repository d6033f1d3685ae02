package com.tallenor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ForgetPasswordActivity$$ViewBinder$9 extends DebouncingOnClickListener {
  private ForgetPasswordActivity target;

  ForgetPasswordActivity$$ViewBinder$9(ForgetPasswordActivity$$ViewBinder viewBinder, ForgetPasswordActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    this.target.onClick(view);
  }
}
