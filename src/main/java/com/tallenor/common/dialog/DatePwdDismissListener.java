/*
 * Restores the activity window to full opacity when a FilterPopup is dismissed;
 * FilterPopup.showDimmed installs it after dimming the window to 0.4.
 */
package com.tallenor.common.dialog;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class DatePwdDismissListener implements
        PopupWindow.OnDismissListener {
    private FilterPopup owner;

    DatePwdDismissListener(FilterPopup popup) {
        this.owner = popup;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams params = owner.activity.getWindow().getAttributes();
        params.alpha = 1f;
        owner.activity.getWindow().setAttributes(params);
    }
}
