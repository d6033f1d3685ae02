/*
 * Base for the app's activities: each one registers with AppManager while it exists and can show
 * one loading dialog at a time.
 */
package com.tallenor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tallenor.common.dialog.MyProgressDialog;
import com.tallenor.manager.AppManager;

/**
 * 所有页面的基类：登记到 AppManager，提供加载框
 */
public class BaseActivity extends FragmentActivity {

    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog from outliving its window.
        dismissProgress();
        AppManager.removeActivity(this);
        super.onDestroy();
    }

    protected final void showProgress(String text) {
        // Any earlier dialog is dismissed first, so only the newest is on screen.
        dismissProgress();
        progressDialog = new MyProgressDialog(this);
        progressDialog.setLoadingText(text);
        progressDialog.show();
    }

    protected final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
