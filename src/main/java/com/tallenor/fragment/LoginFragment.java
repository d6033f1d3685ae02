/*
 * Runs the phone-and-password login form. onCreateView binds the views, creates a MessageSender
 * that reports back through onMessage, and prefills the saved phone number and auto-login choice.
 * The text handlers keep the clear icons and the login button in step with the fields. Clicks
 * validate the input, send the login request and show progress. onMessage dismisses the progress
 * and then either stores the user data and opens the next screen or shows the error. Editing the
 * phone number always empties the password, so the button can only become enabled by typing the
 * password after the number.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tallenor.activity.ForgetPasswordActivity;
import com.tallenor.activity.LocationSelectFirstActivity;
import com.tallenor.activity.MainActivity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;
import com.tallenor.church.R;
import com.tallenor.util.ToastUtils;
import com.tallenor.entity.CommonEntity;
import com.tallenor.entity.UserInfoBean;

import java.util.HashMap;

public class LoginFragment extends ProgressFragment implements MessageListener {


    /**
     * Created in onCreateView with this fragment as the listener, so replies arrive in onMessage.
     */
    private MessageSender presenter;
    private View rootView;
    @Bind(R.id.et_phonenumber)
    EditText mPhonenumber;
    @Bind(R.id.et_password)
    EditText mPassword;
    @Bind(R.id.btn_login_ok)
    Button mLoginOk;
    @Bind(R.id.cb_auto_login)
    CheckBox mAutoLogin;
    @Bind(R.id.tv_forget_pwd)
    TextView mForgetPwd;
    @Bind(R.id.iv_phonenumber_clear)
    ImageView mPhonenumberClear;
    @Bind(R.id.iv_pwd_clear)
    ImageView mPasswordClear;

    public LoginFragment() {
        new HashMap<>();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_login_now, container, false);
        // Must run before any field is used below; it also attaches the watchers, so the setText
        // that follows already triggers them.
        ButterKnife.bind(this, rootView);
        presenter = new MessageSender(this);

        // An exception from reading the saved values or filling the fields is swallowed, which may
        // leave the form partly filled, and the view is still returned.
        try {
            String number = AppUtils.getMobile(getActivity());
            boolean isAutoLogin = AppUtils.isAutoLogin(getActivity());
            // Setting the saved number fires the phone handlers: the password is cleared, the
            // number is cleaned, and the clear icon appears if it is not blank.
            mPhonenumber.setText(number);
            mPhonenumber.setSelection(mPhonenumber.getText().length());
            if (isAutoLogin) {
                // Checking the box fires onAutoLoginCheckChange, which saves true once more.
                mAutoLogin.setChecked(true);
            }
        } catch (Exception e) {

        }

        return rootView;
    }

    @OnClick({R.id.iv_phonenumber_clear, R.id.iv_pwd_clear, R.id.btn_login_ok, R.id.tv_forget_pwd})
    public void onClick(View view) {
        // A click that AppUtils.isFastClick reports as fast is ignored entirely, on top of
        // ButterKnife's debouncing.
        if (!AppUtils.isFastClick()) {

            switch (view.getId()) {
                case R.id.iv_phonenumber_clear:
                    mPhonenumber.getText().clear();
                    break;
                case R.id.iv_pwd_clear:
                    mPassword.getText().clear();
                    break;

                case R.id.btn_login_ok:
                    String number = mPhonenumber.getText().toString();
                    String password = mPassword.getText().toString();
                    // Only emptiness is checked here, and it returns with a toast before any
                    // request or progress; the length rules live in the button's enabled state.
                    if (TextUtils.isEmpty(number)) {
                        ToastUtils.showToast(getActivity(), "手机号码不能为空！");
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showToast(getActivity(), "密码不能为空!");
                        return;
                    }
                    presenter.login(number, password, getActivity());
                    // The progress shown here is dismissed by onMessage on any reply.
                    showProgress(" ");

                    break;

                case R.id.tv_forget_pwd:
                    startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
                    break;

            }
        }

    }

    @OnCheckedChanged(R.id.cb_auto_login)
    void onAutoLoginCheckChange(CompoundButton button, boolean ischeched) {
        new StringBuilder("选中了：").append(button.getId()).append("\t isChecked：").append(ischeched);

        // Each change of the box is persisted at once, so the stored flag always follows the last
        // user or programmatic check.
        if (ischeched) {
            AppUtils.saveAutoLogin(getActivity(), true);
        } else {
            AppUtils.saveAutoLogin(getActivity(), false);
        }
    }


    @OnTextChanged(value = R.id.et_phonenumber, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPhoneNumberTextChange() {

        // Clearing the password fires its watcher, which hides the password clear icon and
        // disables the login button.
        mPassword.getText().clear();
        String currentNumber = mPhonenumber.getText().toString();
        String cleanedNumber = AppUtils.removeIllegalFileChars(currentNumber);
        // Rewriting the field re-enters this handler, which clears the password again; the nesting
        // stops once cleaning leaves the text unchanged, and the cursor is then put at the end.
        if (!currentNumber.equals(cleanedNumber)) {
            mPhonenumber.setText(cleanedNumber);
            mPhonenumber.setSelection(cleanedNumber.length());
        }
    }

    @OnTextChanged(value = R.id.et_phonenumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneNumberAfterTextChange(Editable s) {

        // Trimming makes "   " count as empty, so the icon hides and focus returns to the field.
        String phoneNumber = mPhonenumber.getText().toString().trim();
        if (!"".equals(phoneNumber)) {
            mPhonenumberClear.setVisibility(View.VISIBLE);
        } else {
            mPhonenumberClear.setVisibility(View.GONE);
            mPhonenumber.requestFocus();
        }
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPasswordTextChange(CharSequence s, int start, int before, int count) {

    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordAfterTextChange(Editable s) {

        if (s != null && s.toString().length() > 0) {
            mPasswordClear.setVisibility(View.VISIBLE);
            // Example: phone "13800000000" (11 chars) with password "abc123" (6) enables login.
            // Password "  ab  " shows the clear icon because its raw length is 6, but login stays
            // disabled because it trims to 2. A 12-digit phone also disables it.
            if (mPhonenumber.getText().toString().trim().length() == 11
                    && mPassword.getText().toString().trim().length() >= 6) {
                mLoginOk.setEnabled(true);
            } else {
                mLoginOk.setEnabled(false);
            }
        } else {
            mPasswordClear.setVisibility(View.GONE);
            mLoginOk.setEnabled(false);

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //当Fragment显示的时候让手机号输入框获取焦点
        //判断是否显示
        if (isVisibleToUser) {
            // mPhonenumber可能尚未被初始化
            if (mPhonenumber != null) {
                mPhonenumber.requestFocus();
                mPhonenumber.setSelection(mPhonenumber.getText().length());
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why onMessage checks getView before
        // touching them.
        ButterKnife.unbind(this);
    }


    @Override
    public final void onMessage(Message msg) {

        // A reply that comes after onDestroyView finds the views unbound and the host gone; the
        // user has left the screen, so it is dropped.
        if (getView() == null) {
            return;
        }
        // Progress is dismissed for any message once the view exists, before what is checked.
        dismissProgress();
        switch (msg.what) {
            // what 4 is treated as the login reply; the string form of obj is parsed into a code,
            // a description and a payload object.
            case 4:
                if (msg.obj != null){
                    String jsonStr = msg.obj.toString();
                    new StringBuilder("登录返回信息：").append(jsonStr);
                    CommonEntity entity = AppUtils.parseCommonEntityWithDesc(jsonStr);
                    // Code 0 stores the user, opens the main screen with flag "LoginActivity" and
                    // finishes the host, so Back does not return to the form.
                    if (entity.getCode() == 0) {
                        saveUserInfo(entity);
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("flag", "LoginActivity");
                        startActivity(intent);
                        getActivity().finish();
                    } else if (entity.getCode() == 1002) {

                        // Code 1002 also stores the user but opens location selection with request
                        // code 111, leaving the host running; any other code shows the reply's
                        // description.
                        Intent intent = new Intent(getActivity(), LocationSelectFirstActivity.class);
                        saveUserInfo(entity);
                        intent.putExtra("flag", "LoginActivity");
                        startActivityForResult(intent, 111);
                    } else {
                        ToastUtils.showToast(getActivity(), entity.getDesc());
                    }
                }else{
                    ToastUtils.showToast(getActivity(), "登录失败");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Parses the reply's payload into a UserInfoBean and saves it, then stores the password
     * currently in the field. It switches auto-login on whatever the checkbox shows and registers
     * a push tag from the church id.
     */
    private void saveUserInfo(CommonEntity entity) {
        UserInfoBean userInfoBean = AppUtils.parseUserInfo(entity.getObject());
        AppUtils.saveUserInfo(userInfoBean, getActivity());
        AppUtils.saveUserPwd(getActivity(), mPassword.getText().toString());
        AppUtils.saveAutoLogin(getActivity(), true);
        // "" + turns the church id into its decimal string; the application context is passed
        // rather than the activity.
        AppUtils.registerPushTag("" + userInfoBean.getChurchId(), getActivity().getApplicationContext());
    }


}
