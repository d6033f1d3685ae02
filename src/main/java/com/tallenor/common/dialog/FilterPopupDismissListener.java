package com.tallenor.common.dialog;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class FilterPopupDismissListener implements
        PopupWindow.OnDismissListener {
    private FilterPopup owner;

    FilterPopupDismissListener(FilterPopup popup) {
        this.owner = popup;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams params = owner.activity.getWindow().getAttributes();
        params.alpha = 1f;
        owner.activity.getWindow().setAttributes(params);
    }
}
