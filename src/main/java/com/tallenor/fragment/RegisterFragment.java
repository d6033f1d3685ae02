/*
 * Runs the quick-registration screen, built from phone, verification code and password fields.
 * Tapping the code link asks the server whether the number exists (reply 30); if it does not, an
 * SMS is requested (reply 1), and a successful reply stores the number in codeMobile and starts
 * the countdown. Tapping register goes ahead only when codeMobile matches the phone field, and
 * sends the registration (reply 2). A successful registration logs in with the same credentials
 * (reply 4), saves the session and opens the main screen or, for code 1002, the location
 * selection. MessageSender delivers every reply to onMessage, the one place where this chain
 * advances.
 */
package com.tallenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTextChanged.Callback;

import com.tallenor.activity.LocationSelectFirstActivity;
import com.tallenor.activity.MainActivity;
import com.tallenor.activity.MyWebViewActivity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;
import com.tallenor.church.R;
import com.tallenor.util.ToastUtils;
import com.tallenor.entity.CommonEntity;
import com.tallenor.entity.UserInfoBean;

public class RegisterFragment extends ProgressFragment implements MessageListener {

    @Bind(R.id.et_password)
    EditText mPassword;
    @Bind(R.id.et_phonenumber)
    EditText mPhonenumber;
    @Bind(R.id.tv_validate_code)
    TextView mSendValidateCode;
    @Bind(R.id.et_validate_code)
    EditText mValidateCode;
    @Bind(R.id.btn_register_ok)
    Button mRegisterOk;
    @Bind(R.id.tv_protocal)
    TextView mProtocal;
    @Bind(R.id.iv_phonenumber_clear)
    ImageView mPhonenumberClear;
    @Bind(R.id.iv_validate_code_clear)
    ImageView mValidCodeClear;
    @Bind(R.id.iv_pwd_clear)
    ImageView mPwdClear;

    private View rootView;
    private String codeMobile; //验证码已发往的手机号，验证码由服务器在注册时校验
    private SendCodeTimer countDownTimer;

