package com.tallenor.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import java.io.File;

/**
 * 发送消息
 * 每个请求以编号交给 WebServiceThread 执行，结果经 handler 回调给 listener
 */
@SuppressLint("HandlerLeak")
public final class MessageSender {

    /**
     * Built in the constructor, so MessageSender must be created on a thread with a Looper.
     */
    private Handler handler;
    MessageListener listener;

    /**
     * listener receives every result for codes 1 to 42.
     */
    public MessageSender(MessageListener listener) {
        this.listener = listener;
        this.handler = new MessageHandler(this);
    }

    public final void sendRequest(String message, Context context) {
        // The payload's shape (a bare String, an Object[] or null) depends on the code.
        // WebServiceThread must read each code's payload in that same shape.
        new WebServiceThread(handler, 1, message, context);
    }

    public final void sendPairWithFlag(String one, String two, String four, Context context) {
        // The third element is always the string "1".
        String three = "1";
        Object[] obs = {one, two, three, four};
        new WebServiceThread(handler, 2, obs, context);
    }

    public final void sendPairTypeFour(String one, String two, Context context) {
        Object[] obs = {one, two};
        new WebServiceThread(handler, 4, obs, context);
    }

    public final void sendPairTypeThree(String one, String two, String three, Context context) {
        Object[] obs = {one, two, three};
        new WebServiceThread(handler, 3, obs, context);
    }

    public final void sendTriple(String one, String two, String three, Context context) {
        Object[] obs = {one, two, three};
        new WebServiceThread(handler, 5, obs, context);
    }

    public final void sendQuad(String one, String two, String three, String four, Context context) {
        Object[] obs = {one, two, three, four};
        new WebServiceThread(handler, 6, obs, context);
    }

    public final void sendSingleSeven(String one, Context context) {
        // Sent as a bare String, not wrapped in an array.
        new WebServiceThread(handler, 7, one, context);
    }

    public final void sendPairEight(String one, String two, Context context) {
        Object[] obs = {one, two};
        new WebServiceThread(handler, 8, obs, context);
    }

    public final void sendQuint(String one, String two, String three, String four, String five, Context context) {
        Object[] obs = {one, two, three, four, five};
        new WebServiceThread(handler, 9, obs, context);
    }

    public final void sendQuintTen(String one, String two, String three, String four, String five, Context context) {
        Object[] obs = {one, two, three, four, five};
        new WebServiceThread(handler, 10, obs, context);
    }

    public final void sendSingleEleven(String one, Context context) {
        new WebServiceThread(handler, 11, one, context);
    }

    public final void sendQuadFourteen(String one, String two, String three, String four, Context context) {
        // The array has 5 slots but only 4 are filled, so obs[4] is null.
        Object[] obs = new Object[5];
        obs[0] = one;
        obs[1] = two;
        obs[2] = three;
        obs[3] = four;
        new WebServiceThread(handler, 14, obs, context);
    }

    public final void sendEmpty(Context context) {
        // Code 15 carries a null payload.
        new WebServiceThread(handler, 15, null, context);
    }

    public final void sendSingleSixteen(String one, Context context) {
        // Wrapped in a one-element array, unlike the bare-String codes 7, 11, 23, 28, 30 and 31.
        Object[] obs = {one};
        new WebServiceThread(handler, 16, obs, context);
    }

    public final void sendQuadSeventeen(String one, String two, String three, String four, Context context) {
        Object[] obs = {one, two, three, four};
        new WebServiceThread(handler, 17, obs, context);
    }

    public final void sendQuadEighteen(String one, String two, String three, String four, Context context) {
        Object[] obs = {one, two, three, four};
        new WebServiceThread(handler, 18, obs, context);
    }

    public final void sendSingleTwentySix(String message, Context context) {
        // Array of 4 with only slot 0 set; slots 1 to 3 stay null.
        Object[] msgs = new Object[4];
        msgs[0] = message;
        new WebServiceThread(handler, 26, msgs, context);
    }

