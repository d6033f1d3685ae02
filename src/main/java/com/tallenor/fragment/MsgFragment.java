/*
 * Shows a church's message board as an expandable list, with one group per message and its chat
 * replies as children, and lets the user page, filter, reply, copy and delete. onCreateView binds
 * the views, builds the adapter over the shared groups list and calls loadData, which sends the
 * first list request through a MessageSender. Every server reply comes back through onMessage,
 * keyed by msg.what, and list replies go to onMsgListLoaded, which appends to groups or, when
 * refreshing is set, replaces them. Reply and delete actions store their positions in pendingReply
 * and pendingDelete, and the matching success reply applies that change to the adapter.
 */
package com.tallenor.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.tallenor.common.dialog.FilterSelectListener;
import com.tallenor.church.R;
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

public class MsgFragment extends Fragment implements OnItemActionListener, MessageListener {

    private View rootView;

    @Bind(R.id.et_leave_msg_search)
    EditText et_search;

    @Bind(R.id.el_leave_msg)
    ExpandableListView el_leave_msg;

    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreContainer;

    LeaveMsgAdapter adapter;

    @Bind(R.id.iv_fragment_leave_msg_filter)
    ImageView iv_filter;

    @Bind(R.id.tv_leave_msg_empty)
    TextView tv_leave_msg_empty;

    /**
     * Filter, page size and 1-based page number are sent as strings on every list request. The
     * load-more callback raises pageIndex by one, and both filter paths reset it to 1.
     */
    int filterType = 0;
    int pageSize = 10;
    int pageIndex = 1;
    String churchId;
    private String sendUserId;

    MessageSender presenter;

    /**
     * This is the same list object the adapter was built with, so changes to it show only after
     * notifyDataSetChanged. It is reassigned only in onCreateView.
     */
    List<LeaveMsgEntity.GroupEntity> groups;

    /**
     * These hold the positions of the last reply and delete requests, and the success replies in
     * onMessage apply the change at those positions. Neither is cleared afterwards.
     */
    private ChildItem pendingReply;
    ChildItem pendingDelete;

    CustomDelDialog deleteDialog;

    /**
     * Holds the id parsed from the last successful reply response, and it becomes the new child's
     * chat id.
     */
    private int chatId = 0;

    /**
     * Set to true after each non-empty page and to false after an empty or failed one.
     * updateLoadMore hands it to the load-more container.
     */
    private boolean hasMore = true;

    /**
     * When true, the next list response clears groups before adding. It is reset after every list
     * response.
     */
    boolean refreshing;

