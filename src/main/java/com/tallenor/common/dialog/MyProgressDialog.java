/*
 * Modal loading dialog showing a frame animation and optional text; show posts a LoadingStarter to
 * the image view and passes itself with 15000 to a new DismissTimer, and the back key dismisses
 * it.
 */
package com.tallenor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallenor.church.R;

/**
 * 加载框
 */
public class MyProgressDialog extends Dialog {

    /**
     * 加载动画
     */
    private ImageView loadingView;
    private TextView messageView;

    /**
     * 帧动画
     */
    AnimationDrawable loadingAnimation;

    public MyProgressDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.my_dialog);
        loadingView = (ImageView) findViewById(R.id.iv_my_dialog_loading);
        messageView = (TextView) findViewById(R.id.tv_my_dialog_title);
        // The background must be set before getBackground is read, so the cast gets the animation
        // built from that resource.
        loadingView.setBackgroundResource(R.anim.my_progress_dialog);
        loadingAnimation = (AnimationDrawable) loadingView.getBackground();
        //点击空白不销毁当前页面
        setCanceledOnTouchOutside(false);
    }

    //添加对话框提示语文本
    public final void setLoadingText(String loadingtext) {
        if (!TextUtils.isEmpty(loadingtext)) {
            messageView.setText(loadingtext);
        }
    }

    @Override
    public void show() {
        // Skipped while the animation is running, so a repeat call after the animation has started
        // posts no second starter or timer.
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingView.post(new LoadingStarter(this));
            super.show();
            new DismissTimer(this, 15000);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the dialog; returning true consumes every key, so no key reaches the
        // default dialog handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return true;
    }
}
