/*
 * Feeds a list view with one row per BelieverBean, showing a server avatar plus name, city and
 * sex. getView inflates activity_believer_item only when no recycled view is passed, caches its
 * four child views in a BelieverViewHolder stored as the view's tag, and on reuse reads that
 * holder back. Name, city and sex are then set on every call, so a recycled row never keeps the
 * previous believer's text.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallenor.church.R;
import com.tallenor.entity.BelieverBean;
import com.tallenor.net.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 信徒列表适配器
 */


public final class BelieverAdapter extends BaseAdapter
	{
	/**
	 * Replaced by the caller's list in the constructor; the adapter keeps that same list
	 * reference, so count and rows follow whatever the caller's list holds.
	 */
	private List<BelieverBean> believers = new ArrayList<BelieverBean>();
	private Context context;

	public BelieverAdapter(Context context, List<BelieverBean> believers)
		{
		super();
		this.context = context;
		this.believers = believers;
		}

	@Override
	public int getCount()
		{
		return this.believers.size();
		}

	@Override
	public Object getItem(int position)
		{
		return this.believers.get(position);
		}

	@Override
	public long getItemId(int position)
		{
		return 0;
		}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
		{
		BelieverBean believerBean = this.believers.get(position);
		BelieverViewHolder holder = null;
		if (convertView == null)
			{
			//赋给convertView一个item布局
			convertView = LayoutInflater.from(this.context)
					.inflate(R.layout.activity_believer_item, null);
			holder = new BelieverViewHolder(this);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_acitivity_believer_item_icon);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_activity_believer_item_name);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.tv_activity_believer_item_address);
			holder.sexText = (TextView) convertView
					.findViewById(R.id.tv_activity_believer_item_sex);
			//绑定到convertView
			convertView.setTag(holder);
			}
		else
			{
			holder = (BelieverViewHolder) convertView.getTag();
			}
		//设置item布局的内容：icon,name,address,sex
		String url = context.getString(R.string.server_url) + believerBean.getPicPath() + "/"
				+ believerBean.getPicName();
		// The avatar URL is server_url followed by picPath, a slash and picName; for picPath
		// "upload" and picName "a.png" it is server_url + "upload/a.png".
		if (url != null && !url.equals("")) {
			// 显示网络图片
			ImageLoader.getInstance().displayImage(url, holder.icon, AppUtils.buildImageOptions(R.drawable.church_member1));
		}
	
		// Null and empty values both become an empty string, which clears text left on a recycled
		// row.
		if (believerBean.getUserName() == null || believerBean.getUserName().equals(""))
			holder.nameText.setText("");
		else
			holder.nameText.setText(believerBean.getUserName());

		if (believerBean.getCityName() == null || believerBean.getCityName().equals(""))
			holder.addressText.setText("");
		else
			holder.addressText.setText(believerBean.getCityName());

		// 0 shows 男 and 1 shows 女. Any other value clears sexText.
		switch (believerBean.getUserSex())
			{
			case 0:
				holder.sexText.setText("男");
				break;
			case 1:
				holder.sexText.setText("女");
				break;
			default:
				holder.sexText.setText("");
				break;
			}
		//返回该项显示的view
		return convertView;
		}

	}
