/*
 * Runnable that starts the progress dialog's frame animation when it runs from a view's message
 * queue.
 */
package com.tallenor.common.dialog;

/**
 * 启动加载动画
 */
final class LoadingStarter implements Runnable {

    private MyProgressDialog dialog;

    LoadingStarter(MyProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.loadingAnimation.start();
    }
}
