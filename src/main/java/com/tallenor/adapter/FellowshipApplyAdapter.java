/*
 * Binds fellowship applications into a CommonAdapter list, showing the fellowship name, the
 * applicant's name after a fixed label, and a rounded avatar. The layout id that callers pass is
 * ignored, and layout_item_sbtq is used instead.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tallenor.church.R;
import com.tallenor.common.CommonAdapter;
import com.tallenor.common.ViewHolder;
import com.tallenor.entity.FellowshipBean;
import com.tallenor.view.RoundedTransform;

import java.io.File;
import java.util.List;

/**
 * 申请团契Adapter
 */
@SuppressWarnings("rawtypes")
public final class FellowshipApplyAdapter extends CommonAdapter
{
    public FellowshipApplyAdapter(Context context, List list, int layoutResId)
    {
        super(context, list, R.layout.layout_item_sbtq);
    }

    /**
     * Removes the item at position and refreshes the list; an out-of-range position is caught,
     * which leaves the list unchanged.
     */
    public final void removeItem(int position)
    {
        try
        {
            items.remove(position);
            this.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            
        }
    }

    @Override
    protected final void convert(ViewHolder holder, Object item)
    {
        FellowshipBean apply = (FellowshipBean) item;
        holder.setText(R.id.tv_item_fellowship_name, apply.getFsName());
        holder.setText(R.id.tv_item_name, "申请人：" + apply.getCreateUserName());

        ImageView iv_header = (ImageView) holder.getView(R.id.iv_item_avatar);
        // The URL joins server_url, the picture directory, the file separator and the picture
        // name; Picasso then scales the image to fit the view and rounds it with
        // RoundedTransform(10, 0).
        final String URL=context.getString(R.string.server_url) +apply.getPicPath() + File.separator + apply.getPicName();

        // 自定义边角
        Picasso.with(context).load(URL).transform(new RoundedTransform(10, 0)).fit()
                .into(iv_header);
        
    }
}
