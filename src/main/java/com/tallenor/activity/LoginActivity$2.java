package com.tallenor.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.tallenor.church.R;
import com.tallenor.net.AppUtils;

final class LoginActivity$2
        implements TextWatcher
{
    private LoginActivity activity;

    LoginActivity$2(LoginActivity activity)
    {
        this.activity = activity;
    }

    public final void onTextChanged(CharSequence argSequence, int start, int before, int count)
    {
        if ((argSequence == null) || (argSequence.toString().equals("")))
        {
            this.activity.pwdClearIcon.setVisibility(8);
        }
        else
        {
            if (argSequence.length() > 0) {
                this.activity.pwdClearIcon.setVisibility(0);
            } else {
                this.activity.pwdClearIcon.setVisibility(8);
            }
            String tmpStr = argSequence.toString().substring(start, start + count);
            if (LoginActivity.containsSpecialChars(tmpStr))
            {
                String str = null;
                if (!tmpStr.equals("")) {
                    str = argSequence.toString().substring(0, start) + tmpStr.replaceAll("[^a-zA-Z0-9]", "") + argSequence.toString().substring(start + count);
                } else {
                    str = "";
                }
                this.activity.pwdEdit.setText(str);
                this.activity.pwdEdit.setSelection(start);
                Toast.makeText(this.activity, "密码不能为特殊字符", Toast.LENGTH_SHORT).show();
            }
            else
            {
                String phone = this.activity.phoneEdit.getText().toString().trim();
                if ((argSequence.length() > 5) && (phone.length() > 12) && AppUtils.isPhoneNumber(phone.replaceAll("\\s", "")))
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
