/*
 * Runs one web-service request on a background thread and hands its result to a Handler. The
 * constructor stores the handler, task code, arguments and context, then starts the thread only if
 * HttpHelper reports a network; otherwise it shows a toast and nothing is ever posted. run() maps
 * the task code to one private method. Most of these methods unpack taskArgs in a fixed order into
 * a JSONObject and call a named operation on a lazily created WebserviceFacade, while the upload
 * task posts a multipart file itself. The resulting string goes back with message.what set to the
 * task code, or with what = -1 if an exception reaches run.
 */
package com.tallenor.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tallenor.util.ToastUtils;
import com.normevo.module.network.service.WebserviceFacade;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance carries exactly one request and starts itself from the constructor, so it cannot
 * be reused: calling start() again on a Thread that has already started throws
 * IllegalThreadStateException.
 */
public final class WebServiceThread extends Thread {
    /**
     * Picks the branch in run() and is echoed back as message.what, so the receiving handler
     * switches on the same codes; the initial 0 is always overwritten by the constructor.
     */
    private int taskType = 0;
    private Context context;
    private Handler handler;
    /**
     * Its shape depends on the task: some methods read it as a single value, others as an Object[]
     * whose positions must match the order that method reads, for example register expects
     * {mobile, userPwd, roleType, validCode}.
     */
    private Object taskArgs;
    /**
     * Created on first use by getWebserviceFacade and then reused; only this thread touches it, so
     * there is no locking.
     */
    private WebserviceFacade service;


    /**
     * The context must be non-null, because it is passed to the network check and to the facade
     * and is used to show the toast.
     */
    public WebServiceThread(final Handler handler, final int taskType,
                            final Object taskArgs, Context ctx) {
        this.handler = handler;
        this.taskType = taskType;
        this.taskArgs = taskArgs;
        this.context = ctx;
        if (HttpHelper.isNetworkAvailable(ctx)) {
            // start() comes after every field is assigned, because run() reads handler, taskType
            // and taskArgs as soon as the thread begins.
            this.start();
        } else {
            // In this branch the thread never starts, so the handler gets no message at all,
            // neither a result nor -1; callers waiting on the handler must not rely on a reply.
            ToastUtils.showToast(ctx.getApplicationContext(), "当前没有网络");
        }
    }

