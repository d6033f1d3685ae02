/*
 * Binds pastoral staff into a CommonAdapter list using layout_item_jmtg, whatever layout id the
 * caller passes. Each item shows the user's name, a rounded avatar loaded by Picasso, a role icon
 * chosen from the role type string and a sex icon chosen from the sex string.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tallenor.church.R;
import com.tallenor.common.CommonAdapter;
import com.tallenor.common.ViewHolder;
import com.tallenor.entity.PastoralEntity;
import com.tallenor.view.RoundedTransform;

import java.io.File;
import java.util.List;

@SuppressWarnings("rawtypes")
public final class PastoralAdapter extends CommonAdapter
{

    public PastoralAdapter(Context context, List list, int layoutResId)
    {
        super(context, list, R.layout.layout_item_jmtg);
    }


    /**
     * Drops the item at position and notifies the list; a failing removal, such as one with an
     * out-of-range position, is caught and ignored.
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
        PastoralEntity pastor = (PastoralEntity ) item;
        holder.setText(R.id.tv_item_name, pastor.getUserName());

        ImageView iv_header = (ImageView) holder.getView(R.id.iv_item_avatar);
        final String URL=context.getString(R.string.server_url) +pastor.getPicPath() + File.separator + pastor.getPicName();

        // 自定义边角
        Picasso.with(context).load(URL).transform(new RoundedTransform(10, 0)).fit()
                .into(iv_header);
        
        ImageView iv_roletype=(ImageView) holder.getView(R.id.iv_item_roletype);
        
        // The role codes "0" and "1" share icon_huizong, while "2" to "4" each have their own
        // icon; any other code leaves the role image view as it was.
        switch (pastor.getRoleType())
        {
        case "0":
            iv_roletype.setImageResource(R.drawable.icon_huizong);
            break;
        case "1":
            iv_roletype.setImageResource(R.drawable.icon_huizong);
            break;
        case "2":
            iv_roletype.setImageResource(R.drawable.icon_mushi);
            break;
        case "3":
            iv_roletype.setImageResource(R.drawable.icon_tonggong);
            break;
        case "4":
            iv_roletype.setImageResource(R.drawable.icon_chuandao);
            break;

        default:
            break;

        }
        ImageView sex=(ImageView) holder.getView(R.id.iv_item_sex);
        // The sex code "0" selects sex_man and "1" selects sex_woman; any other value leaves the
        // view unchanged.
        switch (pastor.getUserSex())
        {
        case "0":
            sex.setImageResource(R.drawable.sex_man);
            break; 
        case "1":
            sex.setImageResource(R.drawable.sex_woman);
            break;

        default:
            break;

        }      
    }
}
