/*
 * Wires the login screen's views to LoginFragment through ButterKnife. bind looks up seven views
 * by id in the given source and casts each one into its fragment field. It then attaches a
 * listener that forwards that view's events to a fragment method, and unbind nulls those same
 * fields. Every listener holds only the fragment and calls straight through to it, so the
 * fragment's methods decide what each event does. The handlers read several bound fields, which
 * works because bind finishes before the fragment writes text into any view.
 */
package com.tallenor.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

/**
 * Bounding T to LoginFragment lets bind write the fragment's package-level view fields and call
 * its package-level handlers directly.
 */
public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * 初始化
     * 以及绑定监听
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T t, Object obj) {

        // viewId:R.id.et_phonenumber
        // fieldName:mPhonenumber  (filed修饰)
        // 实际类型：EditText
        // 监听类型：TextWatch
        View phoneView = finder.findRequiredView(obj, R.id.et_phonenumber,
                "field 'mPhonenumber', method 'onPhoneNumberTextChange', and method 'onPhoneNumberAfterTextChange'");
        t.mPhonenumber = finder.castView(phoneView, R.id.et_phonenumber, "field 'mPhonenumber'");
        ((TextView) phoneView).addTextChangedListener(new PhoneNumberWatcher(this, t));

        // viewId:R.id.et_password
        // fieldName:mPassword(filed)
        // 实际类型：EditText
        // 监听类型：TextWatch
        View passwordView = finder.findRequiredView(obj, R.id.et_password,
                "field 'mPassword', method 'onPasswordAfterTextChange', and method 'onPasswordTextChange'");
        t.mPassword = finder.castView(passwordView, R.id.et_password, "field 'mPassword'");
        ((TextView) passwordView).addTextChangedListener(new PasswordWatcher(this, t));

        // viewId:R.id.btn_login_ok
        // fieldName:mLoginOk(filed)
        // 实际类型：Button
        // 监听类型：onClick
        View loginView = finder.findRequiredView(obj, R.id.btn_login_ok, "field 'mLoginOk' and method 'onClick'");
        t.mLoginOk = finder.castView(loginView, R.id.btn_login_ok, "field 'mLoginOk'");
        // Login, forget-password and both clear icons all go to the same fragment onClick, which
        // tells them apart by view id.
        loginView.setOnClickListener(new LoginClickListener(this, t));

        View autoLoginView = finder.findRequiredView(obj, R.id.cb_auto_login,
                "field 'mAutoLogin' and method 'onAutoLoginCheckChange'");
        t.mAutoLogin = finder.castView(autoLoginView, R.id.cb_auto_login, "field 'mAutoLogin'");
        ((CompoundButton) autoLoginView)
                .setOnCheckedChangeListener(new AutoLoginCheckListener(this, t));

        // viewId:R.id.tv_forget_pwd
        // fieldName:mForgetPwd(filed)
        // 实际类型：TextView
        // 监听类型：onClick
        View forgetPwdView = finder.findRequiredView(obj, R.id.tv_forget_pwd, "field 'mForgetPwd' and method 'onClick'");
        t.mForgetPwd = finder.castView(forgetPwdView, R.id.tv_forget_pwd, "field 'mForgetPwd'");
        forgetPwdView.setOnClickListener(new ForgetPasswordClickListener(this, t));

        // viewId:R.id.iv_phonenumber_clear
        // fieldName:mPhonenumberClear(filed)
        // 实际类型：ImageView
        // 监听类型：onClick
        View phoneClearView = finder.findRequiredView(obj, R.id.iv_phonenumber_clear,
                "field 'mPhonenumberClear' and method 'onClick'");
        t.mPhonenumberClear = finder.castView(phoneClearView, R.id.iv_phonenumber_clear, "field 'mPhonenumberClear'");
        phoneClearView.setOnClickListener(new PhoneClearClickListener(this, t));

        // viewId:R.id.iv_pwd_clear
        // fieldName:mPasswordClear(filed)
        // 实际类型：ImageView
        // 监听类型：onClick
        View passwordClearView = finder.findRequiredView(obj, R.id.iv_pwd_clear, "field 'mPasswordClear' and method 'onClick'");
        t.mPasswordClear = finder.castView(passwordClearView, R.id.iv_pwd_clear, "field 'mPasswordClear'");
        passwordClearView.setOnClickListener(new PasswordClearClickListener(this, t));
    }

    /**
     * 释放其对应属性
     */
    @Override
    public void unbind(T t) {
        t.mPhonenumber = null;
        t.mPassword = null;
        t.mLoginOk = null;
        t.mAutoLogin = null;
        t.mForgetPwd = null;
        t.mPhonenumberClear = null;
        t.mPasswordClear = null;
    }

    /**
     * onTextChanged drops the edit details and calls the no-argument handler, afterTextChanged
     * hands the Editable on, and beforeTextChanged does nothing.
     */
    private static final class PhoneNumberWatcher implements TextWatcher {

        private LoginFragment fragment;

        PhoneNumberWatcher(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            this.fragment.onPhoneNumberTextChange();
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            this.fragment.onPhoneNumberAfterTextChange(editable);
        }
    }

    /**
     * Same shape as the phone watcher, except that onTextChanged passes all four edit arguments
     * through to the fragment.
     */
    private static final class PasswordWatcher implements TextWatcher {

        private LoginFragment fragment;

        PasswordWatcher(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            this.fragment.onPasswordTextChange(charSequence, start, before, count);
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            this.fragment.onPasswordAfterTextChange(editable);
        }
    }

    /**
     * DebouncingOnClickListener drops a click that arrives before the previous click's posted
     * re-enable has run. Its enabled flag is shared by every such listener, so a login tap and a
     * clear tap in the same frame count as one.
     */
    private static final class LoginClickListener extends DebouncingOnClickListener {

        private LoginFragment fragment;

        LoginClickListener(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View view) {
            this.fragment.onClick(view);
        }
    }

    /**
     * Not debounced, so every check change reaches the fragment, including one made by setChecked
     * in code.
     */
    private static final class AutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener {

        private LoginFragment fragment;

        AutoLoginCheckListener(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            this.fragment.onAutoLoginCheckChange(compoundButton, isChecked);
        }
    }

    private static final class ForgetPasswordClickListener extends DebouncingOnClickListener {

        private LoginFragment fragment;

        ForgetPasswordClickListener(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View view) {
            this.fragment.onClick(view);
        }
    }

    private static final class PhoneClearClickListener extends DebouncingOnClickListener {

        private LoginFragment fragment;

        PhoneClearClickListener(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View view) {
            this.fragment.onClick(view);
        }
    }

    private static final class PasswordClearClickListener extends DebouncingOnClickListener {

        private LoginFragment fragment;

        PasswordClearClickListener(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The click arrives here only after passing the debounce; the fragment then applies its
         * own fast-click check on top.
         */
        @Override
        public final void doClick(View view) {
            this.fragment.onClick(view);
        }
    }
}
