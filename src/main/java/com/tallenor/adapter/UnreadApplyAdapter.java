/*
 * Shows pending church applications, each with an agree button, and handles the server reply to an
 * approval. getView binds the applicant text by message type, loads the avatar and wires the
 * button to a confirm dialog. Choosing 同意 sends a state change through a new MessageSender. Its
 * reply goes through a wrapper that sets selectedEntity and then calls this adapter's onMessage. A
 * success reply removes that row, and ApplyCallback.onEmpty fires when no rows remain.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alertview.AlertView;
import com.alertview.OnItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tallenor.church.R;
import com.tallenor.entity.CommonEntity;
import com.tallenor.entity.UnreadMsgEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;
import com.tallenor.net.UnreadPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读申请消息的adapter
 *
 */
public final class UnreadApplyAdapter extends BaseAdapter implements MessageListener {

    Context context;
    private List<UnreadMsgEntity> entities = new ArrayList<UnreadMsgEntity>();
    /**
     * Must be set through setListener before the last row is approved, because onMessage calls it
     * without a null check.
     */
    private ApplyCallback listener;

    /**
     * Row whose reply onMessage is handling: each 同意 sends through its own MessageSender, whose
     * listener sets this row before the reply reaches onMessage, which removes it on success.
     */
    UnreadMsgEntity selectedEntity;
    /**
     * One shared field that each click overwrites, so the dialog's cancel branch dismisses the
     * dialog most recently shown.
     */
    AlertView alertView;

    public UnreadApplyAdapter(Context context, List<UnreadMsgEntity> entities) {
        this.context = context;
        // This keeps the caller's list itself rather than a copy, so removals in onMessage also
        // change the caller's list.
        this.entities = entities;
    }

    @Override
    public final int getCount() {
        return entities.size();
    }

    @Override
    public final Object getItem(int i) {
        return entities.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup) {
        final UnreadMsgEntity entity = entities.get(i);
        UnreadViewHolder holder;
        // A new row inflates its layout and caches its views in a holder; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_unread, null);
            holder = new UnreadViewHolder(this);
            holder.picView = (ImageView) convertView.findViewById(R.id.iv_item_unread_pic);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_unread_name);
            holder.applyView = (TextView) convertView.findViewById(R.id.tv_item_unread_apply);
            holder.agreeButton = (Button) convertView.findViewById(R.id.btn_item_unread_agree);
            convertView.setTag(holder);
        } else {
            holder = (UnreadViewHolder) convertView.getTag();
        }
        // Types 1, 3 and 4 show a certification request with the qualification number, and type 2
        // shows a fellowship request. Any other type sets no text, so a recycled row keeps its
        // previous text.
        switch (entity.getMsType()) {
            case 1:
                holder.nameView.setText(entity.getUserName() + "申请教牧认证");
                holder.applyView.setText("资格号：" + entity.getIdNumber());
                break;
            case 2:
                holder.nameView.setText("" + entity.getUserName());
                holder.applyView.setText("申请" + entity.getFsName() + "团契");
                break;
            case 3:
                holder.nameView.setText(entity.getUserName() + "申请同工认证");
                holder.applyView.setText("资格号：" + entity.getIdNumber());
                break;
            case 4:
                holder.nameView.setText(entity.getUserName() + "申请传道认证");
                holder.applyView.setText("资格号：" + entity.getIdNumber());
                break;
            default:
                break;
        }
        // The listener is set again on every bind so that it captures this row's entity and not
        // the one a recycled view showed before.
        holder.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                alertView = new AlertView("提示", "确认同意?", null, new String[]{"取消", "同意"}, null, context, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public final void onItemClick(Object o, int position) {
                        // Position 0 is the first button, 取消.
                        if (position == 0) {
                            alertView.dismiss();
                        } else {
                            // The wrapper listener sets selectedEntity just before handing the
                            // reply to the adapter's own onMessage, which tells the handler which
                            // row to remove.
                            new MessageSender(new MessageListener() {
                                @Override
                                public final void onMessage(Message message) {
                                    selectedEntity = entity;
                                    UnreadApplyAdapter.this.onMessage(message);
                                }
                            }).modifyChurchMessageState(AppUtils.getChurchId(context) + "", entity.getMsId() + "", "1", context);
                        }
                    }
                });
                alertView.show();
            }
        });
        String picUrl = entity.getPicPath() + "/" + entity.getPicName();
        if (picUrl != null && !picUrl.equals("")) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
            // Builds the image URL on the server_url resource and uses church_member1 as the image
            // for loading or failure.
            ImageLoader.getInstance().displayImage(context.getString(R.string.server_url) + picUrl, holder.picView, AppUtils.buildImageOptions(R.drawable.church_member1));
        }
        return convertView;
    }

    @Override
    public final void onMessage(Message message) {
        // Only what == 20 is handled; any other message is ignored.
        switch (message.what) {
            case 20:
                // A reply with a null body changes nothing and shows no toast.
                if (message.obj != null) {
                    CommonEntity entity = AppUtils.parseCommonEntity(message.obj.toString());
                    // Code 0 counts as success: it sets the global unread flag, removes the
                    // approved row by equals and refreshes the list. If that empties the list,
                    // onEmpty is called. Any other code shows the server's desc in a toast.
                    if (entity.getCode() == 0) {
                        UnreadPrefs.unreadFlag = true;
                        entities.remove(selectedEntity);
                        notifyDataSetChanged();
                        if (entities.isEmpty()) {
                            listener.onEmpty();
                        }
                    } else {
                        Toast.makeText(context, entity.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    public final void setListener(ApplyCallback listener) {
        this.listener = listener;
    }
}
