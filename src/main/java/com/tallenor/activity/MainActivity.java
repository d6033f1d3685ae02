/*
 * Shows one of four tab fragments and keeps a count of pending join requests. The fragments are
 * made once with the activity, and showTab adds each to the content frame the first time it is
 * picked, then only hides and shows them. onCreate requests the church's pending requests, and
 * onMessage turns the reply into a count that drives the badge and is passed to the
 * TabSelectListener given to setCallback. A listener set after the count is known gets it at once.
 */
package com.tallenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.tallenor.church.R;
import com.tallenor.entity.CommonEntity;
import com.tallenor.fragment.DedicationFragment;
import com.tallenor.fragment.ManagerFragment;
import com.tallenor.fragment.MsgFragment;
import com.tallenor.fragment.NoticeFragment;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;
import com.tallenor.util.ToastUtils;

import java.util.List;

/**
 * 主界面：公告、留言、奉献、管理四个标签（hide/show 切换，各页在 onHiddenChanged 里刷新），
 * 管理标签上是待审核申请数；顶栏打开教会信息、教会设置、奉献管理、留言板和反馈。
 */
public class MainActivity extends BaseActivity implements MessageListener {

    private final Fragment[] tabs = {new NoticeFragment(), new MsgFragment(), new DedicationFragment(),
            new ManagerFragment()};
    private TextView[] tabViews;
    private TextView unreadText;
    private TabSelectListener callback;
    /** The number of pending join requests, once the server has told it. */
    private int unreadCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabViews = new TextView[]{(TextView) findViewById(R.id.tv_main_tab_notice),
                (TextView) findViewById(R.id.tv_main_tab_msg),
                (TextView) findViewById(R.id.tv_main_tab_dedication),
                (TextView) findViewById(R.id.tv_main_tab_manager)};
        unreadText = (TextView) findViewById(R.id.tv_main_unread);
        // The first tab opens first; no other fragment is added yet, so nothing is hidden.
        showTab(0);
        // Pending join requests (msType 2), as ManagerFragment counts them, for the 管理 badge.
        new MessageSender(this).fetchChurchMessageList(String.valueOf(AppUtils.getChurchId(this)), 2, this);
    }

    /** The 管理 tab's badge. */
    public TextView getUnreadTextView() {
        return unreadText;
    }

    /** Keeps the listener that is told the number of pending requests, and tells it one already known. */
    public void setCallback(TabSelectListener callback) {
        this.callback = callback;
        // Only a positive count is passed on; with none known yet, the callback waits for
        // onMessage.
        if (unreadCount > 0) {
            callback.onTabSelected(unreadCount);
        }
    }

    public void onClick(View view) {
        // Views whose ids are not listed do nothing.
        switch (view.getId()) {
            case R.id.tv_main_tab_notice:
                showTab(0);
                break;
            case R.id.tv_main_tab_msg:
                showTab(1);
                break;
            case R.id.tv_main_tab_dedication:
                showTab(2);
                break;
            case R.id.tv_main_tab_manager:
                showTab(3);
                break;
            case R.id.tv_main_church_info:
                startActivity(new Intent(this, ChurchInfoActivity.class));
                break;
            case R.id.tv_main_church_setting:
                startActivity(new Intent(this, ChurchSettingActivity.class));
                break;
            case R.id.tv_main_ded_manage:
                startActivity(new Intent(this, DedicationManageActivity.class));
                break;
            case R.id.tv_main_leave_msg:
                startActivity(new Intent(this, LeaveMsgActivity.class));
                break;
            case R.id.tv_main_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }

    /** Adds the tab's fragment the first time it is chosen, shows it and hides the others. */
    private void showTab(int index) {
        // Example: showTab(0), then showTab(2): the second call hides fragment 0, adds fragment 2,
        // and leaves 1 and 3 untouched because they were never added.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i != index) {
                if (tabs[i].isAdded()) {
                    transaction.hide(tabs[i]);
                }
            } else if (tabs[i].isAdded()) {
                transaction.show(tabs[i]);
            } else {
                transaction.add(R.id.fl_main_content, tabs[i]);
            }
            // The chosen tab's label gets the selected colour and the other labels the normal one.
            tabViews[i].setTextColor(getResources().getColor(
                    i == index ? R.color.main_tab_selected : R.color.main_tab_normal));
        }
        transaction.commit();
    }

    @Override
    public void onMessage(Message msg) {
        // Only what 19 with a body is handled; other messages are ignored.
        if (msg.what == 19 && msg.obj != null) {
            CommonEntity entity = AppUtils.parseCommonEntityWithDesc(msg.obj.toString());
            if (entity.getCode() != 0) {
                ToastUtils.show(this, entity.getDesc());
                return;
            }
            // A null object counts as no requests; otherwise the count is the number of entries
            // parsed.
            List list = entity.getObject() == null ? null : AppUtils.parseUnreadMsgList(entity.getObject());
            unreadCount = list == null ? 0 : list.size();
            // At 0 the badge hides and the callback is not told, so it keeps any count it had
            // before.
            if (unreadCount == 0) {
                unreadText.setVisibility(View.GONE);
            } else {
                unreadText.setVisibility(View.VISIBLE);
                unreadText.setText(String.valueOf(unreadCount));
                if (callback != null) {
                    callback.onTabSelected(unreadCount);
                }
            }
        }
    }
}
