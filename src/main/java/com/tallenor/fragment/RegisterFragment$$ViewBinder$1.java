package com.tallenor.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterFragment$$ViewBinder$1 implements TextWatcher {
    private RegisterFragment fragment;

    RegisterFragment$$ViewBinder$1(RegisterFragment$$ViewBinder innerBinding, RegisterFragment fragment) {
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
