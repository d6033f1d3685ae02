/*
 * Lists the dedications for one project page by page in an AutoListView. onCreate takes ptId from
 * the intent when the caller is DedicationGroupAdapter, and asks for the first page.
 * Pull-to-refresh asks relative to the first entry and load-more relative to the last; each sets
 * loadMode before sending. Every reply reaches onMessage as what 22. There loadMode decides
 * whether the new items start the list, go in front of it or go after it.
 */
package com.tallenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tallenor.adapter.DedicationActiveAdapter;
import com.tallenor.church.R;
import com.tallenor.common.dialog.MyProgressDialog;
import com.tallenor.common.view.AutoListView;
import com.tallenor.common.view.OnLoadMoreListener;
import com.tallenor.common.view.OnRefreshListener;
import com.tallenor.entity.CommonEntity;
import com.tallenor.entity.DedicationNomalEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

import java.util.ArrayList;
import java.util.List;

public class DedicationActiveActivity extends BaseActivity implements View.OnClickListener, MessageListener,
	OnLoadMoreListener, OnRefreshListener {

	// 1为下拉，0为初始加载，2为上拉
	private int loadMode = 0;
	/**
	 * The same list object the adapter shows; every load changes it in place and then notifies the
	 * adapter.
	 */
	private List<DedicationNomalEntity> dedications = new ArrayList<DedicationNomalEntity>();
	private DedicationActiveAdapter adapter;
	private MessageSender api;
	private AutoListView listView;
	private int ptId;
	private MyProgressDialog progressDialog;
	/**
	 * A page shorter than this is taken to mean there is no more data.
	 */
	private int pageSize = 10;
	private TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_dedication_group);

	    api = new MessageSender(this);
	    progressDialog = new MyProgressDialog(this);
	    listView = (AutoListView) findViewById(R.id.lv_activity_dedication_group);
	    emptyView = (TextView) findViewById(R.id.tv_activity_dedication_group_none);
	    listView.setOnRefreshListener(this);
	    listView.setOnLoadMoreListener(this);
	    Intent intent = getIntent();
	    if (intent != null) {
		String from = intent.getStringExtra("flag");

		// Only this caller is handled. With any other flag, ptId stays 0 and no request is sent.
		if (from.equals("DedicationGroupAdapter")) {
		    ptId = intent.getIntExtra("ptId", -1);
		    if (ptId != -1) {
			// Initial request: empty start id, fourth argument "0". For church 3 and ptId 7 the
			// arguments are "3", "7", "", "0", "10".
			api.fetchDedicationListByProId("" + AppUtils.getChurchId(this), "" + ptId, "", "0", "" + pageSize, this);
			progressDialog.show();
		    }
		}
	    }
	}

	@Override
	public final void onLoadMore() {
		loadMode = 2;
		api.fetchDedicationListByProId("" + AppUtils.getChurchId(this), "" + ptId, ""
				+ dedications.get(dedications.size() - 1).getDedId(), "1", ""
				+ pageSize, this);
	}

	@Override
	public final void onRefresh() {
		loadMode = 1;
		api.fetchDedicationListByProId("" + AppUtils.getChurchId(this), "" + ptId, ""
				+ dedications.get(0).getDedId(), "0", "" + pageSize, this);
	}

	@Override
	public final void onMessage(Message msg) {
		CommonEntity commonEntity = null;
		switch (msg.what) {
		case 22:
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (msg.obj != null) {
				String res = msg.obj.toString();
				commonEntity = AppUtils.parseCommonEntity(res);
				if (commonEntity.getCode() == 0) {
					{
						String dedicationStr = commonEntity.getObject();
						// null, empty text and "[]" all count as a reply with no data.
						if (dedicationStr == null || dedicationStr.equals("")
								|| dedicationStr.equals("[]")) {
							// 如果此次加载数据为空
							switch (loadMode) {
							case 1:
								listView.onRefreshComplete();
								break;
							case 2:
								// State 5 is set here and whenever a page comes back short, so no
								// further page is expected.
								listView.setLoadState(5);
								listView.onLoadComplete();
								break;
							}
							Toast.makeText(this, "当前无数据加载", Toast.LENGTH_SHORT)
									.show();
						} else {
							List<DedicationNomalEntity> dedicationList = AppUtils
									.parseDedicationNormalList(dedicationStr
											.toString());
							if (dedicationList != null
									&& !dedicationList.isEmpty()) {
								switch (loadMode) {
								case 0: {
									dedications.addAll(dedicationList);
									adapter = new DedicationActiveAdapter(
											this, dedications);
									listView.setAdapter(adapter);
									// Initial page: for example, 7 items with pageSize 10 sets
									// state 5 at once.
									if (dedications.size() < pageSize) {
										listView.setLoadState(5);
									}
									break;
								}
								case 1: {
									// Refreshed items go at the front, ahead of the current first
									// entry.
									dedications.addAll(0, dedicationList);
									adapter.notifyDataSetChanged();
									listView.onRefreshComplete();
									break;
								}
								case 2: {
									dedications.addAll(dedicationList);
									// Compares only the new page: 10 more items allow further
									// loading, while 4 set state 5.
									if (dedicationList.size() < pageSize) {
										listView.setLoadState(5);
									}
									adapter.notifyDataSetChanged();
									listView.onLoadComplete();
									break;
								}
								}
							}
						}
					}
				} else {
					// On a server error both completions are called, whichever load was running.
					Toast.makeText(this, commonEntity.getDesc(),
							Toast.LENGTH_SHORT).show();
					listView.onRefreshComplete();
					listView.onLoadComplete();
				}
			}
			// Shows the empty text after any reply that leaves the list empty; nothing here hides
			// it again.
			if (dedications != null && dedications.isEmpty()) {
				emptyView.setVisibility(View.VISIBLE);
			}

			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_activity_dedication_group_back:
			finish();
			break;
		}
	}

}
