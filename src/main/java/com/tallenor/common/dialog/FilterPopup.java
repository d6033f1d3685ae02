/*
 * A small popup with two choices, filter by date or show everything, reported to a
 * FilterSelectListener as 0 or 1. The constructor only inflates the layout and wires the two rows.
 * showDimmed, called separately, dims the activity to 0.4 and installs DatePwdDismissListener, so
 * a later dismiss restores full opacity. Clicks are ignored while AppUtils.isFastClick() returns
 * true.
 */
package com.tallenor.common.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tallenor.church.R;
import com.tallenor.net.AppUtils;

public final class FilterPopup extends PopupWindow implements View.OnClickListener {

    private RelativeLayout allDateLayout;
    private RelativeLayout dateLayout;

    @SuppressLint("InflateParams")
    Activity activity;

    public FilterPopup(Activity context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_pwd, null);
        setContentView(view);
        activity=context;
        allDateLayout=(RelativeLayout) view.findViewById(R.id.rl_dialog_date_pwd_date_all);
        dateLayout=(RelativeLayout) view.findViewById(R.id.rl_dialog_date_pwd_date);
        dateLayout.setOnClickListener(this);
        allDateLayout.setOnClickListener(this);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT); // 这里设置显示的大小
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
    }


    /**
     * Does not show the popup itself; the caller still shows it. The dim it applies is undone by
     * the listener it installs or by the show-all branch.
     */
    public void showDimmed() {

        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);
        this.setOnDismissListener(new DatePwdDismissListener(this));
    }

    @Override
    public void onClick(View view) {
        if(!AppUtils.isFastClick()){

            switch (view.getId()) {
                // Relies on the dismiss listener from showDimmed to restore the window alpha.
                case R.id.rl_dialog_date_pwd_date:// 按日期
                    if(callback!=null){
                        callback.onFilterSelected(0);
                    }
                    dismiss();
                    break;
                case R.id.rl_dialog_date_pwd_date_all:// 显示全部
                    if(callback!=null){
                        callback.onFilterSelected(1);
                    }

                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1f;
                    activity.getWindow().setAttributes(params);
                    dismiss();
                    break;
            }
        }

    }



    /**
     * Optional; when it is unset, clicks still dismiss the popup without reporting a choice.
     */
    private FilterSelectListener callback;
    public void setCallback(FilterSelectListener callback) {
        this.callback = callback;
    }
}
