/*
 * Shows a full-width popup with two sets of year, month and day wheels, one for a start date and
 * one for an end date, and reports the pair to a MessageListener. The constructor inflates the
 * layout, seeds both sets with today's date and wires each set to its own scroll listener. It then
 * dims the activity through setupWindow. Each listener rebuilds its day wheel and copies the wheel
 * values into three TextViews. Those TextViews, not the wheels, are what getSelectedDates parses
 * when the confirm button is pressed.
 */
package com.tallenor.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallenor.church.R;
import com.tallenor.datepicker.wheelview.WheelScrollListener;
import com.tallenor.datepicker.wheelview.WheelView;
import com.tallenor.datepicker.wheelview.adapter.NumericWheelAdapter;
import com.tallenor.net.MessageListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class DatePickerPopup extends PopupWindow implements
		View.OnClickListener {

	/**
	 * Package-visible so the dismiss listener can reset this activity's window alpha.
	 */
	Activity activity;
	private LayoutInflater inflater = null;
	private int year = 2015;
	private int month = 1;
	private int day = 1;
	private View pickerView = null;
	/**
	 * These wheels and the labels below are package-visible because BeginDateChangeListener and
	 * EndDateChangeListener read the wheels and write the labels directly.
	 */
	WheelView beginYearWheel;
	WheelView beginMonthWheel;
	WheelView beginDayWheel;
	WheelView endYearWheel;
	WheelView endMonthWheel;
	WheelView endDayWheel;
	/**
	 * Built in field initialisers, before the constructor body runs; the listeners only store this
	 * popup, so the wheels need not exist yet.
	 */
	private WheelScrollListener beginWheelListener = new BeginDateChangeListener(this);

	private WheelScrollListener endWheelListener = new EndDateChangeListener(this);

	private View contentView;
	private RelativeLayout cancelButton;
	private RelativeLayout sureButton;
	private MessageListener resultCallback;


	TextView beginYearText;
	TextView beginMonthText;
	TextView beginDayText;
	private LinearLayout beginContainer;
	TextView endYearText;
	TextView endMonthText;
	TextView endDayText;
	private LinearLayout endContainer;



	public DatePickerPopup(Activity context, MessageListener resultCallback) {
		this.activity = context;
		contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_datepicker, null);

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		this.resultCallback = resultCallback;

		// With focus and outside touch off, the popup is closed by dismiss calls, here from the
		// cancel and confirm buttons, rather than by touches outside it.
		setFocusable(false);
		setOutsideTouchable(false);


		//解析
		View root = contentView;
		beginYearText = (TextView) root.findViewById(R.id.tv_activity_datepicker_year1);
		beginMonthText = (TextView) root.findViewById(R.id.tv_activity_datepicker_month1);
		beginDayText = (TextView) root.findViewById(R.id.tv_activity_datepicker_day1);
		beginContainer = (LinearLayout) root.findViewById(R.id.ll_activity_datepicker_begin);

		endYearText = (TextView) root.findViewById(R.id.tv_activity_datepicker_year2);
		endMonthText = (TextView) root.findViewById(R.id.tv_activity_datepicker_month2);
		endDayText = (TextView) root.findViewById(R.id.tv_activity_datepicker_day2);
		endContainer = (LinearLayout) root.findViewById(R.id.ll_activity_datepicker_end);

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		cancelButton = (RelativeLayout) root.findViewById(R.id.rl_dialog_datepicker_cancel);
		sureButton = (RelativeLayout) root.findViewById(R.id.rl_dialog_datepicker_sure);

		sureButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);


		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (0 to 11), which matches the month wheel's index directly;
		// the labels and the day updaters add 1. In March, month is 2, the wheel shows index 2
		// ("03") and the label reads 3.
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DATE);

		beginYearText.setText(""+year);
		beginMonthText.setText(""+(month+1));
		beginDayText.setText(""+day);

		endYearText.setText(""+year);
		endMonthText.setText(""+(month+1));
		endDayText.setText(""+day);



		{//初始化begin
			int currentYear = Calendar.getInstance().get(Calendar.YEAR);

			// Each block inflates its own wheel layout, so the begin and end wheels are separate
			// views; pickerView ends up referring to the end set.
			pickerView = inflater.inflate(R.layout.wheel_date_picker, null);
			beginYearWheel = (WheelView) pickerView.findViewById(R.id.wheel_date_picker_year);
			// Years run from 1950 to the current year, so wheel index i means year 1950 + i, as
			// both listeners assume.
			NumericWheelAdapter yearAdapter = new NumericWheelAdapter(activity, 1950, currentYear);
			yearAdapter.setLabel("年");

			beginYearWheel.setViewAdapter(yearAdapter);
			beginYearWheel.setCyclic(false);
			beginYearWheel.addScrollListener(beginWheelListener);

			beginMonthWheel = (WheelView) pickerView.findViewById(R.id.wheel_date_picker_month);
			NumericWheelAdapter monthAdapter = new NumericWheelAdapter(activity, 1, 12, "%02d");
			monthAdapter.setLabel("月");
			beginMonthWheel.setViewAdapter(monthAdapter);
			beginMonthWheel.setCyclic(false);
			beginMonthWheel.addScrollListener(beginWheelListener);

			beginDayWheel = (WheelView) pickerView.findViewById(R.id.wheel_date_picker_day);
			// Called before setCurrentItem so the day wheel already holds this month's length when
			// the day index is set; the 31st needs 31 entries.
			updateBeginDays(year,month+1);
			beginDayWheel.setCyclic(false);
			beginDayWheel.addScrollListener(beginWheelListener);

			beginYearWheel.setVisibleItems(7);
			beginMonthWheel.setVisibleItems(7);
			beginDayWheel.setVisibleItems(7);

			// Converts the date to wheel indices: 2015 becomes 65, month is already zero-based,
			// and day 1 becomes 0.
			beginYearWheel.setCurrentItem(year - 1950);// 确认底版中的相对位置
			beginMonthWheel.setCurrentItem(month);
			beginDayWheel.setCurrentItem(day - 1);

			beginContainer.addView(pickerView);
		}


		{//初始化end
			int currentYear = Calendar.getInstance().get(Calendar.YEAR);

			pickerView = inflater.inflate(R.layout.wheel_date_picker, null);
			endYearWheel = (WheelView) pickerView.findViewById(R.id.wheel_date_picker_year);
			NumericWheelAdapter yearAdapter = new NumericWheelAdapter(activity, 1950, currentYear);
			yearAdapter.setLabel("年");

			endYearWheel.setViewAdapter(yearAdapter);
			endYearWheel.setCyclic(false);
			endYearWheel.addScrollListener(endWheelListener);

			endMonthWheel = (WheelView) pickerView.findViewById(R.id.wheel_date_picker_month);
			NumericWheelAdapter monthAdapter = new NumericWheelAdapter(activity, 1, 12, "%02d");
			monthAdapter.setLabel("月");
			endMonthWheel.setViewAdapter(monthAdapter);
			endMonthWheel.setCyclic(false);
			endMonthWheel.addScrollListener(endWheelListener);

			endDayWheel = (WheelView) pickerView.findViewById(R.id.wheel_date_picker_day);
			updateEndDays(year,month+1);
			endDayWheel.setCyclic(false);
			endDayWheel.addScrollListener(endWheelListener);

			endYearWheel.setVisibleItems(7);
			endMonthWheel.setVisibleItems(7);
			endDayWheel.setVisibleItems(7);

			endYearWheel.setCurrentItem(year - 1950);// 确认底版中的相对位置
			endMonthWheel.setCurrentItem(month);
			endDayWheel.setCurrentItem(day - 1);

			endContainer.addView(pickerView);
		}


		// Dims the activity as soon as the popup is built, before it is shown.
		setupWindow();
	}






	/**
	 * Reads the dates back from the labels and returns them as unpadded "year-month-day" strings,
	 * such as 2015-3-5. With months and days in their wheel ranges, the weighted difference is
	 * non-negative exactly when end is on or after begin. Begin 2015-3-20 and end 2015-4-1 give
	 * 100 - 19 = 81, so both keys are put. Begin 2015-4-1 and end 2015-3-31 give -100 + 30 = -70,
	 * so the map stays empty.
	 */
	private Map<String, String> getSelectedDates() {

		Map<String, String> map = new HashMap<>();
		int beginYear = Integer.parseInt(beginYearText.getText().toString());
		int beginMonth = Integer.parseInt(beginMonthText.getText().toString());
		int beginDay = Integer.parseInt(beginDayText.getText().toString());
		int endYear = Integer.parseInt(endYearText.getText().toString());
		int endMonth = Integer.parseInt(endMonthText.getText().toString());
		int endDay = Integer.parseInt(endDayText.getText().toString());

		//判断begin在end之后, 即不合法
		if (((endYear-beginYear) * 10000 + (endMonth-beginMonth) * 100 + (endDay-beginDay)) >= 0) {
			map.put("beginTime", beginYear+"-"+beginMonth+"-"+beginDay);
			map.put("endTime", endYear+"-"+endMonth+"-"+endDay);
		}

		return map;
	}

	/**
	 * Already called by the constructor; besides dimming to 0.4, it installs the listener that
	 * restores full opacity on any dismiss.
	 */
	public void setupWindow() {
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 0.4f;
		activity.getWindow().setAttributes(params);
		this.setOnDismissListener(new DatePickerDismissListener(this));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_dialog_datepicker_cancel:
				WindowManager.LayoutParams params = activity.getWindow().getAttributes();
				params.alpha = 1f;
				activity.getWindow().setAttributes(params);
				this.dismiss();
				break;
			case R.id.rl_dialog_datepicker_sure:
				// The callback receives the result even when it is empty because the end precedes
				// the start; the popup then stays open so the user can adjust the dates.
				Message msg = new Message();
				msg.what = 274;
				msg.obj = getSelectedDates();
				resultCallback.onMessage(msg);
				if(!(getSelectedDates()).isEmpty()){// 起止日期合法时才关闭
					WindowManager.LayoutParams params2 = activity.getWindow().getAttributes();
					params2.alpha = 1f;
					activity.getWindow().setAttributes(params2);
					this.dismiss();
				}
				break;
		}
	}



	/** 更新起始日页,year为相对零年的值， 如2015年为2015,而monthOfYear取值为1-12 */
	final void updateBeginDays(int year, int monthOfYear) {
		// Builds a fresh day adapter from 1 to the month's length and swaps it in; the listeners
		// read the day index only after this call.
		NumericWheelAdapter dayAdapter = new NumericWheelAdapter(activity, 1, getDaysInMonth(year, monthOfYear), "%02d");
		dayAdapter.setLabel("日");
		beginDayWheel.setViewAdapter(dayAdapter);
	}

	/** 更新结束日页, year为相对零年的值， 如2015年为2015,而monthOfYear取值为1-12 */
	final void updateEndDays(int year, int monthOfYear) {
		NumericWheelAdapter dayAdapter = new NumericWheelAdapter(activity, 1, getDaysInMonth(year, monthOfYear), "%02d");
		dayAdapter.setLabel("日");
		endDayWheel.setViewAdapter(dayAdapter);
	}

	/** 获取每个月份的天数 year为相对零年的值， 如2015年为2015,而month取值为1-12 */
	private static int getDaysInMonth(int year, int month) {
		boolean isLeapYear = ((year % 4) == 0);
		int mDays;
		switch (month) {
			case 1: case 3: case 5: case 7: case 8: case 10: case 12:
				mDays = 31;
				break;
			case 4: case 6: case 9: case 11:
				mDays = 30;
				break;
			case 2:
				mDays = (isLeapYear ? 29 : 28);
				break;
			default:
				mDays = 30;
				break;
		}
		return mDays;
	}


}
