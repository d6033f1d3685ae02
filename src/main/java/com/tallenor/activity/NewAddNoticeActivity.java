/*
 * Lets the user compose a new notice or edit an existing one, choosing who may see it and whether
 * it takes dedications. When the intent carries a "notice_id", onCreate requests that notice and
 * shows a progress dialog; onMessage then fills the fields and radio buttons and keeps the bean as
 * editingNotice. Two radio-group listeners keep section and hasDedication in step with the checked
 * buttons. Saving validates title and content, writes them with both flags into editingNotice or a
 * fresh bean, and passes it serialized under "notice_trans_bean" to ConfirmAddNoticeActivity
 * without closing this screen.
 */
package com.tallenor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenor.church.R;
import com.tallenor.common.dialog.MyProgressDialog;
import com.tallenor.util.ToastUtils;
import com.tallenor.entity.ChurchProclamationBean;
import com.tallenor.entity.CommonEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

/**
 * 发布/编辑公告内容
 */
public class NewAddNoticeActivity extends BaseActivity implements MessageListener {

    /**
     * Rebuilt from scratch on every save when no notice was loaded, so repeated saves in new mode
     * each send a fresh bean.
     */
    private ChurchProclamationBean newNotice;
    /**
     * Set only by a successful detail response; while it is non-null, save edits this bean in
     * place so its server id and other fields carry through.
     */
    private ChurchProclamationBean editingNotice;

    /**
     * Kept in step with the permission radio group, and overwritten when a loaded notice is shown.
     */
    int section = 0; // 是否只允许教牧显示，0：所有人，2：仅教牧
    /**
     * 1 means dedication and 0 means none, matching the values the dedication listener and
     * onMessage assign.
     */
    int hasDedication = 1; // 是否奉献

    /**
     * Created only when editing, since only then is a network request made.
     */
    private MessageSender requester;
    /**
     * Created only in edit mode; onMessage dismisses it without a null check, relying on a what-11
     * response only following the fetch started here.
     */
    private MyProgressDialog noticeLoadDialog;

    @Bind(R.id.rg_new_add_auth)RadioGroup rg__auth;
    @Bind(R.id.rg_new_add_ded)RadioGroup rg__ded;

    @Bind(R.id.et_new_add_notice_title)EditText et_notice_title;
    @Bind(R.id.et_new_add_notice_content)EditText et_content;

    @Bind(R.id.rb_new_add_everyone)RadioButton rb_everyone;
    @Bind(R.id.rb_new_add_church)RadioButton rb_church;
    @Bind(R.id.rb_new_add_ded_no)RadioButton rb_ded_no;
    @Bind(R.id.rb_new_add_ded_yes)RadioButton rb_ded_yes;

    @Bind(R.id.btn_notice_new_add_save)Button btn_save;

    @Bind(R.id.iv_new_add_notice_cancel)ImageView iv_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //改变状态栏颜色
        AppUtils.setStatusBarColor(this, Color.parseColor("#FF8D36"));
        // The status bar colour is set before super.onCreate; views are bound only after
        // setContentView, because the binder searches the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_notice);
        ButterKnife.bind(this);

        // Clearing the key listener and focus on both inputs keeps the fields from grabbing focus
        // when the screen opens.
        et_notice_title.setOnKeyListener(null);
        et_notice_title.clearFocus();

        et_content.setOnKeyListener(null);
        et_content.clearFocus();

        // 1. 判断此次是新增还是编辑，若获取不到ID为新增，反之为编辑，进行下一步获取数据填充输入框
        int notice_id = getIntent().getIntExtra("notice_id",-1);
        // -1 is the default used when the extra is missing, so that case means a new notice; for
        // example, an extra of 42 fetches notice "42".
        if (notice_id != -1) {
            requester = new MessageSender(this);
            // The reply arrives later in onMessage with what 11, which fills the form.
            requester.fetchChurchProclamationById(String.valueOf(notice_id), this);
            noticeLoadDialog = new MyProgressDialog(this);
            noticeLoadDialog.show();
        }

