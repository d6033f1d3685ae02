package com.tallenor.fragment;

import android.widget.CompoundButton;

/**
 * Auto-login checkbox changes go to the fragment, including setChecked calls made in onCreateView.
 */
final class LoginFragment$$ViewBinder$4 implements CompoundButton.OnCheckedChangeListener {

    private LoginFragment fragment;

    LoginFragment$$ViewBinder$4(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.onAutoLoginCheckChange(compoundButton, isChecked);
    }
}
