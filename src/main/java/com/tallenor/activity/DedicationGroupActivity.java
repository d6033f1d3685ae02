/*
 * Shows a paged list of group dedication records for the current church, requested through
 * MessageSender with type "2" and pageSize rows per page. onCreate sends the first request,
 * pull-to-refresh sends one keyed by the first item's ptId with "0", and load-more one keyed by
 * the last item's ptId with "1". Each reply reaches onMessage as what 21, where loadMode decides
 * whether the parsed rows build the adapter, go to the front of groups or go to its end.
 */
package com.tallenor.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tallenor.adapter.DedicationGroupAdapter;
import com.tallenor.church.R;
import com.tallenor.common.dialog.MyProgressDialog;
import com.tallenor.common.view.AutoListView;
import com.tallenor.common.view.OnLoadMoreListener;
import com.tallenor.common.view.OnRefreshListener;
import com.tallenor.entity.CommonEntity;
import com.tallenor.entity.DedicationGroupEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

import java.util.ArrayList;
import java.util.List;

/**
 * 团奉
 */
public class DedicationGroupActivity extends BaseActivity implements View.OnClickListener, MessageListener ,OnLoadMoreListener, OnRefreshListener{

    private AutoListView listView;
    private DedicationGroupAdapter adapter;
    private MessageSender api;
    private MyProgressDialog progressDialog;
    private TextView emptyView;
    /**
     * Which request the next reply answers: 0 first load, 1 refresh, 2 load more. It is set before
     * sending and never reset.
     */
    private int loadMode = 0;
    /**
     * The adapter is handed this same list, so rows added here show after notifyDataSetChanged.
     */
    private List<DedicationGroupEntity> groups = new ArrayList<>();
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dedication_group);
        api=new MessageSender(this);
        progressDialog = new MyProgressDialog(this);
        listView = (AutoListView) findViewById(R.id.lv_activity_dedication_group);
        emptyView= (TextView) findViewById(R.id.tv_activity_dedication_group_none);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        progressDialog.show();

        // loadMode is still 0, so the reply creates the adapter; with no item yet, the ptId is
        // empty.
        api.fetchDedicationList(AppUtils.getChurchId(this)+"", "2", "", "0", "", "", pageSize+"", this);
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_activity_dedication_group_back:
                finish();
                break;
        }
    }

    @Override
    public final void onLoadMore() {
        loadMode = 2;
        // Needs at least one loaded group, since get(size - 1) on an empty list throws
        // IndexOutOfBoundsException.
        api.fetchDedicationList(AppUtils.getChurchId(this) + "", "2", "" + groups.get(groups.size() - 1).getPtId(), "1", "", "", pageSize + "", this);
    }

    @Override
    public final void onRefresh() {
        loadMode = 1;
        // Same precondition as onLoadMore, since get(0) throws on an empty list.
        api.fetchDedicationList(AppUtils.getChurchId(this) + "", "2", "" + groups.get(0).getPtId(), "0", "", "", pageSize + "", this);
    }

    @Override
    public final void onMessage(Message message) {
        switch (message.what) {
            case 21:
                // Dismissed on every reply; isShowing covers refresh and load-more replies, for
                // which the dialog was not shown again.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (message.obj != null) {
                    CommonEntity entity = AppUtils.parseCommonEntity(message.obj.toString());
                    if (entity.getCode() == 0) {
                        String temp = entity.getObject();
                        // A null, empty or "[]" payload counts as no data and goes to the else
                        // branch below.
                        if (temp != null && !temp.equals("") && !temp.equals("[]")) {
                            List<DedicationGroupEntity> data = new ArrayList<>();
                            String json = temp.toString();
                            // The array is split into element strings, each parsed on its own;
                            // elements that parse to null are dropped.
                            String[] jsons = AppUtils.splitJsonArray(json);
                            for (String s : jsons) {
                                DedicationGroupEntity e = AppUtils.parseDedicationGroup(s);
                                if(e!=null) {
                                    data.add(e);
                                }
                            }
                            if (data != null && !data.isEmpty()) {
                                switch (loadMode) {
                                    case 0:
                                        groups.addAll(data);
                                        adapter = new DedicationGroupAdapter(this, groups);
                                        listView.setAdapter(adapter);
                                        // Fewer rows than a page on the first load, e.g. 7 with
                                        // pageSize 10, set the load state to 5.
                                        if (groups.size() < pageSize) {
                                            listView.setLoadState(5);
                                        }
                                        break;
                                    case 1:
                                        // Refresh rows go in front of the existing groups, in the
                                        // order received.
                                        groups.addAll(0, data);
                                        adapter.notifyDataSetChanged();
                                        listView.onRefreshComplete();
                                        break;
                                    case 2:
                                        groups.addAll(data);
                                        // Checks this batch, not the total: 3 rows against a page
                                        // of 10 set load state 5.
                                        if (data.size() < pageSize) {
                                            listView.setLoadState(5);
                                        }
                                        adapter.notifyDataSetChanged();
                                        listView.onLoadComplete();
                                        break;
                                }
                            }
                        } else {
                            // Only a pending refresh or load-more needs ending; a first load with
                            // no data just shows the toast.
                            switch (loadMode) {
                                case 1:
                                    listView.onRefreshComplete();
                                    break;
                                case 2:
                                    listView.setLoadState(5);
                                    listView.onLoadComplete();
                                    break;
                            }
                            Toast.makeText(this, "当前无数据加载", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, entity.getDesc(), Toast.LENGTH_SHORT).show();
                        // Both are ended because the failed request may be of either kind.
                        listView.onRefreshComplete();
                        listView.onLoadComplete();
                    }
                }
                // The empty view is shown whenever no group is loaded after a reply; nothing here
                // hides it again.
                if (groups != null && groups.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
