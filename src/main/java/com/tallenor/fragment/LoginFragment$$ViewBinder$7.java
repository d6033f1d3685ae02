package com.tallenor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Password-clear icon clicks, after debouncing, go to LoginFragment.onClick.
 */
final class LoginFragment$$ViewBinder$7 extends DebouncingOnClickListener {

    private LoginFragment fragment;

    LoginFragment$$ViewBinder$7(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
