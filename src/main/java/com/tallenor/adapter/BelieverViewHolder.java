/*
 * Caches one believer row's avatar and three text views, looked up once per inflated view.
 */
package com.tallenor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BelieverViewHolder
	{
	ImageView icon;
	TextView nameText;
	TextView addressText;
	TextView sexText;

	BelieverViewHolder(BelieverAdapter adapter)
		{}
	}
