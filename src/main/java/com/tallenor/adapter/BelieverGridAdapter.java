/*
 * Backs a grid of round believer avatars, one cell per bean in the list passed to the constructor.
 * Each cell inflates item_gridview once, keeps its CircleImageView in a BelieverHolder stored as
 * the view's tag, and reuses that holder when the grid hands back a recycled view. A bean whose
 * user id is -1 shows a fixed add-more drawable. Any other bean has its photo loaded by Picasso
 * from the server_url string plus the picture directory and name.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.tallenor.church.R;
import com.tallenor.entity.BelieverBean;
import com.tallenor.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public final class BelieverGridAdapter extends BaseAdapter{

    /**
     * The empty list is replaced by the constructor argument, which the adapter then reads
     * directly, so changes the caller makes to that list appear once the adapter is notified.
     */
    private List<BelieverBean> believers = new ArrayList<BelieverBean>();

    private Context context;

    public BelieverGridAdapter(Context context, List<BelieverBean> believers)
    {
        this.context = context;
        this.believers = believers;
    }

    @Override
    public final int getCount()
    {
        return believers.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return believers.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // The bean is fetched before any inflation, so position must lie between 0 and getCount()
        // minus 1.
        BelieverBean bean = believers.get(position);
        BelieverHolder holder = null;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, null);
            holder = new BelieverHolder(this);

            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_item);
            convertView.setTag(holder);
        }
        else
        {
            holder = (BelieverHolder) convertView.getTag();
        }

        // A user id of -1 marks the extra add tile rather than a real believer; such a bean shows
        // church_member_more instead of a downloaded photo.
        if (bean.getUserId() == -1)
        {// 加号
            holder.avatarView.setImageResource(R.drawable.church_member_more);
        }
        else
        {
            // Joins server_url, the picture directory, "/" and the picture name; for directory "a"
            // and name "b.png" the URL is server_url followed by "a/b.png".
            String url = context.getString(R.string.server_url) + bean.getPicPath() + "/" + bean.getPicName();
            if (url != null && !url.equals(""))
            {
                // Picasso shows church_member1 until the download finishes, then draws the photo
                // into the holder's avatar view.
                Picasso.with(context).load(url).placeholder(R.drawable.church_member1)
                        .into(holder.avatarView);
            }
        }
        return convertView;
    }
}
