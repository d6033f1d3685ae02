/*
 * Shows a short toast with the label of the slice chosen on DedicationManageActivity's pie chart.
 */
package com.tallenor.activity;

import android.widget.Toast;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.SliceValue;

/**
 * Toasts the label of the slice touched on DedicationManageActivity's pie chart.
 */
final class PieChartSelectListener implements PieChartOnValueSelectListener {
	private DedicationManageActivity activity;

	PieChartSelectListener(DedicationManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onValueSelected(int arcIndex, SliceValue value) {
		// The slice label is held as a char array and turned into a String for the toast.
		Toast.makeText(activity, new String(value.getLabelAsChars()), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Deselecting a slice has no effect.
	 */
	@Override
	public final void onValueDeselected() {
	}
}
