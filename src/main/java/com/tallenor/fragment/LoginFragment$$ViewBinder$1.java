package com.tallenor.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Phone-number watcher. onTextChanged goes to the sanitizer, afterTextChanged to the clear-icon
 * toggle, and beforeTextChanged does nothing.
 */
final class LoginFragment$$ViewBinder$1 implements TextWatcher {

    private LoginFragment fragment;

    LoginFragment$$ViewBinder$1(LoginFragment$$ViewBinder binder, com.tallenor.fragment.LoginFragment fragment) {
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
