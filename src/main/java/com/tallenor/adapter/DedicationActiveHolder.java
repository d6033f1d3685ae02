/*
 * Caches the name, amount, amount box and message views of one response row.
 */
package com.tallenor.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class DedicationActiveHolder
{
    TextView nameView;
    TextView moneyView;
    RelativeLayout moneyLayout;
    TextView msgView;
}
