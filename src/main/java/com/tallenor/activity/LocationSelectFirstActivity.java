/*
 * Lets the user pick a city from a searchable, pinyin-sorted list with a letter side bar, from a
 * grid of hot cities, or from the city the location client reports, and then opens
 * ChurchSelectActivity for it. onCreate starts location updates and loads cities from the local
 * tab_city table. When that table yields nothing, it shows a progress dialog and asks
 * MessageSender for the list; the reply arrives in onMessage and feeds the same setupCityViews
 * path. The nested listener classes hold the activity and act on its shared fields. cityList is
 * the unfiltered source for search, cityAdapter shows the current filtered view, and cityTextView
 * holds the chosen name that the confirm button turns back into an id.
 */
package com.tallenor.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.tallenor.adapter.CityAdapter;
import com.tallenor.church.R;
import com.tallenor.common.dialog.MyProgressDialog;
import com.tallenor.database.DatabaseManager;
import com.tallenor.entity.ChurchBean;
import com.tallenor.entity.CityBean;
import com.tallenor.entity.CommonEntity;
import com.tallenor.location.LocationUtils;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;
import com.tallenor.sortlistview.CharacterParser;
import com.tallenor.sortlistview.CitySortAdapter;
import com.tallenor.sortlistview.ClearEditText;
import com.tallenor.sortlistview.PinyinComparator;
import com.tallenor.sortlistview.SectionChangeListener;
import com.tallenor.sortlistview.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 地区选择第一个,通过选择城市,获取范围内的教会
public class LocationSelectFirstActivity extends BaseActivity implements LocationListener, View.OnClickListener,
		View.OnLayoutChangeListener, MessageListener
{
	TextView cityTextView;
	DatabaseManager dbHelper;
	ListView cityListView;
	private SideBar sideBar;
	private TextView sideBarHint;
	/**
	 * Shows the sorted, possibly filtered list; list clicks and side-bar positions index into this
	 * adapter's current contents, not into cityList.
	 */
	CitySortAdapter cityAdapter;
	ClearEditText searchEditText;
	CharacterParser characterParser;
	List<CityBean> cityList;// 原始城市列表
	PinyinComparator pinyinComparator;
	private MessageSender presenter;

	LocationClient locationClient;
	private LinearLayout hotCityLayout;
	private MyProgressDialog cityLoadDialog;
	private GridView hotCityGrid;
	private CityAdapter hotCityAdapter;
	/**
	 * Set by a hot-city click, but the confirm button recomputes it from the name in cityTextView,
	 * with -1 meaning no match.
	 */
	int cityId;
	private String locatedCity="";
	/**
	 * Filled by setupCityViews with cities whose hot flag is 1; grid positions map directly into
	 * this list.
	 */
	List<CityBean> hotCityList=new ArrayList<CityBean>();
	private LocationMode locationMode = LocationMode.Device_Sensors;// 仅设备传感器(GPS)模式
	private String coordType = "gcj02";// 国测局经纬度坐标系

	int sortState=0;

	/**
	 * Updates cityTextView from messages with what 17 or 4369; for 17 it also stops the location
	 * client, so later fixes no longer replace the shown city.
	 */
	Handler messageHandler = new LocationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_select_firts);
		presenter = new MessageSender(this);
		
		cityLoadDialog = new MyProgressDialog(this);
		cityTextView = (TextView) findViewById(R.id.tv_activity_city_select_first_city);
		cityListView = (ListView) findViewById(R.id.lv_activity_city_select_first);
		hotCityLayout=(LinearLayout) findViewById(R.id.ll_acitivity_city_select_firts_all);
		sideBar = (SideBar) findViewById(R.id.sb_activity_city_select_first);
		sideBarHint=(TextView) findViewById(R.id.tv_activity_city_select_first_show);
		sideBar.setTextView(sideBarHint);
		sideBar.setVisibility(View.INVISIBLE);
		hotCityGrid = (GridView) findViewById(R.id.gv_activity_city_select_first);
		searchEditText = (ClearEditText) findViewById(R.id.et_activity_city_select_first_clear);

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		sideBar.setOnSectionChangeListener(new SectionScroller(this));

		cityListView.setOnItemClickListener(new CityClickListener(this));

		// 根据输入框输入值的改变来过滤搜索
		searchEditText.addTextChangedListener(new CityFilterWatcher(this));

		// 启动定位
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new CityLocationListener(this));
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		// Asks for a new fix every 1000 ms until the client is stopped, either by LocationHandler
		// or in onDestroy.
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		//是否打开gps
		option.setOpenGps(true);
		//是否支持定位结果回调
		option.setLocationNotify(true);
		//是否忽略进程被kill的情况
		option.setIgnoreKillProcess(true);
		//是否支持GPS模拟
		option.setEnableSimulateGps(false);
		option.setIsNeedLocationDescribe(false);
		option.setIsNeedLocationPoiList(false);
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setAddrType("all");
		option.setPriority(2);
		option.setPriority(1);
		option.disableCache(true);
		locationClient.setLocOption(option);
		locationClient.start();

		// 本地数据库没有城市数据时从服务器获取
		if (!loadCitiesFromDb())
		{
			// The dialog stays up until onMessage receives the city list reply with what 15.
			cityLoadDialog.show();
			presenter.fetchCityAllList(this);
		} else 
		{
			setupCityViews();//初始化城市列表
		}
	}
	
	/**
	 * Reads every row of tab_city by column position (0 id, 1 name, 2 brief name, 3 hot flag), so
	 * the table's column order must match. It returns false when no rows are read, when the
	 * database is not open, or when any exception occurs, and that false sends onCreate to the
	 * server fetch instead.
	 */
	private boolean loadCitiesFromDb(){
		boolean result = true;
		try {
			dbHelper = DatabaseManager.getInstance(this);
			SQLiteDatabase sqlite = dbHelper.getDatabase();
			List<CityBean> tmp = new ArrayList<CityBean>();
			if (sqlite.isOpen()) {
				Cursor cursor = sqlite.rawQuery("SELECT * FROM  tab_city", null);
				while (cursor.moveToNext()) {
					int cId = cursor.getInt(0);
					String cName = cursor.getString(1);
					String nameBrief = cursor.getString(2);
					int hasHot = cursor.getInt(3);
					tmp.add(new CityBean(cId, cName, nameBrief,hasHot));
				}
				cursor.close();
				sqlite.close();
			}
			cityList = tmp;
			if (cityList == null || cityList.isEmpty()) {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}
	
	private void setupCityViews(){
		// Sorting before the adapter is built keeps each letter's cities together for the side
		// bar's section lookup.
		Collections.sort(cityList, pinyinComparator);
		cityAdapter = new CitySortAdapter(this, cityList);
		cityListView.setAdapter(cityAdapter);
		sideBar.setVisibility(View.INVISIBLE);// 字母索引默认隐藏,布局变化时再决定是否显示
		// 监听列表布局变化(软键盘弹出/收起)
		cityListView.addOnLayoutChangeListener(this);

		// Hot cities are collected in sorted order; for example, of three cities with flags 0, 1,
		// 1, only the last two reach the grid.
		if(null  != cityList && !cityList.isEmpty())
		{
			//解析热门城市
			for (int i=0;i<cityList.size();i++)
			{
				CityBean city=cityList.get(i);
				if(city.getHasHot()==1)
				{
					System.out.println(city.getcName()+"---------");
					hotCityList.add(city);
				}
			}
		}	
		// With no hot cities, the whole hot block is hidden and no grid adapter or click listener
		// is set.
		if(hotCityList==null || hotCityList.isEmpty())
		{
			hotCityLayout.setVisibility(View.GONE);			
		}
		else
		{
			hotCityAdapter = new CityAdapter(this, hotCityList);
			hotCityGrid.setAdapter(hotCityAdapter);			
			hotCityGrid.setOnItemClickListener(new HotCityClickListener(this));
		}
				
	}

	/*
	 * Called when a view has been clicked. 当视图点击时调用
	 * @param v The view that was clicked. 点击的视图
	 */
	@Override
	public void onClick(View v)
	{
		if (AppUtils.isFastClick())	return; // 点击过快，忽略此次点击事件
		// -1 marks that no city was found, and it is checked after the lookup.
		int citySelectedId = -1;
		switch (v.getId())
		{
		// 返回
		case R.id.rl_activity_city_select_first_back:

			// Result code 111 is returned when the user backs out of this screen.
			setResult(111);
			this.finish();
			break;
		// 确认选中
		case R.id.btn_activity_city_select_first_sure:
			String checkedCity = cityTextView.getText().toString();
			if (checkedCity != null && !checkedCity.equals(""))
			{
				if (cityList != null && !cityList.isEmpty())
				{
					// The loop does not stop at the first match, so if two cities share the name,
					// the last one's id is used; a name not in cityList leaves -1.
					for (int i = 0; i < cityList.size(); i++)
					{
						if (checkedCity.equals(cityList.get(i).getcName()))
						{
							citySelectedId = cityList.get(i).getcId(); // 城市ID
						}
					}
				}
			}

			// This replaces any id set by a hot-city click, so the confirmed city always follows
			// the text in cityTextView.
			cityId= citySelectedId;

			if (cityId != -1)// 找到了选中的城市
			{
				Intent intent = new Intent();
				intent.setClass(this, ChurchSelectActivity.class);
				intent.putExtra("flag", "LocationSelectFirstActivity");
				intent.putExtra("cityId", cityId);
				startActivity(intent);				
			}else // 未找到选中的城市
			{
				Toast.makeText(this, "请重新选择城市!", Toast.LENGTH_SHORT).show();
			}
			break;
   }
		
   }

	/*
	 * Called when a message from handler.
	 * 消息处理方法
	 * 当接收到的实体类非空且业务处理代码为0时表示处理成功,进入下一个界面,否则显示错误信息
	 * @param message The mesage from handler.
	 * @see com.tallenor.net.MessageListener#onMessage(android.os.Message)
	 */
	@Override
	public final void onMessage(Message message)
	{
		switch (message.what)
		{
		case 15: //获取城市列表
			if (cityLoadDialog != null && cityLoadDialog.isShowing())
			{
				cityLoadDialog.dismiss();
			}
			if (null != message.obj)
			{
				// A response code of 0 means success; any other code shows the server's
				// description, with the dialog already dismissed and the views left unset.
				CommonEntity response = AppUtils.parseCommonEntity(message.obj.toString());
				if (response.getCode() == 0)
				{
					String retObj = response.getObject();					
					
					List<CityBean> cityBeanList = new ArrayList<CityBean>();
					// The object is split into one JSON string per city, and entries that
					// parseCity cannot turn into a CityBean are skipped, so one bad entry does not
					// drop the whole list.
					String[] cityStrings = AppUtils.splitJsonArray(retObj);
					for (String city : cityStrings)
					{
						CityBean cityBean = AppUtils.parseCity(city);// 解析城市信息
						if (cityBean != null)	cityBeanList.add(cityBean);// 将城市加入城市列表
					}
					cityList = cityBeanList;
					setupCityViews();
					
					// After the views are built from the parsed list, the same list is handed to
					// LoadCitiesTask.
					new LoadCitiesTask(this).execute(cityList);
				} else
				{
					Toast.makeText(this, response.getDesc(), Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// 得到教会列表
		case 6:
			if (null != message.obj)
			{
				CommonEntity commonResponse = AppUtils.parseCommonEntity(message.obj.toString());
				if (commonResponse.getCode() == 0)
				{
					// 得到所有教会信息
					List<ChurchBean> churchBeans = AppUtils.parseChurchList(commonResponse.getObject());

					Intent intent = new Intent();
					// The church list travels in the extra named chruchBeans, so the receiving
					// screen must read that exact key; the cast needs the parsed list to be
					// serializable.
					intent.putExtra("chruchBeans", (Serializable) churchBeans);
					intent.setClass(this, ChurchSelectActivity.class);
					startActivity(intent);
				} else
				{
					Toast.makeText(this, commonResponse.getDesc(), Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
				break;
		}

	}

		// 布局高度变化时(软键盘弹出或收起),切换字母索引的显示
		@Override
		public void onLayoutChange(View view, int left, int top, int right, int bottom,
				int oldLeft, int oldTop, int oldRight, int oldBottom)
		{
			/*
			 * Called when the layout bounds of a View changes due to layout processing.
			 * 当布局发生变化时,调用该方法.
			 * @param view The view whose bounds have changed.
			 * @param left The new value of the view's left property. 视图的左边
			 * @param top The new value of the view's top property. 视图的顶部
			 * @param right The new value of the view's right property. 视图的右边
			 * @param bottom The new value of the view's bottom property. 视图的底部
			 * @param oldLeft The previous value of the view's left property. 视图以前的左边
			 * @param oldTop The previous value of the view's top property. 视图以前的顶部
			 * @param oldRight The previous value of the view's right property. 视图以前的右边
			 * @param oldBottom The previous value of the view's bottom property.  视图以前的底部
			 */
			if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > 0)
			{// key board opened 键盘打开
				// The zero checks skip the first layout pass, where oldBottom is 0; for example,
				// bottom falling from 1800 to 1100 is a shrink of 700 and hides the side bar.
				sideBar.setVisibility(View.INVISIBLE);
			} else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > 0)
			{// key board closed 键盘关闭
				sideBar.invalidate();
				// Because setupCityViews hides the side bar, it first appears only after the list
				// grows back, for example from 1100 to 1800 when the keyboard closes.
				sideBar.setVisibility(View.VISIBLE);
			}
		}

	// 当位置改变时触发
	@Override
	public void onLocationChanged(Location location)
	{
		// Takes the city name from LocationUtils rather than from the Location argument, and keeps
		// the previous text when the name is null or empty.
		locatedCity=LocationUtils.getCityName(this);
		if(locatedCity!=null && !locatedCity.equals(""))
		{
			cityTextView.setText(locatedCity);			
		}
	}

	// 当位置提供者状态更改时触发
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
		System.out.println("----------" + provider);
	}

	// 当一个位置提供者enabled时触发
	@Override
	public void onProviderEnabled(String provider)
	{
		System.out.println("----------" + provider);
	}

	// 当一个位置提供者disabled时触发
	@Override
	public void onProviderDisabled(String provider)
	{
		System.out.println("----------" + provider);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the client ends the periodic updates when the screen goes away, and dismissing
		// the dialog keeps it from outliving the activity.
		locationClient.stop();
		if (cityLoadDialog != null) {
			cityLoadDialog.dismiss();
		}
	}

	/**
	 * Turns a side-bar letter into a list row through the adapter; when the adapter answers -1,
	 * the list stays where it is.
	 */
	private static final class SectionScroller
			implements SectionChangeListener
	{
		private LocationSelectFirstActivity activity;

		SectionScroller(LocationSelectFirstActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public final void onSectionSelected(String section)
		{
			int i = this.activity.cityAdapter.getPositionForSection(section.charAt(0));
			if (i != -1) {
				this.activity.cityListView.setSelection(i);
			}
		}
	}

	private static final class CityClickListener
			implements AdapterView.OnItemClickListener
	{
		private LocationSelectFirstActivity activity;

		CityClickListener(LocationSelectFirstActivity activity)
		{
			this.activity = activity;
		}

		public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
		{
			// Reads the item from cityAdapter rather than cityList because, after a search,
			// positions refer to the filtered list.
			String cityName = ((CityBean)this.activity.cityAdapter.getItem(position)).getcName();

			this.activity.cityTextView.setText(cityName);

			// Dropping focus from the search box leaves the chosen city text as the focus target.
			this.activity.searchEditText.clearFocus();
			this.activity.cityTextView.findFocus();
			this.activity.cityTextView.setFocusable(true);
		}
	}

	/**
	 * Rebuilds the displayed list on each keystroke from the full cityList, never from the
	 * previous result, so deleting characters widens the match again.
	 */
	private static final class CityFilterWatcher
			implements TextWatcher
	{
		private LocationSelectFirstActivity activity;

		CityFilterWatcher(LocationSelectFirstActivity activity)
		{
			this.activity = activity;
		}

		public final void onTextChanged(CharSequence sequence, int start, int before, int count)
		{
			List<CityBean> list = new ArrayList<CityBean>();
			String inputCity = sequence.toString();
			// Empty input shows cityList itself, which the sort below then reorders in place.
			if (TextUtils.isEmpty(inputCity)) {
				list = this.activity.cityList;
			} else {
				list.clear();
				for (CityBean city : this.activity.cityList)
				{
					String name = city.getcName();
					// A city is kept if the input appears anywhere in its name or if its pinyin
					// starts with the input; for example, input 海 keeps 上海 through the first test.
					if ((name.indexOf(sequence.toString()) == -1) && (!this.activity.characterParser.getPinyin(name).startsWith(sequence.toString()))) {
						continue;
					}
					list.add(city);
				}
			}
			Collections.sort(list, this.activity.pinyinComparator);
			this.activity.cityAdapter.updateList(list);
		}

		public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

		public final void afterTextChanged(Editable editable) {}
	}

	private static final class LocationHandler
			extends Handler
	{
		private LocationSelectFirstActivity activity;

		LocationHandler(LocationSelectFirstActivity activity)
		{
			this.activity = activity;
		}

		public final void handleMessage(Message message)
		{
			switch (message.what)
			{
				case 17:
					// For what 17, a non-null text is shown and location updates stop; what 4369
					// only replaces the text.
					String cityBack = message.obj.toString();
					if ((cityBack != null) && (cityBack != null))
					{
						this.activity.cityTextView.setText(message.obj.toString());
						this.activity.locationClient.stop();
					}
					else
					{
						this.activity.cityTextView.setText("定位失败");
					}
					break;
				case 4369:
					this.activity.cityTextView.setText(message.obj.toString());
			}
		}
	}

	private static final class HotCityClickListener
			implements AdapterView.OnItemClickListener
	{
		private LocationSelectFirstActivity activity;

		HotCityClickListener(LocationSelectFirstActivity activity)
		{
			this.activity = activity;
		}

		public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			if ((this.activity.hotCityList != null) && (!this.activity.hotCityList.isEmpty()))
			{
				// Grid positions match hotCityList because the grid adapter was built from it; the
				// id set here is replaced when the confirm button looks the name up again.
				CityBean city = this.activity.hotCityList.get(position);
				this.activity.cityTextView.setText(city.getcName());
				this.activity.cityId = city.getcId();
			}
		}
	}
}
