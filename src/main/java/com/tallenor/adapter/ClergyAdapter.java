/*
 * Lists clergy entries, each with an icon and a name. fragment_manager_clergy_item is inflated
 * only when no recycled row is given; otherwise the ClergyHolder kept in the row's tag is reused.
 * Each bind loads the icon through the shared Universal Image Loader instance, using options from
 * AppUtils.buildImageOptions, and then sets the user name, so both views are rewritten every time
 * a row is reused.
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
import com.tallenor.entity.PastoralEntity;
import com.tallenor.net.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class ClergyAdapter extends BaseAdapter
{
    /**
     * Overwritten by the constructor argument and used as given; a null list would make getCount
     * throw a NullPointerException.
     */
    private List<PastoralEntity> clergy = new ArrayList<PastoralEntity>();
    private Context context;

    public ClergyAdapter(Context context, List<PastoralEntity> clergy)
    {
        this.context = context;
        this.clergy = clergy;
    }

    @Override
    public final int getCount()
    {
        return clergy.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return clergy.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // The entity is read first, so position must lie between 0 and getCount() minus 1.
        PastoralEntity clg = clergy.get(position);
        ClergyHolder holder = null;
        if (convertView == null)
        {
            holder = new ClergyHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_manager_clergy_item, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_fragment_manager_clergy_item_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_fragment_manager_clergy_item_name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ClergyHolder) convertView.getTag();
        }

        // The image path is the picture directory and file name joined by "/", then prefixed with
        // the server_url setting; options are built with church_clergy.
        String url = clg.getPicPath() + "/" + clg.getPicName();
        if (url != null && !url.equals(""))
        {
            ImageLoader.getInstance().displayImage(context.getString(R.string.server_url) + url, holder.iconView,
                    AppUtils.buildImageOptions(R.drawable.church_clergy));
        }
        // Set on every call so that a recycled row never keeps the previous entry's name.
        holder.nameView.setText(clg.getUserName());
        return convertView;
    }
}
