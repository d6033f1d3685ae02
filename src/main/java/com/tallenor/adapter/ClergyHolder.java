/*
 * Caches the icon and name views of one inflated clergy row.
 */
package com.tallenor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ClergyHolder
{
    ImageView iconView;
    TextView nameView;

    public ClergyHolder(ClergyAdapter adapter)
    {
    }
}
