/*
 * Base fragment that keeps at most one progress dialog open: showProgress swaps any open dialog
 * for a new one with the given text, and the dialog is dismissed when the fragment's view is
 * destroyed.
 */
package com.tallenor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallenor.common.dialog.MyProgressDialog;

public class ProgressFragment extends Fragment {

    private MyProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgress();
    }

    /**
     * Dismisses the previous dialog first, so repeated calls never leave two dialogs on screen.
     */
    protected final void showProgress(String text) {
        dismissProgress();
        progressDialog = new MyProgressDialog(getActivity());
        progressDialog.setLoadingText(text);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog has been created yet or the current one is already hidden.
     */
    protected final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
