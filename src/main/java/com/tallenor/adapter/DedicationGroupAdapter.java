/*
 * Lists a user's offering groups, each with a shortened title, a formatted publish date and a
 * total amount, and opens DedicationActiveActivity for the tapped group. Rows come from
 * item_dedication_group and are reused through the DedicationGroupHolder kept as the view tag.
 * Every bind installs a fresh click listener on the whole-row layout that captures that row's
 * entity, so a recycled row opens the group it now shows.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallenor.activity.DedicationActiveActivity;
import com.tallenor.church.R;
import com.tallenor.entity.DedicationGroupEntity;
import com.tallenor.net.AppUtils;

import java.util.List;

/**
 * 我的奉献Adapter
 */
public final class DedicationGroupAdapter extends BaseAdapter
{
    /**
     * Serves both for inflating rows and, inside the click listener, as the context that starts
     * the next activity.
     */
    Context context;
    private List<DedicationGroupEntity> entities = null;

    public DedicationGroupAdapter(Context context, List<DedicationGroupEntity> entities)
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

        // Declared final so that the anonymous click listener below can capture it.
        final DedicationGroupEntity entity = entities.get(position);
        DedicationGroupHolder holder = null;
        if (convertView == null)
        {
            holder = new DedicationGroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dedication_group, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_dedication_group_title);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_item_dedication_group_money);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_item_dedication_group_date);
            holder.allLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_dedication_group_all);
            convertView.setTag(holder);
        }
        else
        {
            holder = (DedicationGroupHolder) convertView.getTag();
        }
        String title = entity.getPtTitle();
        // A title that is null, empty or at most 10 characters long is shown as it is. A longer
        // title keeps its first 10 characters plus "...", so a 12-character title is shown as 13
        // characters.
        if (title == null || title.equals("") || title.length() <= 10)
        {
            holder.titleView.setText(title);
        }
        else
        {
            holder.titleView.setText(title.substring(0, 10) + "...");
        }
        // The publish date is turned into a string with + "" before AppUtils.formatDateChinese
        // formats it.
        holder.dateView.setText(AppUtils.formatDateChinese(entity.getPublishDate() + ""));
        // Wraps the total amount between a fixed prefix and a fixed suffix text.
        holder.moneyView.setText("总奉献金额" + entity.getDedTotalMoney() + "元");
        holder.allLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // 点击跳转奉献响应列表

                Intent intent = new Intent();
                // The flag extra names this adapter and ptId identifies the group, and both are
                // delivered to DedicationActiveActivity.
                intent.setClass(context, DedicationActiveActivity.class);
                intent.putExtra("flag", "DedicationGroupAdapter");
                intent.putExtra("ptId", entity.getPtId());
                context.startActivity(intent);

            }
        });
        return convertView;
    }

}
