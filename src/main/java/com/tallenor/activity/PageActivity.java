/*
 * Splash screen that waits one second and then tries to log in automatically with the stored
 * mobile number and password. If auto-login is off, the credentials are empty, the server rejects
 * them, the reply cannot be parsed or the user has no church, it opens LoginOrRegisterActivity and
 * finishes. On success with a positive church id, it registers that id as a push tag and opens
 * MainActivity. onPause and onResume report the page lifecycle to JPush.
 */
package com.tallenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.tallenor.church.R;
import com.tallenor.entity.CommonEntity;
import com.tallenor.entity.UserInfoBean;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

/**
 * 启动闪屏界面
 */
public class PageActivity extends BaseActivity implements MessageListener{

    /**
     * Created in onCreate before the delayed callback is posted, so autoLogin can always use it.
     */
    private MessageSender requester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);

        // The one-second delay keeps the splash layout on screen before login starts.
        requester = new MessageSender(this);
        //延时请求自动登陆
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                autoLogin();
            }
        }, 1000);

    }

    @Override
    protected void onPause() {
        // JPush is told about the pause before the superclass call and about the resume after it.
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    /**
     * 自动登录
     */
    public final void autoLogin() {
        // This intent is only used in the branch where auto-login is disabled.
        Intent intent = new Intent();
        if (AppUtils.isAutoLogin(PageActivity.this)) {
            if (AppUtils.isAutoLogin(PageActivity.this)) {
                String strMobile = AppUtils.getMobile(this);
                String strPwd = AppUtils.getUserPwd(this);
                // If either stored value is empty the user goes to the login screen; otherwise
                // login runs and its result comes back to onMessage with what 4, while the
                // progress indicator stays up until then.
                if (!strMobile.equals("") && !strPwd.equals("")) {
                    requester.login(strMobile, strPwd, this);
                    showProgress(" ");
                } else {
                    gotoLogin();
                }
            } else {
                gotoLogin();
            }
        } else {
            // With auto-login disabled, the user ends up on the same screen as gotoLogin.
            intent.setClass(this, LoginOrRegisterActivity.class);
            startActivity(intent);
            this.finish();
        }
    }

    /**
     * 登录失败时，跳转到登录页面进行登录
     */
    private void gotoLogin() {
        // Finishing the splash means back from the login screen does not return here.
        startActivity(new Intent(PageActivity.this,LoginOrRegisterActivity.class));
        this.finish();
    }

    @Override
    public final void onMessage(Message msg) {
        String strResult;
        CommonEntity responseResult;
        // The progress indicator is dismissed for every incoming message, before the code is
        // inspected.
        dismissProgress();
        switch (msg.what) {
            case 4:   //自动登陆
                // Any exception while parsing, such as a null parse result, is caught and sends
                // the user to the login screen.
                try {
                    if (msg.obj != null) {
                        strResult = msg.obj.toString();
                        responseResult = AppUtils.parseCommonEntityWithDesc(strResult);
                        if (responseResult.getCode() == 0) {
                            UserInfoBean userBean = AppUtils.parseUserInfo(responseResult.getObject());
                            // A church id above zero means the user has joined a church; for
                            // example, id 7 registers the push tag "7".
                            if (userBean.getChurchId() > 0) {
                                AppUtils.registerPushTag(userBean.getChurchId() + "", getApplicationContext());
                                Intent intent = new Intent();
                                intent.setClass(PageActivity.this, MainActivity.class);
                                // The "flag" extra tells MainActivity that it was launched from
                                // this splash screen.
                                intent.putExtra("flag", "PageActivity");
                                startActivity(intent);
                                this.finish();
                            } else { //没有加入教会
                                gotoLogin();
                            }
                        } else {
                            // When the server rejects the login, its description is shown before
                            // falling back to the login screen.
                            Toast.makeText(PageActivity.this, responseResult.getDesc(), Toast.LENGTH_SHORT).show();
                            gotoLogin();
                        }
                    } else {
                        gotoLogin();
                    }
                } catch (Exception e) {
                    new StringBuilder("自动登录失败：").append(e.getMessage());
                    gotoLogin();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
