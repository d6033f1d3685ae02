/*
 * Binds church notices into fragemnt_notice_item rows through CommonAdapter. Each bind sets the
 * title and the formatted publish date, shows the dedication marker only when the notice has one,
 * and colors a dot by the notice's sec value.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.view.View;

import com.tallenor.church.R;
import com.tallenor.common.CommonAdapter;
import com.tallenor.common.ViewHolder;
import com.tallenor.entity.ChurchProclamationBean;
import com.tallenor.net.AppUtils;

import java.util.List;

/**
 * 用通告列表
 *
 */
@SuppressWarnings("rawtypes")
public final class ProclamationAdapter extends CommonAdapter
{
	public ProclamationAdapter(Context context, List list, int layoutResId)
	{
		super(context, list, R.layout.fragemnt_notice_item);
	}

	@Override
	protected final void convert(ViewHolder holder, Object item)
	{
		ChurchProclamationBean ent = (ChurchProclamationBean) item;
		holder.setText(R.id.tv_notice_item_title, ent.getPtTitle());
		holder.setText(R.id.tv_notice_item_date, AppUtils.formatDate(ent.getPublishDate()));
		// Both branches set the visibility, so each bind fully decides whether the marker appears.
		if (ent.getHasDed() == 1)
		{
			holder.setVisibility(R.id.iv_notice_item_is_dedication, View.VISIBLE);
		}
		else
		{
			holder.setVisibility(R.id.iv_notice_item_is_dedication, View.GONE);
		}
		// A sec value of 2 picks the blue dot; every other value gets the other circle drawable.
		switch (ent.getPtSec())
		{
		case 2:
			holder.setImageResource(R.id.iv_notice_item_rule_type, R.drawable.notice_item_circle_blue);
			break;

		default:
			holder.setImageResource(R.id.iv_notice_item_rule_type, R.drawable.notice_item_circle_whrite);
			break;
		}
	}
	
}
