/*
 * Lets a user view and edit a church's address, phone, email and web address. onCreate requests
 * the church record. onMessage handles reply 7 by parsing it into church and filling the four
 * EditTexts through update, and reply 9 by reporting the save result and finishing on success.
 * Saving compares each field with the loaded church and sends an update only when at least one
 * differs, so nothing is sent before a record has loaded.
 */
package com.tallenor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenor.church.R;
import com.tallenor.util.KeyboardHelper;
import com.tallenor.util.ToastUtils;
import com.tallenor.entity.ChurchBean;
import com.tallenor.entity.CommonEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

public class ChurchContactActivity extends BaseActivity implements MessageListener {

    private MessageSender requester;
    /**
     * The last parsed record. It stays null until reply 7 parses, and saving compares against it.
     */
    private ChurchBean church;

    @Bind(R.id.btn_back)
    Button mBack;

    @Bind(R.id.btn_save)
    Button mSave;

    @Bind(R.id.et_church_address)
    EditText mChurchAdress;

    @Bind(R.id.et_church_tel)
    EditText mChurchTel;

    @Bind(R.id.et_church_email)
    EditText mChurchEmail;

    @Bind(R.id.et_church_url)
    EditText mChurchUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_church_contact);
        AppUtils.setStatusBarColor(this, Color.parseColor("#FF8D36"));
        ButterKnife.bind(this);
        // Requests are answered through onMessage, with msg.what 7 for the fetch and 9 for the
        // save.
        requester = new MessageSender(this);
        requester.fetchChurchInfo(String.valueOf(AppUtils.getChurchId(this)), this);
        showProgress(" ");
    }

    @OnClick({R.id.btn_back, R.id.btn_save})
    public void onClick(View view) { 
        // isFastClick adds a time-based filter on top of the binder's debouncing.
        if (!AppUtils.isFastClick()) {
           switch (view.getId()){
               case R.id.btn_back:
                   // Hides the soft keyboard before the screen closes.
                   KeyboardHelper.getInstance(this).hideKeyboard(mChurchAdress);
                   finish();
                   break;
               case R.id.btn_save:
                   KeyboardHelper.getInstance(this).hideKeyboard(mChurchAdress);
                   String address = mChurchAdress.getText().toString();
                   String url = mChurchUrl.getText().toString();
                   String email = mChurchEmail.getText().toString();
                   String tel = mChurchTel.getText().toString();
                   // only send an update when something has changed
                   if (church != null && (!address.equals(church.getAddress()) || !url.equals(church.getUrl()) || !email.equals(church.getEmail()) || !tel.equals(church.getTelNumber()))) {
                       // A null stored value counts as changed, because equals(null) is false. If
                       // only the phone goes from "1" to "2", all four current values are still
                       // sent.
                       requester.modifyChurchInformation(String.valueOf(AppUtils.getChurchId(this)), address, url, email, tel, this);
                       showProgress(" ");
                   }
                   break;

               default:
                   break;
           }
        }
    }

    @Override
    public final void onMessage(Message msg) {
        // Progress is dismissed for every reply, whatever its code.
        dismissProgress();
        switch (msg.what) {
            case 7:
                // The reply payload is cast straight to String.
                String result = (String) msg.obj;
                CommonEntity ce = AppUtils.parseCommonEntity(result);
                if (ce != null) {
                    if (ce.getCode() == 0) {
                        String object = ce.getObject();
                        if (object != null) {
                            // A failed parse sets church to null, which turns saving off until a
                            // later reply succeeds.
                            church = AppUtils.parseChurch(object);
                            if (church != null) {
                                update(church);
                            }
                        }
                    } else {
                        ToastUtils.show(this, ce.getDesc());
                    }
                }
                new StringBuilder("返回教会基本信息：").append(result);
                break;
            case 9:
                result = (String) msg.obj;
                ce = AppUtils.parseCommonEntity(result);
                if (ce != null) {
                    if (ce.getCode() == 0) {
                        ToastUtils.show(this, "保存成功!");
                        // Closes the screen only after the server reports code 0.
                        finish();
                    } else {
                        ToastUtils.show(this, ce.getDesc());
                    }
                }
                new StringBuilder("修改教会联系方式返回：").append(result);
                break;
        }
    }

    /**
     * Copies the record into the four fields. A null record changes nothing.
     */
    private void update(ChurchBean churchBean) {
        if (churchBean != null) {
            mChurchAdress.setText(churchBean.getAddress());
            mChurchTel.setText(churchBean.getTelNumber());
            mChurchEmail.setText(churchBean.getEmail());
            mChurchUrl.setText(churchBean.getUrl());
            Editable editable = mChurchAdress.getText();
            // Puts the caret after the last character, e.g. at 12 for a 12-character address.
            mChurchAdress.setSelection(editable.length());
        }
    }

    @Override
    protected void onDestroy() {
        // Only delegates. The parent class does the teardown.
        super.onDestroy();
    }
    
}
