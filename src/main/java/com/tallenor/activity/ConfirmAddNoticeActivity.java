/*
 * Shows a notice for confirmation, sends it to the server and reports the result. onCreate reads
 * the ChurchProclamationBean passed under notice_trans_bean, fills the title, content and both
 * check boxes from it, and labels the button by whether the notice has an id. The button sends a
 * modify or a publish request through MessageSender, with this activity as listener. The reply
 * comes back to onMessage as what 10 (publish) or 29 (modify), and both go to handleSaveResult. On
 * success it sets a static NoticeFragment flag and returns to MainActivity.
 */
package com.tallenor.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenor.church.R;
import com.tallenor.entity.ChurchProclamationBean;
import com.tallenor.entity.CommonEntity;
import com.tallenor.fragment.NoticeFragment;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;
import com.tallenor.util.ToastUtils;

public class ConfirmAddNoticeActivity extends BaseActivity implements MessageListener {

    @Bind(R.id.tv_new_add_notice_content)
    TextView tv_content;
    @Bind(R.id.iv_confirm_add_notice_cancel)
    ImageView iv_cancel;
    @Bind(R.id.cb_confirm_add_ded)
    CheckBox cb_confirm_add_ded;
    @Bind(R.id.cb_confirm_add_auth)
    CheckBox cb_confirm_add_auth;
    @Bind(R.id.tv_confirm_add_notice_title)
    TextView tv_title;
    @Bind(R.id.btn_notice_new_add_save)
    Button btn_publish;

    /**
     * The notice being confirmed. ptId -1 marks a new notice; any other value marks an existing
     * one to edit.
     */
    private ChurchProclamationBean notice;

    private MessageSender api;

    /**
     * Kept as text because the publish request takes string arguments; onCreate overwrites it with
     * the stored church id.
     */
    private String churchId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_add_notice);
        ButterKnife.bind(this);
        churchId = String.valueOf(AppUtils.getChurchId(ConfirmAddNoticeActivity.this));

        // getExtras() is dereferenced directly, so this screen expects to be started with an
        // extras bundle.
        notice = (ChurchProclamationBean) getIntent().getExtras().getSerializable("notice_trans_bean");

        if (notice != null) {
            // ptId picks the mode. For example, ptId 5 labels the button 保存 (save) and later sends
            // modify; -1 labels it 发布 (publish) and later sends publish.
            if (notice.getPtId() != -1)
                btn_publish.setText("保存");
            else
                btn_publish.setText("发布");
            tv_title.setText(notice.getPtTitle());
            tv_content.setText(notice.getPtContent());
            if (notice.getHasDed() == 1) {
                cb_confirm_add_ded.setChecked(true);
                cb_confirm_add_ded.setText("奉献");
            } else {
                cb_confirm_add_ded.setChecked(true);
                cb_confirm_add_ded.setText("不奉献");
            }
            // ptSec 2 shows the pastoral-permission label 教牧权限; any other value shows 所有人
            // (everyone). Both branches use the same blue circle drawable.
            if (notice.getPtSec() == 2) {
                Drawable drawable = getResources().getDrawable(R.drawable.small_cricle_blue);

                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 这一步必须要做,否则不会显示.
                // setCompoundDrawables uses the bounds already on the drawable, which is why they
                // are set just before.
                cb_confirm_add_auth.setCompoundDrawables(drawable, null, null, null);
                cb_confirm_add_auth.setText("教牧权限");
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.small_cricle_blue);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 这一步必须要做,否则不会显示.
                cb_confirm_add_auth.setCompoundDrawables(drawable, null, null, null);
                cb_confirm_add_auth.setText("所有人");
            }
        }
        // The sender is created after the views are filled; no request goes out until the button
        // is clicked.
        api = new MessageSender(this);
    }

    @OnClick({R.id.iv_confirm_add_notice_cancel, R.id.btn_notice_new_add_save})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_notice_new_add_save:
                // Numbers go out as strings built with "" +, so ptId 5 becomes "5". Publish sends
                // churchId in the first argument instead of ptId, since a new notice has no id
                // yet.
                if (notice.getPtId() != -1) {
                    if (notice != null)
                        api.modifyChurchProclamation("" + notice.getPtId(), notice.getPtTitle(), notice.getPtContent(),
                                "" + notice.getHasDed(), "" + notice.getPtSec(), this);
                } else {
                    if (notice != null)
                        api.publishChurchProclamation("" + churchId, notice.getPtTitle(), notice.getPtContent(), "" + notice.getHasDed(),
                                "" + notice.getPtSec(), this);
                }

                break;
            case R.id.iv_confirm_add_notice_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onMessage(Message msg) {
        switch (msg.what) {
            case 10:
                String addReply = (String) msg.obj;
                new StringBuilder("发布公告返回：").append(addReply);
                this.handleSaveResult(addReply);
                break;
            case 29:
                String editReply = (String) msg.obj;
                new StringBuilder("修改公告返回：").append(editReply);
                this.handleSaveResult(editReply);
                break;

            default:
                break;
        }
    }

    /**
     * A reply that does not parse does nothing and shows no message. Code 0 is success: an edit
     * sets clearOnLoad, a new notice sets refreshOnResume, then the notice list returns. Any
     * other code shows the reply's desc.
     */
    private void handleSaveResult(String reply) {
        CommonEntity entity;
        entity = AppUtils.parseCommonEntity(reply);
        if (entity != null) {
            if (entity.getCode() == 0) {
                // Checks ptId again rather than msg.what, so the mode chosen in onCreate also
                // decides which NoticeFragment flag is set.
                if (notice.getPtId() != -1) {
                    // 修改成功
                    NoticeFragment.clearOnLoad = true;
                    ToastUtils.show(ConfirmAddNoticeActivity.this, "修改成功！");
                } else {
                    NoticeFragment.refreshOnResume = true;
                    ToastUtils.show(ConfirmAddNoticeActivity.this, "添加成功！");
                }

                Intent intent = new Intent(ConfirmAddNoticeActivity.this, MainActivity.class);
                // If MainActivity is already in the task, CLEAR_TOP with SINGLE_TOP brings it to
                // the front and finishes the activities above it, this one included, instead of
                // starting a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                ToastUtils.show(ConfirmAddNoticeActivity.this, entity.getDesc());
            }
        }
    }
}