    private boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragemnt_leave_msg, container, false);
        ButterKnife.bind(this, rootView);

        // The empty-state text shows whenever the adapter has no groups, and clicking it reloads
        // the list.
        el_leave_msg.setEmptyView(tv_leave_msg_empty);

        groups = new ArrayList<>();
        adapter = new LeaveMsgAdapter(getActivity(), groups);
        el_leave_msg.setAdapter(adapter);

        loadMoreContainer.a();
        // The callback's body raises pageIndex before requesting, so after page 1 the request is
        // for page 2, using the current filter.
        loadMoreContainer.a(new in.srain.cube.views.ptr.loadmore.c() {
            @Override
            public void a() {
                pageIndex++;
                presenter.fetchChurchLeaveMsgList(churchId, String.valueOf(filterType), String.valueOf(pageIndex), String.valueOf(pageSize), getActivity());
            }
        });

        el_leave_msg.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one group expanded. For example, expanding group 2 of 4 collapses
                // groups 0, 1 and 3.
                LeaveMsgEntity.GroupEntity entity = adapter.getGroupEntity(groupPosition);
                int count = adapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        if(el_leave_msg.isGroupExpanded(i))
                            el_leave_msg.collapseGroup(i);
                    }
                }
                // A group is marked read on the server only when it has children and hasRead is 0.
                // After onMsgListLoaded, every group with a non-null chat list has at least the
                // placeholder child.
                if (entity.getChatBeans() != null && entity.getChatBeans().size() > 0) {
                    if(entity.getHasRead() == 0)
                        presenter.readLeaveMsg(String.valueOf(entity.getMsId()), getActivity());
                }
            }
        });

        adapter.setListener(this);

        // Runs after the adapter and listener are in place, so the first reply has a list to fill.
        loadData();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        new StringBuilder("onHiddenChanged : ").append(hidden);
    }

    /**
     * Reads the church and user ids on each call and replaces presenter, then requests the page
     * given by the current filterType and pageIndex. Callers must set those fields first.
     */
    void loadData() {
        churchId = String.valueOf(AppUtils.getChurchId(getActivity()));
        sendUserId = String.valueOf(AppUtils.getUserId(getActivity()));
        presenter = new MessageSender(this);
        presenter.fetchChurchLeaveMsgList(churchId, String.valueOf(filterType), String.valueOf(pageIndex), String.valueOf(pageSize), getActivity());
    }

    @OnClick({R.id.iv_fragment_leave_msg_filter, R.id.tv_leave_msg_empty})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fragment_leave_msg_filter:
                // The popup starts on the current filter. Choosing a filter sets refreshing, so
                // the reply replaces the list instead of appending to it, and it returns to page
                // 1.
                final FilterPopupWindow filterPopup = new FilterPopupWindow(getActivity(), filterType);
                filterPopup.showAsDropDown(iv_filter);
                filterPopup.setListener(new FilterSelectListener() {
                    @Override
                    public void onFilterSelected(int filterType) {
                        refreshing = true;
                        MsgFragment.this.filterType = filterType;
                        MsgFragment.this.pageIndex = 1;
                        loadData();
                        filterPopup.dismiss();
                    }
                });
                break;
            case R.id.tv_leave_msg_empty:
                // Reloads page 1 with filter 0 and leaves refreshing as it is.
                pageIndex = 1;
                filterType = 0;
                loadData();
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        // A reply that comes after onDestroyView finds the views unbound; the screen is gone, so the
        // reply is dropped.
        if (getView() == null) {
            return;
        }
        switch (msg.what) {
            // Handles a list page reply.
            case 24: {
                String data = (String) msg.obj;
                new StringBuilder("返回留言列表 我擦：").append(data);
                LeaveMsgEntity entity = AppUtils.parseLeaveMsg(data);
                if (entity != null) {
                    // A code of 0 means success. Any other code, or a reply that does not parse,
                    // counts as an empty page: it stops further loading and ends a refresh.
                    if (entity.getCode() == 0) {
                        List<LeaveMsgEntity.GroupEntity> dataList = entity.getObject();
                        onMsgListLoaded(dataList);
                    } else {
                        onMsgListLoaded(null);
                        ToastUtils.showError(getActivity(), "出错了！");
                    }
                } else {
                    onMsgListLoaded(null);
                }
            }
            break;
            case 25: {
                String data = (String) msg.obj;
                new StringBuilder("回复留言返回：").append(data);
                CommonEntity entity = AppUtils.parseCommonEntity(data);
                if (entity != null) {
                    if (entity.getCode() == 0) {
                        String result = entity.getObject();
                        // The reply's object must be a decimal integer string, or Integer.valueOf
                        // throws.
                        chatId = Integer.valueOf(result);
                        ToastUtils.show(getActivity(), "发送成功！");
                        // The new child carries the returned id, this user's id and the stored
                        // text, and it is added under the group that was replied to.
                        if (pendingReply != null) {
                            LeaveMsgEntity.GroupEntity.ChatBeansEntity bean = new LeaveMsgEntity.GroupEntity.ChatBeansEntity();
                            bean.setChatId(chatId);
                            bean.setSendUserId(Integer.valueOf(sendUserId));
                            bean.setAnContent(pendingReply.getContnet());
                            adapter.addChatBean(pendingReply.getGroupPosition(), bean);
                        }
                    } else {
                        ToastUtils.show(getActivity(), entity.getDesc());
                    }
                }
            }
            break;
            case 31: {
                String data = (String) msg.obj;
                new StringBuilder("设置留言为已读返回：").append(data);
            }
            break;
            // Handles a delete reply. On success, the child at the stored group and child
            // positions is removed from the adapter.
            case 27: {
                String data = (String) msg.obj;
                new StringBuilder("删除留言返回：").append(data);
                CommonEntity entity = AppUtils.parseCommonEntity(data);
                if (entity != null) {
                    if (entity.getCode() == 0) {
                        ToastUtils.show(getActivity(), "删除成功！");
                        if (pendingDelete != null) {
                            adapter.removeChatBean(pendingDelete.getGroupPosition(), pendingDelete.getChildPosition());
                        }
                    } else {
                        ToastUtils.show(getActivity(), entity.getDesc());
                    }
                }
            }
            break;
        }
    }

    /**
     * Takes one page of groups. A non-empty page is appended, or replaces the list when refreshing
     * is set; then every group is collapsed and more pages are allowed. A null or empty page stops
     * further paging and, when refreshing, empties the list. For example, page 1 returns 10
     * groups, so groups holds 10; then page 2 returns none, so hasMore turns false and the 10
     * groups stay.
     */
    private void onMsgListLoaded(List<LeaveMsgEntity.GroupEntity> data) {
        if (data != null && data.size() > 0) {
            if (refreshing) {
                groups.clear();
            }
            // every group gets an extra placeholder child marked with sendUserId -1
            for (int i = 0; i < data.size(); i++) {
                // size() >= 0 holds for any list, so only a null chat list skips the placeholder.
                if (data.get(i).getChatBeans() != null && data.get(i).getChatBeans().size() >= 0) {
                    LeaveMsgEntity.GroupEntity.ChatBeansEntity chatBeansEntity = new LeaveMsgEntity.GroupEntity.ChatBeansEntity();
                    chatBeansEntity.setSendUserId(-1);
                    data.get(i).getChatBeans().add(chatBeansEntity);
                }
            }
            groups.addAll(data);
            adapter.notifyDataSetChanged();

            // Collapses every group after the data change, so no previously expanded position
            // stays open on a different group.
            if (groups != null && groups.size() > 0) {
                int count = groups.size();
                for (int i = 0; i < count; i++) {
                    el_leave_msg.collapseGroup(i);
                }
            }

            loading = false;
            hasMore = true;
            updateLoadMore();
        } else {
            if (refreshing) {
                groups.clear();
                adapter.notifyDataSetChanged();
            }
            markLoadFailed();
            updateLoadMore();
        }
        refreshing = false;
    }

    /**
     * Shows a two-button menu above the given view. The left button copies content to the
     * clipboard. The right button opens a delete confirmation whose onDelete sends the delete
     * request for the chat at groupPosition and childPosition and stores those positions in
     * pendingDelete.
     */
    @Override
    public void onItemAction(View target, final int groupPosition, final int childPosition, final String content) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_msg_item_menu, null);
        final Button btn_left = ButterKnife.findById(view, R.id.btn_msg_item_menu_left);
        Button btn_right = ButterKnife.findById(view, R.id.btn_msg_item_menu_right);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // measure(0, 0) passes unspecified specs, so the menu reports its natural size before it
        // is shown, which the placement below needs.
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        // For example, a view at x 100, y 500 that is 200 wide, with a menu 120 by 60, gives a
        // menu at x 140, y 440.
        int[] location = new int[2];
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
        target.getLocationOnScreen(location);
        // centre the menu horizontally above the touched view
        popupWindow.showAtLocation(target, Gravity.NO_GRAVITY, location[0] + target.getWidth() / 2 - width / 2, location[1] - height);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.copyToClipboard(content, getActivity());
                popupWindow.dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog = new CustomDelDialog(getActivity());
                deleteDialog.setListener(new DeleteListener() {
                    @Override
                    public void onDelete() {
                        // The chat is read from groups only when the delete is confirmed, so the
                        // id sent is the one at that position at that moment.
                        LeaveMsgEntity.GroupEntity.ChatBeansEntity entity = groups.get(groupPosition).getChatBeans().get(childPosition);
                        presenter.deleteLeaveMsgChat(String.valueOf(entity.getChatId()), String.valueOf(entity.getSendUserId()), getActivity());
                        pendingDelete = new ChildItem();
                        pendingDelete.setChildPosition(childPosition);
                        pendingDelete.setGroupPosition(groupPosition);
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onItemSelected(String msgContent, int groupPosition, int childPosition) {
        // The reply text is stored as the pending content. Null or empty text sends nothing.
        if (msgContent == null || "".equals(msgContent)) {
            return;
        }
        // The group's msId is what is sent as the first argument.
        String msId = String.valueOf(groups.get(groupPosition).getMsId());
        // The text and positions are kept so that the success reply can append the new child under
        // this group.
        pendingReply = new ChildItem();
        pendingReply.setContnet(msgContent);
        pendingReply.setGroupPosition(groupPosition);
        pendingReply.setChildPosition(childPosition);
        presenter.answerLeaveMsg(msId, sendUserId, msgContent, "1", getActivity());
    }

    /**
     * Stops paging. It is used when a page comes back empty, null or with an error code.
     */
    private void markLoadFailed() {
        loading = false;
        hasMore = false;
    }

    /**
     * Called after every list reply, empty or not, with hasMore as it was just set.
     */
    private void updateLoadMore() {
        loadMoreContainer.a(false, hasMore);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (deleteDialog != null && deleteDialog.isShowing())
            deleteDialog.dismiss();
        ButterKnife.unbind(this);
    }
}
