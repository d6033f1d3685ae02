/*
 * Caches the icon, name, creator and member-count views of one fellowship row, which
 * FellowshipAdapter fills.
 */
package com.tallenor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class FellowshipHolder
{
    ImageView iconView;
    TextView nameView;
    TextView createNameView;
    TextView countView;

    public FellowshipHolder(FellowshipAdapter adapter)
    {
    }
}
