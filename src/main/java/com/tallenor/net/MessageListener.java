/*
 * Callback that MessageHandler invokes with each result message in the 1 to 42 range.
 */
package com.tallenor.net;

import android.os.Message;

/**
 * 接收发送消息监听器
 */
public interface MessageListener {
    void onMessage(Message msg);
}
