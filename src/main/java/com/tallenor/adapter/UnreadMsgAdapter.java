/*
 * Binds unread-message senders into layout_item_jmtg rows through CommonAdapter, showing the
 * sender's name, a rounded avatar loaded by Picasso and a sex icon. The layout id that the caller
 * passes is not used.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tallenor.church.R;
import com.tallenor.common.CommonAdapter;
import com.tallenor.common.ViewHolder;
import com.tallenor.entity.UnreadMsgEntity;
import com.tallenor.view.RoundedTransform;

import java.io.File;
import java.util.List;

@SuppressWarnings("rawtypes")
public final class UnreadMsgAdapter extends CommonAdapter
{

    public UnreadMsgAdapter(Context context, List list, int layoutResId)
    {
        super(context, list, R.layout.layout_item_jmtg);
    }


    /**
     * Removes the item at position and refreshes the list; exceptions from a bad position are
     * caught, so the call then does nothing.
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
        UnreadMsgEntity apply = (UnreadMsgEntity) item;
        holder.setText(R.id.tv_item_name, apply.getUserName());

        ImageView iv_header = (ImageView) holder.getView(R.id.iv_item_avatar);
        // The URL is server_url, the picture directory, the file separator and the picture name,
        // joined in that order.
        final String URL=context.getString(R.string.server_url) +apply.getPicPath() + File.separator + apply.getPicName();

        // 自定义边角
        Picasso.with(context).load(URL).transform(new RoundedTransform(10, 0)).fit()
                .into(iv_header);
        
        ImageView sex=(ImageView) holder.getView(R.id.iv_item_sex);
        // Only "0" and "1" set an icon; any other sex code leaves the image view unchanged.
        switch (apply.getUserSex())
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
