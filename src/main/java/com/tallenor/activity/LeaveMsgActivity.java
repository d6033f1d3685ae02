/*
 * Shows a church's leave messages as an expandable list of threads, loaded ten at a time, with a
 * filter popup, read marking, a copy/delete menu and replies. Every request goes through
 * msgRequester with the activity as listener, and every answer comes back to onMessage, which
 * branches on msg.what. List pages go to showGroups, which appends them to groupList or replaces
 * it depending on filterChanged. Delete and reply requests leave the item's list position in
 * pendingDelete or pendingReply, so onMessage can patch the adapter when the server reports
 * success.
 */
package com.tallenor.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenor.adapter.LeaveMsgAdapter;
import com.tallenor.adapter.OnItemActionListener;
import com.tallenor.church.R;
import com.tallenor.common.dialog.FilterSelectListener;
import com.tallenor.util.ToastUtils;
import com.tallenor.entity.ChildItem;
import com.tallenor.entity.CommonEntity;
import com.tallenor.entity.LeaveMsgEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;
import com.tallenor.widget.CustomDelDialog;
import com.tallenor.widget.DeleteListener;
import com.tallenor.widget.FilterPopupWindow;

import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public class LeaveMsgActivity extends BaseActivity implements OnItemActionListener, MessageListener {

    @Bind(R.id.et_leave_msg_search)
    EditText et_search;
    @Bind(R.id.iv_fragment_leave_msg_filter)
    ImageView iv_filter;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreContainer;
    @Bind(R.id.el_leave_msg)
    ExpandableListView el_leave_msg;
    @Bind(R.id.tv_leave_msg_empty)
    TextView tv_leave_msg_empty;

    /**
     * Holds the church id; it is sent as the owner of the list request. sendUserId holds the
     * signed-in user id, which is sent as the sender of replies.
     */
    String userId;
    private String sendUserId;
    /**
     * Replaced by a new MessageSender on every requestLeaveMsgs call, so it stays null until the
     * first request in onCreate.
     */
    MessageSender msgRequester;
    List<LeaveMsgEntity.GroupEntity> groupList;
    LeaveMsgAdapter adapter;
    CustomDelDialog deleteDialog;

    int filterType = 0;
    int pageSize = 10;
    /**
     * Page numbers start at 1. The load-more callback increases the value, and a filter change or
     * a tap on the empty text sets it back to 1.
     */
    int pageIndex = 1;
    /**
     * Handed to the load-more container by finishLoadMore. It is set true after a non-empty page
     * and false after an empty or failed one.
     */
    private boolean hasMore = true;
    private boolean loadInProgress;

    /**
     * Chat id the server returned for the latest successful reply; it becomes the id of the
     * locally added reply entry.
     */
    private int replyChatId = 0;
    ChildItem pendingDelete;
    private ChildItem pendingReply;
    /**
     * When true, the next list response replaces groupList (an empty one empties it) instead of
     * appending to it.
     * showGroups clears it after every response, including empty ones.
     */
    boolean filterChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.setStatusBarColor(this, Color.parseColor("#FF8D36"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragemnt_leave_msg);
        ButterKnife.bind(this);

        // groupList is handed to the adapter here and is never reassigned; showGroups only clears
        // it or appends to it, then notifies the adapter.
        groupList = new ArrayList<>();
        adapter = new LeaveMsgAdapter(this, groupList);
        el_leave_msg.setAdapter(adapter);

        loadMoreContainer.a();
        //加载下一页
        loadMoreContainer.a(new in.srain.cube.views.ptr.loadmore.c() {
            @Override
            public final void a() {
                // pageIndex advances before the request. filterChanged is false here, so
                // showGroups appends the new page below the groups already shown.
                pageIndex++;
                msgRequester.fetchChurchLeaveMsgList(userId, String.valueOf(filterType),
                        String.valueOf(pageIndex), String.valueOf(pageSize), LeaveMsgActivity.this);
            }
        });

        el_leave_msg.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public final void onGroupExpand(int i) {
                LeaveMsgEntity.GroupEntity childBean = adapter.getGroupEntity(i);
                //展开时，收起其他展开的方法
                for (int j = 0; j < adapter.getGroupCount(); j++) {
                    // Collapsing every other expanded group keeps at most one thread open.
                    if (j != i && el_leave_msg.isGroupExpanded(j)) {
                        el_leave_msg.collapseGroup(j);
                    }
                }

                //如果子条目不为空，并且未读，则发送标记已读
                if (childBean.getChatBeans() != null && childBean.getChatBeans().size() > 0) {
                    // A hasRead of 0 means unread. Because showGroups adds a placeholder to every
                    // group whose chat list is non-null, any such group passes the size check
                    // above.
                    if (childBean.getHasRead() == 0) {
                        msgRequester.readLeaveMsg(String.valueOf(childBean.getMsId()),
                                LeaveMsgActivity.this);
                    }
                }
            }
        });
        adapter.setListener(this);
        requestLeaveMsgs();
        // The progress indicator is dismissed at the top of onMessage, whichever response arrives
        // first.
        showProgress(" ");
    }

    /**
     * Reads both ids again and fetches page pageIndex with the current filterType, so callers must
     * set those fields before calling.
     */
    final void requestLeaveMsgs() {
        userId = String.valueOf(AppUtils.getChurchId(this));
        sendUserId = String.valueOf(AppUtils.getUserId(this));
        msgRequester = new MessageSender(this);
        msgRequester.fetchChurchLeaveMsgList(userId,
                String.valueOf(filterType),
                String.valueOf(pageIndex),
                String.valueOf(pageSize), this);
    }


    @OnClick({R.id.btn_back, R.id.iv_fragment_leave_msg_filter, R.id.tv_leave_msg_empty})
    public void onClick(View view) {
        // Rapid repeat clicks are dropped here as well as by the binder's debouncing listeners.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_fragment_leave_msg_filter:
                // The popup opens with the current filterType, so it can show the active choice.
                final FilterPopupWindow filterPopup = new FilterPopupWindow(this,
                        filterType);
                filterPopup.showAsDropDown(iv_filter);
                filterPopup.setListener(new FilterSelectListener() {
                    @Override
                    public final void onFilterSelected(int i) {
                        filterChanged = true;//如果切换了筛选条件，则置为以刷新
                        filterType = i;
                        // Example: on page 3 with filter 0, choosing filter 2 requests page 1 with
                        // filter 2, and the answer replaces the list instead of being appended to
                        // it.
                        pageIndex = 1;
                        requestLeaveMsgs();
                        filterPopup.dismiss();
                    }
                });
                break;
            case R.id.tv_leave_msg_empty:
                // filterChanged stays false here, so a non-empty answer is appended to whatever
                // groupList holds.
                pageIndex = 1;
                filterType = 0;
                requestLeaveMsgs();
                break;
        }
    }

    @Override
    public final void onMessage(Message msg) {
        dismissProgress();
        String rawContent = null;
        switch (msg.what) {
            //留言列表返回
            case 24:
                String content = (String) msg.obj;

                new StringBuilder("返回留言列表 我擦：").append(content);
                LeaveMsgEntity leaveMsgEntity = AppUtils.parseLeaveMsg(content);
                if (leaveMsgEntity != null) {
                    // Code 0 means success. Any other code counts as an empty page (it stops
                    // further paging and ends a filter change) and shows a generic error.
                    if (leaveMsgEntity.getCode() == 0) {
                        showGroups(leaveMsgEntity.getObject());
                    } else {
                        showGroups(null);
                        ToastUtils.showErrorToast(this, "出错了！");
                    }
                } else {
                    // A response that cannot be parsed counts as an empty page, without a toast.
                    showGroups(null);
                }
                break;

            //设置已读
            case 31:
                rawContent = (String) msg.obj;
                new StringBuilder("设置留言为已读返回：").append(rawContent);
                break;

            //删除留言
            case 27:
                rawContent = (String) msg.obj;
                new StringBuilder("删除留言返回：").append(rawContent);
                CommonEntity deleteMsg = AppUtils.parseCommonEntity(rawContent);
                if (deleteMsg != null) {
                    if (deleteMsg.getCode() == 0) {
                        ToastUtils.showToast(this, "删除成功！");
                        if (pendingDelete != null) {
                            // Removes the chat at the positions saved when deletion was confirmed.
                            // pendingDelete is never cleared, so it always names the latest
                            // deletion.
                            adapter.removeChatBean(pendingDelete.getGroupPosition(), pendingDelete.getChildPosition());
                        }
                    } else {
                        // On a failure code the server's description is shown; an unparseable
                        // answer shows nothing.
                        ToastUtils.showToast(this, deleteMsg.getDesc());
                    }
                }
                break;

            //回复留言
            case 25:
                rawContent = (String) msg.obj;
                new StringBuilder("回复留言返回：").append(rawContent);
                CommonEntity replyMsg = AppUtils.parseCommonEntity(rawContent);
                if (replyMsg != null) {
                    if (replyMsg.getCode() == 0) {
                        // Integer.valueOf throws NumberFormatException if the returned object is
                        // not a decimal integer.
                        replyChatId = Integer.valueOf(replyMsg.getObject());
                        ToastUtils.showToast(this, "发送成功！");
                        //更新UI
                        if (pendingReply != null) {
                            // The local entry carries the new chat id, the current user as sender
                            // and the reply text. It is added to the group at pendingReply's group
                            // position; the child position is not used.
                            LeaveMsgEntity.GroupEntity.ChatBeansEntity entity = new LeaveMsgEntity.GroupEntity.ChatBeansEntity();
                            entity.setChatId(replyChatId);
                            entity.setSendUserId(Integer.valueOf(sendUserId));
                            entity.setAnContent(pendingReply.getContnet());

                            adapter.addChatBean(pendingReply.getGroupPosition(), entity);
                        }
                    } else {
                        ToastUtils.showToast(this, replyMsg.getDesc());
                    }
                }
                break;
        }
    }

    /**
     * A non-empty page adds a placeholder to each group's chats, appends the groups, collapses all
     * groups and keeps paging enabled. A null or empty page stops further paging. Either way, a
     * pending filter change clears the old list first, and the load-more footer is updated.
     */
    private void showGroups(List<LeaveMsgEntity.GroupEntity> groups) {
        if (groups != null && groups.size() > 0) {
            if (filterChanged) {
                groupList.clear();
            }
            //在每组的子条目末尾追加一个占位条目
            for (int i = 0; i < groups.size(); i++) {
                // size() is never negative, so every group with a non-null chat list gets a
                // placeholder, and a group with a null list gets none. Example: a thread with 2
                // replies ends up with 3 entries, the last with sendUserId -1.
                if (groups.get(i).getChatBeans() != null && groups.get(i).getChatBeans().size() >= 0) {
                    LeaveMsgEntity.GroupEntity.ChatBeansEntity emptyBean = new LeaveMsgEntity.GroupEntity.ChatBeansEntity();
                    emptyBean.setSendUserId(-1);//-1 标记为占位条目
                    groups.get(i).getChatBeans().add(emptyBean);
                }
            }
            // Placeholders are added only to the incoming page, so groups loaded earlier are not
            // given a second one.
            groupList.addAll(groups);
            adapter.notifyDataSetChanged();
            if (groupList != null && groupList.size() > 0) {
                for (int i = 0; i < groupList.size(); i++) {
                    // Every group is collapsed after each new page, so none stays open across
                    // loads.
                    el_leave_msg.collapseGroup(i);
                }
            }
            loadInProgress = false;
            hasMore = true;
            finishLoadMore();
        } else {
            if (filterChanged) {
                groupList.clear();
                adapter.notifyDataSetChanged();
            }
            markLoadFailed();
            finishLoadMore();
        }

        // The empty view is attached only after the first response, so the empty text does not
        // show while the first page is loading.
        if(el_leave_msg!=null&&el_leave_msg.getEmptyView()==null){
            el_leave_msg.setEmptyView(tv_leave_msg_empty);
        }
        // Cleared for every response, so only the first answer after a filter change replaces the
        // list.
        filterChanged = false;

    }

    @Override
    public final void onItemAction(final View view, final int groupPosition, final int childPosition, final String content) {
        //显示复制删除弹出框
        View v = LayoutInflater.from(this).inflate(R.layout.layout_msg_item_menu, null);
        Button btn_copy = (Button) ButterKnife.findById(v, R.id.btn_msg_item_menu_left);
        Button btn_del = (Button) ButterKnife.findById(v, R.id.btn_msg_item_menu_right);

        final PopupWindow menuWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Measuring with 0 specs (UNSPECIFIED) gives the menu's natural size before it is shown,
        // which the placement below needs.
        v.measure(0, 0);
        int height = v.getMeasuredHeight();
        int width = v.getMeasuredWidth();
        int[] location = new int[2];

        menuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuWindow.setOutsideTouchable(true);
        menuWindow.setFocusable(true);
        menuWindow.update();

        view.getLocationOnScreen(location);
        //显示在条目上方，水平居中
        menuWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0] + view.getWidth() / 2 - width / 2, location[1] - height);
        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                //拷贝文字
                AppUtils.copyToClipboard(content, LeaveMsgActivity.this);
                menuWindow.dismiss();
            }
        });

        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                //确认后删除对应的留言
                deleteDialog = new CustomDelDialog(LeaveMsgActivity.this);
                deleteDialog.setListener(new DeleteListener() {
                    @Override
                    public final void onDelete() {
                        // The chat is looked up at the positions captured when the menu opened.
                        // Its chat id and sender id form the delete request.
                        LeaveMsgEntity.GroupEntity.ChatBeansEntity temp = groupList.get(groupPosition)
                                .getChatBeans().get(childPosition);
                        msgRequester.deleteLeaveMsgChat(String.valueOf(temp.getChatId()),
                                String.valueOf(temp.getSendUserId()),
                                LeaveMsgActivity.this);
                        // Saved so that case 27 of onMessage can remove this row from the adapter
                        // on success.
                        pendingDelete = new ChildItem();
                        pendingDelete.setChildPosition(childPosition);
                        pendingDelete.setGroupPosition(groupPosition);
                        deleteDialog.dismiss();
                    }

                    @Override
                    public final void onCancel() {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
                menuWindow.dismiss();
            }
        });
    }

    /**
     * Null or empty text sends nothing. Otherwise the reply goes to the thread's msId, and
     * pendingReply keeps the text and position for case 25 of onMessage.
     */
    @Override
    public final void onItemSelected(String msgContent, int groupPosition, int childPosition) {
        //发送回复留言的请求
        if (msgContent != null && !"".equals(msgContent)) {
            //数据中的MsId表示留言Id
            String msId = String.valueOf(groupList.get(groupPosition).getMsId());

            pendingReply = new ChildItem();
            pendingReply.setContnet(msgContent);
            pendingReply.setGroupPosition(groupPosition);
            pendingReply.setChildPosition(childPosition);
            //留言Id，用户Id，回复内容，类型
            msgRequester.answerLeaveMsg(msId, sendUserId, msgContent,
                    "1", LeaveMsgActivity.this);
        }
    }

    /**
     * Stops further paging; finishLoadMore then passes the false hasMore to the container.
     */
    private void markLoadFailed() {
        loadInProgress = false;
        hasMore = false;
    }

    /**
     * Called after every list response, with hasMore as set by showGroups.
     */
    private void finishLoadMore() {
        loadMoreContainer.a(false, hasMore);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A delete dialog that is still open is dismissed when the activity is destroyed.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }
}
