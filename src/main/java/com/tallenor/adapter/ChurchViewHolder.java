/*
 * Caches a church row's title view, found once per inflated row.
 */
package com.tallenor.adapter;

import android.widget.TextView;

final class ChurchViewHolder
	{
	TextView titleText;
	}
