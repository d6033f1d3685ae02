package com.tallenor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallenor.church.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.ib_back, "field 'mBack'");
    view.setOnClickListener(new ForgetPasswordActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.et_phonenumber, "field 'mPhonenumber', method 'onPhoneNumberTextChange', and method 'onPhoneNumberAfterTextChange'");
    target.mPhonenumber = finder.castView(view, R.id.et_phonenumber, "field 'mPhonenumber'");
    ((TextView) view).addTextChangedListener(new ForgetPasswordActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.et_validate_code, "field 'mValidCode' and method 'onValidCodeAfterTextChange'");
    target.mValidCode = finder.castView(view, R.id.et_validate_code, "field 'mValidCode'");
    ((TextView) view).addTextChangedListener(new ForgetPasswordActivity$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, R.id.tv_validate_code, "field 'mSendValidCode' and method 'onClick'");
    target.mSendValidCode = finder.castView(view, R.id.tv_validate_code, "field 'mSendValidCode'");
    view.setOnClickListener(new ForgetPasswordActivity$$ViewBinder$4(this, target));
    view = finder.findRequiredView(source, R.id.et_password, "field 'mPassword' and method 'onPasswordAfterTextChange'");
    target.mPassword = finder.castView(view, R.id.et_password, "field 'mPassword'");
    ((TextView) view).addTextChangedListener(new ForgetPasswordActivity$$ViewBinder$5(this, target));
    view = finder.findRequiredView(source, R.id.btn_find_pwd_ok, "field 'mFindPwdOk' and method 'onClick'");
    target.mFindPwdOk = finder.castView(view, R.id.btn_find_pwd_ok, "field 'mFindPwdOk'");
    view.setOnClickListener(new ForgetPasswordActivity$$ViewBinder$6(this, target));
    view = finder.findRequiredView(source, R.id.iv_phonenumber_clear, "field 'mPhonenumberClear' and method 'onClick'");
    target.mPhonenumberClear = finder.castView(view, R.id.iv_phonenumber_clear, "field 'mPhonenumberClear'");
    view.setOnClickListener(new ForgetPasswordActivity$$ViewBinder$7(this, target));
    view = finder.findRequiredView(source, R.id.iv_validate_code_clear, "field 'mValidCodeClear' and method 'onClick'");
    target.mValidCodeClear = finder.castView(view, R.id.iv_validate_code_clear, "field 'mValidCodeClear'");
    view.setOnClickListener(new ForgetPasswordActivity$$ViewBinder$8(this, target));
    view = finder.findRequiredView(source, R.id.iv_pwd_clear, "field 'mPwdClear' and method 'onClick'");
    target.mPwdClear = finder.castView(view, R.id.iv_pwd_clear, "field 'mPwdClear'");
    view.setOnClickListener(new ForgetPasswordActivity$$ViewBinder$9(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mPhonenumber = null;
    target.mValidCode = null;
    target.mSendValidCode = null;
    target.mPassword = null;
    target.mFindPwdOk = null;
    target.mPhonenumberClear = null;
    target.mValidCodeClear = null;
    target.mPwdClear = null;
  }
}
