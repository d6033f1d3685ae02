/*
 * A background thread that closes a MyProgressDialog after a fixed delay if the dialog is still
 * showing.
 */
package com.tallenor.common.dialog;

/**
 * 一个控制进度条退出的定时器<br>
 */
public final class DismissTimer extends Thread {

    private MyProgressDialog dialog;
    
    // 定时器超时时间（单位毫秒）
    private int timeoutMillis = 15000;

    /**
     * 创建并立即启动定时器<br>
     * 
     * @param dialog
     *            需要定时退出的dialog
     * @param timeoutMillis
     *            未使用，超时时间固定为15000毫秒
     */
    public DismissTimer(MyProgressDialog dialog, int timeoutMillis) {
        this.dialog = dialog;
        // The thread starts inside the constructor, so the countdown begins as soon as the object
        // exists.
        start();
    }

    @Override
    public void run() {
        try {

            Thread.sleep(timeoutMillis);

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        } catch (Exception e) {

            // An interrupted sleep lands here, and the dialog is left as it is.
            e.printStackTrace();

        }
    }
}