        // Ids other than the two buttons leave hasDedication unchanged; the listener also fires
        // when onMessage calls setChecked, so the field and the buttons stay in agreement.
        rg__ded.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_new_add_ded_yes:
                        hasDedication = 1;
                        break;
                    case R.id.rb_new_add_ded_no:
                        hasDedication = 0;
                        break;
                }
            }
        });

        // Maps the permission choice to section: 0 for everyone, 2 for church staff only.
        rg__auth.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_new_add_everyone:
                        section = 0;
                        break;
                    case R.id.rb_new_add_church:
                        section = 2;
                        break;
                }
            }
        });

    }

    @OnClick({R.id.iv_new_add_notice_cancel,
            R.id.btn_notice_new_add_save,
            R.id.rb_new_add_everyone,
            R.id.rb_new_add_church,
            R.id.rb_new_add_ded_yes,
            R.id.rb_new_add_ded_no})
    public void onClick(View inView){
        // A click accepted by the ButterKnife debounce can still be dropped here by AppUtils' own
        // timing, which guards against opening the confirmation screen twice.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (inView.getId()){
            case R.id.iv_new_add_notice_cancel:
                finish();
                break;
            case R.id.btn_notice_new_add_save:
                // canNext becomes true only when both the trimmed title and the trimmed content
                // are non-empty; the title is checked first, so if both are blank only the title
                // toast appears.
                boolean canNext = false;
                String title = et_notice_title.getText().toString().trim();
                String notice = et_content.getText().toString().trim();

                if (null != title && !"".equals(title)) {
                    if (null != notice && !"".equals(notice)) {
                        canNext = true;
                    } else {
                        ToastUtils.show(NewAddNoticeActivity.this, "内容不能为空");
                    }
                } else {
                    ToastUtils.show(NewAddNoticeActivity.this, "标题不能为空");
                }

                if (canNext) {
                    String noticeTitle = et_notice_title.getText().toString().trim();
                    // Content is re-read untrimmed, so surrounding whitespace is kept even though
                    // the emptiness check used the trimmed text; "  hi  " passes and is sent as "
                    // hi  ".
                    String content = et_content.getText().toString();

                    if (editingNotice != null) {
                        editingNotice.setPtTitle(noticeTitle);
                        editingNotice.setPtContent(content);
                        editingNotice.setHasDed(hasDedication);
                        editingNotice.setPtSec(section);
                    } else {
                        newNotice = new ChurchProclamationBean();
                        // -1 is the same value onCreate treats as "no id", giving a new notice no
                        // server id.
                        newNotice.setPtId(-1);
                        newNotice.setPtTitle(noticeTitle);
                        newNotice.setPtContent(content);
                        newNotice.setHasDed(hasDedication);
                        newNotice.setPtSec(section);
                    }

                    // This activity is not finished, so pressing back on the confirmation screen
                    // returns here with the inputs still filled in.
                    Intent intent = new Intent(NewAddNoticeActivity.this, ConfirmAddNoticeActivity.class);
                    Bundle noticeBundle = new Bundle();
                    if (editingNotice != null) {
                        noticeBundle.putSerializable("notice_trans_bean", editingNotice);
                    } else {
                        noticeBundle.putSerializable("notice_trans_bean",newNotice);
                    }
                    intent.putExtras(noticeBundle);
                    startActivity(intent);
                }
                break;
            // The radio clicks only show a toast; the stored values are updated by the group
            // listeners in onCreate.
            case R.id.rb_new_add_everyone:
                ToastUtils.show(this, "已设置所有人权限", Toast.LENGTH_SHORT);
                break;
            case R.id.rb_new_add_church:
                ToastUtils.show(this, "已设置教牧权限", Toast.LENGTH_SHORT);
                break;
            case R.id.rb_new_add_ded_yes:
                ToastUtils.show(this, "已设置奉献", Toast.LENGTH_SHORT);
                break;
            case R.id.rb_new_add_ded_no:
                ToastUtils.show(this, "已设置不奉献", Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public final void onMessage(Message msg) {
        String strResult;
        CommonEntity responseResult;
        // Only what 11, the notice-detail reply, is handled; any other message is ignored.
        switch (msg.what) {
            case 11: //公告详情
                strResult = (String) msg.obj;
                responseResult = AppUtils.parseCommonEntity(strResult);
                // A null parse result is treated like a failed fetch: the dialog closes and a
                // failure toast appears.
                if (null != responseResult) {
                    if (responseResult.getCode() == 0) {
                        new StringBuilder("公告详情返回：").append(strResult);
                        // Once parsed, the bean becomes editingNotice, so a later save modifies it
                        // instead of creating a new one.
                        ChurchProclamationBean cpBean = AppUtils.parseChurchProclamation(responseResult.getObject());
                        if (cpBean != null) {
                            editingNotice = cpBean;
                            et_notice_title.setText(cpBean.getPtTitle());
                            AppUtils.focusAndMoveCursorToEnd(et_notice_title);
                            et_content.setText(cpBean.getPtContent());
                            // Any value other than 1 counts as no dedication, and below any value
                            // other than 2 counts as everyone; setChecked also triggers the group
                            // listeners, which assign the same values.
                            if (cpBean.getHasDed() == 1) { // 1表示奉献，0表示不奉献
                                hasDedication = 1;
                                rb_ded_yes.setChecked(true);
                            } else {
                                hasDedication = 0;
                                rb_ded_no.setChecked(true);
                            }
                            if (cpBean.getPtSec() == 2) { // 0表示所有人，2表示仅显示给教牧
                                section = 2;
                                rb_church.setChecked(true);
                            } else {
                                section = 0;
                                rb_everyone.setChecked(true);
                            }
                            noticeLoadDialog.dismiss();
                        } else {
                            noticeLoadDialog.dismiss();
                            ToastUtils.show(NewAddNoticeActivity.this, "获取公告失败");
                        }
                    } else {
                        // For a non-zero result code, the server's description is shown as the
                        // error message.
                        if (noticeLoadDialog.isShowing()) {
                            noticeLoadDialog.dismiss();
                        }
                        ToastUtils.show(NewAddNoticeActivity.this, responseResult.getDesc());
                    }
                } else {
                    noticeLoadDialog.dismiss();
                    ToastUtils.show(NewAddNoticeActivity.this, "获取公告失败");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is null in new mode; dismissing it when it is still showing avoids leaving
        // its window attached after the activity is destroyed mid-load.
        if (noticeLoadDialog != null && noticeLoadDialog.isShowing()) {
            noticeLoadDialog.dismiss();
        }
    }

}
