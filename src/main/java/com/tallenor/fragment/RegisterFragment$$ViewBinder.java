package com.tallenor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tallenor.church.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.et_phonenumber, "field 'mPhonenumber', method 'onPhoneNumberTextChange', and method 'onPhoneNumberAfterTextChange'");
        target.mPhonenumber = (EditText) finder.castView(view, R.id.et_phonenumber, "field 'mPhonenumber'");
        ((TextView) view).addTextChangedListener(new RegisterFragment$$ViewBinder$1(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.et_validate_code, "field 'mValidateCode' and method 'onValidCodeAfterTextChange'");
        target.mValidateCode = (EditText) finder.castView(view, R.id.et_validate_code, "field 'mValidateCode'");
        ((TextView) view).addTextChangedListener(new RegisterFragment$$ViewBinder$2(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.tv_validate_code, "field 'mSendValidateCode' and method 'onClick'");
        target.mSendValidateCode = (TextView) finder.castView(view, R.id.tv_validate_code, "field 'mSendValidateCode'");
        view.setOnClickListener(new RegisterFragment$$ViewBinder$3(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.et_password, "field 'mPassword' and method 'onPasswordAfterTextChange'");
        target.mPassword = (EditText) finder.castView(view, R.id.et_password, "field 'mPassword'");
        ((TextView) view).addTextChangedListener(new RegisterFragment$$ViewBinder$4(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.btn_register_ok, "field 'mRegisterOk' and method 'onClick'");
        target.mRegisterOk = (Button) finder.castView(view, R.id.btn_register_ok, "field 'mRegisterOk'");
        view.setOnClickListener(new RegisterFragment$$ViewBinder$5(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.tv_protocal, "field 'mProtocal' and method 'onClick'");
        target.mProtocal = (TextView) finder.castView(view, R.id.tv_protocal, "field 'mProtocal'");
        view.setOnClickListener(new RegisterFragment$$ViewBinder$6(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.iv_phonenumber_clear, "field 'mPhonenumberClear' and method 'onClick'");
        target.mPhonenumberClear = (ImageView) finder.castView(view, R.id.iv_phonenumber_clear, "field 'mPhonenumberClear'");
        view.setOnClickListener(new RegisterFragment$$ViewBinder$7(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.iv_validate_code_clear, "field 'mValidCodeClear' and method 'onClick'");
        target.mValidCodeClear = (ImageView) finder.castView(view, R.id.iv_validate_code_clear, "field 'mValidCodeClear'");
        view.setOnClickListener(new RegisterFragment$$ViewBinder$8(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.iv_pwd_clear, "field 'mPwdClear' and method 'onClick'");
        target.mPwdClear = (ImageView) finder.castView(view, R.id.iv_pwd_clear, "field 'mPwdClear'");
        view.setOnClickListener(new RegisterFragment$$ViewBinder$9(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mPhonenumber = null;
        target.mValidateCode = null;
        target.mSendValidateCode = null;
        target.mPassword = null;
        target.mRegisterOk = null;
        target.mProtocal = null;
        target.mPhonenumberClear = null;
        target.mValidCodeClear = null;
        target.mPwdClear = null;
    }
}
