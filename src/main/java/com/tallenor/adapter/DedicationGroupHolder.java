/*
 * Caches the title, amount, date and clickable row views of one group row.
 */
package com.tallenor.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class DedicationGroupHolder
{
    TextView titleView;
    TextView moneyView;
    TextView dateView;
    RelativeLayout allLayout;
}
