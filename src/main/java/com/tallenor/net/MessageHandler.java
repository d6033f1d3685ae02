/*
 * Handler built by MessageSender that receives messages posted to it and forwards those whose what
 * lies in 1 to 42 to the sender's listener, on the thread that built the handler. Every case in
 * that range makes the same call, so the switch acts as a range filter and other values are
 * dropped. Because the listener is read from the sender on each message, the sender and its
 * listener stay reachable while messages are queued.
 */
package com.tallenor.net;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理类
 */
final class MessageHandler extends Handler {

    /**
     * 发送者
     */
    private MessageSender sender;

    MessageHandler(MessageSender sender) {
        // The no-argument super binds to the current thread's Looper, so a MessageSender built on
        // a thread without one fails here.
        super();
        this.sender = sender;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Example: a what of 7 or 42 reaches onMessage unchanged, while 0, 43 or a negative value
        // falls to default and the message is dropped with no callback.
        switch (msg.what) {
            case 1:
                // The listener is not null-checked, so a sender built with a null listener throws
                // here, on the handler's thread.
                sender.listener.onMessage(msg);
                break;
            case 2:
                sender.listener.onMessage(msg);
                break;
            case 3:
                sender.listener.onMessage(msg);
                break;
            case 4:
                sender.listener.onMessage(msg);
                break;
            case 5:
                sender.listener.onMessage(msg);
                break;
            case 6:
                sender.listener.onMessage(msg);
                break;
            case 7:
                sender.listener.onMessage(msg);
                break;
            case 8:
                sender.listener.onMessage(msg);
                break;
            case 9:
                sender.listener.onMessage(msg);
                break;
            case 10:
                sender.listener.onMessage(msg);
                break;
            case 11:
                sender.listener.onMessage(msg);
                break;
            case 12:
                sender.listener.onMessage(msg);
                break;
            case 13:
                sender.listener.onMessage(msg);
                break;
            case 14:
                sender.listener.onMessage(msg);
                break;
            case 15:
                sender.listener.onMessage(msg);
                break;
            case 16:
                sender.listener.onMessage(msg);
                break;
            case 17:
                sender.listener.onMessage(msg);
                break;
            case 18:
                sender.listener.onMessage(msg);
                break;
            case 19:
                sender.listener.onMessage(msg);
                break;
            case 20:
                sender.listener.onMessage(msg);
                break;
            case 21:
                sender.listener.onMessage(msg);
                break;
            case 22:
                sender.listener.onMessage(msg);
                break;
            case 23:
                sender.listener.onMessage(msg);
                break;
            case 24:
                sender.listener.onMessage(msg);
                break;
            case 25:
                sender.listener.onMessage(msg);
                break;
            case 26:
                sender.listener.onMessage(msg);
                break;
            case 27:
                sender.listener.onMessage(msg);
                break;
            case 28:
                sender.listener.onMessage(msg);
                break;
            case 29:
                sender.listener.onMessage(msg);
                break;
            case 30:
                sender.listener.onMessage(msg);
                break;
            case 31:
                sender.listener.onMessage(msg);
                break;
            case 32:
                sender.listener.onMessage(msg);
                break;
            case 33:
                sender.listener.onMessage(msg);
                break;
            case 34:
                sender.listener.onMessage(msg);
                break;
            case 35:
                sender.listener.onMessage(msg);
                break;
            case 36:
                sender.listener.onMessage(msg);
                break;
            case 37:
                sender.listener.onMessage(msg);
                break;
            case 38:
                sender.listener.onMessage(msg);
                break;
            case 39:
                sender.listener.onMessage(msg);
                break;
            case 40:
                sender.listener.onMessage(msg);
                break;
            case 41:
                sender.listener.onMessage(msg);
                break;
            case 42:
                sender.listener.onMessage(msg);
                break;
            // A new request code above 42 lands here and never reaches the listener unless a case
            // is added for it.
            default:
                break;
        }
    }

}
