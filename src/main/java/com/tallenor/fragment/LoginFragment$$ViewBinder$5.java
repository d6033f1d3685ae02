package com.tallenor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forget-password clicks, after debouncing, go to LoginFragment.onClick.
 */
final class LoginFragment$$ViewBinder$5 extends DebouncingOnClickListener {

    private LoginFragment fragment;

    LoginFragment$$ViewBinder$5(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
