/*
 * Binds application messages to list rows: each row shows the fellowship name, the applicant and a
 * rounded avatar loaded by Picasso. removeItem drops a row and refreshes the list.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tallenor.church.R;
import com.tallenor.base.CommonAdapter;
import com.tallenor.base.ViewHolder;
import com.tallenor.entity.UnreadMsgEntity;
import com.tallenor.view.RoundedTransform;

import java.io.File;
import java.util.List;

public final class ApplyAdapter extends CommonAdapter {

	public ApplyAdapter(Context context, List items, int layoutId) {
		// Rows always inflate layout_item_sbtq, whatever layoutId is passed.
		super(context, items, R.layout.layout_item_sbtq);
	}

	@Override
	protected final void convert(ViewHolder vh, Object item) {
		// The list must hold UnreadMsgEntity objects, or this cast throws ClassCastException.
		final UnreadMsgEntity entity = (UnreadMsgEntity) item;
		vh.setText(R.id.tv_item_fellowship_name, entity.getFsName());
		vh.setText(R.id.tv_item_name, "申请人：" + entity.getUserName());
		final ImageView avatar = (ImageView) vh.getView(R.id.iv_item_avatar);
		// The avatar URL joins the server_url string resource, the picture path and the file name
		// with File.separator, which is "/" on Android.
		final String avatarUrl = context.getString(R.string.server_url) + entity.getPicPath() + File.separator + entity.getPicName();
		Picasso.with(context).load(avatarUrl).transform(new RoundedTransform(10, 0)).fit().into(avatar);
	}
	
	
	public final void removeItem(int position) {
		try {
			// An out-of-range position makes remove throw; the catch ignores it, so the list and
			// the view stay unchanged.
			items.remove(position);
			notifyDataSetChanged();
		} catch (Exception e) {
			
		}
	}
}
