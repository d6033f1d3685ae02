/*
 * Lists fellowships, each with an icon, the fellowship name, the creator's name and a member
 * count. The first bind of a row inflates fragment_manager_fellowship_item and stores a
 * FellowshipHolder in its tag. Later binds of that recycled row take the holder back and only
 * rewrite the views. Icons load through the shared Universal Image Loader instance, using display
 * options built by AppUtils.buildImageOptions with default_fs_small.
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
import com.tallenor.entity.FellowshipBean;
import com.tallenor.net.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class FellowshipAdapter extends BaseAdapter
{
    /**
     * The initial empty list is replaced by the constructor argument, which is used as given.
     */
    private List<FellowshipBean> fellowships = new ArrayList<FellowshipBean>();
    private Context context;

    public FellowshipAdapter(Context context, List<FellowshipBean> fellowships)
    {
        this.context = context;
        this.fellowships = fellowships;
    }

    @Override
    public final int getCount()
    {
        return fellowships.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return fellowships.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // List.get throws for any position outside 0 to size minus 1.
        FellowshipBean bean = fellowships.get(position);
        FellowshipHolder holder = null;
        if (convertView == null)
        {
            holder = new FellowshipHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_manager_fellowship_item, null);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.iv_fragment_manager_fellowship_item_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_fragment_manager_fellowship_item_name);
            holder.createNameView = (TextView) convertView
                    .findViewById(R.id.tv_fragment_manager_fellowship_item_createname);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_fragment_manager_fellowship_item_createcount);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FellowshipHolder) convertView.getTag();
        }
        holder.nameView.setText(bean.getFsName());
        // The creator name gets a fixed label in front of it and the member count gets a fixed
        // suffix; for example, a count of 12 shows as 12 followed by that suffix character.
        holder.createNameView.setText("创建人：" + bean.getCreateUserName());
        holder.countView.setText(bean.getUserTotalCount() + "人");
        // The image path is the picture directory and file name joined by "/", then prefixed with
        // the server_url setting; options are built with default_fs_small.
        String url = bean.getPicPath() + "/" + bean.getPicName();
        if (url != null && !url.equals(""))
        {
            ImageLoader.getInstance().displayImage(context.getString(R.string.server_url) + url, holder.iconView,
                    AppUtils.buildImageOptions(R.drawable.default_fs_small));
        }
        return convertView;
    }

}
