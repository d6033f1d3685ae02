package com.tallenor.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Password watcher. onTextChanged reaches an empty handler. afterTextChanged drives the clear icon
 * and the login button state.
 */
final class LoginFragment$$ViewBinder$2 implements TextWatcher {

    private LoginFragment fragment;

    LoginFragment$$ViewBinder$2(LoginFragment$$ViewBinder binder, com.tallenor.fragment.LoginFragment fragment) {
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
