package com.tallenor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RegisterFragment$$ViewBinder$8 extends DebouncingOnClickListener {
    private RegisterFragment fragment;

    RegisterFragment$$ViewBinder$8(RegisterFragment$$ViewBinder innerBinding, RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View p1) {
        this.fragment.onClick(p1);
    }

}
