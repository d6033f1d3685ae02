/*
 * Caches the six views of one offering record row: name, amount, amount box, message, date and
 * type.
 */
package com.tallenor.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class DedicationNormalHolder
{
    TextView nameView;
    TextView moneyView;
    RelativeLayout moneyLayout;
    TextView msgView;
    TextView dateView;
    TextView typeView;
}
