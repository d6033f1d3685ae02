/*
 * Shows CityBean entries as short labels from item_city_hot, recycling row views through a
 * TextViewHolder kept in each view's tag. Names longer than four characters are shortened so they
 * fit the label.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallenor.church.R;
import com.tallenor.entity.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前城市信息适配器
 */
 
public final class CityAdapter extends BaseAdapter
	{
	/**
	 * Replaced by the caller's list in the constructor.
	 */
	private List<CityBean> cities = new ArrayList<CityBean>();
	private Context context;

	public CityAdapter(Context context, List<CityBean> cities)
		{
		super();
		this.context = context;
		this.cities = cities;
		}

	@Override
	public int getCount()
		{
		return this.cities.size();
		}

	@Override
	public Object getItem(int position)
		{
		return this.cities.get(position);
		}

	@Override
	public long getItemId(int position)
		{
		return 0;
		}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
		{

		CityBean city = this.cities.get(position);
		TextViewHolder holder = null;
		if (convertView == null)
			{
			//赋给convertView一个item布局
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_city_hot, null);
			holder = new TextViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.tv_item_city_hot_name);
			//绑定到convertView
			convertView.setTag(holder);
			}
		else
			{
			holder = (TextViewHolder) convertView.getTag();
			}
		//设置item布局的内容：名称超过4个字时只显示首尾各两个字
		String cityName = city.getcName();
		// The null check keeps length() from being called on a null name; null and short names go
		// to setText unchanged. For a six-character name, substring(0, 2) and substring(4, 6) keep
		// the first and last two characters around "..".
		if (cityName == null || cityName.length() <= 4)
			{
			holder.label.setText(cityName);
			}
		else
			{
			holder.label.setText(cityName.substring(0, 2) + ".." + cityName.substring(cityName.length() - 2, cityName.length()));
			}

		//返回该项显示的view
		return convertView;
		}

	}
