package com.tallenor.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.tallenor.church.R;
import com.tallenor.net.AppUtils;

final class LoginActivity$1
        implements TextWatcher
{
    private LoginActivity activity;

    LoginActivity$1(LoginActivity activity)
    {
        this.activity = activity;
    }

    public final void onTextChanged(CharSequence argSequence, int start, int before, int count)
    {
        if (!LoginActivity.isDigitsAndSpaces(argSequence.toString()))
        {
            String str = null;
            if (!argSequence.equals("")) {
                str = argSequence.toString().replaceAll("[^0-9 ]", "");
            } else {
                str = "";
            }
            this.activity.phoneEdit.setText(str);
            this.activity.phoneEdit.setSelection(start);
            Toast.makeText(this.activity, "帐号只能为数字", Toast.LENGTH_SHORT).show();
        }
        else
        {
            if (argSequence.length() > 0) {
                this.activity.phoneClearIcon.setVisibility(0);
            } else {
                this.activity.phoneClearIcon.setVisibility(8);
            }
            AppUtils.formatSpacedInput(argSequence, start, before, this.activity.phoneEdit);
            if (argSequence.length() == 13)
            {
                String mobile = this.activity.phoneEdit.getText().toString().replaceAll("\\s", "");

                this.activity.phoneValid = AppUtils.isPhoneNumber(mobile);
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
