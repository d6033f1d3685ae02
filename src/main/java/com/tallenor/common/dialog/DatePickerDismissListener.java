/*
 * Restores the host activity's window to full opacity whenever the DatePickerPopup is dismissed,
 * undoing the 0.4 dim applied by setupWindow.
 */
package com.tallenor.common.dialog;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class DatePickerDismissListener implements
		PopupWindow.OnDismissListener {
	private DatePickerPopup picker;

	DatePickerDismissListener(DatePickerPopup picker) {
		this.picker = picker;
	}

	@Override
	public final void onDismiss() {
		WindowManager.LayoutParams params = picker.activity.getWindow().getAttributes();
		params.alpha = 1f;
		picker.activity.getWindow().setAttributes(params);
	}
}
