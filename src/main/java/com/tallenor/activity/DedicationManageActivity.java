/*
 * Dedication management screen: binds its views with Butter Knife, draws a placeholder pie chart
 * with one full slice and a total of "0", and asks the server for the church's totals. The reply
 * reaches onMessage as what 23, which parses it into DedicationEntity items and hands them to
 * showStats. showStats writes each type's amount into its text view, adds up the total and
 * rebuilds the pie chart with one slice per type sized by its share. The rows open
 * DedicationNormalActivity, DedicationGroupActivity and CheckDedicationAuthActivity.
 */
package com.tallenor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenor.church.R;
import com.tallenor.util.ToastUtils;
import com.tallenor.entity.CommonEntity;
import com.tallenor.entity.DedicationEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;
import com.tallenor.view.chart.DountChartView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * Bound fields are package-private so the generated binder can assign them directly.
 */
public class DedicationManageActivity extends BaseActivity implements MessageListener {
	@Bind(R.id.btn_back)
	Button mBack;
	@Bind(R.id.tv_title)
	TextView mTitle;
	@Bind(R.id.tv_ded_active) //活动奉献
			TextView mDedActive;
	@Bind(R.id.tv_ded_zhuri) //主日奉献
			TextView mDedZhuri;
	@Bind(R.id.tv_ded_ganen) //感恩奉献
			TextView mDedGanen;
	@Bind(R.id.tv_ded_jiantang) //建堂奉献
			TextView mDedJiantang;
	@Bind(R.id.tv_ded_shiyi) //十一奉献
			TextView mDedShiyi;
	@Bind(R.id.rl_ded_normal) //常规奉献
			RelativeLayout mRlDedNormal;
	@Bind(R.id.rl_ded_notice) //团体奉献
			RelativeLayout mRlDedNotice;
	@Bind(R.id.rl_check_ded_auth) //权限设置
			RelativeLayout mRlCheckDedAuth;
	@Bind(R.id.dountChartView)
	DountChartView mDountChartView;
	@Bind(R.id.chart)
	PieChartView chart;

