/*
 * Shows a list of offering responses, each row giving a user name, an amount and a message inside
 * a colored amount box. Rows are inflated from item_dedication_active once and then reused through
 * the DedicationActiveHolder stored as the view tag. The amount box background cycles through six
 * drawables by row position, so rows 0 and 6 share indecation1 and row 7 uses indecation2.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallenor.church.R;
import com.tallenor.entity.DedicationNomalEntity;

import java.util.List;

/**
 * 奉献响应Adapter
 */
public final class DedicationActiveAdapter extends BaseAdapter
{
    /**
     * Stays null until the constructor sets it; getCount, getItem and getView all read it
     * directly.
     */
    private List<DedicationNomalEntity> entities = null;
    private Context context;

    public DedicationActiveAdapter(Context context, List<DedicationNomalEntity> entities)
    {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public final int getCount()
    {
        return entities.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return entities.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The row id is simply the row's position.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        DedicationNomalEntity entity = entities.get(position);
        DedicationActiveHolder holder = null;
        if (convertView == null)
        {
            holder = new DedicationActiveHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dedication_active, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_dedication_active_name);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_item_dedication_active_money);
            holder.moneyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_dedication_active_money);
            holder.msgView = (TextView) convertView.findViewById(R.id.tv_item_dedication_active_msg);
            convertView.setTag(holder);
        }
        else
        {
            holder = (DedicationActiveHolder) convertView.getTag();
        }

        holder.nameView.setText(entity.getUserName());
        // Concatenating with "" turns the amount and the message into text, so a null message
        // appears as the four letters null.
        holder.moneyView.setText(entity.getDedmoney() + "");
        holder.msgView.setText(entity.getDedMsg() + "");
        // position % 6 is 0 to 5 for any non-negative position and picks indecation1 to
        // indecation6; for example, position 13 leaves 1 and gets indecation2.
        switch (position % 6)
        {
        case 0:
            holder.moneyLayout.setBackgroundResource(R.drawable.indecation1);
            break;
        case 1:
            holder.moneyLayout.setBackgroundResource(R.drawable.indecation2);
            break;
        case 2:
            holder.moneyLayout.setBackgroundResource(R.drawable.indecation3);
            break;
        case 3:
            holder.moneyLayout.setBackgroundResource(R.drawable.indecation4);
            break;
        case 4:
            holder.moneyLayout.setBackgroundResource(R.drawable.indecation5);
            break;
        case 5:
            holder.moneyLayout.setBackgroundResource(R.drawable.indecation6);
            break;
        case 6:
            holder.moneyLayout.setBackgroundResource(R.drawable.indecation7);
            break;
        }
        return convertView;
    }

}
