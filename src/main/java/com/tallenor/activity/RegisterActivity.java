/*
 * Drives a three-step sign-up screen, also used for password reset when launched with the
 * isFromForgetPwd extra: the user types a phone number, requests and enters an SMS code, then sets
 * a password. Text watchers and focus listeners move between steps by toggling row visibility and
 * the step indicators, and the step field records where the back action returns to. Requests go
 * out through MessageSender and each reply comes back to onMessage keyed by message.what, which
 * sets codeMobile, toggles the code button or opens login. The phone check gates the code button,
 * and codeMobile gates entry to step 3.
 */
package com.tallenor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenor.church.R;
import com.tallenor.util.ValidateCodeTimer;
import com.tallenor.util.ToastUtils;
import com.tallenor.entity.CommonEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.HttpHelper;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

import java.util.regex.Pattern;

/**
 * 注册
 */
public class RegisterActivity extends Activity implements MessageListener {

    private static final String TAG = RegisterActivity.class.getSimpleName();
    @Bind(R.id.rl_reg_phonenumber)
    RelativeLayout rl_reg_phonenumber;
    @Bind(R.id.rl_reg_code)
    RelativeLayout rl_reg_code;
    @Bind(R.id.rl_reg_pwd)
    RelativeLayout rl_reg_pwd;
    @Bind(R.id.rl_reg_pwd2)
    RelativeLayout rl_reg_pwd2;
    @Bind(R.id.tv_deal_hint)
    TextView tv_deal_hint;
    @Bind(R.id.tv_step1)
    TextView tv_step1;
    @Bind(R.id.tv_step2)
    TextView tv_step2;
    @Bind(R.id.tv_step3)
    TextView tv_step3;
    @Bind(R.id.iv_reg_text_del)
    ImageView iv_reg_text_del;
    /**
     * Issues the network requests; each reply arrives later in onMessage, because this activity
     * passes itself as the listener.
     */
    MessageSender service;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    /**
     * goBack reads this: 3 means the password rows are showing and back returns to the code step,
     * while 0 or 2 closes the screen; only those three values are assigned here.
     */
    int step = 0;// 0 第一步，2 第二步，3 第三步
    @Bind(R.id.et_reg_phone_validate_code)
    EditText et_reg_phone_validate_code;
    @Bind(R.id.btn_reg_validate_code)
    Button btn_reg_validate_code;
    /**
     * Started when a code is requested; while it runs, the phone-check replies leave the code
     * button's enabled state alone.
     */
    private ValidateCodeTimer codeTimer;
    @Bind(R.id.et_reg_phone_number)
    EditText et_reg_phone_number;
    @Bind(R.id.et_reg_pwd)
    EditText et_reg_pwd;
    @Bind(R.id.et_reg_pwd2)
    EditText et_reg_pwd2;
    @Bind(R.id.btn_reg_ok)
    Button btn_reg_ok;
    String validateCode;// 输入的验证码，提交时由服务器校验
    /**
     * Set only by a successful send-code reply; while it is null the code watcher cannot advance
     * to step 3.
     */
    private String codeMobile;// 验证码已发往的手机号

