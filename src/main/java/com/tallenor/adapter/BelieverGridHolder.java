package com.tallenor.adapter;

import com.tallenor.view.CircleImageView;

/**
 * Caches the avatar view of one grid cell; the adapter argument is not stored.
 */
public final class BelieverGridHolder
{
    CircleImageView avatarView;

    public BelieverGridHolder(BelieverGridAdapter adapter)
    {
    }

}