	/**
	 * Passing this as listener routes server replies to onMessage.
	 */
	private MessageSender api;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_ded_manage);
		AppUtils.setStatusBarColor(this,Color.parseColor("#FF8D36"));
		// Must follow setContentView, since the binder finds the views in that layout, and precede
		// the use of mTitle and chart below.
		ButterKnife.bind(this);
		api = new MessageSender(this);
		mTitle.setText("奉献管理");
		chart.setOnValueTouchListener(new PieChartSelectListener(this));

		// 创建一个虚拟页面
		List<SliceValue> blackSliceValues = new ArrayList<SliceValue>(1);
		// A single value of 100 fills the whole ring, so the chart has something to draw before
		// data arrives.
		blackSliceValues.add(new SliceValue(100f, Color.parseColor("#E68829")).setLabel("暂无数据"));
		PieChartData pieChartData = new PieChartData(blackSliceValues);
		pieChartData.setHasLabels(true);
		pieChartData.setHasLabelsOnlyForSelected(false);
		pieChartData.setHasLabelsOutside(false);
		pieChartData.setHasCenterCircle(true);
		pieChartData.setSlicesSpacing(1);
		pieChartData.setCenterText1("总奉献");
		pieChartData.setCenterText1Color(Color.parseColor("#ADADAD"));
		// The dimension in pixels is converted to sp with the display's scaled density.
		pieChartData.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.pie_chart_text1_size)));
		pieChartData.setCenterText2("0");
		pieChartData.setCenterText2Color(Color.parseColor("#FF8D36"));
		pieChartData.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.pie_chart_text2_size)));
		chart.setCircleFillRatio(1.0f);//设置饼状图比例
		chart.setPieChartData(pieChartData);
		//查询总奉献信息
		api.fetchDedicationTotalInfo(AppUtils.getChurchId(this) + "", this);

	}

	@OnClick({R.id.btn_back, R.id.rl_ded_normal, R.id.rl_ded_notice, R.id.rl_check_ded_auth})
	public void onClick(View v) {
		// A click that AppUtils.isFastClick() flags is ignored, on top of the binder's own
		// debouncing.
		if (AppUtils.isFastClick())
			return;
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.rl_ded_normal://常规奉献
				startActivity(new Intent(this, DedicationNormalActivity.class));
				break;
			case R.id.rl_ded_notice://团体奉献
				startActivity(new Intent(this, DedicationGroupActivity.class));
				break;

			case R.id.rl_check_ded_auth://权限设置
				startActivity(new Intent(this, CheckDedicationAuthActivity.class));
				break;
		}
	}


	@Override
	public final void onMessage(Message message) {
		switch (message.what) {
			case 23: //查询总奉献信息

				if (message.obj != null) {
					// Code 0 means success; any other code shows the server's description as a
					// toast.
					CommonEntity entity = AppUtils.parseCommonEntityWithDesc(message.obj.toString());
					if (entity.getCode() == 0) {// 成功
						String temp = entity.getObject();
						new StringBuilder("返回奉献信息：").append(message.obj.toString());
						// A null, empty or "[]" payload leaves the placeholder chart and the
						// labels as they are.
						if (temp != null && !temp.equals("") && !temp.equals("[]")) {
							List<DedicationEntity> list = AppUtils.parseDedicationList(temp);
							showStats(list);
						}
					} else {
						ToastUtils.showToast(this, entity.getDesc());
					}
				}
				break;
		}
	}

	/**
	 * 展示奉献统计信息
	 */
	private void showStats(List<DedicationEntity> dedicationEntities) {
		// With nothing to show, labels and placeholder chart stay unchanged.
		if (dedicationEntities == null || dedicationEntities.isEmpty())
			return;
		double sum = 0;
		// Always a "." separator, whatever the device's locale, so that parseDouble can read it back.
		DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
		// Maps type to rounded amount; a type that appears twice keeps only its last amount here,
		// while sum still adds both.
		SparseArray<Double> dedications = new SparseArray<>(5);
		for (int i = 0; i < dedicationEntities.size(); i++) {
			double temp = dedicationEntities.get(i).getDedmoney();//本次查询的金额
			int type = dedicationEntities.get(i).getDedType(); //本次查询的类型
			// sum adds the unrounded amount; it is rounded once after the loop.
			sum += temp;
			// Rounds to at most two decimals through format and parse, e.g. 48.456 becomes "48.46"
			// and then 48.46.
			temp=Double.parseDouble(df.format(temp));
			dedications.put(type, temp);//购建一个以type为key的map.例如:1:48  2:10
			// Amounts of 10000 or more are shown in units of 万, e.g. 25000 gives "2.5万"; smaller
			// ones keep the double's form, so 48 shows as "48.0".
			String dedString = temp >= 10000 ? temp / 10000 + "万" : temp + "";
			// Types other than 1 to 5 set no label but still count toward sum and the map.
			switch (type) {
				case 1://主日
					mDedZhuri.setText(dedString);
					break;
				case 2://建堂
					mDedJiantang.setText(dedString);
					break;
				case 3://感恩
					mDedGanen.setText(dedString);
					break;
				case 4://十一
					mDedShiyi.setText(dedString);
					break;
				case 5://活动
					mDedActive.setText(dedString);
					break;
			}
		}
		sum=Double.parseDouble(df.format(sum));
		// A total of 0 has no shares to draw, so the placeholder chart stays.
		if (sum == 0)
			return;
		List<SliceValue> sliceValues = new ArrayList<>(5);
		SliceValue values = null;
		// SparseArray keeps its keys in ascending order, so slices follow type order 1 to 5
		// whatever the list order.
		for (int i = 0; i < dedications.size(); i++) {
			int temp = dedications.keyAt(i);//获取键
			double dedication = dedications.valueAt(i); // 每一个的金额
			// Share of the total in percent, e.g. 48 of 58 gives about 82.76.
			float ratio = (float) ((dedication / sum) * 100); //所占百分比
			new StringBuilder("每一项金额 dedication：").append(dedication).append("\t总奉献金额：")
					.append(sum).append("\t所占百分比：").append(ratio);
			switch (temp) {
				case 1://主日
					// hellocharts slices carry no icon, so both branches build the same slice.
					// Every type follows the same rule.
					values = ratio >= 5.0 ? new SliceValue(ratio, Color.parseColor("#FF9A38")).setLabel("主日奉献")
							: new SliceValue(ratio, Color.parseColor("#FF9A38")).setLabel("主日奉献");
					break;
				case 2://建堂
					values = ratio >= 5.0 ? new SliceValue(ratio, Color.parseColor("#F7A451")).setLabel("建堂奉献")
							: new SliceValue(ratio, Color.parseColor("#F7A451")).setLabel("建堂奉献");
					break;
				case 3://感恩
					values = ratio >= 5.0 ? new SliceValue(ratio, Color.parseColor("#FFC444")).setLabel("感恩奉献")
							: new SliceValue(ratio, Color.parseColor("#FFC444")).setLabel("感恩奉献");
					break;
				case 4://十一
					values = ratio >= 5.0 ? new SliceValue(ratio, Color.parseColor("#FCBE7D")).setLabel("十一奉献")
							: new SliceValue(ratio, Color.parseColor("#FCBE7D")).setLabel("十一奉献");
					break;
				case 5://活动
					values = ratio >= 5.0 ? new SliceValue(ratio, Color.parseColor("#E68829")).setLabel("活动奉献")
							: new SliceValue(ratio, Color.parseColor("#E68829")).setLabel("活动奉献");
					break;
			}
			// The chart data is rebuilt on every pass with the slices added so far; the last pass
			// leaves one slice per type with the total in the centre.
			sliceValues.add(values);
			// Same 万 rule as the labels, applied to the rounded total.
			String sumStr = sum >= 10000 ? sum / 10000 + "万" : sum + "";
			PieChartData pieChartData = new PieChartData(sliceValues);
			pieChartData.setHasLabels(true);
			pieChartData.setHasLabelsOnlyForSelected(false);
			pieChartData.setHasLabelsOutside(false);
			pieChartData.setHasCenterCircle(true);
			pieChartData.setSlicesSpacing(0);
			pieChartData.setCenterText1("总奉献");
			pieChartData.setCenterText1Color(Color.parseColor("#ADADAD"));
			pieChartData.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.pie_chart_text1_size)));
			pieChartData.setCenterText2(sumStr);
			pieChartData.setCenterText2Color(Color.parseColor("#FF8D36"));
			pieChartData.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.pie_chart_text2_size)));
			chart.setCircleFillRatio(1.0f);
			chart.setPieChartData(pieChartData);
			// Forces a redraw with the new data.
			chart.invalidate();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