    @Override
    public final void run() {
        // The single try covers argument unpacking as well as the request, so a wrong argument
        // shape (ClassCastException, ArrayIndexOutOfBoundsException, NullPointerException) ends up
        // as the -1 message rather than crashing the thread.
        try {
            String result = null;
            // There is no default branch: an unknown code leaves result null, and a message with
            // what equal to that code and a null obj is still sent. The order of the cases (30
            // sits between 5 and 6) has no effect.
            switch (taskType) {
                case 1:
                    result = sendMobileMsg();
                    break;
                case 2:
                    result = register();
                    break;
                case 3:
                    result = forgotPwd();
                    break;
                case 4:
                    result = login();
                    break;
                case 5:
                    result = bindChurch();
                    break;
                case 30:
                    result = checkMobile();
                    break;
                case 6:
                    result = fetchChurchListByCity();
                    break;
                case 7:
                    result = fetchChurchInfo();
                    break;
                case 8:
                    result = modifyChurchSynopsis();
                    break;
                case 9:
                    result = modifyChurchInformation();
                    break;
                case 10:
                    result = publishChurchProclamation();
                    break;
                case 11:
                    result = fetchChurchProclamationById();
                    break;
                case 12:
                    // Sends an empty parameter object to the same operation that cases 11 and 13
                    // use with a ptId or pId key, so the three differ only in which key, if any,
                    // is present.
                    result = getWebserviceFacade().getResult(new JSONObject(), "FETCH_CHURCH_PROCLAMATION_INFO").toString();
                    break;
                case 13:
                    result = fetchChurchProclamationByPid();
                    break;
                case 14:
                    result = fetchChurchProclamationList();
                    break;
                case 15:
                    // Needs no arguments, so taskArgs is never read for this code.
                    result = getWebserviceFacade().getResult(new JSONObject(), "FETCH_CITY_ALL_LIST").toString();
                    break;
                case 16:
                    result = fetchPastoralList();
                    break;
                case 17:
                    result = fetchBelieverList();
                    break;
                case 18:
                    result = fetchFellowshipList();
                    break;
                case 19:
                    result = fetchChurchMessageList();
                    break;
                case 20:
                    result = modifyChurchMessageState();
                    break;
                case 21:
                    result = fetchDedicationList();
                    break;
                case 22:
                    result = fetchDedicationListByProId();
                    break;
                case 23:
                    result = fetchDedicationTotalInfo();
                    break;
                case 24:
                    result = fetchChurchLeaveMsgList();
                    break;
                case 25:
                    result = answerLeaveMsg();
                    break;
                case 26:
                    result = deleteChurchProclamation();
                    break;
                case 27:
                    result = deleteLeaveMsgChat();
                    break;
                case 28:
                    result = logout();
                    break;
                case 29:
                    result = modifyChurchProclamation();
                    break;
                case 31:
                    result = readLeaveMsg();
                    break;
                case 32:
                    // Unlike the facade-based tasks, the upload returns null on a non-200 response
                    // or an I/O error, so a failed upload arrives as what = 32 with a null obj
                    // rather than as -1.
                    result = uploadChurchPic();
                    break;
                case 33:
                    result = deleteChurchPastor();
                    break;
                case 34:
                    result = deleteChurchFellowship();
                    break;
                case 35:
                    result = modifyChurchPart();
                    break;
                case 36:
                    result = modifyUserPwd();
                    break;
                case 37:
                    result = fetchChurchManagerList();
                    break;
                case 38:
                    result = cancelChurchManager();
                    break;
                case 39:
                    result = fetchChurchManagerCheckList();
                    break;
                case 40:
                    result = addChurchManager();
                    break;
                case 41:
                    result = commitFeedback();
                    break;
                case 42:
                    result = fetchUserInfo();
                    break;

            }
            // obtainMessage takes a Message from the shared pool, and sendMessage queues it on the
            // handler's thread, so the receiver reads result there and not on this worker thread.
            Message message = handler.obtainMessage();
            message.what = taskType;
            message.obj = result;
            handler.sendMessage(message);
        } catch (Exception e) {
            // The failure message carries only -1 and no obj, so the receiver cannot tell from the
            // message which task failed or why.
            Message message = handler.obtainMessage();
            message.what = -1;
            handler.sendMessage(message);

        }
    }

