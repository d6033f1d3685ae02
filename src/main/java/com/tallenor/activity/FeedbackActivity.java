/*
 * Lets the user type feedback and send it, with the user id, through MessageSender, showing a
 * progress indicator until the reply reaches onMessage. ButterKnife.bind in onCreate fills the
 * view fields and wires both clicks to onClick, so it must run after setContentView. A reply with
 * code 0 closes the screen; any other outcome leaves it open with a toast.
 */
package com.tallenor.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenor.church.R;
import com.tallenor.util.ToastUtils;
import com.tallenor.entity.CommonEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

public class FeedbackActivity extends BaseActivity implements MessageListener {

    @Bind(R.id.back)
    RelativeLayout mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.feedback_content)
    EditText mFeedbackContent;
    @Bind(R.id.feedback_btn)
    Button mFeedbackBtn;

    private MessageSender request;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feedback);
        ButterKnife.bind(this);
        mTitle.setText("反馈");
        request = new MessageSender(this);
    }


    @OnClick({R.id.back, R.id.feedback_btn})
    public void onClick(View view) {
        // Clicks arrive already debounced by the binder's listener and pass a second check here:
        // nothing happens unless AppUtils.isFastClick returns false.
        if (!AppUtils.isFastClick()) {
            boolean canSend = true;
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;

                case R.id.feedback_btn:
                    //判断反馈信息内容
                    if (TextUtils.isEmpty(mFeedbackContent.getText().toString())) {
                        ToastUtils.show(FeedbackActivity.this, "请输入反馈内容!");
                        canSend = false;
                    }
                    if (canSend == true) {
                        //发送网络请求
                        request.commitFeedback(AppUtils.getUserId(this) + "", mFeedbackContent.getText().toString(), this);
                        new StringBuilder("提交反馈请求参数：userId：").append(AppUtils.getUserId(this)).append("\tcontent：").append(mFeedbackContent.getText().toString());
                        showProgress(" ");
                    }
                    break;
            }
        }
    }

    @Override
    public final void onMessage(Message msg) {
        // The progress indicator is dismissed for every reply, before the what code is checked.
        dismissProgress();
        switch (msg.what) {
            case 41:
                try {
                    // A null msg.obj throws here and, like a null parse result, ends in the
                    // failure toast.
                    String jsonString = msg.obj.toString();
                    new StringBuilder("提交反馈返回结果：").append(jsonString);
                    CommonEntity entity = AppUtils.parseCommonEntityWithDesc(jsonString);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            ToastUtils.show(this, "修改成功!");
                            finish();
                        } else {
                            ToastUtils.show(this, entity.getDesc());
                        }
                    } else {
                        ToastUtils.show(this, "提交失败!");
                    }
                } catch (Exception e) {
                    ToastUtils.show(this, "提交失败!");
                }
                break;
        }
    }

}
