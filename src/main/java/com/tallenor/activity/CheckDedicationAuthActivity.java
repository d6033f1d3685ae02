/*
 * Lists the church's managers in a swipe list whose rows open a single cancel item. loadManagers
 * requests the list, and its reply, what 37, refills the shared managers list behind the adapter.
 * Swiping and then confirming in an AlertView sends cancelManager, and its reply, what 38, removes
 * the rows whose magId equals cancelledMagId. When the static needRefresh flag is true, onResume
 * reloads once and clears it.
 */
package com.tallenor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alertview.AlertView;
import com.alertview.OnItemClickListener;
import com.bridelix.SwipeMenu;
import com.bridelix.SwipeMenuCreator;
import com.bridelix.SwipeMenuItem;
import com.bridelix.SwipeMenuListView;
import com.tallenor.adapter.ChurchManagerAdapter;
import com.tallenor.church.R;
import com.tallenor.util.ToastUtils;
import com.tallenor.entity.ChurchManagerBean;
import com.tallenor.entity.CommonEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

import java.util.ArrayList;
import java.util.List;

public class CheckDedicationAuthActivity extends BaseActivity implements MessageListener {

    /**
     * The flag is static, so it outlives any one instance. Each true value causes a single reload
     * on the next onResume.
     */
    public static boolean needRefresh = false;
    @Bind(R.id.btn_back)
    Button mBack;
    @Bind(R.id.iv_add_auth)
    ImageView mAddAuth;
    @Bind(R.id.lv_check_auth)
    SwipeMenuListView mLvCheckAuth;
    @Bind(R.id.tv_check_auth_empty)
    TextView mTvCheckAuthEmpty;
    MessageSender apiService;
    /**
     * The field is never reassigned. Every change to it is followed by notifyDataSetChanged or
     * removeItem on the adapter built from it.
     */
    List<ChurchManagerBean> managers = new ArrayList<>();
    private ChurchManagerAdapter adapter;
    AlertView alertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.setStatusBarColor(this, Color.parseColor("#FF8D36"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_dedication_auth);
        ButterKnife.bind(this);
        // Each swipe menu gets one red item titled 取消, with its width taken from a dimension
        // resource.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "cancel" item
                SwipeMenuItem openItem = new SwipeMenuItem(CheckDedicationAuthActivity.this);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                openItem.setWidth((int) getResources().getDimension(R.dimen.common_measure_130dp));

                // set item title size
                openItem.setTitleSize(18);
                // set item title color and title
                openItem.setTitleColor(Color.WHITE);
                openItem.setTitle("取消");
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        mLvCheckAuth.setMenuCreator(creator);
        mLvCheckAuth.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position indexes managers. The bean is captured now, so the dialog acts on this
                // manager even if the list reloads while the dialog is open.
                final ChurchManagerBean manager = managers.get(position);
                alertView = new AlertView("提示", "确认取消身份?", null,
                        new String[] { "取消", "确定" }, null,
                        CheckDedicationAuthActivity.this, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            public void onItemClick(Object o, int position) {
                                // Button 0 only closes the dialog and the open swipe menu.
                                if (position == 0) {
                                    alertView.dismiss();
                                    mLvCheckAuth.smoothCloseMenu();
                                } else {
                                    // Only a stored manager flag of exactly 1 may cancel. For any
                                    // other value a toast is shown, no request is sent, and the
                                    // swipe menu stays open.
                                    if (AppUtils.getIsManager(CheckDedicationAuthActivity.this) != 1) {
                                        ToastUtils.show(CheckDedicationAuthActivity.this, "您没有取消权限!");
                                        return;
                                    }
                                    // The what-38 reply removes the row of this manager, wherever
                                    // a reload has put it meanwhile.
                                    cancelledMagId = manager.getMagId();
                                    apiService.cancelManager(manager.getMagId() + "", AppUtils.getChurchId(CheckDedicationAuthActivity.this) + "", AppUtils.getUserId(CheckDedicationAuthActivity.this) + "", CheckDedicationAuthActivity.this);
                                    // The progress shown here is dismissed at the top of onMessage
                                    // when the reply comes in.
                                    showProgress(" ");
                                }

                            }
                        });
                alertView.show();
                return false;
            }
        });
        // The adapter is attached before loadManagers, because the what-37 reply calls
        // notifyDataSetChanged on it. apiService must exist before loadManagers uses it.
        adapter = new ChurchManagerAdapter(this, managers, R.layout.layout_item_manager);
        mLvCheckAuth.setAdapter(adapter);
        apiService = new MessageSender(this);
        loadManagers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads once and clears the flag, so later resumes skip the request until the flag is
        // set again.
        if (needRefresh) {
            loadManagers();
            needRefresh = false;
        }
    }

    private void loadManagers() {
        apiService.queryManagers(AppUtils.getChurchId(this) + "", AppUtils.getUserId(this) + "", this);
    }

    @OnClick({R.id.btn_back, R.id.iv_add_auth})
    public void onClick(View view) {
        if (AppUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_add_auth:
                startActivity(new Intent(this, CheckManagerChooseActivity.class));
                break;
        }
    }

    @Override
    public void onMessage(Message message) {
        // Dismissed before the switch, so every reply, error codes included, ends the progress
        // indicator.
        dismissProgress();
        switch (message.what) {
            case 37:
                String result = message.obj.toString();
                CommonEntity entity = AppUtils.parseCommonEntityWithDesc(result);
                if (entity.getCode() == 0) {
                    result = entity.getObject();
                    // A nonempty parsed list replaces all rows. A parse that yields null or an
                    // empty list keeps the old rows.
                    if (result != null && !result.equals("") && !result.equals("[]")) {
                        List<ChurchManagerBean> list = AppUtils.parseChurchManagers(result);
                        if (list != null && !list.isEmpty()) {
                            managers.clear();
                            managers.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        // The empty view is attached after the first reply with a nonempty object,
                        // and only if none is set yet.
                        if (mLvCheckAuth != null) {
                            if (mLvCheckAuth.getEmptyView() == null)
                                mLvCheckAuth.setEmptyView(mTvCheckAuthEmpty);
                        }
                    } else {
                        // No managers any more: the rows shown so far are gone too.
                        managers.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {//获取管理人员失败
                    ToastUtils.show(this, entity.getDesc());
                }
                break;
            case 38:
                result = message.obj.toString();
                entity = AppUtils.parseCommonEntityWithDesc(result);
                if (entity.getCode() == 0) {
                    // Removes the row of the manager whose role was cancelled.
                    for (int i = managers.size() - 1; i >= 0; i--) {
                        if (managers.get(i).getMagId() == cancelledMagId) adapter.removeItem(i);
                    }
                    ToastUtils.show(this,"取消成功!");
                } else {//取消管理权限失败
                    ToastUtils.show(this, entity.getDesc());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // An open dialog is dismissed before the activity is destroyed.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The magId sent with the last cancel request; -1 until one is sent.
     */
    int cancelledMagId = -1;
}
