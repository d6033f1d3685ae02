/*
 * Lists individual offering records, each showing a donor name, amount, message, Chinese-formatted
 * creation date and an offering-type label over a colored amount box. Rows are inflated from
 * item_dedication_normal once and then reused through the DedicationNormalHolder held in the view
 * tag. Every view is rewritten on each bind, so a recycled row carries nothing over. The row's
 * position decides the box color by cycling through six drawables, and the record's type code
 * decides the label.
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
import com.tallenor.net.AppUtils;

import java.util.List;

public final class DedicationNormalAdapter extends BaseAdapter
{
    /**
     * Assigned by the constructor and read directly; the adapter keeps no copy of its own.
     */
    private List<DedicationNomalEntity> entities = null;
    private Context context;

    public DedicationNormalAdapter(Context context, List<DedicationNomalEntity> entities)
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
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        DedicationNomalEntity entity = entities.get(position);
        DedicationNormalHolder holder = null;
        if (convertView == null)
        {
            holder = new DedicationNormalHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dedication_normal, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_dedication_normal_name);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_item_dedication_normal_money);
            holder.moneyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_dedication_normal_money);
            holder.msgView = (TextView) convertView.findViewById(R.id.tv_item_dedication_normal_msg);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_item_dedication_normal_date);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_item_dedication_normal_dedtype);
            convertView.setTag(holder);
        }
        else
        {
            holder = (DedicationNormalHolder) convertView.getTag();
        }
        // A donor user id of 0 together with an empty user name shows a fixed placeholder name.
        // With id 0 and a non-empty name, or with any other id, the stored name is shown.
        if (entity.getDedUserId() == 0)
        {
            if ("".equals(entity.getUserName()))
            {
                holder.nameView.setText("微信用户");
            }
            else
            {
                holder.nameView.setText(entity.getUserName());
            }
        }
        else
        {
            holder.nameView.setText(entity.getUserName());
        }
        // The amount and the message become text through concatenation with "", so a null message
        // shows as the word null.
        holder.moneyView.setText(entity.getDedmoney() + "");
        holder.msgView.setText(entity.getDedMsg() + "");
        // The creation date is converted to text with + "" and then formatted by
        // AppUtils.formatDateChinese.
        holder.dateView.setText(AppUtils.formatDateChinese(entity.getCreateDate() + ""));
        // The remainders 0 to 5 select indecation1 to indecation6; for example, the eighth row, at
        // position 7, gets indecation2.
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
        // Type codes 1 to 5 map to labels. Any other code clears the label.
        switch (entity.getDedType())
        {
        case 1:
            holder.typeView.setText("主日");
            break;
        case 2:
            holder.typeView.setText("建堂");
            break;
        case 3:
            holder.typeView.setText("感恩");
            break;
        case 4:
            holder.typeView.setText("十一");
            break;
        case 5:
            holder.typeView.setText("活动");
            break;
        default:
            // Clearing is needed because holders are reused; without it, a recycled row would keep
            // the previous record's label.
            holder.typeView.setText("");
            break;
        }

        return convertView;
    }
}
