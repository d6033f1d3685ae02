/*
 * Lists ChurchBean entries as single-line rows showing each church's name. getView inflates
 * item_church_select only when no recycled view is given, keeps the title TextView in a
 * ChurchViewHolder tag, and on every call sets the title for the current position.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallenor.church.R;
import com.tallenor.entity.ChurchBean;

import java.util.List;

/**
 * 选择教堂适配器
 */
 
public final class ChurchAdapter extends BaseAdapter
	{
	/**
	 * Must be a non-null list, since getCount and getView call it directly.
	 */
	private List<ChurchBean> churches = null;
	private Context context;

	public ChurchAdapter(Context context, List<ChurchBean> churches)
		{
		super();
		this.context = context;
		this.churches = churches;
		}

	@Override
	public int getCount()
		{
		return this.churches.size();
		}

	@Override
	public Object getItem(int position)
		{
		return this.churches.get(position);
		}

	@Override
	public long getItemId(int position)
		{
		// Row ids are plain positions, so an entry's id changes when entries before it are added
		// or removed.
		return position;
		}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
		{

		ChurchBean church = this.churches.get(position);
		ChurchViewHolder holder = null;
		if (convertView == null)
			{
			holder = new ChurchViewHolder();
			//赋给convertView一个item布局
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_church_select, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_item_church_select_title);
			convertView.setTag(holder);
			}
		else
			{
			holder = (ChurchViewHolder) convertView.getTag();
			}
		//设置item布局的内容：title
		holder.titleText.setText(church.getChName());
		return convertView;
		}

	}
