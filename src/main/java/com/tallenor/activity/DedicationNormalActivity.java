/*
 * Shows a paged list of dedication entries for the current church in an AutoListView and fetches
 * each page through MessageSender, whose replies come back to onMessage. Every request first
 * records in loadType how its reply must be merged: 0 appends a first page and rebuilds the
 * adapter, 1 prepends rows from a pull-to-refresh, and 2 appends rows from scrolling. onRefresh
 * and onLoadMore page by the dedId of the first or last row held in dedicationList, which the
 * adapter shares. A date filter chosen through FilterPopup and DatePickerPopup arrives in
 * onMessage as a map, clears the list and restarts paging with beginTime and endTime until the
 * user asks to show everything again.
 */
package com.tallenor.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallenor.adapter.DedicationNormalAdapter;
import com.tallenor.church.R;
import com.tallenor.common.dialog.DatePickerPopup;
import com.tallenor.common.dialog.FilterPopup;
import com.tallenor.common.dialog.FilterSelectListener;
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
import java.util.Map;

public class DedicationNormalActivity extends BaseActivity implements View.OnClickListener, MessageListener, OnLoadMoreListener,OnRefreshListener {
    private AutoListView listView;
    private TextView emptyView;
    private DedicationNormalAdapter adapter;

    private MessageSender request;
    private MyProgressDialog progressDialog;

    RelativeLayout calendarLayout;
    
    /**
     * Bounds of the active date filter, sent with refresh and load-more requests only while
     * filtering is true.
     */
    private String beginTime;
    private String endTime;
    DatePickerPopup datePicker;
   
    private FilterPopup filterPopup;
    /**
     * It must be set before each request, because the reply reads it later to choose how to merge.
     */
    private int loadType = 0;// loadType 0代表初始加载，1代表下拉刷新，2代表上拉加载
    /**
     * Shared with the adapter by reference and never reassigned, so rows are changed here and then
     * notifyDataSetChanged is called.
     */
    private List<DedicationNomalEntity> dedicationList = new ArrayList<DedicationNomalEntity>();
    /**
     * Sent with every request and compared with the size of a first page to detect the end of the
     * data.
     */
    private int pageSize=10;
    
