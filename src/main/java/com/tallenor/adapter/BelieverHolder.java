/*
 * Holds the avatar view found once per inflated grid cell.
 */
package com.tallenor.adapter;

import com.tallenor.view.CircleImageView;

public final class BelieverHolder
{
    CircleImageView avatarView;

    public BelieverHolder(BelieverGridAdapter adapter)
    {
    }

}
