/*
 * Holds the views of one leave-message group header: type icon, date, title, unread count and
 * avatar. The constructor lets ButterKnife fill each @Bind field from the given row view, so it
 * must be passed a view that contains these ids.
 */
package com.tallenor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallenor.church.R;

class GroupViewHolder
	{
		@Bind(R.id.iv_leave_msg_group_item_msg_type)
		ImageView iv_group_item_msg_type;
		@Bind(R.id.tv_leave_msg_group_item_date)
		TextView tv_group_item_date;
		@Bind(R.id.tv_leave_msg_group_item_title)
		TextView tv_group_item_title;
		@Bind(R.id.tv_leave_msg_group_item_msg_num)
		TextView tv_group_item_msg_num;
		@Bind(R.id.iv_leave_msg_group_item_avatar)
		ImageView iv_group_item_avatar;
		
		public GroupViewHolder(final LeaveMsgAdapter leaveMsgAdapter,View rootView)
			{
			ButterKnife.bind(this, rootView);
			}
		
	}
