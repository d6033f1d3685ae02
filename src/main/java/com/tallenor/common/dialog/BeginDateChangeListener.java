/*
 * Keeps the start-date labels of DatePickerPopup in step with its three start wheels, rebuilding
 * the day wheel for the chosen month before the day is read back.
 */
package com.tallenor.common.dialog;

import com.tallenor.datepicker.wheelview.WheelScrollListener;

final class BeginDateChangeListener implements WheelScrollListener {
	private DatePickerPopup picker;

	BeginDateChangeListener(DatePickerPopup picker) {
		this.picker = picker;
	}


	@Override
	public final void onValueChanged() {
		// Index 0 of the year wheel is 1950, so index 65 gives 2015.
		int curYear = picker.beginYearWheel.getCurrentItem() + 1950;
		int curMonth = picker.beginMonthWheel.getCurrentItem() + 1;
		// 更新本月的天数
		picker.updateBeginDays(curYear, curMonth);
		int curDay = picker.beginDayWheel.getCurrentItem() + 1;

		picker.beginYearText.setText(""+curYear);
		picker.beginMonthText.setText(""+curMonth);
		picker.beginDayText.setText(""+curDay);
	}
}
