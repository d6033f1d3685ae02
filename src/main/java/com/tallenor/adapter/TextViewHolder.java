/*
 * Holds one label view and is built with a CityAdapter.
 */
package com.tallenor.adapter;

import android.widget.TextView;

public final class TextViewHolder
{
    TextView label;

    public TextViewHolder(CityAdapter adapter)
    {
    }
}