    /****
     * 反馈意见
     */
    private String commitFeedback(){
        // String.valueOf turns a null element into the text "null" and accepts non-String objects,
        // so these fields never throw ClassCastException; only a missing array element or a
        // non-array taskArgs fails.
        String userId = String.valueOf(((Object[]) taskArgs)[0]);
        String content = String.valueOf(((Object[]) taskArgs)[1]);

        JSONObject param = new JSONObject();
        try {
            param.put("userId", userId);
            param.put("content", content);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The facade's result is converted with toString(), and that string is what run() posts as
        // message.obj.
        return getWebserviceFacade().getResult(param, "COMMIT_FEEDBACK").toString();
    }
    /***
     * 获取教会管理员列表
     */
    private String fetchChurchManagerList() {
        // Expects a two-element Object[] of {churchId, userId}.
        String churchId = String.valueOf(((Object[]) taskArgs)[0]);
        String userId = String.valueOf(((Object[]) taskArgs)[1]);

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("userId", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_CHURCH_MANAGER_LIST").toString();
    }

    /****
     * 取消教会管理员
     */
    private String cancelChurchManager() {
        // Expects {magId, churchId, userId}, in that order, in a three-element Object[].
        String magId = String.valueOf(((Object[]) taskArgs)[0]);
        String churchId = String.valueOf(((Object[]) taskArgs)[1]);
        String userId = String.valueOf(((Object[]) taskArgs)[2]);

        JSONObject param = new JSONObject();
        try {
            param.put("magId", magId);
            param.put("churchId", churchId);
            param.put("userId", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "CANCEL_CHURCH_MANAGER").toString();
    }

    /**
     * 获取教会管理员勾选列表
     */
    private String fetchChurchManagerCheckList() {
        // Same argument layout as fetchChurchManagerList, {churchId, userId}, sent to a different
        // operation.
        String churchId = String.valueOf(((Object[]) taskArgs)[0]);
        String userId = String.valueOf(((Object[]) taskArgs)[1]);

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("userId", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_CHURCH_MANAGER_CHECK_LIST").toString();
    }

    /**
     * 添加教会管理员
     */
    private String addChurchManager() {
        String churchId = String.valueOf(((Object[]) taskArgs)[0]);
        String userId = String.valueOf(((Object[]) taskArgs)[1]);
        // Whatever object sits at index 2 is sent as its toString() text, so callers must pass the
        // selected user ids already joined into a single string.
        String checkUserIds = String.valueOf(((Object[]) taskArgs)[2]);

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("userId", userId);
            param.put("checkUserIds", checkUserIds);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "ADD_CHURCH_MANAGER").toString();
    }

    /***
     * 获取个人信息
     */
    private String fetchUserInfo() {
        // Expects {operId, userId}; both are forwarded unchanged under the same key names.
        String operId = String.valueOf(((Object[]) taskArgs)[0]);
        String userId = String.valueOf(((Object[]) taskArgs)[1]);

        JSONObject param = new JSONObject();
        try {
            param.put("operId", operId);
            param.put("userId", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_USER_INFO").toString();
    }

    /***
     * 已读消息
     */
    private String readLeaveMsg() {
        // Here taskArgs itself is the message id, not an array; a null taskArgs throws
        // NullPointerException here and produces the -1 message.
        String msId = taskArgs.toString();

        JSONObject param = new JSONObject();
        try {
            param.put("msId", msId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "READ_LEAVE_MSG").toString();
    }

    /***
     * 检查手机号码
     */
    private String checkMobile() {
        // taskArgs is the mobile number itself; an Object[] would be sent as the array's default
        // toString() text.
        String mobile = taskArgs.toString();

        JSONObject param = new JSONObject();
        try {
            param.put("mobile", mobile);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "CHECK_MOBILE").toString();
    }

    /***
     * 获取webservice连接对象
     */
    private WebserviceFacade getWebserviceFacade() {
        // Lazy creation happens on the worker thread, on the first task method that needs the
        // facade; the upload task never creates it.
        if (service == null) {
            service = new WebserviceFacade(context);
        }
        return service;
    }

    /***
     * 发送手机短信
     */
    private String sendMobileMsg() {
        // taskArgs is the mobile number itself, read the same way as in checkMobile.
        String mobile = taskArgs.toString();

        JSONObject param = new JSONObject();
        try {
            param.put("mobile", mobile);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "SEND_MOBILE_MSG").toString();
    }

    /***
     * 注册
     */
    private String register() {
        // Expects a four-element Object[] in the order mobile, password, role type, verification
        // code; swapping positions silently sends values under the wrong keys.
        String mobile = String.valueOf(((Object[]) taskArgs)[0]);
        String userPwd = String.valueOf(((Object[]) taskArgs)[1]);
        String roleType = String.valueOf(((Object[]) taskArgs)[2]);
        String validCode = String.valueOf(((Object[]) taskArgs)[3]);

        JSONObject param = new JSONObject();
        try {
            param.put("mobile", mobile);
            param.put("userPwd", userPwd);
            param.put("roleType", roleType);
            param.put("validCode", validCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "REGISTER").toString();
    }

    /**
     * 登录
     */
    private String login() {
        // Expects {mobile, userPwd}; the password goes into the JSON as passed, and any processing
        // is left to the facade.
        String mobile = String.valueOf(((Object[]) taskArgs)[0]);
        String userPwd = String.valueOf(((Object[]) taskArgs)[1]);

        JSONObject param = new JSONObject();
        try {
            param.put("mobile", mobile);
            param.put("userPwd", userPwd);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "LOGIN").toString();
    }

    /**
     * 忘记密码
     */
    private String forgotPwd() {
        // Expects {mobile, newPwd, validCode}, the same mobile and code pair that sendMobileMsg
        // and register work with.
        String mobile = String.valueOf(((Object[]) taskArgs)[0]);
        String newPwd = String.valueOf(((Object[]) taskArgs)[1]);
        String validCode = String.valueOf(((Object[]) taskArgs)[2]);

        JSONObject param = new JSONObject();
        try {
            param.put("mobile", mobile);
            param.put("newPwd", newPwd);
            param.put("validCode", validCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FORGOT_PWD").toString();
    }

    /**
     * 绑定教会
     */
    private String bindChurch() {
        // Expects {userId, guid, churchId}, in that order.
        String userId = String.valueOf(((Object[]) taskArgs)[0]);
        String guid = String.valueOf(((Object[]) taskArgs)[1]);
        String churchId = String.valueOf(((Object[]) taskArgs)[2]);

        JSONObject param = new JSONObject();
        try {
            param.put("userId", userId);
            param.put("guid", guid);
            param.put("churchId", churchId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "BIND_CHURCH").toString();
    }

    /**
     * 根据城市获取教会列表
     */
    private String fetchChurchListByCity() {
        // These casts require each element to be a String or null: an Integer here throws
        // ClassCastException, which becomes -1. A null value makes JSONObject.put remove the key,
        // so the parameter is simply left out.
        String cityId = (String) ((Object[]) taskArgs)[0];
        String nowPage = (String) ((Object[]) taskArgs)[1];
        String showResult = (String) ((Object[]) taskArgs)[2];
        String resultType = (String) ((Object[]) taskArgs)[3];

        JSONObject param = new JSONObject();
        try {
            param.put("cityId", cityId);
            param.put("nowPage", nowPage);
            param.put("showResult", showResult);
            param.put("resultType", resultType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_CHURCH_LIST_BY_CITY").toString();
    }

    /**
     * 获取教会信息
     */
    private String fetchChurchInfo() {
        // taskArgs is cast directly to String, so this task takes the church id alone, not wrapped
        // in an array.
        String churchId = (String) taskArgs;

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_CHURCH_INFO").toString();
    }

    /**
     * 修改教会简介
     */
    private String modifyChurchSynopsis() {
        // Expects {churchId, synopsis}, both as Strings.
        String churchId = (String) ((Object[]) taskArgs)[0];
        String synopsis = (String) ((Object[]) taskArgs)[1];

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("synopsis", synopsis);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "MODIFY_CHURCH_SYNOPSIS").toString();
    }

    /**
     * 修改教会信息
     */
    private String modifyChurchInformation() {
        // Expects five Strings in the order churchId, address, url, email, telNumber; a null in
        // any slot leaves that key out of the request.
        String churchId = (String) ((Object[]) taskArgs)[0];
        String address = (String) ((Object[]) taskArgs)[1];
        String url = (String) ((Object[]) taskArgs)[2];
        String email = (String) ((Object[]) taskArgs)[3];
        String telNumber = (String) ((Object[]) taskArgs)[4];

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("address", address);
            param.put("url", url);
            param.put("email", email);
            param.put("telNumber", telNumber);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "MODIFY_CHURCH_INFORMATION").toString();
    }

    /**
     * 发布教会公告
     */
    private String publishChurchProclamation() {
        // Expects {churchId, ptTitle, ptContent, hasDed, ptSec}; modifyChurchProclamation uses the
        // same layout but with ptId in place of churchId.
        String churchId = (String) ((Object[]) taskArgs)[0];
        String ptTitle = (String) ((Object[]) taskArgs)[1];
        String ptContent = (String) ((Object[]) taskArgs)[2];
        String hasDed = (String) ((Object[]) taskArgs)[3];
        String ptSec = (String) ((Object[]) taskArgs)[4];

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("ptTitle", ptTitle);
            param.put("ptContent", ptContent);
            param.put("hasDed", hasDed);
            param.put("ptSec", ptSec);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "PUBLISH_CHURCH_PROCLAMATION").toString();
    }

    /**
     * 根据ID获取教会公告
     */
    private String fetchChurchProclamationById() {
        // taskArgs is the proclamation id as a plain String.
        String ptId = (String) taskArgs;

        JSONObject param = new JSONObject();
        try {
            param.put("ptId", ptId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_CHURCH_PROCLAMATION_INFO").toString();
    }

    /**
     * 根据pId获取教会公告
     */
    private String fetchChurchProclamationByPid() {
        // Same operation as fetchChurchProclamationById, but the single String argument is sent
        // under the key pId instead of ptId.
        String pId = (String) taskArgs;

        JSONObject param = new JSONObject();
        try {
            param.put("pId", pId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_CHURCH_PROCLAMATION_INFO").toString();
    }

    /**
     * 获取教会已发布公告的列表
     */
    private String fetchChurchProclamationList() {
        // Expects {churchId, action, ptId, showResult}; all four must be Strings or null.
        String churchId = (String) ((Object[]) taskArgs)[0];
        String action = (String) ((Object[]) taskArgs)[1];
        String ptId = (String) ((Object[]) taskArgs)[2];
        String showResult = (String) ((Object[]) taskArgs)[3];

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("action", action);
            param.put("ptId", ptId);
            param.put("showResult", showResult);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_CHURCH_PROCLAMATION_LIST").toString();
    }

    /**
     * 获取教会牧养列表
     */
    private String fetchPastoralList() {
        // Reads only index 0, yet taskArgs must still be an Object[]; passing a bare String throws
        // ClassCastException and produces -1, unlike fetchChurchInfo.
        String churchId = (String) ((Object[]) taskArgs)[0];

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_PASTORAL_LIST").toString();
    }

    /**
     * 获取教会信徒列表
     */
    private String fetchBelieverList() {
        // Expects {churchId, nowPage, showResult, totalSize}; the paging values must already be
        // Strings, not Integers.
        String churchId = (String) ((Object[]) taskArgs)[0];
        String nowPage = (String) ((Object[]) taskArgs)[1];
        String showResult = (String) ((Object[]) taskArgs)[2];
        String totalSize = (String) ((Object[]) taskArgs)[3];

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("nowPage", nowPage);
            param.put("showResult", showResult);
            param.put("totalSize", totalSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_BELIEVER_LIST").toString();
    }

    /**
     * 获取教会团契列表
     */
    private String fetchFellowshipList() {
        // Same four-String layout as fetchBelieverList.
        String churchId = (String) ((Object[]) taskArgs)[0];
        String nowPage = (String) ((Object[]) taskArgs)[1];
        String showResult = (String) ((Object[]) taskArgs)[2];
        String totalSize = (String) ((Object[]) taskArgs)[3];

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("nowPage", nowPage);
            param.put("showResult", showResult);
            param.put("totalSize", totalSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_FELLOSHIP_LIST").toString();
    }

    /**
     * 删除发布的教会公告
     */
    private String deleteChurchProclamation() {
        // Like fetchPastoralList, the single ptId must be wrapped in an Object[].
        String ptId = (String) ((Object[]) taskArgs)[0];

        JSONObject param = new JSONObject();
        try {
            param.put("ptId", ptId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "DEL_CHURCH_PROCLAMATION").toString();
    }

    /**
     * 获取教会消息列表
     */
    private String fetchChurchMessageList() {
        String churchId = (String) ((Object[]) taskArgs)[0];
        // The cast to Integer followed by unboxing means a null element throws
        // NullPointerException and a String throws ClassCastException, both ending as -1; msType
        // is sent as a JSON number rather than text.
        int msType = (Integer) ((Object[]) taskArgs)[1];

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("msType", msType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_CHURCH_MESSAGE_LIST").toString();
    }

    /**
     * 修改教会消息状态
     */
    private String modifyChurchMessageState() {
        // Expects {churchId, msId, msResult} as Strings.
        String churchId = (String) ((Object[]) taskArgs)[0];
        String msId = (String) ((Object[]) taskArgs)[1];
        String msResult = (String) ((Object[]) taskArgs)[2];

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("msId", msId);
            param.put("msResult", msResult);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "MODIFY_CHURCH_MESSAGE_STATE").toString();
    }

    /**
     * 回应留言
     */
    private String answerLeaveMsg() {
        // Expects {msId, userId, anContent, anType}, in that order.
        String msId = (String) ((Object[]) taskArgs)[0];
        String userId = (String) ((Object[]) taskArgs)[1];
        String anContent = (String) ((Object[]) taskArgs)[2];
        String anType = (String) ((Object[]) taskArgs)[3];

        JSONObject param = new JSONObject();
        try {
            param.put("msId", msId);
            param.put("userId", userId);
            param.put("anContent", anContent);
            param.put("anType", anType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "ANSWER_LEAVE_MSG").toString();
    }

    /**
     * 获取教会留言板
     */
    private String fetchChurchLeaveMsgList() {
        // Expects {churchId, type, nowPage, showResult}; note that type comes before the paging
        // values, unlike fetchBelieverList.
        String churchId = (String) ((Object[]) taskArgs)[0];
        String type = (String) ((Object[]) taskArgs)[1];
        String nowPage = (String) ((Object[]) taskArgs)[2];
        String showResult = (String) ((Object[]) taskArgs)[3];

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("type", type);
            param.put("nowPage", nowPage);
            param.put("showResult", showResult);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_CHURCH_LEAVE_MSG_LIST").toString();
    }

    /**
     * 获取教会奉献总数
     */
    private String fetchDedicationTotalInfo() {
        // taskArgs is the church id as a plain String.
        String churchId = (String) taskArgs;

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_DEDICATION_TOTAL_INFO").toString();
    }

    /**
     * 获取教会奉献
     */
    private String fetchDedicationList() {
        // Expects seven Strings in the order churchId, type, operId, action, startDate, endDate,
        // showResult; the dates are passed through as text without parsing.
        String churchId = (String) ((Object[]) taskArgs)[0];
        String type = (String) ((Object[]) taskArgs)[1];
        String operId = (String) ((Object[]) taskArgs)[2];
        String action = (String) ((Object[]) taskArgs)[3];
        String startDate = (String) ((Object[]) taskArgs)[4];
        String endDate = (String) ((Object[]) taskArgs)[5];
        String showResult = (String) ((Object[]) taskArgs)[6];

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("type", type);
            // The keys are put in a different order from the array positions, which has no effect
            // because JSON object keys are unordered.
            param.put("showResult", showResult);
            param.put("operId", operId);
            param.put("action", action);
            param.put("startDate", startDate);
            param.put("endDate", endDate);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_DEDICATION_LIST").toString();
    }

    /**
     * 根据proId获取教会奉献
     */
    private String fetchDedicationListByProId() {
        // Expects {churchId, proId, dedId, action, showResult}.
        String churchId = (String) ((Object[]) taskArgs)[0];
        String proId = (String) ((Object[]) taskArgs)[1];
        String dedId = (String) ((Object[]) taskArgs)[2];
        String action = (String) ((Object[]) taskArgs)[3];
        String showResult = (String) ((Object[]) taskArgs)[4];

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("proId", proId);
            param.put("dedId", dedId);
            param.put("action", action);
            param.put("showResult", showResult);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "FETCH_DEDICATION_LIST_BY_PROID").toString();
    }

    /**
     * 删除留言对话
     */
    private String deleteLeaveMsgChat() {
        // Expects {chatId, userId}, both Strings.
        String chatId = (String) ((Object[]) taskArgs)[0];
        String userId = (String) ((Object[]) taskArgs)[1];

        JSONObject param = new JSONObject();
        try {
            param.put("chatId", chatId);
            param.put("userId", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "DELETE_LEAVE_MSG_CHAT").toString();

    }

    /**
     * 注销
     */
    private String logout() {
        // taskArgs is the user id as a plain String; a null id leaves userId out of the request.
        String userId = (String) taskArgs;

        JSONObject param = new JSONObject();
        try {
            param.put("userId", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "LOGIN_OUT").toString();
    }

    /**
     * 删除牧者
     */
    private String deleteChurchPastor() {
        // Expects {churchId, userId}; userId here identifies the pastor to remove.
        String churchId = (String) ((Object[]) taskArgs)[0];
        String userId = (String) ((Object[]) taskArgs)[1];

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("userId", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "DELETE_CHURCH_PASTOR").toString();
    }

    /**
     * 删除团契
     */
    private String deleteChurchFellowship() {
        // Expects {churchId, fsId}.
        String churchId = (String) ((Object[]) taskArgs)[0];
        String fsId = (String) ((Object[]) taskArgs)[1];

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("fsId", fsId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "DELETE_CHURCH_FELLOWSHIP").toString();
    }

    /**
     * 修改教会聚会安排
     */
    private String modifyChurchPart() {
        // Expects {churchId, partDesc}.
        String churchId = (String) ((Object[]) taskArgs)[0];
        String partDesc = (String) ((Object[]) taskArgs)[1];

        JSONObject param = new JSONObject();
        try {
            param.put("churchId", churchId);
            param.put("partDesc", partDesc);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "MODIFY_CHURCH_PART").toString();
    }

    /**
     * 修改教会公告
     */
    private String modifyChurchProclamation() {
        // Same five-slot layout as publishChurchProclamation, with the proclamation id in slot 0.
        String ptId = (String) ((Object[]) taskArgs)[0];
        String ptTitle = (String) ((Object[]) taskArgs)[1];
        String ptContent = (String) ((Object[]) taskArgs)[2];
        String hasDed = (String) ((Object[]) taskArgs)[3];
        String ptSec = (String) ((Object[]) taskArgs)[4];

        JSONObject param = new JSONObject();
        try {
            param.put("ptId", ptId);
            param.put("ptTitle", ptTitle);
            param.put("ptContent", ptContent);
            param.put("hasDed", hasDed);
            param.put("ptSec", ptSec);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "MODIFY_CHURCH_PROCLAMATION").toString();
    }

    /**
     * 修改用户密码
     */
    private String modifyUserPwd() {
        // Expects {userId, oldPwd, newPwd}.
        String userId = (String) ((Object[]) taskArgs)[0];
        String oldPwd = (String) ((Object[]) taskArgs)[1];
        String newPwd = (String) ((Object[]) taskArgs)[2];

        JSONObject param = new JSONObject();
        try {
            param.put("userId", userId);
            param.put("oldPwd", oldPwd);
            param.put("newPwd", newPwd);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getWebserviceFacade().getResult(param, "MODIFY_USER_PWD").toString();
    }

    /**
     * 上传教会图片
     */
    private String uploadChurchPic() {
        // Expects {churchId, userId, File}; the ids go into the URL query rather than the body.
        String churchId = (String) ((Object[]) taskArgs)[0];
        String userId = (String) ((Object[]) taskArgs)[1];

        // A null file skips the whole upload block, so no request is sent and the method returns
        // null.
        File file = (File) ((Object[]) taskArgs)[2];

        // A fresh UUID per call serves as the multipart boundary; it must appear identically in
        // the Content-Type header and in every delimiter written to the body.
        String BOUNDARY = UUID.randomUUID().toString();  //边界标识   随机生成
        String CONTENT_TYPE = "multipart/form-data";   //内容类型

        String PREFIX = "--", LINE_END = "\r\n";
        String CHARSET = "utf-8"; //设置编码
        try {
            // The upload address is the server_url string resource followed by a fixed path and
            // query; churchId and userId are concatenated as given.
            URL url = new URL(context.getString(com.tallenor.church.R.string.server_url) + "TXTC_UPLOAD/UploadChurchPic.action?sourceType=1&churchId=" + churchId + "&userId=" + userId); //上传服务器地址（server_url）
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Both the read and connect timeouts are 30,000 ms; a timeout surfaces as an
            // IOException and leads to the null return.
            conn.setReadTimeout(30 * 1000); //30秒，读取超时时间
            conn.setConnectTimeout(30 * 1000);

            conn.setDoInput(true);  //允许输入
            conn.setDoOutput(true); //允许输出
            conn.setUseCaches(false);  //不允许使用缓存
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("connection", "keep-alive");
            // The header declares the boundary that separates the body parts; without it the
            // server cannot split the multipart body.
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

            if (file != null) {
                /*** 当文件不为空时执行上传 */
                String fileName = file.getPath();
                if (fileName != null && fileName.length() > 0) {
                    // Cuts the path down to its extension: "/sdcard/pic.jpg" has its last '.' at
                    // index 11, so fileName becomes "jpg". A path with no dot, or one ending in a
                    // dot, is left as the full path.
                    int dotIndex = fileName.lastIndexOf('.');
                    if (dotIndex >= 0 && dotIndex < fileName.length() - 1) {
                        fileName = fileName.substring(dotIndex + 1);
                    }
                }
                // getOutputStream opens the connection with the method and headers set above, so
                // all request properties must be set before this line.
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

                StringBuffer sb = new StringBuffer();
                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINE_END);
                /**这里重点注意：
                 * name里面的值为服务器端需要key   只有这个key 才可以得到对应的文件
                 * filename这里传的是文件的后缀名  */

                sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + LINE_END);
                sb.append("Content-Type: application/octet-stream;charset=" + CHARSET + LINE_END);
                sb.append(LINE_END);
                // Writes the part header: "--" + boundary + CRLF, the Content-Disposition and
                // Content-Type lines, then a blank line that separates the header from the file
                // bytes.
                dos.write(sb.toString().getBytes());
                InputStream is = new FileInputStream(file);
                byte[] bytes = new byte[1024];
                int len = 0;
                // Copies the file in chunks of up to 1024 bytes; read returns -1 only at end of
                // file, and only the first len bytes of each chunk are written.
                while ((len = is.read(bytes)) != -1) {
                    dos.write(bytes, 0, len);
                }
                is.close();
                // The CRLF after the file data is required before the closing delimiter.
                dos.write(LINE_END.getBytes());

                // The closing delimiter is the boundary with "--" on both sides, which tells the
                // server the last part has ended.
                byte[] endData = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();

                dos.write(endData);
                dos.flush();


                /**
                 * 获取响应码  200=成功
                 * 当响应成功，获取响应的流
                 */

                int res = conn.getResponseCode();
                Log.e("ThreadUtils", "response code:" + res);
                // Only status 200 is treated as success; any other code logs an error and falls
                // through to return null without reading the response body.
                if (res == HttpURLConnection.HTTP_OK) {
                    Log.e("ThreadUtils", "request success");
                    InputStream inputStream = conn.getInputStream();
                    // The response body is decoded as UTF-8; an empty body gives the empty string
                    // rather than null.
                    String result = new String(readAllBytes(inputStream), "utf-8");
                    Log.e("ThreadUtils", "result : " + result);
                    return result;
                } else {
                    Log.e("ThreadUtils", "request error");
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on a null file, a non-200 status, or a caught exception; run() then posts this
        // null with what = 32.
        return null;
    }

    /**
     * Reads the stream to its end and returns every byte, never null; a stream that ends at once
     * gives a zero-length array.
     */
    private byte[] readAllBytes(InputStream inputStream) throws IOException {
        // a zero-length buffer would make read() return 0 forever
        byte[] buf = new byte[Math.max(inputStream.available(), 1024)];
        // Starts empty and is replaced by a larger array after each read, so it always holds
        // exactly the bytes read so far.
        byte[] res = new byte[0];
        int len = 0;
        // read returns at most buf.length bytes per call; for example reads of 1024 and then 300
        // bytes make res 1024 and then 1324 bytes long.
        while ((len = inputStream.read(buf)) != -1) {
            byte[] temp = new byte[len];
            System.arraycopy(buf, 0, temp, 0, len);
            // Pairs the bytes gathered so far with the new chunk so that both can be copied, in
            // order, into a new array sized to their combined length.
            byte[][] arrays = {res, temp};
            int totalLength = 0;
            for (int i = 0; i < 2; i++) {
                totalLength += arrays[i].length;
            }
            res = new byte[totalLength];
            int pos = 0;
            for (byte[] array : arrays) {
                int length = array.length;
                // Skips the empty first array; System.arraycopy would also accept a zero length,
                // so this only saves a call.
                if (length != 0) {
                    System.arraycopy(array, 0, res, pos, length);
                    pos += length;
                }
            }
        }
        // The caller decodes these bytes as UTF-8 text.
        return res;
    }
}