    /**
     * Switches the screen to password reset: it changes texts in onCreate, inverts how the
     * phone-check reply is read, and makes submit call forgotPwd instead of register.
     */
    private boolean fromForgetPwd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        service = new MessageSender(this);
        codeTimer = new ValidateCodeTimer(btn_reg_validate_code, "验证码", 60, 1);
        fromForgetPwd = getIntent().getBooleanExtra("isFromForgetPwd", false);
        // The clear icon stays hidden until the phone field has text.
        iv_reg_text_del.setVisibility(View.GONE);
        if (fromForgetPwd) {
            et_reg_pwd.setHint("请输入新密码");
            tv_deal_hint.setVisibility(View.GONE);
            btn_reg_ok.setText("确定");
        }
        showPhoneStep();
        // Keeps the phone field filtered and spaced, and once it reaches full length asks the
        // server whether the number is registered; the reply decides whether the code button is
        // enabled.
        et_reg_phone_number.addTextChangedListener(new TextWatcher() {
            private int length = 0;
            private int selectionEnd = 0;

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                length = before + count;
                String text = et_reg_phone_number.getText().toString();
                String legalText = AppUtils.removeIllegalFileChars(text);
                // Replacing the text re-enters this watcher with the cleaned value; the caret is
                // then forced to the end so further typing appends.
                if (!text.equals(legalText)) {
                    et_reg_phone_number.setText(legalText);
                }
                et_reg_phone_number.setSelection(et_reg_phone_number.length());
                length = et_reg_phone_number.length();
                // 自动添加空格
                AppUtils.formatSpacedInput(s, start, before, et_reg_phone_number);
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // Caps the field at 13 characters by deleting from index 13 up to the caret; for
                // example, 14 characters with the caret at the end loses just the last one.
                if (length > 13) {
                    selectionEnd = et_reg_phone_number.getSelectionEnd();
                    s.delete(13, selectionEnd);
                }
                String phone = et_reg_phone_number.getText().toString();
                if ("".equals(phone)) {
                    iv_reg_text_del.setVisibility(View.GONE);
                } else {
                    iv_reg_text_del.setVisibility(View.VISIBLE);
                }
                // Thirteen characters is treated as a complete entry; whitespace is stripped
                // before validation, so 13 characters holding two spaces yield an 11-character
                // number to check.
                if (phone.length() == 13) {
                    String phoneNumber = phone.replaceAll("\\s", "");
                    if (!AppUtils.isPhoneNumber(phoneNumber)) {
                        ToastUtils.showToast(RegisterActivity.this, "手机号码不正确！");
                    } else {
                        // 检测手机号是否注册
                        service.checkMobile(phoneNumber, RegisterActivity.this);
                    }
                } else {
                    // Any other length disables the code button until a full-length number has
                    // been checked again.
                    btn_reg_validate_code.setEnabled(false);
                }
            }
        });
        // Focus on the phone or code field only updates the step indicators and the submit button;
        // it does not change which rows are visible.
        et_reg_phone_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPhoneStep();
                }
            }
        });
        et_reg_phone_validate_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showCodeStep();
                }
            }
        });
        et_reg_phone_validate_code.addTextChangedListener(new TextWatcher() {

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                String code = et_reg_phone_validate_code.getText().toString();
                // Advances once six characters are entered and a code has been sent; the code
                // itself is not checked here, only that it was sent to the number now in the phone
                // field, and it is kept for the submit request.
                if (code.length() == 6 && codeMobile != null) {
                    if (codeMobile.equals(getPhoneNumber())) {// 验证码发往此号码，可进入第三步
                        validateCode = code;
                        rl_reg_phonenumber.setVisibility(View.GONE);
                        rl_reg_code.setVisibility(View.GONE);
                        rl_reg_pwd.setVisibility(View.VISIBLE);
                        rl_reg_pwd2.setVisibility(View.VISIBLE);
                        // Clearing the field re-runs this watcher with an empty value, which does
                        // nothing since the length is no longer 6; the code button is then
                        // re-enabled and relabelled.
                        et_reg_phone_validate_code.getText().clear();
                        btn_reg_validate_code.setEnabled(true);
                        btn_reg_validate_code.setText("验证码");
                        btn_reg_ok.setVisibility(View.VISIBLE);
                        tv_step2.setEnabled(false);
                        tv_step1.setEnabled(false);
                        tv_step3.setEnabled(true);
                        step = 3;
                    } else {
                        ToastUtils.showToast(RegisterActivity.this, "验证码错误！");
                    }
                }
            }
        });
        // Only warns when the confirmation field gains focus while the first password is blank;
        // focus itself is not blocked.
        et_reg_pwd2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                String one = et_reg_pwd.getText().toString().trim();
                if (hasFocus) {
                    if ("".equals(one)) {
                        ToastUtils.showToast(RegisterActivity.this, "密码不能为空");
                    }
                }
            }
        });
        et_reg_pwd2.addTextChangedListener(new TextWatcher() {

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                String one = et_reg_pwd.getText().toString().trim();
                String two = et_reg_pwd2.getText().toString().trim();
                // Enables submit as soon as both lengths match and never disables it here, so
                // onClick repeats every check before sending.
                if (two.length() == one.length()) {
                    btn_reg_ok.setEnabled(true);
                }
            }
        });
    }

    /**
     * Step-1 state: submit visible and only the first indicator enabled; row visibility is left as
     * it is.
     */
    final void showPhoneStep() {// 输入手机号步骤
        btn_reg_ok.setVisibility(View.VISIBLE);
        tv_step1.setEnabled(true);
        tv_step2.setEnabled(false);
        tv_step3.setEnabled(false);
    }

    /**
     * Step-2 state: submit is hidden while the code is entered, because moving on happens in the
     * code watcher.
     */
    final void showCodeStep() {// 步骤2
        btn_reg_ok.setVisibility(View.GONE);
        tv_step1.setEnabled(false);
        tv_step2.setEnabled(true);
        tv_step3.setEnabled(false);
    }

    /**
     * One handler for the four bound clickable views, dispatching on the view id.
     */
    @OnClick({R.id.iv_reg_text_del, R.id.ib_back, R.id.btn_reg_validate_code, R.id.btn_reg_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                goBack();
                break;
            case R.id.btn_reg_ok: {
                String one = et_reg_pwd.getText().toString().trim();
                String two = et_reg_pwd2.getText().toString().trim();
                // Password checks run in order and stop at the first failure, each with its own
                // toast; a request is sent only if all of them pass.
                boolean flag = true;
                if ("".equals(one)) {
                    ToastUtils.showToast(RegisterActivity.this, "密码不能为空");
                    flag = false;
                } else if ("".equals(two)) {
                    ToastUtils.showToast(RegisterActivity.this, "确认不能为空");
                    flag = false;
                } else if (two.length() != one.length()) {
                    ToastUtils.showToast(RegisterActivity.this, "密码长度不一致");
                    flag = false;
                } else if (!two.equals(one)) {
                    ToastUtils.showToast(RegisterActivity.this, "两次密码输入不一致");
                    flag = false;
                } else if (one.length() < 6) {
                    ToastUtils.showToast(RegisterActivity.this, "密码不能少于6位");
                    flag = false;
                } else if (Pattern.compile("^[a-zA-Z]+$").matcher(one).matches()
                        || Pattern.compile("^\\d+$").matcher(one).matches()) {
                    // Reached when the password is only letters or only digits; for example,
                    // abcdef and 123456 both fail here, while abc123 goes on.
                    ToastUtils.showToast(RegisterActivity.this, "密码要包含英文字母和数字");
                    flag = false;
                } else {
                    String chinese = "[\u4e00-\u9fa5]*";// chinese
                    String lowerCase = "[a-z]*";// 小写字母
                    String upperCase = "[A-Z]*";// 大写字母
                    String digital = "\\d*";// 数字
                    String horizontalLine = "-*";// 横线
                    String lowerLine = "_*";// 下划线
                    String blank = "\\s*";// 空格
                    // Each match of the combined pattern consumes a run of Chinese characters,
                    // lowercase, uppercase, digits, hyphens, underscores and whitespace in that
                    // order, and repeated matches consume any mix of them, so whatever remains
                    // lies outside those sets; for example, abc12! leaves ! and is rejected.
                    String str = one.replaceAll(
                            chinese + lowerCase + upperCase + digital + horizontalLine + lowerLine + blank, "");
                    boolean isSpecialCode = str.length() != 0;
                    if (isSpecialCode) {
                        ToastUtils.showError(RegisterActivity.this, "密码不能包含特殊字符");
                        flag = false;
                    }
                }
                // Sends the trimmed password with the number from the phone field and the code
                // captured on entering step 3; reset mode calls forgotPwd, otherwise register.
                if (flag) {
                    String phoneNumber = getPhoneNumber();
                    String pwd = et_reg_pwd.getText().toString().trim();
                    if (fromForgetPwd) {
                        service.forgotPwd(phoneNumber, pwd, validateCode, this);
                    } else {
                        service.register(phoneNumber, pwd, validateCode, this);
                    }
                }
                break;
            }
            case R.id.iv_reg_text_del:
                if (et_reg_phone_number != null) {
                    et_reg_phone_number.getText().clear();
                }
                break;
            case R.id.btn_reg_validate_code: {
                // When offline, the handler returns before the countdown starts or any request is
                // sent.
                if (!HttpHelper.isNetworkAvailable(this)) {
                    ToastUtils.showToast(RegisterActivity.this, "当前网络不可用！");
                    return;
                }
                // 获取验证码
                String phoneNumber = getPhoneNumber();
                if ("".equals(phoneNumber)) {
                    ToastUtils.showToast(RegisterActivity.this, "手机号码不能为空！");
                } else {
                    // The countdown starts before the request is sent and regardless of its
                    // outcome; codeMobile is filled in only when the reply succeeds.
                    if (codeTimer != null) {
                        codeTimer.start();
                    }
                    service.sendMobileMsg(phoneNumber, RegisterActivity.this);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Back from step 3 undoes the code watcher's transition: the phone and code rows return, both
     * password fields are cleared and step drops to 2, so a second back closes the screen.
     */
    private void goBack() {
        if (step == 0 || step == 2) {
            finish();
        } else if (step == 3) {// 重新显示第二步
            rl_reg_phonenumber.setVisibility(View.VISIBLE);
            rl_reg_code.setVisibility(View.VISIBLE);
            rl_reg_pwd.setVisibility(View.GONE);
            rl_reg_pwd2.setVisibility(View.GONE);
            et_reg_pwd.getText().clear();
            et_reg_pwd2.getText().clear();
            showCodeStep();
            step = 2;
        }
    }

    /**
     * Each reply's obj is parsed into a CommonEntity; code 0 means success, any other code shows
     * the entity's desc, and a null parse result is dropped without a message.
     */
    @Override
    public final void onMessage(Message message) {
        switch (message.what) {
            case 1:// 收集验证码
                String result = (String) message.obj;
                CommonEntity codeEntity = AppUtils.parseCommonEntity(result);
                if (codeEntity != null) {
                    if (codeEntity.getCode() == 0) {
                        // The object of a successful send-code reply is the number the code went
                        // to, which the code watcher compares with the phone field.
                        this.codeMobile = codeEntity.getObject();
                    } else {
                        ToastUtils.showToast(RegisterActivity.this, codeEntity.getDesc());
                    }
                }
                break;
            case 2:// 点击注册
                String registerReply = (String) message.obj;
                CommonEntity registerEntity = AppUtils.parseCommonEntity(registerReply);
                if (registerEntity != null) {
                    if (registerEntity.getCode() == 0) {
                        openLogin();
                    } else {
                        ToastUtils.showToast(RegisterActivity.this, registerEntity.getDesc());
                    }
                }
                break;
            case 3:// 点击忘记密码
                String resetReply = (String) message.obj;
                CommonEntity entity = AppUtils.parseCommonEntity(resetReply);
                if (entity != null) {
                    if (entity.getCode() == 0) {
                        openLogin();
                    } else {
                        ToastUtils.showToast(RegisterActivity.this, entity.getDesc());
                    }
                }
                break;
            case 30:// 检测手机号是否存在
                String checkReply = (String) message.obj;
                Log.d(TAG, "检测手机号返回：" + checkReply);
                CommonEntity checkEntity = AppUtils.parseCommonEntity(checkReply);
                if (checkEntity != null) {
                    if (checkEntity.getCode() == 0) {
                        String temp = checkEntity.getObject();
                        // The reply object is parsed as an integer; text that is not a number
                        // throws NumberFormatException here.
                        int isRegistered = Integer.valueOf(temp);
                        // The same flag has opposite meanings by mode: reset needs the number
                        // registered (1) and sign-up needs it unregistered (0); any value other
                        // than the rejected one enables the button.
                        if (fromForgetPwd) {// 找回密码
                            // 0表示此手机号未注册
                            // 1 已注册
                            if (isRegistered == 0) {
                                ToastUtils.showToast(RegisterActivity.this, "此号码还未注册!");
                                // The button is only toggled while no countdown runs, so a running
                                // countdown keeps control of it.
                                if (codeTimer != null && !codeTimer.isRunning()) {
                                    btn_reg_validate_code.setEnabled(false);
                                }
                            } else {
                                if (codeTimer != null && !codeTimer.isRunning()) {
                                    btn_reg_validate_code.setEnabled(true);
                                }
                            }
                        } else {// 正常注册
                            if (isRegistered == 1) {
                                ToastUtils.showToast(RegisterActivity.this, "此号码已注册!");
                                if (codeTimer != null && !codeTimer.isRunning()) {
                                    btn_reg_validate_code.setEnabled(false);
                                }
                            } else {
                                if (codeTimer != null && !codeTimer.isRunning()) {
                                    btn_reg_validate_code.setEnabled(true);
                                }
                            }
                        }
                    } else {
                        ToastUtils.showToast(RegisterActivity.this, checkEntity.getDesc());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown started for the code button.
        codeTimer.cancel();
    }

    private void openLogin() {
        // Success in either mode opens the login screen and finishes this one, so it is no longer
        // on the back stack.
        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same step logic as the on-screen back button instead of
        // always closing.
        goBack();
    }

    private String getPhoneNumber() {
        // Returns null only if the field is unbound; otherwise all whitespace is removed, so the
        // spaced display form matches the plain number sent in requests.
        if (et_reg_phone_number == null) {
            return null;
        }
        String num = et_reg_phone_number.getText().toString().trim();
        return num.replaceAll("\\s", "");// 取出输入框中的文本
    }
}
