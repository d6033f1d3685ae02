/*
 * A popup for choosing how to filter messages. Its four rows map to the filter codes 0 for all, 1
 * for unread, 4 for replied and 3 for unreplied. The constructor colours the row matching the
 * current filterType dark and the others light. It also dims the host activity window, and only
 * the dismiss listener restores it. A tap on the current filter's row closes the popup. A tap on
 * any other row reports that row's code to the listener, which must dismiss the popup if it wants
 * it closed.
 */
package com.tallenor.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallenor.common.dialog.FilterSelectListener;
import com.tallenor.church.R;

/**
 * 留言筛选 PopupWindow
 */
public final class FilterPopupWindow extends PopupWindow implements
		View.OnClickListener {
	// 未读
	private RelativeLayout unReadLayout;
	private TextView unReadText;
	// 已回复
	private RelativeLayout repliedLayout;
	private TextView repliedText;
	// 未回复
	private RelativeLayout unReplyLayout;
	// 未回复
	private TextView unReplyText;
	// 全部
	private RelativeLayout allLayout;
	private TextView allText;

	private FilterSelectListener listener;
	/**
	 * This is the filter code active when the popup was built. It is compared against each tapped
	 * row's code to decide between dismissing and reporting.
	 */
	private int filterType = 0;
	@SuppressLint("InflateParams")
	public FilterPopupWindow(final Activity activity, int filterType) {
		super(activity);
		this.filterType = filterType;
		View view = LayoutInflater.from(activity).inflate(
				R.layout.view_leave_msg_filter_popview, null);
		setContentView(view);

		allLayout = ButterKnife.findById(view, R.id.rl_filter_type_all);
		repliedLayout = ButterKnife.findById(view, R.id.rl_filter_type_replied);
		unReplyLayout = ButterKnife.findById(view,
				R.id.rl_filter_type_un_reply);
		unReadLayout = ButterKnife.findById(view, R.id.rl_filter_type_un_read);
		allText = ButterKnife.findById(view, R.id.tv_filter_type_all);
		repliedText = ButterKnife.findById(view, R.id.tv_filter_type_replied);
		unReplyText = ButterKnife.findById(view, R.id.tv_filter_type_un_reply);
		unReadText = ButterKnife.findById(view, R.id.tv_filter_type_un_read);
		// A filterType outside 0, 1, 3 and 4 matches no case, so every row keeps the colours set
		// in the layout.
		switch (this.filterType) {
		case 0:
				allText.setTextColor(Color.parseColor("#333333"));
				repliedText.setTextColor(Color.parseColor("#cccccc"));
				unReadText.setTextColor(Color.parseColor("#cccccc"));
				unReplyText.setTextColor(Color.parseColor("#cccccc"));
			break;
		case 1:
				allText.setTextColor(Color.parseColor("#cccccc"));
				repliedText.setTextColor(Color.parseColor("#cccccc"));
				unReadText.setTextColor(Color.parseColor("#333333"));
				unReplyText.setTextColor(Color.parseColor("#cccccc"));
			break;
		case 3:
				allText.setTextColor(Color.parseColor("#cccccc"));
				repliedText.setTextColor(Color.parseColor("#cccccc"));
				unReadText.setTextColor(Color.parseColor("#cccccc"));
				unReplyText.setTextColor(Color.parseColor("#333333"));
			break;
		case 4:
				allText.setTextColor(Color.parseColor("#cccccc"));
				repliedText.setTextColor(Color.parseColor("#333333"));
				unReadText.setTextColor(Color.parseColor("#cccccc"));
				unReplyText.setTextColor(Color.parseColor("#cccccc"));
			break;

		}

		repliedLayout.setOnClickListener(this);
		unReplyLayout.setOnClickListener(this);
		unReadLayout.setOnClickListener(this);
		allLayout.setOnClickListener(this);

		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The background drawable is set so that, together with setOutsideTouchable and
		// setFocusable, touches outside the popup and the back key can dismiss it.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// The dimming happens at construction, not when the popup is shown, so the window stays at
		// 0.4 alpha until this popup is dismissed.
		lp.alpha = 0.4f;
		activity.getWindow().setAttributes(lp);
		
		setOutsideTouchable(true);
		setFocusable(true);
		// This applies the size, touch and focus settings above to the popup.
		update();

		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// The host window's alpha is reset to fully opaque however the popup is closed,
				// whether by a row tap, an outside touch or the back key.
				WindowManager.LayoutParams lp = activity.getWindow()
						.getAttributes();
				lp.alpha = 1.0f;
				activity.getWindow().setAttributes(lp);
			}
		});
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_filter_type_all:
			if (listener != null) {
				// Unlike the other rows, the all row reports 0 even when 0 is already the current
				// filter, and it does not dismiss.
				listener.onFilterSelected(0);
			}
			break;
		case R.id.rl_filter_type_un_read:
				if(filterType == 1)
				{
					dismiss();
				}
				else
				{
					if (listener != null) {
						listener.onFilterSelected(1);
					}
				}
			break;
		case R.id.rl_filter_type_replied:
			if(filterType == 4)
			{
				dismiss();
			}
			else
			{
				if (listener != null) {
					listener.onFilterSelected(4);
				}
			}
			break;
		case R.id.rl_filter_type_un_reply:
			if(filterType == 3)
			{
				dismiss();
			}
			else
			{
				if (listener != null) {
					listener.onFilterSelected(3);
				}
			}
			break;  
		// Only the four rows above get this listener, so this branch runs only when onClick is
		// called with some other view.
		default:
			if (filterType == 0) {
				dismiss();
			} else {
				if (listener != null) {
					listener.onFilterSelected(0);
				}
			}
			break;
		}
	}

	public final void setListener(FilterSelectListener listener) {
		this.listener = listener;
	}
}
