/*
 * Shows a multi-select list of church members who can be given manager rights, then submits the
 * chosen user ids. onCreate binds the views, puts an adapter over the shared choices list and
 * requests the candidates. onMessage fills that list on reply 39 and handles the add result on
 * reply 40. Item clicks keep checkedIds in step with the ListView's checked rows. The confirm
 * button joins those ids into a comma-separated string, asks for confirmation in an AlertView,
 * then sends the add request. On success it sets a static refresh flag on
 * CheckDedicationAuthActivity and finishes.
 */
package com.tallenor.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alertview.AlertView;
import com.alertview.OnItemClickListener;
import com.tallenor.adapter.ChurchManagerChooseAdapter;
import com.tallenor.church.R;
import com.tallenor.util.ToastUtils;
import com.tallenor.entity.ChurchManagerChoose;
import com.tallenor.entity.CommonEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理权限可选列表
 */
public class CheckManagerChooseActivity extends BaseActivity implements AdapterView.OnItemClickListener, MessageListener {
    @Bind(R.id.btn_back)
    Button mBack;
    @Bind(R.id.iv_add_ok)
    TextView mAddOk;
    @Bind(R.id.lv_check_choose_auth)
    ListView mListView;
    @Bind(R.id.tv_check_choose_empty)
    TextView mEmpty;

    /**
     * The adapter reads this list. It is changed in place and never reassigned, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<ChurchManagerChoose> choices = new ArrayList<>();
    /**
     * User ids of the checked rows as strings, in the order they were checked.
     */
    private List<String> checkedIds = new ArrayList<>();

    private ChurchManagerChooseAdapter adapter;

    /**
     * Replies to its requests come back through onMessage, with msg.what naming the request.
     */
    MessageSender requester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_choose);
        ButterKnife.bind(this);

        requester = new MessageSender(this);
        // In multiple-choice mode the ListView tracks checked rows itself, and onItemClick reads
        // that state.
        mListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        mListView.setOnItemClickListener(this);
        adapter = new ChurchManagerChooseAdapter(this, choices, R.layout.layout_item_manager_choose);
        mListView.setAdapter(adapter);

        // Ids are joined with "" to pass them as strings. The progress shown next is dismissed in
        // onMessage.
        requester.fetchChurchManagerCheckList(AppUtils.getChurchId(this) + "", AppUtils.getUserId(this) + "", this);
        showProgress(" ");
    }

    @OnClick({R.id.btn_back, R.id.iv_add_ok})
    public void onClick(View view) { 
        if (!AppUtils.isFastClick()) {
           switch (view.getId()){
               case R.id.btn_back:
                   finish();
                   break;
               case R.id.iv_add_ok:
                   // List.toString gives the bracketed form, e.g. ids 12 and 7 give "[12, 7]",
                   // which the next step turns into "12,7".
                   String idTemp = checkedIds.toString();
                   // strip the list brackets and spaces to get a comma-separated id string
                   if (idTemp.contains("[") && idTemp.contains("]")) {
                       idTemp = idTemp.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "");
                   }
                   checkUserIds = idTemp;
                   new StringBuilder("mCheckUserIds：").append(checkUserIds);
                   // Nothing happens when no row is checked or the joined string is empty.
                   if (checkUserIds == null || "".equals(checkUserIds) || mListView.getCheckedItemCount() == 0)
                       return;
                   // Button position 0 is cancel and only closes the dialog. Any other position
                   // sends the ids held in checkUserIds.
                   alertView = new AlertView("提示", "确认添加?", null, new String[]{"取消", "确定"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                       @Override
                       public void onItemClick(Object obj, int position) {
                           if (position == 0) {
                               alertView.dismiss();
                           } else {
                               // The reply arrives in onMessage as code 40.
                               requester.addChurchManager(AppUtils.getChurchId(CheckManagerChooseActivity.this) + "",
                                       AppUtils.getUserId(CheckManagerChooseActivity.this) + "",
                                       checkUserIds, CheckManagerChooseActivity.this);
                               new StringBuilder("添加管理员请求参数：mCheckUserIds:").append(checkUserIds);
                           }
                       }
                   });
                   alertView.show();
                   break;

               default:
                   break;
           }
        }
    }

    /**
     * Comma-separated ids from the last confirm press, read later by the dialog callback.
     */
    String checkUserIds = "";

    @Override
    public final void onMessage(Message msg) {
        // Progress is dismissed for every reply, including codes not handled below.
        dismissProgress();
        switch (msg.what) {
            case 39:
                String reply = msg.obj.toString();
                new StringBuilder("获取管理权限可选列表返回：").append(reply);
                try {
                    CommonEntity entity = AppUtils.parseCommonEntityWithDesc(reply);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            List<ChurchManagerChoose> loaded = AppUtils.parseChurchManagerChooses(entity.getObject());
                            // A null or empty result leaves any earlier choices in place.
                            if (loaded != null && !loaded.isEmpty()) {
                                choices.clear();
                                choices.addAll(loaded);
                                adapter.notifyDataSetChanged();
                            }
                            // The empty view is attached only after a successful reply, so mEmpty
                            // stays hidden while loading and appears when the list has no rows.
                            if (mListView != null && mListView.getEmptyView() == null) {
                                mListView.setEmptyView(mEmpty);
                            }
                        } else {
                            ToastUtils.showMessage(this, entity.getDesc());
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    // Any parse failure for this reply shows the same generic network-error toast.
                    ToastUtils.showMessage(this, "网络错误!");
                }

                break;
            case 40:
                reply = msg.obj.toString();
                new StringBuilder("添加管理权限人员返回：").append(reply);
                try {
                    CommonEntity entity = AppUtils.parseCommonEntityWithDesc(reply);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            ToastUtils.showMessage(this, "添加成功！");
                            // Tells CheckDedicationAuthActivity, through its static field, that
                            // managers were added.
                            CheckDedicationAuthActivity.needRefresh = true;
                            finish();
                        } else {
                            ToastUtils.showMessage(this, entity.getDesc());
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    ToastUtils.showMessage(this, "网络错误!");
                }
                break;
        }
    }

    /**
     * A field so that both the dialog callback and onDestroy can reach it.
     */
    AlertView alertView;
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new StringBuilder("选中条目数：").append(mListView.getCheckedItemCount());
        // Read after the ListView has toggled the row, so this is the row's new state.
        boolean isChecked = mListView.isItemChecked(position);
        // position indexes choices directly, in the same order the adapter shows them.
        ChurchManagerChoose choice = choices.get(position);
        String userId = String.valueOf(choice.getUserId());
        if (isChecked) {
            // Tapping the row for user 5 twice adds "5" and then removes it, so each checked row
            // keeps one entry.
            checkedIds.add(userId);
        } else {
            checkedIds.remove(userId);
        }
        new StringBuilder("mCheckList：").append(checkedIds.toString());
    }

    @Override
    protected void onDestroy() {
        // Closes a confirmation dialog that is still open before the activity goes away.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        }
        super.onDestroy();
    }
}
