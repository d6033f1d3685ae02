/*
 * Drives an expandable list of leave-message threads: each group is one message with its reply
 * state and avatar, and its children are chat replies, with a child whose sender id is -1 shown as
 * an input row. getChildType sorts each child into own message, other's message or input row, and
 * getChildView inflates and binds the matching layout. Long presses and sends go to an
 * OnItemActionListener set through setListener. Text typed in the input row is saved on the group
 * entity and cleared on send, expand and collapse, and addChatBean treats the input row as the
 * last child.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.tallenor.church.R;
import com.tallenor.entity.LeaveMsgEntity.GroupEntity;
import com.tallenor.entity.LeaveMsgEntity.GroupEntity.ChatBeansEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.view.AvatarTransform;

import java.io.File;
import java.util.List;

public final class LeaveMsgAdapter extends BaseExpandableListAdapter
	{
	private Context context;
	/**
	 * Shared with the caller; addChatBean, removeChatBean and the input watchers change these
	 * entities in place.
	 */
	List<GroupEntity> groups;
	/**
	 * Optional; when null no long-press handler is set and the send button does nothing.
	 */
	OnItemActionListener listener;

	/**
	 * Read once in the constructor and compared with each reply's sender id to tell own messages
	 * from others.
	 */
	private int currentUserId = 0;

	public void setListener(OnItemActionListener listener)
		{
		this.listener = listener;
		}

	public LeaveMsgAdapter(Context context, List<GroupEntity> groups)
		{
		super();
		this.context = context;
		this.groups = groups;
		this.currentUserId = AppUtils.getUserId(context);
		}

	/**
	 * 获取组个数
	 */
	@Override
	public int getGroupCount()
		{
		return groups.size();
		}

	/**
	 * 获取某一个组下的子项个数
	 */
	@Override
	public int getChildrenCount(int groupPosition)
		{
		return groups.get(groupPosition).getChatBeans().size();
		}

	/**
	 * 得到组
	 */
	@Override
	public Object getGroup(int groupPosition)
		{
		return getGroupEntity(groupPosition);
		}

	public GroupEntity getGroupEntity(int groupPosition)
		{
		return groups.get(groupPosition);
		}

	/**
	 * 得到子项
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition)
		{
		return groups.get(groupPosition).getChatBeans().get(childPosition);
		}

	/**
	 * 得到组Id
	 */
	@Override
	public long getGroupId(int groupPosition)
		{
		// Ids are positions and hasStableIds returns false, so the list does not rely on an id
		// staying with its entry.
		return groupPosition;
		}

	/**
	 * 得到子项id
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition)
		{
		return childPosition;
		}

	/**
	 * 是否稳定
	 */
	@Override
	public boolean hasStableIds()
		{
		return false;
		}

	/**
	 * 关联界面
	 */
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
		{
		GroupViewHolder holder = null;
		final GroupEntity group = groups.get(groupPosition);
		// convertView为空的时候初始化convertView。
		if (convertView == null)
			{
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_leave_msg_group_item, parent, false);
			holder = new GroupViewHolder(this, convertView);

			convertView.setTag(holder);
			}
		else
			{
			holder = (GroupViewHolder) convertView.getTag();
			}
		String groupImagePath = group.getPicPath() + File.separator + group.getPicName();

		if (group.getHasRead() > 0) // 已经阅读
			{
			holder.tv_group_item_msg_num.setVisibility(View.GONE);
			}
		else
			{
			holder.tv_group_item_msg_num.setVisibility(View.VISIBLE);
			holder.iv_group_item_msg_type.setImageResource(R.drawable.leave_msg_filter_type_un_read_icon);
			}

		// The type icon ends up showing reply state: the replied icon when hasAnswer is positive,
		// the un-reply icon otherwise.
		if (group.getHasAnswer() > 0) // 已回复
			{
			holder.iv_group_item_msg_type.setImageResource(R.drawable.leave_msg_filter_type_replied_icon);
			}
		else

			{
			holder.iv_group_item_msg_type.setImageResource(R.drawable.leave_msg_filter_type_un_reply_icon);
			}

		// The placeholder shows until the avatar at server_url plus picPath, separator and picName
		// has loaded.
		Picasso.with(context)
				.load(context.getString(R.string.server_url) + groupImagePath)
				.fit()
				.transform(new AvatarTransform())
				.placeholder(R.drawable.leave_msg_item_church_avatar)
				.into(holder.iv_group_item_avatar);

		holder.tv_group_item_title.setText(group.getMsgContent());

		String groupCreateDate = group.getCreateDate();
		holder.tv_group_item_date.setText(AppUtils.formatDate(groupCreateDate));

		return convertView;
		}

	@Override
	public int getChildTypeCount()
		{
		// Must match the three values getChildType returns, 0 to 2, so the list recycles each
		// child only into a view built for the same type.
		return 3;
		}

	/*
	 * 指定位置子项的视图类型
	 * @see android.widget.BaseExpandableListAdapter#getChildType(int, int)
	 */
	@Override
	public int getChildType(int groupPosition, int childPosition)
		{
		ChatBeansEntity bean = groups.get(groupPosition).getChatBeans().get(childPosition);

		// Example: with currentUserId 7, sender 7 gives 0 (own message), sender -1 gives 2 (input
		// row), and any other sender, such as 12, gives 1. The own-user test comes first.
		return bean.getSendUserId() == currentUserId ? 0 : (bean.getSendUserId() == -1 ? 2 : 1);
		}

	/**
	 * 
	 * 关联界面
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent)
		{
		final GroupEntity group = groups.get(groupPosition);
		final ChatBeansEntity entity = group.getChatBeans().get(childPosition);
		// The type is computed before the convertView check because it picks both the layout to
		// inflate and which holder fields are used below; a recycled view carries a holder filled
		// for the same type.
		int type = getChildType(groupPosition, childPosition);
		final LeaveMsgHolder holder;
		// convertView为空的时候初始化convertView。

		if (convertView == null)
			{
			// Only the fields for this row's type are filled; the others stay unset.
			holder = new LeaveMsgHolder(this);
			if (type == 0)// type 0:自己发的消息；1：别人发的消息；2：输入框
				{
				// 发送自己的消息内容
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_leave_msg_chat_send_item,
						parent, false);
				holder.contentView = ButterKnife.findById(convertView, R.id.tv_chat_item_send_msg);
				holder.sentAvatarView = ButterKnife.findById(convertView, R.id.iv_chat_item_send_avatar);
				holder.replyLayout = ButterKnife.findById(convertView, R.id.rl_leave_msg_chat_send);

				}
			else if (1 == type)
				{
				// 接收别人发的消息内容
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_leave_msg_chat_receive_item,
						parent, false);
				holder.receivedTextView = ButterKnife.findById(convertView, R.id.tv_chat_item_receive_msg);
				holder.avatarView = ButterKnife.findById(convertView, R.id.iv_chat_item_receive_avatar);
				holder.actionLayout = ButterKnife.findById(convertView, R.id.rl_leave_msg_chat_receive);

				}
			else
				{
				// 输入框
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_leave_msg_item_input, parent,
						false);
				holder.bottomLayout = ButterKnife.findById(convertView, R.id.ll_leave_msg_item_input);
				holder.replyEdit = ButterKnife.findById(convertView, R.id.et_leave_msg_item_input);
				holder.sendButton = ButterKnife.findById(convertView, R.id.btn_leave_msg_item_send);
				// Keeps the button from taking focus inside the list row.
				holder.sendButton.setFocusable(false);
				}
			convertView.setTag(holder);
			}
		else
			{
			holder = (LeaveMsgHolder) convertView.getTag();
			}
		String entityImagePath = entity.getPicPath() + File.separator + entity.getPicName();
		if (type == 0)
			{
			// The first child gets chat_item_bg_top and later ones plain white, set on every bind
			// because a recycled row may still carry the top background.
			if (childPosition == 0)
				{
				holder.replyLayout.setBackgroundResource(R.drawable.chat_item_bg_top);
				}
			else
				{
				holder.replyLayout.setBackgroundColor(Color.WHITE);
				}
			Picasso.with(context)
					.load(context.getString(R.string.server_url) + entityImagePath)
					.fit()
					.transform(new AvatarTransform())
					.placeholder(R.drawable.default_u_icon)
					.into(holder.sentAvatarView);

			holder.contentView.setText(entity.getAnContent());
			// Each bind sets a new listener that replaces the one from the row's previous use, so
			// the captured positions are the current ones. Returning false leaves the long press
			// unconsumed.
			if (listener != null)
				{
				holder.contentView.setOnLongClickListener(new View.OnLongClickListener()
					{
						@Override
						public boolean onLongClick(View v)
							{
							listener.onItemAction(holder.contentView, groupPosition, childPosition,
									holder.contentView.getText().toString());
							return false;
							}
					});
				}
			}
		else if (1 == type)
			{
			if (childPosition == 0)
				{
				holder.actionLayout.setBackgroundResource(R.drawable.chat_item_bg_top);
				}
			else
				{
				holder.actionLayout.setBackgroundColor(Color.WHITE);
				}
			Picasso.with(context)
					.load(context.getString(R.string.server_url) + entityImagePath)
					.fit()
					.transform(new AvatarTransform())
					.placeholder(R.drawable.default_u_icon)
					.into(holder.avatarView);
			holder.receivedTextView.setText(entity.getAnContent());
			if (listener != null)
				{
				// Here the view handed to the listener is the row layout, not the text view.
				holder.receivedTextView.setOnLongClickListener(new View.OnLongClickListener()
					{
						@Override
						public boolean onLongClick(View v)
							{
							listener.onItemAction(holder.actionLayout, groupPosition, childPosition,
									holder.receivedTextView.getText().toString());
							return false;
							}
					});
				}
			}
		else if (2 == type)
			{
			holder.bottomLayout.setBackgroundResource(R.drawable.chat_item_bg_bottom);
			// A recycled input row first drops the watcher of the group it showed before, so the text
			// set below and typed later is stored for this group only.
			holder.replyEdit.removeTextChangedListener((TextWatcher) holder.replyEdit.getTag());
			// 输入框处理
			if (group.getInput() != null && !"".equals(group.getInput()))
				{
				// A saved draft is restored with the cursor at its end; without one the field is
				// cleared, so a recycled input row shows no other group's text.
				holder.replyEdit.setText(group.getInput());
				AppUtils.focusAndMoveCursorToEnd(holder.replyEdit);
				}
			else
				{
				holder.replyEdit.getText().clear();
				}
			// The watcher is attached only after the text is set above, so restoring the draft
			// does not write it back; from then on each edit stores the text, or an empty string,
			// on the group at groupPosition.
			TextWatcher watcher = new TextWatcher()
				{
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count)
						{}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after)
						{}

					@Override
					public void afterTextChanged(Editable s)
						{
						String content = holder.replyEdit.getText().toString();
						if (content != null && !"".equals(content))
							{
							groups.get(groupPosition).setInput(content);
							}
						else
							{
							groups.get(groupPosition).setInput("");
							}
						}
				};
			holder.replyEdit.addTextChangedListener(watcher);
			// The tag is how the next bind of this view finds and removes this watcher.
			holder.replyEdit.setTag(watcher);

			holder.sendButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
						{
						if (listener != null)
							{
							// The listener gets the typed text even when it is empty; afterwards
							// the field and the group's saved draft are both cleared.
							String replyContent = holder.replyEdit.getText().toString();
							listener.onItemSelected(replyContent, groupPosition, childPosition);
							holder.replyEdit.setText("");
							groups.get(groupPosition).setInput("");
							}

						}
				});
			}

		return convertView;
		}

	/**
	 * 是否选中
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
		{
		return false;
		}

	/**
	 * 添加会话信息到当前界面中（插入到最后一项之前）
	 * @param groupPosition
	 * @param bean
	 */
	public void addChatBean(int groupPosition, ChatBeansEntity bean)
		{
		// New replies take the current user's stored picture path and name so they show this
		// user's avatar.
		String imagePath = AppUtils.getUserPicPath(context);
		String imageName = AppUtils.getUserPicName(context);
		bean.setPicPath(imagePath);
		bean.setPicName(imageName);

		// Example: with children [reply, reply, input], last is 3 and the bean goes in at index 2,
		// just before the input row. A group with no children is left unchanged and no refresh
		// happens.
		int last = groups.get(groupPosition).getChatBeans().size();
		if (last > 0)
			{
			groups.get(groupPosition).getChatBeans().add(last - 1, bean);
			notifyDataSetChanged();
			}
		}

	/**
	 * 从当前界面中删除会话信息
	 * @param groupPosition
	 * @param childPosition
	 */
	 
	public void removeChatBean(int groupPosition, int childPosition)
		{
		// Later children shift down by one, and the refresh rebinds rows so their listeners
		// capture the new positions.
		groups.get(groupPosition).getChatBeans().remove(childPosition);
		notifyDataSetChanged();
		}

	/**
	 * 展开或收起分组时清空该分组的输入内容
	 */
	 
	@Override
	public void onGroupExpanded(int groupPosition)
		{
		super.onGroupExpanded(groupPosition);
		// The next bind of the input row therefore shows an empty field.
		groups.get(groupPosition).setInput("");
		}

	@Override
	public void onGroupCollapsed(int groupPosition)
		{
		super.onGroupCollapsed(groupPosition);
		groups.get(groupPosition).setInput("");
		}

	}
