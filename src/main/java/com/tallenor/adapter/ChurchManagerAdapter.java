/*
 * Binds church member entries to swipeable rows showing a rounded avatar, the member's name and a
 * coloured role label. convert fills one row's holder, and getSwipEnableByPosition decides per row
 * whether swiping is allowed by combining the row's manager flag with the current user's manager
 * flag. removeItem drops an entry from the data list and refreshes the list.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tallenor.base.SwipeCommonAdapter;
import com.tallenor.base.ViewHolder;
import com.tallenor.church.R;
import com.tallenor.entity.ChurchManagerBean;
import com.tallenor.net.AppUtils;
import com.tallenor.view.RoundedTransform;

import java.io.File;
import java.util.List;

public final class ChurchManagerAdapter extends SwipeCommonAdapter<ChurchManagerBean> {

	private int userIsManager = 0;
	
	public ChurchManagerAdapter(Context context, List<ChurchManagerBean> datas, int layoutId) {
		super(context, datas, R.layout.layout_item_manager);
		
		// Read only here, so a later change to the user's manager status is not seen until a new
		// adapter is built.
		userIsManager = AppUtils.getIsManager(context);
	}
	
	@Override
	protected void convert(ViewHolder holder, ChurchManagerBean item)
	{
		holder.setText(R.id.tv_item_name, item.getUserName());
		
		
		ImageView headIcon = (ImageView) holder.getView(R.id.iv_item_avatar);
		String headUrl = context.getString(R.string.server_url) + item.getPicPath()+File.separator+item.getPicName();
		
		Picasso.with(context).load(headUrl).transform(new RoundedTransform(10,0)).fit().into(headIcon);
		
		TextView role = (TextView) holder.getView(R.id.tv_item_role_type);
		
		// The manager check below runs after this switch, so a row whose isManager is 1 ends with
		// the red 管理员 label whatever its role type.
		switch(item.getRoleType()){
		case 0:
			role.setBackgroundColor(Color.parseColor("#FCBE7D"));
			role.setText("会众");
			break;
		case 1:
			role.setBackgroundColor(Color.parseColor("#FCBE7D"));
			role.setText("会众");
			break;
		case 2:
			role.setBackgroundColor(Color.parseColor("#FCBE7D"));
			role.setText("牧师");
			break;
		case 3:
			role.setBackgroundColor(Color.parseColor("#FCBE7D"));
			role.setText("同工");
			break;
		case 4:
			role.setBackgroundColor(Color.parseColor("#FCBE7D"));
			role.setText("传道");
			break;
		}
		// 是否是管理员：1：是
		if(item.getIsManager() == 1){
			role.setBackgroundColor(Color.parseColor("#F1544D"));
			role.setText("管理员");
		}

	}
	
	public void removeItem(int i){
		try{
			datas.remove(i);
			notifyDataSetChanged();
		}catch(Exception e){
			
		}
	}
	/**
	 * 管理员条目不可滑动；当前用户为管理员（1）时其余条目可滑动
	 */
	
	@Override
	public boolean getSwipEnableByPosition(int position){
		// Example: a manager row returns false even when the current user manages; a plain row
		// returns true only when userIsManager is 1.
		ChurchManagerBean bean = datas.get(position);
		
		if(bean.getIsManager() == 1){
			return false;
		}else if (userIsManager == 1) {
			return true;
		}else{
			return false;
		}
	}

}