    public final void sendWithCount(String one,int two, Context context) {
        // two is autoboxed to Integer, so this array mixes String and Integer.
        Object[] obs = {one,two};
        new WebServiceThread(handler, 19, obs, context);
    }

    public final void sendTripleTwenty(String one, String two, String three, Context context) {
        Object[] obs = {one, two, three};
        new WebServiceThread(handler, 20, obs, context);
    }

    public final void sendQuadTwentyFour(String one, String two, String three, String four, Context context) {
        Object[] obs = {one, two, three, four};
        new WebServiceThread(handler, 24, obs, context);
    }

    public final void sendQuadTwentyFive(String one, String two, String three, String four, Context context) {
        Object[] obs = {one, two, three, four};
        new WebServiceThread(handler, 25, obs, context);
    }


    public final void sendSingleTwentyThree(String message, Context context) {
        new WebServiceThread(handler, 23, message, context);
    }

    public final void sendSeptet(String one, String two, String three, String four, String five, String six, String seven, Context context) {
        Object[] obs = {one, two, three, four, five, six, seven};
        new WebServiceThread(handler, 21, obs, context);
    }

    public final void sendQuintTwentyTwo(String one, String two, String three, String four, String five, Context context) {
        Object[] obs = {one, two, three, four, five};
        new WebServiceThread(handler, 22, obs, context);
    }


    public final void sendPairThirtySeven(String one, String two, Context context) {
        Object[] obs = {one, two};
        new WebServiceThread(handler, 37, obs, context);
    }

    public final void sendTripleThirtyEight(String one, String two, String three, Context context) {
        Object[] obs = {one, two, three};
        new WebServiceThread(handler, 38, obs, context);
    }

    public final void sendPairThirtyNine(String one, String two, Context context) {
        Object[] obs = {one, two};
        new WebServiceThread(handler, 39, obs, context);
    }

    public final void sendTripleFourty(String one, String two, String three, Context context) {
        Object[] obs = {one, two, three};
        new WebServiceThread(handler, 40, obs, context);
    }

    public final void sendPairFortyOne(String one, String two, Context context) {
        Object[] obs = {one, two};
        new WebServiceThread(handler, 41, obs, context);
    }

    public final void sendPairFortyTwo(String one, String two, Context context) {
        Object[] obs = {one, two};
        new WebServiceThread(handler, 42, obs, context);
    }

    public final void sendPairTwentySeven(String one,String two, Context context) {
        Object[] obs = {one,two};
        new WebServiceThread(handler, 27, obs, context);
    }

    public final void sendSingleTwentyEight(String message, Context context) {
        new WebServiceThread(handler, 28, message, context);
    }

    public final void sendQuintTwentyNine(String one, String two, String three, String four, String five, Context context) {
        Object[] obs = {one, two, three, four, five};
        new WebServiceThread(handler, 29, obs, context);
    }

    public final void sendSingleThirty(String message, Context context) {
        // A null message is replaced by the empty string, so code 30 never carries null.
        if (message == null) {
            message = "";
        }
        new WebServiceThread(handler, 30, message, context);
    }

    public final void sendSingleThirtyOne(String one, Context context) {
        new WebServiceThread(handler, 31, one, context);
    }

    public final void sendWithFile(String one, String two, File file, Context context) {
        // The third element is a File, not a String.
        Object[] obs = {one, two, file};
        new WebServiceThread(handler, 32, obs, context);
    }

    public final void sendPairThirtyThree(String one, String two, Context context) {
        Object[] obs = {one, two};
        new WebServiceThread(handler, 33, obs, context);
    }

    public final void sendPairThirtyFour(String one,String two, Context context) {
        Object[] obs = {one,two};
        new WebServiceThread(handler, 34, obs, context);
    }

    public final void sendPairThirtyFive(String one,String two, Context context) {
        Object[] obs = {one,two};
        new WebServiceThread(handler, 35, obs, context);
    }

    /**
     * Sends three strings under code 36, despite the Pair name.
     */
    public final void sendPairThirtySix(String one,String two, String three,Context context) {
        Object[] obs = {one,two,three};
        new WebServiceThread(handler, 36, obs, context);
    }


}
