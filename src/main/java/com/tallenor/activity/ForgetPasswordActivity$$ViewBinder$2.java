package com.tallenor.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ForgetPasswordActivity$$ViewBinder$2 implements TextWatcher {
  private ForgetPasswordActivity target;

  ForgetPasswordActivity$$ViewBinder$2(ForgetPasswordActivity$$ViewBinder viewBinder, ForgetPasswordActivity target) {
    this.target = target;
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count) {
    this.target.onPhoneNumberTextChange();
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    this.target.onPhoneNumberAfterTextChange(editable);
  }
}
