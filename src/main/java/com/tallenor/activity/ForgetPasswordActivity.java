/*
 * Runs the password-reset screen: a phone number, an SMS verification code and a new password.
 * Text watchers clean the phone input, show or hide each clear icon, and enable the send-code and
 * submit buttons by length. Clicking send-code first sends a mobile check. When the reply reports
 * the number as registered, an SMS request follows. A successful SMS reply saves the number it
 * confirms and starts the resend countdown. Submitting sends phone, password and code, and a
 * success reply opens the login screen. Replies come back through onMessage on MessageListener,
 * sorted by msg.what.
 */
package com.tallenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tallenor.church.R;
import com.tallenor.util.ToastUtils;
import com.tallenor.util.ValidateCodeTimer;
import com.tallenor.entity.CommonEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

@SuppressWarnings("ConstantConditions")
public class ForgetPasswordActivity extends BaseActivity implements MessageListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @Bind(R.id.ib_back) ImageButton mBack;
    @Bind(R.id.et_phonenumber) EditText mPhonenumber;
    @Bind(R.id.et_validate_code) EditText mValidCode;
    @Bind(R.id.tv_validate_code) TextView mSendValidCode;
    @Bind(R.id.et_password) EditText mPassword;
    @Bind(R.id.btn_find_pwd_ok) Button mFindPwdOk;
    @Bind(R.id.iv_phonenumber_clear) ImageView mPhonenumberClear;
    @Bind(R.id.iv_validate_code_clear) ImageView mValidCodeClear;
    @Bind(R.id.iv_pwd_clear) ImageView mPwdClear;

    /**
     * 发送验证码 倒计时
     */
    private ValidateCodeTimer countDownTimer;
    /**
     * 验证码已发往的手机号（验证码由服务器在提交时校验）
     */
    private String verifyMobile;
    /**
     * 前端发送请求
     */
    private MessageSender accountRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before the timer is built, because the timer is handed
        // mSendValidCode, which is null until binding.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        // The sender gets this activity as its listener, so replies come back through onMessage.
        accountRequester = new MessageSender(ForgetPasswordActivity.this);
        countDownTimer = new ValidateCodeTimer(mSendValidCode, "重发", 60, 1);
    }


    /**
     * setText re-enters this method through the watcher. The equals check is what stops further
     * rewrites once the text no longer changes.
     */
    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_phonenumber, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPhoneNumberTextChange() {
        String phone = mPhonenumber.getText().toString();
        String legalPhone = AppUtils.removeIllegalFileChars(phone);
        if (!phone.equals(legalPhone)) {
            mPhonenumber.setText(legalPhone);
            // Replacing the text moves the cursor, so it is put back at the end of the cleaned
            // number.
            mPhonenumber.setSelection(legalPhone.length());
        }
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_phonenumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneNumberAfterTextChange(Editable editable) {
        // The send button is enabled only at exactly 11 characters, without trimming. For example,
        // "1380000000" (10 characters) disables it, and one more digit enables it.
        if (editable != null && editable.toString().length() > 0) {
            if (editable.toString().length() == 11)
                mSendValidCode.setEnabled(true);
            else
                mSendValidCode.setEnabled(false);
            mPhonenumberClear.setVisibility(View.VISIBLE);
        } else {
            mSendValidCode.setEnabled(false);
            mPhonenumberClear.setVisibility(View.GONE);
        }
        // Every field watcher ends here, so the submit button always reflects all three fields
        // after any edit.
        updateSubmitState();
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_validate_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onValidCodeAfterTextChange(Editable editable) {
        if (editable != null && editable.toString().length() > 0) {
            mValidCodeClear.setVisibility(View.VISIBLE);
        } else {
            mValidCodeClear.setVisibility(View.GONE);
        }
        updateSubmitState();
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordAfterTextChange(Editable editable) {
        if (editable != null && editable.toString().length() > 0) {
            mPwdClear.setVisibility(View.VISIBLE);
        } else {
            mPwdClear.setVisibility(View.GONE);
        }
        updateSubmitState();
    }

    //设置提交按钮的状态
    private void updateSubmitState() {
        // Takes trimmed lengths: phone exactly 11, code exactly 6, password at least 6. For
        // example, "13800000000", "123456" and "abc12" keep submit disabled, and a sixth password
        // character enables it.
        if (mPhonenumber.getText().toString().trim().length() != 11
                || mValidCode.getText().toString().trim().length() != 6
                || mPassword.getText().toString().trim().length() < 6) {
            mFindPwdOk.setEnabled(false);
        } else {
            mFindPwdOk.setEnabled(true);
        }
    }


    @SuppressWarnings("unused")
    @OnClick({R.id.ib_back, R.id.iv_phonenumber_clear, R.id.iv_validate_code_clear, R.id.iv_pwd_clear, R.id.tv_validate_code, R.id.btn_find_pwd_ok})
    public void onClick(View view) {
        // A click that AppUtils.isFastClick() flags is dropped before any branch runs.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_back://返回按钮
                finish();
                break;
            case R.id.iv_phonenumber_clear://清除手机号
                // Clearing the text fires the afterTextChanged watcher, which hides this icon and
                // disables submit, so no extra state update is needed.
                mPhonenumber.getText().clear();
                mPhonenumber.requestFocus();
                break;
            case R.id.iv_validate_code_clear://清除验证码
                mValidCode.getText().clear();
                mValidCode.requestFocus();
                break;
            case R.id.iv_pwd_clear://清除密码
                mPassword.getText().clear();
                mPassword.requestFocus();
                break;
            case R.id.tv_validate_code://获取验证码
                // These checks repeat the button's enable rule, because a click can still arrive
                // here with a short or empty number.
                String mobile = mPhonenumber.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showTip(ForgetPasswordActivity.this, "手机号码不能为空!");
                    return;
                } else if (mobile.length() < 11) {
                    ToastUtils.showTip(ForgetPasswordActivity.this, "手机号码格式不正确!");
                    return;
                }
                // Only the mobile check is sent here; the SMS request waits for a
                // registered-number reply in onMessage.
                accountRequester.checkMobile(mobile, this);
                break;
            case R.id.btn_find_pwd_ok://提交确定
                String phone = mPhonenumber.getText().toString();
                String newPwd = mPassword.getText().toString();
                String code = mValidCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showTip(ForgetPasswordActivity.this, "手机号码不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showTip(ForgetPasswordActivity.this, "密码不能为空!");
                    return;
                }
                // verifyMobile is set only by a successful reply to the SMS request, so submitting
                // before one arrives stops here.
                if (TextUtils.isEmpty(verifyMobile)) {
                    ToastUtils.showTip(ForgetPasswordActivity.this, "您还未获取验证码,请点击获取验证码!");
                    return;
                }
                // The number typed now must equal the one the SMS reply confirmed. Editing the
                // number after receiving a code blocks submission.
                if (!phone.equals(verifyMobile)) {
                    ToastUtils.showTip(ForgetPasswordActivity.this, "验证码错误!");
                    return;
                }
                // The request is sent before the progress dialog is shown; onMessage dismisses the
                // dialog when any reply arrives.
                accountRequester.forgotPwd(phone, newPwd, code, this);
                showProgress("  ");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops it from updating mSendValidCode after the screen is gone.
        countDownTimer.cancel();
    }

    @Override
    public final void onMessage(Message msg) {
        // The dialog is dismissed for every reply, including unknown what codes and replies that
        // fail to parse.
        dismissProgress();
        Intent intent;
        switch (msg.what) {
            case 1://发送验证码
                String smsReply = (String) msg.obj;
                new StringBuilder("发送短信返回：").append(smsReply);
                CommonEntity smsEntity = AppUtils.parseCommonEntity(smsReply);
                // A reply that parseCommonEntity returns as null is ignored with no message to the
                // user.
                if (smsEntity != null) {
                    if (smsEntity.getCode() == 0) {
                        // The reply's object field, not the typed text, becomes verifyMobile;
                        // submission later compares the typed number against it.
                        verifyMobile = smsEntity.getObject();
                        countDownTimer.start();
                    } else {
                        ToastUtils.showMessage(ForgetPasswordActivity.this, smsEntity.getDesc());
                    }
                }
                break;
            case 3://忘记密码
                String resetReply = (String) msg.obj;
                new StringBuilder("点击忘记密码返回：").append(resetReply);
                CommonEntity resetEntity = AppUtils.parseCommonEntity(resetReply);
                if (resetEntity != null) {
                    // On success the login screen is started and this activity finishes, so Back
                    // does not return to the reset form.
                    if (resetEntity.getCode() == 0) {
                        ToastUtils.showTip(ForgetPasswordActivity.this, "修改成功!");
                        intent = new Intent(this, LoginOrRegisterActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showMessage(ForgetPasswordActivity.this, resetEntity.getDesc());
                    }
                }
                break;
            case 30://检测手机号
                String checkReply = (String) msg.obj;
                new StringBuilder("检测手机号返回：").append(checkReply);
                CommonEntity checkEntity = AppUtils.parseCommonEntity(checkReply);
                if (checkEntity != null) {
                    if (checkEntity.getCode() == 0) {
                        // The object field is parsed as an integer, and a non-numeric value throws
                        // NumberFormatException here. Zero means unregistered, and any other value
                        // goes on to send the SMS.
                        int isRegistered = Integer.valueOf(checkEntity.getObject());
                        //没有注册
                        if (isRegistered == 0) {
                            ToastUtils.showMessage(ForgetPasswordActivity.this, "此号码还未注册!");
                        } else {
                            // The number is read again from the field, so an edit made while the
                            // check was running is what gets sent.
                            String mobile = mPhonenumber.getText().toString();
                            if (TextUtils.isEmpty(mobile)) {
                                ToastUtils.showTip(ForgetPasswordActivity.this, "手机号码不能为空!");
                                return;
                            } else if (mobile.length() < 11) {
                                ToastUtils.showTip(ForgetPasswordActivity.this, "手机号码格式不正确!");
                                return;
                            }
                            // The SMS reply arrives later as what == 1, which stores verifyMobile
                            // and starts the countdown.
                            accountRequester.sendMobileMsg(mobile, this);
                            showProgress("正在获取验证码...");
                        }
                    } else {
                        ToastUtils.showMessage(ForgetPasswordActivity.this, checkEntity.getDesc());
                    }
                }
                break;
            default:
                break;
        }
    }
}
