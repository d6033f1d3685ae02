/*
 * Handles sign-in with a phone number and password. The input watchers strip disallowed
 * characters, space-format the number, and enable the login button only when an 11-digit number
 * shown as 13 characters passes AppUtils.isPhoneNumber and the password has more than 5
 * characters. A stored number and password with the auto-login flag set are sent straight from
 * onCreate; otherwise the login button sends them through MessageSender. The reply comes back to
 * onMessage, which saves the user, password and auto-login flag, then routes users without a
 * church to LocationSelectFirstActivity and all others to MainActivity. onNewIntent turns
 * auto-login off and clears the password.
 */
package com.tallenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.tallenor.church.R;
import com.tallenor.common.dialog.MyProgressDialog;
import com.tallenor.entity.CommonEntity;
import com.tallenor.entity.UserInfoBean;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity
  extends BaseActivity
  implements View.OnClickListener, MessageListener
{
  EditText phoneEdit;
  EditText pwdEdit;
  ImageView phoneClearIcon;
  ImageView pwdClearIcon;
  Button loginButton;
  private MessageSender presenter;
  private MyProgressDialog loginDialog;
  private ScrollView scrollView;
  private String fromTag;
  private boolean rememberPassword;
  private String phoneNumber = "";
  private String password = "";
  /**
   * Set by PhoneWatcher from the number check, and forced true when a saved number is restored
   * without auto-login.
   */
  boolean phoneValid = false;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    
    this.presenter = new MessageSender(this);
    this.loginDialog = new MyProgressDialog(this);
    this.phoneEdit = ((EditText)findViewById(R.id.et_activity_login_phone));
    this.pwdEdit = ((EditText)findViewById(R.id.et_activity_login_pwd));
    this.phoneClearIcon = ((ImageView)findViewById(R.id.iv_activity_login_del));
    this.pwdClearIcon = ((ImageView)findViewById(R.id.iv_activity_login_pwdDel));
    this.loginButton = ((Button)findViewById(R.id.btn_activity_login_login));
    this.scrollView = ((ScrollView)findViewById(R.id.sv_activity_login));
    
    // With auto-login on and both values stored, the fields are filled and login starts at once;
    // with it off, only the number is restored.
    this.rememberPassword = AppUtils.isAutoLogin(this);
    String phone_ = AppUtils.getMobile(this);
    String pwd_ = AppUtils.getUserPwd(this);
    if (this.rememberPassword)
    {
      if ((!phone_.equals("")) && (!pwd_.equals("")))
      {
        // Spaces go in at index 3 and then 8, so 12345678901 becomes 123 4567 8901 (13
        // characters), the format PhoneWatcher checks for; the second insert needs at least 7
        // stored digits to stay in range.
        StringBuffer tmp = new StringBuffer(phone_);
        tmp.insert(3, ' ');
        tmp.insert(8, ' ');
        this.phoneEdit.setText(tmp.toString());
        this.pwdEdit.setText(pwd_);
        this.loginDialog.show();
        // The stored, unspaced number is sent, not the formatted field text.
        this.presenter.login(phone_, pwd_, this);
      }
    }
    else if (!phone_.equals(""))
    {
      StringBuffer tmp = new StringBuffer(phone_);
      tmp.insert(3, ' ');
      tmp.insert(8, ' ');
      this.phoneEdit.setText(tmp.toString());
      
      this.phoneValid = true;
      this.phoneClearIcon.setVisibility(View.VISIBLE);
    }
    // Watchers are added after the fields are filled, so restoring text here does not run the
    // filtering and button logic.
    this.phoneEdit.addTextChangedListener(new PhoneWatcher(this));
    this.pwdEdit.addTextChangedListener(new PasswordWatcher(this));
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode)
    {
    // Request 111 is the LocationSelectFirstActivity launch from onMessage; on return, the login
    // button is re-enabled whatever result came back.
    case 111: 
      this.loginButton.setBackgroundResource(R.drawable.xml_login_click);
      this.loginButton.setEnabled(true);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  protected void onNewIntent(Intent intent)
  {
    this.phoneEdit.setSelectAllOnFocus(true);
    
    this.pwdEdit.setText("");
    
    // Clearing the password and the auto-login flag means a later onCreate will not sign in by
    // itself.
    AppUtils.saveAutoLogin(this, false);
    if (intent != null)
    {
      this.fromTag = intent.getStringExtra("TAG");
      if ((this.fromTag != null) && (this.fromTag.equals(ChangePwdActivity.class.getSimpleName())))
      {
        String Mobile_ = AppUtils.getMobile(this);
        if ((Mobile_ == null) || (Mobile_.equals(""))) {}
      }
    }
  }
  
  /**
   * Returns true if any character lies outside ASCII letters and digits; an empty string gives
   * false.
   */
  public static boolean containsSpecialChars(String input)
  {
    Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");
    Matcher matcher = pattern.matcher(input);
    return matcher.find();
  }
  
  /**
   * Counts the characters found in the 11-entry table of digits and space, and returns true when
   * every character matched. For example, "123 4" gives 5 of 5, "12a" gives 2 of 3, and an empty
   * string gives true.
   */
  public static boolean isDigitsAndSpaces(String input)
  {
    boolean b = false;
    char[] arrayOfChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ' ' };
    
    int j = 0;
    for (int i = 0; i < input.length(); i++) {
      for (int k = 0; k < 11; k++) {
        if (input.charAt(i) == arrayOfChar[k])
        {
          j++;
          break;
        }
      }
    }
    if (j == input.length()) {
      b = true;
    }
    return b;
  }
  
  public void onClick(View v)
  {
    Intent intent = new Intent();
    switch (v.getId())
    {
    case R.id.ib_activity_login_back: 
      finish();
      break;
    case R.id.iv_activity_login_del: 
      this.phoneEdit.setText("");
      this.phoneClearIcon.setVisibility(View.INVISIBLE);
      break;
    case R.id.iv_activity_login_pwdDel: 
      this.pwdEdit.setText("");
      this.pwdClearIcon.setVisibility(View.INVISIBLE);
      break;
    case R.id.btn_activity_login_login: 
      // Spaces added by formatting are stripped, so the request carries only the digits.
      this.phoneNumber = this.phoneEdit.getText().toString().replaceAll("\\s", "");
      this.password = this.pwdEdit.getText().toString();
      this.scrollView.scrollTo(0, 0);
      // The phone field loses focus and the keyboard is hidden before sending; onMessage restores
      // focusability in touch mode when the reply arrives.
      if (this.phoneEdit != null)
      {
        this.phoneEdit.clearFocus();
        this.phoneEdit.setFocusable(false);
        this.phoneEdit.setOnKeyListener(null);
      }
      ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.phoneEdit.getWindowToken(), 0);
      // Nothing is sent when either value is empty, and no message is shown.
      if ((!this.phoneNumber.equals("")) && (!this.password.equals("")))
      {
        this.loginDialog.show();
        
        this.presenter.login(this.phoneNumber, this.password, this);
      }
      break;
    // This view opens RegisterActivity marked as the forgot-password path.
    case R.id.tv_activity_login_remenberPwd: 
      intent.setClass(this, RegisterActivity.class);
      intent.putExtra("isFromForgetPwd", true);
      startActivity(intent);
    }
  }
  
  public final void onMessage(Message msg)
  {
    switch (msg.what)
    {
    case 4: 
      if (this.loginDialog != null) {
        this.loginDialog.dismiss();
      }
      // Undoes the setFocusable(false) from the login click, so the number can be edited again.
      this.phoneEdit.setFocusableInTouchMode(true);
      if (null == msg.obj)
      {
        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
      }
      else
      {
        CommonEntity commonResponse = AppUtils.parseCommonEntityWithDesc(msg.obj.toString());
        // Codes 0 and 1002 both count as success; any other code shows the server's description.
        if ((commonResponse.getCode() != 0) && (commonResponse.getCode() != 1002))
        {
          Toast.makeText(this, commonResponse.getDesc(), Toast.LENGTH_SHORT).show();
        }
        else
        {
          UserInfoBean userInfo = AppUtils.parseUserInfo(commonResponse.getObject());
          
          AppUtils.saveUserInfo(userInfo, this);
          
          // The password is read from the field, which holds either the typed value or, for
          // auto-login, the restored one.
          AppUtils.saveUserPwd(this, this.pwdEdit.getText().toString());
          
          AppUtils.saveAutoLogin(this, true);
          // A church id of 0 or less sends the user to pick a location, with request code 111
          // handled in onActivityResult; otherwise the church id becomes the push tag before
          // MainActivity opens.
          if (userInfo.getChurchId() <= 0)
          {
            Intent intent = new Intent();
            intent.putExtra("flag", "LoginActivity");
            intent.setClass(this, LocationSelectFirstActivity.class);
            startActivityForResult(intent, 111);
          }
          else
          {
            AppUtils.registerPushTag(userInfo.getChurchId() + "", getApplicationContext());
            
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.putExtra("flag", "LoginActivity");
            startActivity(intent);
          }
        }
      }
    }
  }

  private static final class PhoneWatcher
      implements TextWatcher
  {
    private LoginActivity activity;

    PhoneWatcher(LoginActivity activity)
    {
      this.activity = activity;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
      // Non-digit input is stripped and written back; setText fires this watcher again with the
      // cleaned text, which then takes the formatting branch.
      if (!LoginActivity.isDigitsAndSpaces(s.toString()))
      {
        String filtered = null;
        if (!s.equals("")) {
          filtered = s.toString().replaceAll("[^0-9 ]", "");
        } else {
          filtered = "";
        }
        this.activity.phoneEdit.setText(filtered);
        this.activity.phoneEdit.setSelection(start);
        Toast.makeText(this.activity, "帐号只能为数字", Toast.LENGTH_SHORT).show();
      }
      else
      {
        if (s.length() > 0) {
          this.activity.phoneClearIcon.setVisibility(View.VISIBLE);
        } else {
          this.activity.phoneClearIcon.setVisibility(View.GONE);
        }
        AppUtils.formatSpacedInput(s, start, before, this.activity.phoneEdit);
        // A length of 13 is a full 11-digit number with its two spaces; any other length disables
        // the button and clears phoneValid.
        if (s.length() == 13)
        {
          String mobile = this.activity.phoneEdit.getText().toString().replaceAll("\\s", "");

          this.activity.phoneValid = AppUtils.isPhoneNumber(mobile);
          // A valid number enables the button only when the trimmed password already has more than
          // 5 characters; a shorter password leaves the button as it was.
          if (!this.activity.phoneValid)
          {
            Toast.makeText(this.activity, "手机号码格式错误", Toast.LENGTH_SHORT).show();
          }
          else if (this.activity.pwdEdit.getText().toString().trim().length() > 5)
          {
            this.activity.loginButton.setBackgroundResource(R.drawable.xml_login_click);
            this.activity.loginButton.setEnabled(true);
          }
        }
        else
        {
          this.activity.phoneValid = false;
          this.activity.loginButton.setBackgroundResource(R.drawable.reg_btn_disable);
          this.activity.loginButton.setEnabled(false);
        }
      }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public final void afterTextChanged(Editable s) {}
  }

  private static final class PasswordWatcher
      implements TextWatcher
  {
    private LoginActivity activity;

    PasswordWatcher(LoginActivity activity)
    {
      this.activity = activity;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
      if ((s == null) || (s.toString().equals("")))
      {
        this.activity.pwdClearIcon.setVisibility(View.GONE);
      }
      else
      {
        if (s.length() > 0) {
          this.activity.pwdClearIcon.setVisibility(View.VISIBLE);
        } else {
          this.activity.pwdClearIcon.setVisibility(View.GONE);
        }
        // Only the characters just typed or pasted, from start to start plus count, are checked,
        // so text already present is not filtered again.
        String inserted = s.toString().substring(start, start + count);
        if (LoginActivity.containsSpecialChars(inserted))
        {
          String filtered = null;
          if (!inserted.equals("")) {
            // Disallowed characters are removed from the inserted part only; for example, typing
            // "c!" after "ab" gives "abc", and the cursor is put back at start.
            filtered = s.toString().substring(0, start) + inserted.replaceAll("[^a-zA-Z0-9]", "") + s.toString().substring(start + count);
          } else {
            filtered = "";
          }
          this.activity.pwdEdit.setText(filtered);
          this.activity.pwdEdit.setSelection(start);
          Toast.makeText(this.activity, "密码不能为特殊字符", Toast.LENGTH_SHORT).show();
        }
        else
        {
          String phone = this.activity.phoneEdit.getText().toString().trim();
          // Mirrors PhoneWatcher's rule from the other side: a password longer than 5, phone text
          // over 12 characters and a valid unspaced number. The button therefore turns on
          // whichever field completes last.
          if ((s.length() > 5) && (phone.length() > 12) && AppUtils.isPhoneNumber(phone.replaceAll("\\s", "")))
          {
            this.activity.loginButton.setBackgroundResource(R.drawable.xml_login_click);
            this.activity.loginButton.setEnabled(true);
          }
          else
          {
            this.activity.loginButton.setBackgroundResource(R.drawable.reg_btn_disable);
            this.activity.loginButton.setEnabled(false);
          }
        }
      }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public final void afterTextChanged(Editable s) {}
  }
}