    boolean filtering = false;	//是否在搜索历史数据
    /**
     * Only the filter reply sets this, and this class never clears it, so once any filter has been
     * used, "show all" reloads every time.
     */
    boolean filterApplied = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dedication_normal);
        
        request = new MessageSender(this);
        progressDialog = new MyProgressDialog(this);

        listView = (AutoListView) findViewById(R.id.lv_activity_dedication_normal);
        calendarLayout = (RelativeLayout) findViewById(R.id.rl_activity_dedication_calendar);
        emptyView = (TextView) findViewById(R.id.tv_activity_dedication_normal_none);

        // Pull and scroll gestures call back into onRefresh and onLoadMore below.
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        adapter = new DedicationNormalAdapter(this, dedicationList);
        listView.setAdapter(adapter);

        loadData();
    }

    /**
     * Shows the progress dialog and asks for the first page with no cursor, direction "0" and
     * empty date bounds; the reply handler dismisses the dialog. Callers that want the reply to
     * replace the list set loadType to 0 first.
     */
    public final void loadData() {
    	progressDialog.show();
    	request.fetchDedicationList(AppUtils.getChurchId(this)+"", "1", "", "0", "", "",pageSize+"", this);
    }

	@Override
	public final void onMessage(Message msg) {
        switch (msg.what) {
        // Reply to a list request: msg.obj is parsed as a common envelope whose object field
        // carries the page as JSON. A null envelope does nothing beyond dismissing the dialog.
        case 21:
            if (null != progressDialog) progressDialog.dismiss();
            if (null != msg.obj) {
                new StringBuilder("返回数据：").append(msg.obj.toString());
                CommonEntity commonEntity = AppUtils.parseCommonEntity(msg.obj.toString());
                if (null != commonEntity)
                    if (commonEntity.getCode()== 0) {
                        String pageJson = commonEntity.getObject();
                    	// An empty string or "[]" means no rows. When filtering leaves the list
                    	// empty, the load state is set to -1 and the empty view is shown. The pull
                    	// or scroll spinner is still stopped according to loadType.
                    	if (null == pageJson || pageJson.equals("") || pageJson.equals("[]")) {
                            if (filtering){
                            	if (null != adapter) adapter.notifyDataSetChanged();
                                if (null == dedicationList || dedicationList.isEmpty()) {
                                    listView.setLoadState(-1);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                    		 switch (loadType) {
	                            case 1: // 下拉刷新
	                                listView.onRefreshComplete();
	                                break;
	                            case 2: // 上拉加载
	                                // State 5 is also what a short page sets below, so a scroll
	                                // that finds nothing marks the end the same way.
	                                listView.setLoadState(5);
	                                listView.onLoadComplete();
	                                break;
                    		 }
                    		Toast.makeText(this, "当前无数据加载", Toast.LENGTH_SHORT).show();
                        } else {
                        	emptyView.setVisibility(View.GONE);
                    		List<DedicationNomalEntity> list = AppUtils.parseDedicationNormalList(pageJson.toString());
                    		if (null != list && !list.isEmpty()) {
								switch (loadType) {
		                            case 0 : // 初始加载
		                            	dedicationList.addAll(list);
		                            	// A new adapter also lets the list load more again.
		                            	adapter = new DedicationNormalAdapter(this, dedicationList);
		                                listView.setAdapter(adapter);
		                                // Example: with pageSize 10, a first page of 7 rows leaves
		                                // 7 in the list, so state 5 is set. A page of exactly 10
		                                // keeps load-more enabled.
		                                if (dedicationList.size()<pageSize) listView.setLoadState(5);
		                                break;
		                            case 1: // 下拉刷新
		                            	// Refresh rows go in at index 0, ahead of the rows already
		                            	// held, since onRefresh asks relative to the first row's
		                            	// dedId.
		                            	dedicationList.addAll(0, list);
		                                adapter.notifyDataSetChanged();
		                                listView.onRefreshComplete();
		                                break;
		                            case 2: // 上拉加载
		                            	dedicationList.addAll(list);
		                            	// A page of fewer than 10 rows, say 4, sets state 5 before
		                            	// the adapter redraws.
		                            	if (list.size()<10) listView.setLoadState(5);
		                                adapter.notifyDataSetChanged();
		                                listView.onLoadComplete();
		                                break;
	                            }
                        	}
                        }
                    } else {
                        // On a non-zero code, the server's desc is shown and both spinners are
                        // stopped, whichever gesture started the request.
                        Toast.makeText(this, commonEntity.getDesc(), Toast.LENGTH_SHORT).show();
                        listView.onRefreshComplete();
                        listView.onLoadComplete();
                    }
            }
            break;


        // Filter result: an empty map means the chosen start date is after the end date, and
        // nothing is fetched or cleared.
        case 274:
    		Map<String, String> params = (Map<String, String>)msg.obj;
    		if(params.isEmpty()){
    			Toast.makeText(this, "输入的开始日期大于结束日期", Toast.LENGTH_SHORT).show();
    			return;
    		}
    		filterApplied = true;
    		filtering = true;
    		beginTime = params.get("beginTime");
			endTime = params.get("endTime");
			// A first page of its own, whatever the last pull or scroll left in loadType.
			loadType = 0;
    		request.fetchDedicationList(AppUtils.getChurchId(this)+"", "1", "", "0",  beginTime, endTime, pageSize+"", this);
    		// Clearing right after sending means the filtered page, handled as loadType 0,
    		// replaces the old rows instead of joining them.
    		dedicationList.clear();
    		if (null != adapter) adapter.notifyDataSetChanged();
    		break;
    	}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_activity_dedication_normal_back:
                if (!AppUtils.isFastClick())finish();
                break;
                
            case R.id.rl_activity_dedication_calendar:
                 if (!AppUtils.isFastClick()){
                	 // The popup is built once and reused, and its callback is set again each time
                	 // it opens.
                	 if(filterPopup == null){
                		 filterPopup = new FilterPopup(this);
                	 }
                	 filterPopup.showAsDropDown(calendarLayout);
                     filterPopup.showDimmed();
                     filterPopup.setCallback(new FilterSelectListener() {
     		            @Override
     					public void onFilterSelected(int position) {
     		            	switch (position) {
     		            	case 0:
     		            		// The date picker is also built once, with this activity passed
     		            		// for both arguments. Choosing it again while it is already
     		            		// showing does nothing.
     		            		if (datePicker == null) {
     				        		datePicker = new DatePickerPopup(DedicationNormalActivity.this, DedicationNormalActivity.this);//设置自己的dataPickerView;
     				        		datePicker.showAsDropDown(calendarLayout);
     				        		datePicker.setupWindow();
     				        	} else if (! datePicker.isShowing()) {
     				        		datePicker.showAsDropDown(calendarLayout);
     				        		datePicker.setupWindow();
     				        	}
     					        break ;
     		            	case 1:
     		            		// Turning filtering off changes later refresh and load-more
     		            		// requests even when no reload follows.
     		            		filtering = false;
     		            		if(filterApplied){
     		            			//展示全部历史数据
     		            			dedicationList.clear();
     		            			adapter.notifyDataSetChanged();
     		            			// loadType is reset so the unfiltered first page fills the
     		            			// emptied list and the adapter is rebuilt.
     		            			loadType = 0;
     		            			loadData();
     		            		}
     		            		break;
     		            	}
     		            }
     		        });
                 }
            	break;
        }
    }

    @Override
    public final void onLoadMore() {
        // Set before sending, so the reply appends the rows.
        loadType = 2;
        // With no rows there is no cursor, so an empty dedId is sent. Otherwise the last row's
        // dedId is the cursor, always with direction "1".
        if (null == dedicationList || dedicationList.isEmpty()) {
        	if(filtering){
        		request.fetchDedicationList(AppUtils.getChurchId(this)+"", "1", "", "1", beginTime, endTime, pageSize+"", this);
        	}else{
        		request.fetchDedicationList(AppUtils.getChurchId(this)+"", "1", "", "1", "", "", pageSize+"", this);
        	}
        } else {
        	if(filtering){
        		request.fetchDedicationList(AppUtils.getChurchId(this)+"", "1", dedicationList.get(dedicationList.size() - 1).getDedId()+"", "1", beginTime, endTime, pageSize+"", this);
        	}else{
        		request.fetchDedicationList(AppUtils.getChurchId(this)+"", "1", dedicationList.get(dedicationList.size() - 1).getDedId()+"", "1", "", "",  pageSize+"", this);
        	}
        }
    }

    @Override
    public final void onRefresh() {
    	// Same shape as onLoadMore, but the request uses direction "0" and the first row's dedId,
    	// and the reply prepends.
    	loadType = 1;
    	if (null == dedicationList || dedicationList.isEmpty()) {
        	if(filtering){
        		request.fetchDedicationList(AppUtils.getChurchId(this)+"", "1", "", "0", beginTime, endTime, pageSize+"", this);
        	}else{
        		request.fetchDedicationList(AppUtils.getChurchId(this)+"", "1", "", "0", "", "", pageSize+"", this);
        	}
        } else {
        	if(filtering){
        		request.fetchDedicationList(AppUtils.getChurchId(this)+"", "1", dedicationList.get(0).getDedId()+"", "0", beginTime, endTime, pageSize+"", this);
        	}else{
        	request.fetchDedicationList(AppUtils.getChurchId(this)+"", "1", dedicationList.get(0).getDedId()+"", "0", "", "",  pageSize+"", this);
        	}
		}
    }

    
    
}
