package com.tallenor.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterFragment$$ViewBinder$2 implements TextWatcher {
    private RegisterFragment fragment;

    RegisterFragment$$ViewBinder$2(RegisterFragment$$ViewBinder innerBinding, RegisterFragment fragment) {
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
