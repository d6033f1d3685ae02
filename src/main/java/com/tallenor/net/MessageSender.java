/*
 * Each public method packs its arguments into a payload and constructs a new WebServiceThread with
 * the shared handler, a fixed integer request code and the caller's context; nothing here keeps or
 * starts that object. Payloads take three shapes: a bare String, an Object[] whose element order
 * each method fixes, or null. Results come back through MessageHandler, which calls the listener
 * given to the constructor, so one listener sees the results of every request made on this sender.
 * Request codes are not assigned in method order, so check the code itself when adding a method.
 */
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
     * One handler is shared by all requests, so every result is delivered on the thread fixed when
     * the sender was constructed.
     */
    private Handler handler;
    /**
     * Package-private so MessageHandler can read it on every dispatch.
     */
    MessageListener listener;

    /**
     * Must run on a thread with a Looper, because the MessageHandler built here binds to the
     * current thread.
     */
    public MessageSender(MessageListener listener) {
        this.listener = listener;
        // Passing this lets the handler look up the listener through this sender.
        this.handler = new MessageHandler(this);
    }

    public final void sendMobileMsg(String mobile, Context context) {
        // Code 1 takes the mobile number as a bare String, not an array.
        new WebServiceThread(handler, 1, mobile, context);
    }

    public final void register(String mobile, String userPwd, String validCode, Context context) {
        // The role is always "1" and sits third, between the password and the validation code.
        String roleType = "1";
        Object[] obs = {mobile, userPwd, roleType, validCode};
        // Each array is built fresh on every call, so no two requests share a payload.
        new WebServiceThread(handler, 2, obs, context);
    }

    public final void login(String mobile, String userPwd, Context context) {
        Object[] obs = {mobile, userPwd};
        // Login uses code 4, while forgotPwd below uses 3.
        new WebServiceThread(handler, 4, obs, context);
    }

    public final void forgotPwd(String mobile, String newPwd, String validCode, Context context) {
        Object[] obs = {mobile, newPwd, validCode};
        new WebServiceThread(handler, 3, obs, context);
    }

    public final void bindChurch(String userId, String guid, String churchId, Context context) {
        Object[] obs = {userId, guid, churchId};
        new WebServiceThread(handler, 5, obs, context);
    }

    public final void fetchChurchListByCity(String cityId, String nowPage, String showResult, String resultType, Context context) {
        Object[] obs = {cityId, nowPage, showResult, resultType};
        new WebServiceThread(handler, 6, obs, context);
    }

    public final void fetchChurchInfo(String churchId, Context context) {
        // Code 7 sends the church id as a bare String.
        new WebServiceThread(handler, 7, churchId, context);
    }

    public final void modifyChurchSynopsis(String churchId, String synopsis, Context context) {
        Object[] obs = {churchId, synopsis};
        new WebServiceThread(handler, 8, obs, context);
    }

    public final void modifyChurchInformation(String churchId, String address, String url, String email, String telNumber, Context context) {
        Object[] obs = {churchId, address, url, email, telNumber};
        new WebServiceThread(handler, 9, obs, context);
    }

    public final void publishChurchProclamation(String churchId, String ptTitle, String ptContent, String hasDed, String ptSec, Context context) {
        Object[] obs = {churchId, ptTitle, ptContent, hasDed, ptSec};
        new WebServiceThread(handler, 10, obs, context);
    }

    public final void fetchChurchProclamationById(String ptId, Context context) {
        // Code 11 sends the proclamation id as a bare String.
        new WebServiceThread(handler, 11, ptId, context);
    }

    public final void fetchChurchProclamationList(String churchId, String action, String ptId, String showResult, Context context) {
        // The array has length five but only four slots are set, so obs[4] reaches the thread as
        // null.
        Object[] obs = new Object[5];
        obs[0] = churchId;
        obs[1] = action;
        obs[2] = ptId;
        obs[3] = showResult;
        new WebServiceThread(handler, 14, obs, context);
    }

    public final void fetchCityAllList(Context context) {
        // Code 15 takes no arguments and passes null as the payload.
        new WebServiceThread(handler, 15, null, context);
    }

    public final void fetchPastoralList(String churchId, Context context) {
        // Wrapped in a one-element array, unlike the bare String payloads of codes 7 and 23.
        Object[] obs = {churchId};
        new WebServiceThread(handler, 16, obs, context);
    }

    public final void fetchBelieverList(String churchId, String nowPage, String showResult, String totalSize, Context context) {
        Object[] obs = {churchId, nowPage, showResult, totalSize};
        new WebServiceThread(handler, 17, obs, context);
    }

    public final void fetchFellowshipList(String churchId, String nowPage, String showResult, String totalSize, Context context) {
        Object[] obs = {churchId, nowPage, showResult, totalSize};
        new WebServiceThread(handler, 18, obs, context);
    }

    public final void deleteChurchProclamation(String ptId, Context context) {
        // Only msgs[0] is set; slots 1 to 3 of the four-element array are null.
        Object[] msgs = new Object[4];
        msgs[0] = ptId;
        new WebServiceThread(handler, 26, msgs, context);
    }

    public final void fetchChurchMessageList(String churchId,int msType, Context context) {
        // msType is autoboxed to Integer, so this array mixes String and Integer.
        Object[] obs = {churchId,msType};
        new WebServiceThread(handler, 19, obs, context);
    }

    public final void modifyChurchMessageState(String churchId, String msId, String msResult, Context context) {
        Object[] obs = {churchId, msId, msResult};
        new WebServiceThread(handler, 20, obs, context);
    }

    public final void fetchChurchLeaveMsgList(String churchId, String type, String nowPage, String showResult, Context context) {
        Object[] obs = {churchId, type, nowPage, showResult};
        new WebServiceThread(handler, 24, obs, context);
    }

    public final void answerLeaveMsg(String msId, String userId, String anContent, String anType, Context context) {
        Object[] obs = {msId, userId, anContent, anType};
        new WebServiceThread(handler, 25, obs, context);
    }


    public final void fetchDedicationTotalInfo(String churchId, Context context) {
        // Code 23 takes the church id as a bare String.
        new WebServiceThread(handler, 23, churchId, context);
    }

    public final void fetchDedicationList(String churchId, String type, String operId, String action, String startDate, String endDate, String showResult, Context context) {
        // Seven positional elements in parameter order, from churchId through showResult.
        Object[] obs = {churchId, type, operId, action, startDate, endDate, showResult};
        new WebServiceThread(handler, 21, obs, context);
    }

    public final void fetchDedicationListByProId(String churchId, String proId, String dedId, String action, String showResult, Context context) {
        Object[] obs = {churchId, proId, dedId, action, showResult};
        new WebServiceThread(handler, 22, obs, context);
    }


    public final void queryManagers(String churchId, String userId, Context context) {
        Object[] obs = {churchId, userId};
        // Codes 37 to 42 belong to the manager, feedback and user-info calls, while codes 27 to 36
        // appear further down.
        new WebServiceThread(handler, 37, obs, context);
    }

    public final void cancelManager(String magId, String churchId, String userId, Context context) {
        Object[] obs = {magId, churchId, userId};
        new WebServiceThread(handler, 38, obs, context);
    }

    public final void fetchChurchManagerCheckList(String churchId, String userId, Context context) {
        Object[] obs = {churchId, userId};
        new WebServiceThread(handler, 39, obs, context);
    }

    public final void addChurchManager(String churchId, String userId, String checkUserIds, Context context) {
        Object[] obs = {churchId, userId, checkUserIds};
        new WebServiceThread(handler, 40, obs, context);
    }

    public final void commitFeedback(String userId, String content, Context context) {
        Object[] obs = {userId, content};
        new WebServiceThread(handler, 41, obs, context);
    }

    public final void fetchUserInfo(String operId, String userId, Context context) {
        Object[] obs = {operId, userId};
        new WebServiceThread(handler, 42, obs, context);
    }

    public final void deleteLeaveMsgChat(String chatId,String userId, Context context) {
        Object[] obs = {chatId,userId};
        // Code 27 sends chatId and then userId, in that order.
        new WebServiceThread(handler, 27, obs, context);
    }

    public final void logout(String userId, Context context) {
        // Code 28 sends the user id as a bare String.
        new WebServiceThread(handler, 28, userId, context);
    }

    public final void modifyChurchProclamation(String ptId, String ptTitle, String ptContent, String hasDed, String ptSec, Context context) {
        Object[] obs = {ptId, ptTitle, ptContent, hasDed, ptSec};
        new WebServiceThread(handler, 29, obs, context);
    }

    public final void checkMobile(String mobile, Context context) {
        // A null mobile is replaced by the empty string, so code 30 never carries null.
        if (mobile == null) {
            mobile = "";
        }
        new WebServiceThread(handler, 30, mobile, context);
    }

    public final void readLeaveMsg(String msId, Context context) {
        // Code 31 sends the message id as a bare String.
        new WebServiceThread(handler, 31, msId, context);
    }

    public final void uploadChurchPic(String churchId, String userId, File file, Context context) {
        // The third element is the File itself, so this payload is not all Strings.
        Object[] obs = {churchId, userId, file};
        new WebServiceThread(handler, 32, obs, context);
    }

    public final void deleteChurchPastor(String churchId, String userId, Context context) {
        Object[] obs = {churchId, userId};
        new WebServiceThread(handler, 33, obs, context);
    }

    public final void deleteChurchFellowship(String churchId,String fsId, Context context) {
        Object[] obs = {churchId,fsId};
        new WebServiceThread(handler, 34, obs, context);
    }

    public final void modifyChurchPart(String churchId,String partDesc, Context context) {
        Object[] obs = {churchId,partDesc};
        new WebServiceThread(handler, 35, obs, context);
    }

    public final void changePassword(String userId,String oldPwd, String newPwd,Context context) {
        Object[] obs = {userId,oldPwd,newPwd};
        // Code 36 sends userId, oldPwd and newPwd, in that order.
        new WebServiceThread(handler, 36, obs, context);
    }


}