    /**
     * Sends the check, SMS, register and login requests; replies come back through onMessage
     * because this fragment is passed in as the listener.
     */
    private MessageSender registerRequester;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_quick_register,
                container, false);
        ButterKnife.bind(this, rootView);

        // A new timer and a new sender are made for each view. onDestroyView cancels the timer,
        // and replies that arrive after the view is gone are dropped by the null-view check in
        // onMessage.
        countDownTimer = new SendCodeTimer(this, 60000L, 1000L);
        registerRequester = new MessageSender(this);

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Visibility hints can arrive before onCreateView or after unbind, when the field is
            // null; otherwise the cursor moves to the end of any existing text.
            if (mPhonenumber != null) {
                mPhonenumber.requestFocus();
                mPhonenumber.setSelection(mPhonenumber.getText().length());
            }
        }
    }

    @OnClick({ R.id.iv_phonenumber_clear, R.id.iv_pwd_clear, R.id.iv_validate_code_clear,
            R.id.tv_validate_code, R.id.btn_register_ok, R.id.tv_protocal })
    public void onClick(View v) {
        // A rapid repeat is dropped entirely, so no field is cleared and no request is sent.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_phonenumber_clear:
                mPhonenumber.getText().clear();
                mPhonenumber.requestFocus();
                break;
            case R.id.iv_validate_code_clear:
                mValidateCode.getText().clear();
                mValidateCode.requestFocus();
                break;
            case R.id.tv_validate_code:
                String phoneNumStr = mPhonenumber.getText().toString();
                if (TextUtils.isEmpty(phoneNumStr)) {
                    ToastUtils.showError(getActivity(), "手机号不能为空！");
                    return;
                }
                // Only short input is rejected here; for example, ten digits shows the format
                // error. The link itself is enabled only at exactly eleven characters.
                if (phoneNumStr.length() < 11) {
                    ToastUtils.showError(getActivity(), "手机号格式不正确！");
                    return;
                }
                // No progress dialog is shown here; the SMS request and its dialog follow only
                // after reply 30 reports the number is free.
                registerRequester.checkMobile(phoneNumStr, getActivity());
                break;
            case R.id.iv_pwd_clear:
                mPassword.getText().clear();
                mPassword.requestFocus();
                break;
            case R.id.btn_register_ok:

                String phoneStr = mPhonenumber.getText().toString();
                String pwdStr = mPassword.getText().toString();
                String valCodeStr = mValidateCode.getText().toString();

                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtils.showError(getActivity(), "手机号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(pwdStr)) {
                    ToastUtils.showError(getActivity(), "密码不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(valCodeStr)) {
                    ToastUtils.showError(getActivity(), "验证码不能为空！");
                    return;
                }
                // codeMobile is set only by a successful SMS reply, so an empty value means no
                // code has been sent yet.
                if (TextUtils.isEmpty(codeMobile)) {
                    ToastUtils.showError(getActivity(), "请点击获取验证码！");
                    return;
                }
                // Catches a number edited after the code was sent. If the code went to one number
                // and the field now holds another, this shows the wrong-code error without making
                // any request.
                if (!phoneStr.equals(codeMobile)) {
                    ToastUtils.showError(getActivity(), "验证码错误！");
                    return;
                }
                //请求注册
                registerRequester.register(phoneStr, pwdStr, valCodeStr, getActivity());
                break;
            case R.id.tv_protocal:
                startActivity(new Intent(getActivity(), MyWebViewActivity.class));
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.et_phonenumber, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPhoneNumberTextChange() {
        String oldStr = mPhonenumber.getText().toString();
        String newStr = AppUtils.removeIllegalFileChars(oldStr);
        if (!oldStr.equals(newStr)) {
            mPhonenumber.setText(newStr);
            //设置光标位置
            mPhonenumber.setSelection(newStr.length());
        }
    }

    @OnTextChanged(value = R.id.et_phonenumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneNumberAfterTextChange(Editable s) {
        if (s != null && s.toString().length() > 0) {
            if (s.toString().length() == 11) {
                mSendValidateCode.setEnabled(true);
            } else {
                mSendValidateCode.setEnabled(false);
            }
            mPhonenumberClear.setVisibility(View.VISIBLE);
        } else {
            mSendValidateCode.setEnabled(false);
            mPhonenumberClear.setVisibility(View.GONE);
        }
        updateRegisterButton();
    }

    @OnTextChanged(value = R.id.et_validate_code, callback = Callback.AFTER_TEXT_CHANGED)
    void onValidCodeAfterTextChange(Editable s) {
        if (s != null && s.toString().length() > 0) {
            mValidCodeClear.setVisibility(View.VISIBLE);
        } else {
            mValidCodeClear.setVisibility(View.GONE);
        }
        updateRegisterButton();
    }

    @OnTextChanged(value = R.id.et_password, callback = Callback.AFTER_TEXT_CHANGED)
    void onPasswordAfterTextChange(Editable s) {
        if (s != null && s.toString().length() > 0) {
            mPwdClear.setVisibility(View.VISIBLE);
        } else {
            mPwdClear.setVisibility(View.GONE);
        }
        updateRegisterButton();
    }

    /**
     * Enables register only when the trimmed phone has 11 characters, the trimmed code exactly 6
     * and the trimmed password at least 6. For example, phone 11, code 6 and password 5 leave it
     * disabled. Trimming applies only to this check; the requests send the untrimmed text.
     */
    private void updateRegisterButton() {
        if (mPhonenumber.getText().toString().trim().length() == 11
                && mValidateCode.getText().toString().trim().length() == 6
                && mPassword.getText().toString().trim().length() >= 6) {
            mRegisterOk.setEnabled(true);
        } else {
            mRegisterOk.setEnabled(false);
        }
    }

    @Override
    public final void onMessage(Message msg) {
        // Any progress dialog is closed before the view check, so it closes even when a reply
        // arrives after the view is gone; at that point the bound fields are null, hence the early
        // return.
        dismissProgress();
        if (getView() == null) { //界面已销毁
            return;
        }
        // msg.what identifies the request: 1 SMS sent, 2 registration, 4 login, 30 number check.
        // In cases 1, 2 and 30, a reply that parses to a null entity is ignored without any
        // message.
        switch (msg.what) {
            case 1: { //收到验证码
                String result = (String) msg.obj;
                new StringBuilder("发送短信返回：").append(result);
                CommonEntity commonEntity = AppUtils.parseCommonEntity(result);
                if (commonEntity != null) {
                    // On success, the entity's object is the number the code was sent to; the
                    // register click later compares it with the phone field.
                    if (commonEntity.getCode() == 0) {
                        //验证码已发往的手机号
                        codeMobile = commonEntity.getObject();
                        //倒计时
                        countDownTimer.start();
                    } else {
                        ToastUtils.showMessage(getActivity(), commonEntity.getDesc());
                    }
                }
                break;
            }
            case 2: { //快速注册返回

                String result = (String) msg.obj;
                new StringBuilder("点击注册返回：").append(result);
                CommonEntity commonEntity = AppUtils.parseCommonEntity(result);
                if (commonEntity != null) {
                    if (commonEntity.getCode() == 0) {
                        //请求登录
                        String phoneStr = mPhonenumber.getText().toString();
                        String pwdStr = mPassword.getText().toString();
                        if (TextUtils.isEmpty(phoneStr)) {
                            ToastUtils.showError(getActivity(), "手机号码不能为空！");
                            return;
                        }
                        if (TextUtils.isEmpty(pwdStr)) {
                            ToastUtils.showError(getActivity(), "密码不能为空!");
                            return;
                        }
                        registerRequester.login(phoneStr, pwdStr, getActivity());
                        showProgress("正在登录...");
                    } else {
                        ToastUtils.showMessage(getActivity(), commonEntity.getDesc());
                    }
                }

                break;
            }
            case 4: {
                if (msg.obj != null) {
                    String jsonStr = msg.obj.toString();
                    new StringBuilder("登录返回信息：").append(jsonStr);
                    CommonEntity entity = AppUtils.parseCommonEntityWithDesc(jsonStr);
                    if (entity.getCode() == 0) { //登录成功
                        saveLoginInfo(entity);
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
                    } else if (entity.getCode() == 1002) { //1002 用户没有选择教会
                        saveLoginInfo(entity);
                        startActivityForResult(new Intent(getActivity(), LocationSelectFirstActivity.class),
                                111);
                    } else {
                        ToastUtils.showError(getActivity(), entity.getDesc());
                    }
                } else {
                    ToastUtils.showError(getActivity(), "登录失败");
                }
                break;
            }
            case 30: {
                String result = (String) msg.obj;
                new StringBuilder("检测手机号返回：").append(result);
                CommonEntity commonEntity = AppUtils.parseCommonEntity(result);
                if (commonEntity != null) {
                    if (commonEntity.getCode() == 0) {
                        // The object is read as a count of accounts with this number; only 1 stops
                        // here, so 0 goes on to request the SMS.
                        int phoneNumCount = Integer.valueOf(commonEntity.getObject());
                        if (phoneNumCount == 1) { //已注册
                            ToastUtils.showMessage(getActivity(), "此号码已注册!");
                            return;
                        }
                        String phoneStr = mPhonenumber.getText().toString();
                        if (TextUtils.isEmpty(phoneStr)) {
                            ToastUtils.showError(getActivity(), "手机号码不能为空");
                            return;
                        }
                        registerRequester.sendMobileMsg(phoneStr, getActivity());
                        showProgress("正在获取验证码...");
                    } else {
                        ToastUtils.showMessage(getActivity(), commonEntity.getDesc());
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private void saveLoginInfo(CommonEntity entity) {
        // Saves the parsed user, the password taken from the field rather than from the reply, and
        // the auto-login flag. It then registers a push tag made from the church id as a string;
        // for example, id 12 gives the tag "12".
        UserInfoBean userBean = AppUtils.parseUserInfo(entity.getObject());
        AppUtils.saveUserInfo(userBean, getActivity());
        AppUtils.saveUserPwd(getActivity(), mPassword.getText().toString());
        AppUtils.saveAutoLogin(getActivity(), true);
        AppUtils.registerPushTag("" + userBean.getChurchId(), getActivity().getApplicationContext());
    }

    @Override
    public void onDestroyView() {
        // super dismisses any progress dialog, the timer is cancelled so it stops with the view,
        // and unbind nulls the bound fields, which is why onMessage returns early once getView is
        // null.
        super.onDestroyView();
        countDownTimer.cancel();
        ButterKnife.unbind(RegisterFragment.this);
    }
}
