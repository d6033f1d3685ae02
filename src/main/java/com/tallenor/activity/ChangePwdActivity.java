/*
 * Lets the user change the stored password. Commit reads the three fields, compares the old
 * password with the one AppUtils keeps, and requires a new password of at least six characters
 * that matches its repeat. Only then does it show a progress dialog and send changePassword with
 * the stored user id. The reply arrives as what 36. Success opens LoginOrRegisterActivity and
 * closes this screen; failure shows a toast.
 */
package com.tallenor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallenor.church.R;
import com.tallenor.util.ToastUtils;
import com.tallenor.entity.CommonEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener,MessageListener {
    
    private TextView titleView;
    private RelativeLayout backLayout;
    
    
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText newPwdAgainEdit;
    private Button commitButton;
    
    private String oldPwd;
    private String newPwd;
    private String newPwdAgain;
    
    private ProgressDialog progressDialog;
    private MessageSender apiService;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_changepwd);
        
        /**实例化控件*/
        titleView = (TextView)findViewById(R.id.title);
        backLayout = (RelativeLayout)findViewById(R.id.back);
        findViewById(R.id.main);
        oldPwdEdit = (EditText)findViewById(R.id.edit_oldpwd);
        newPwdEdit = (EditText)findViewById(R.id.edit_newpwd);
        newPwdAgainEdit = (EditText)findViewById(R.id.edit_newpwdagain);
        commitButton = (Button)findViewById(R.id.commit);
        
        /**设置标题*/
        titleView.setText("修改密码");
        /**绑定监听事件*/
        backLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        
        /**初始化网络请求器*/
        apiService = new MessageSender(this);
        
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.commit:
            // ifValidate turns true only when every check passes. A failed check shows its own
            // toast and sends nothing.
            boolean ifValidate = false;
            // The inputs are trimmed, so leading and trailing spaces are never compared or sent.
            oldPwd = oldPwdEdit.getText().toString().trim();
            newPwd = newPwdEdit.getText().toString().trim();
            newPwdAgain= newPwdAgainEdit.getText().toString().trim();
            
            if (oldPwd != null && !oldPwd.equals("")) {
                // The check runs against the locally stored value, before any request. For
                // example, a stored "abc123" and a typed " abc123 " pass once the input is
                // trimmed.
                if(!oldPwd.equals(AppUtils.getUserPwd(this))){
                    Toast.makeText(this, "旧密码不正确 ", Toast.LENGTH_SHORT).show();
                }else if (newPwd != null && !newPwd.equals("")){
                    // Length is counted after trimming: "12345" is rejected, and "123456" goes on
                    // to the match check.
                    if(newPwd.length()<6){
                        ToastUtils.show(this, "新密码不能小于6位数");
                    }else if(!newPwdAgain.equals(newPwd)){
                        ToastUtils.show(this, "两次输入的密码不一样");
                    }else{
                        ifValidate = true;
                    }
                }else {
                    Toast.makeText(this, "新密码不能为空 ", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this, "旧密码不能为空 ", Toast.LENGTH_SHORT).show();
            }
            
            if(ifValidate){
                // A new dialog is built for each valid commit. Touching outside does not close it,
                // so it stays open until the reply dismisses it.
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("正在修改...");
                progressDialog.show();
                
                String userId = String.valueOf(AppUtils.getUserId(this));
                apiService.changePassword(userId, oldPwd, newPwd, this);
            }
            
            break;
        default:
        }
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what){
        case 36:
            // progressDialog is not null here, because it is created before the request is sent.
            progressDialog.dismiss();
            String result = message.obj.toString();
            CommonEntity entity = AppUtils.parseCommonEntity(result);
            // A null parse result and a nonzero code are both treated as failure.
            if (entity == null || entity.getCode() != 0) {
                ToastUtils.show(this, "修改失败!");
            } else{
                ToastUtils.show(this, "修改成功!");
                // After success, finish removes this screen, so back does not return to it.
                startActivity(new Intent(this, LoginOrRegisterActivity.class));
                finish();
            }
            break;
        }
    }
    
}
