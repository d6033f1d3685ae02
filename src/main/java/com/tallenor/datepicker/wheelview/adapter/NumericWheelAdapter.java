package com.tallenor.datepicker.wheelview.adapter;

import android.content.Context;

/**
 * The numbers from min to max as wheel items, each formatted with format (e.g. "%02d") when one is
 * given. The label is drawn after the current item, not part of the item text.
 */
public class NumericWheelAdapter {
	private int minValue;
	private int maxValue;
	private String format;
	private String label;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	public String getItemText(int index) {
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
