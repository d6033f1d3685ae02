/*
 * Hides the soft keyboard for a given EditText's window through InputMethodManager. getInstance
 * builds a fresh helper on every call rather than sharing one instance.
 */
package com.tallenor.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyboardHelper {

    private final InputMethodManager imm;

    private KeyboardHelper(Context context) {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static KeyboardHelper getInstance(Context context) {
        return new KeyboardHelper(context);
    }

    public void hideKeyboard(EditText editText) {
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
