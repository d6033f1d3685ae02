/*
 * Binds ChurchManagerChoose entries to rows of layout_item_manager_choose, showing each person's
 * name and an avatar that Picasso loads from the server, scales to fit the view and passes through
 * RoundedTransform.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tallenor.base.CommonAdapter;
import com.tallenor.base.ViewHolder;
import com.tallenor.church.R;
import com.tallenor.entity.ChurchManagerChoose;
import com.tallenor.view.RoundedTransform;

import java.io.File;
import java.util.List;

public final class ChurchManagerChooseAdapter extends CommonAdapter<ChurchManagerChoose>
{

	public ChurchManagerChooseAdapter(Context context, List<ChurchManagerChoose> datas, int layoutId) {
		super(context, datas, R.layout.layout_item_manager_choose);
	}

	@Override
	protected void convert(ViewHolder holder, ChurchManagerChoose item)
	{
		holder.setText(R.id.tv_item_name, item.getUserName());

		ImageView headIcon = (ImageView) holder.getView(R.id.iv_item_avatar);
		// The URL joins server_url, picPath, the platform path separator (a slash on Android) and
		// picName.
		String headUrl = context.getString(R.string.server_url) + item.getPicPath()+File.separator+item.getPicName();

		Picasso.with(context).load(headUrl).transform(new RoundedTransform(10,0)).fit().into(headIcon);

	}

}
