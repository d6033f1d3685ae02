/*
 * Connects a RegisterFragment to the views of its inflated layout. bind looks up each view by id,
 * stores it in the matching fragment field and attaches a text watcher or click listener; unbind
 * clears those fields again. Each listener is a small nested class that holds the fragment and
 * forwards events to one of its handler methods. All six click listeners go to the same onClick,
 * which tells the views apart by id. bind must run before any handler can fire, and unbind after
 * the view is destroyed, so the fragment keeps no stale views.
 */
package com.tallenor.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.et_phonenumber, "field 'mPhonenumber', method 'onPhoneNumberTextChange', and method 'onPhoneNumberAfterTextChange'");
        target.mPhonenumber = (EditText) finder.castView(view, R.id.et_phonenumber, "field 'mPhonenumber'");
        ((TextView) view).addTextChangedListener(new PhoneNumberWatcher(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.et_validate_code, "field 'mValidateCode' and method 'onValidCodeAfterTextChange'");
        target.mValidateCode = (EditText) finder.castView(view, R.id.et_validate_code, "field 'mValidateCode'");
        ((TextView) view).addTextChangedListener(new ValidateCodeWatcher(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.tv_validate_code, "field 'mSendValidateCode' and method 'onClick'");
        target.mSendValidateCode = (TextView) finder.castView(view, R.id.tv_validate_code, "field 'mSendValidateCode'");
        // The send-code link, register button, protocol link and three clear icons all use
        // debouncing listeners, so a click the library treats as a repeat never reaches doClick;
        // the fragment's onClick adds its own fast-click check on top.
        view.setOnClickListener(new SendCodeClickListener(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.et_password, "field 'mPassword' and method 'onPasswordAfterTextChange'");
        target.mPassword = (EditText) finder.castView(view, R.id.et_password, "field 'mPassword'");
        ((TextView) view).addTextChangedListener(new PasswordWatcher(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.btn_register_ok, "field 'mRegisterOk' and method 'onClick'");
        target.mRegisterOk = (Button) finder.castView(view, R.id.btn_register_ok, "field 'mRegisterOk'");
        view.setOnClickListener(new RegisterClickListener(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.tv_protocal, "field 'mProtocal' and method 'onClick'");
        target.mProtocal = (TextView) finder.castView(view, R.id.tv_protocal, "field 'mProtocal'");
        view.setOnClickListener(new ProtocolClickListener(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.iv_phonenumber_clear, "field 'mPhonenumberClear' and method 'onClick'");
        target.mPhonenumberClear = (ImageView) finder.castView(view, R.id.iv_phonenumber_clear, "field 'mPhonenumberClear'");
        view.setOnClickListener(new PhoneClearClickListener(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.iv_validate_code_clear, "field 'mValidCodeClear' and method 'onClick'");
        target.mValidCodeClear = (ImageView) finder.castView(view, R.id.iv_validate_code_clear, "field 'mValidCodeClear'");
        view.setOnClickListener(new ValidateCodeClearClickListener(this, target));
        // 成员变量的绑定
        view = finder.findRequiredView(source, R.id.iv_pwd_clear, "field 'mPwdClear' and method 'onClick'");
        target.mPwdClear = (ImageView) finder.castView(view, R.id.iv_pwd_clear, "field 'mPwdClear'");
        view.setOnClickListener(new PasswordClearClickListener(this, target));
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

    /**
     * Forwards onTextChanged to the filtering handler and afterTextChanged, with its Editable, to
     * the handler that toggles the send-code link and clear icon; beforeTextChanged is ignored.
     */
    private static final class PhoneNumberWatcher implements TextWatcher {
        private RegisterFragment fragment;

        PhoneNumberWatcher(RegisterFragment$$ViewBinder innerBinding, RegisterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            this.fragment.onPhoneNumberTextChange();
        }

        @Override
        public final void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
        }

        @Override
        public final void afterTextChanged(Editable p1) {
            this.fragment.onPhoneNumberAfterTextChange(p1);
        }

    }

    /**
     * Only afterTextChanged matters for the code field; it drives the clear icon and the register
     * button.
     */
    private static final class ValidateCodeWatcher implements TextWatcher {
        private RegisterFragment fragment;

        ValidateCodeWatcher(RegisterFragment$$ViewBinder innerBinding, RegisterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        }

        @Override
        public final void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
        }

        @Override
        public final void afterTextChanged(Editable p1) {
            this.fragment.onValidCodeAfterTextChange(p1);
        }

    }

    /**
     * Routes clicks on the send-code text to the fragment's shared onClick, where they start the
     * phone-number check.
     */
    private static final class SendCodeClickListener extends DebouncingOnClickListener {
        private RegisterFragment fragment;

        SendCodeClickListener(RegisterFragment$$ViewBinder innerBinding, RegisterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View p1) {
            this.fragment.onClick(p1);
        }

    }

    /**
     * Same pattern as the code watcher, applied to the password field and its clear icon.
     */
    private static final class PasswordWatcher implements TextWatcher {
        private RegisterFragment fragment;

        PasswordWatcher(RegisterFragment$$ViewBinder innerBinding, RegisterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        }

        @Override
        public final void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
        }

        @Override
        public final void afterTextChanged(Editable p1) {
            this.fragment.onPasswordAfterTextChange(p1);
        }

    }

    /**
     * Register button clicks reach onClick, which validates the form before sending the request.
     */
    private static final class RegisterClickListener extends DebouncingOnClickListener {
        private RegisterFragment fragment;

        RegisterClickListener(RegisterFragment$$ViewBinder innerBinding, RegisterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View p1) {
            this.fragment.onClick(p1);
        }

    }

    /**
     * Protocol text clicks reach onClick, which opens the web view screen.
     */
    private static final class ProtocolClickListener extends DebouncingOnClickListener {
        private RegisterFragment fragment;

        ProtocolClickListener(RegisterFragment$$ViewBinder innerBinding, RegisterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View p1) {
            this.fragment.onClick(p1);
        }

    }

    /**
     * The three clear-icon listeners below differ only in their view; onClick empties the matching
     * field and focuses it.
     */
    private static final class PhoneClearClickListener extends DebouncingOnClickListener {
        private RegisterFragment fragment;

        PhoneClearClickListener(RegisterFragment$$ViewBinder innerBinding, RegisterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View p1) {
            this.fragment.onClick(p1);
        }

    }

    private static final class ValidateCodeClearClickListener extends DebouncingOnClickListener {
        private RegisterFragment fragment;

        ValidateCodeClearClickListener(RegisterFragment$$ViewBinder innerBinding, RegisterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View p1) {
            this.fragment.onClick(p1);
        }

    }

    private static final class PasswordClearClickListener extends DebouncingOnClickListener {
        private RegisterFragment fragment;

        PasswordClearClickListener(RegisterFragment$$ViewBinder innerBinding, RegisterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View p1) {
            this.fragment.onClick(p1);
        }

    }
}
