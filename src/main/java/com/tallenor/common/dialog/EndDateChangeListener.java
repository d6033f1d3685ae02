/*
 * Mirrors BeginDateChangeListener for the end-date wheels: it rebuilds the end day wheel for the
 * selected year and month, then copies all three wheel values into the end labels.
 */
package com.tallenor.common.dialog;

import com.tallenor.datepicker.wheelview.WheelScrollListener;

final class EndDateChangeListener implements WheelScrollListener {
	private DatePickerPopup picker;

	EndDateChangeListener(DatePickerPopup picker) {
		this.picker = picker;
	}

	@Override
	public final void onValueChanged() {
		int curYear = picker.endYearWheel.getCurrentItem() + 1950;
		int curMonth = picker.endMonthWheel.getCurrentItem() + 1;
		// 更新本月的天数
		picker.updateEndDays(curYear, curMonth);
		int curDay = picker.endDayWheel.getCurrentItem() + 1;

		picker.endYearText.setText(""+curYear);
		picker.endMonthText.setText(""+curMonth);
		picker.endDayText.setText(""+curDay);
	}
}
