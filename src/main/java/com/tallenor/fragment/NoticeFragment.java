/*
 * Shows a church's notices in a list with pull-to-refresh, load-more paging and a swipe-to-delete
 * menu, fetching data through MessageSender and handling replies in onMessage. The pull and
 * load-more handlers set action, pageCursor and refreshing, then call loadNotices. When the reply
 * arrives, onMessage reads the same fields to decide whether the page is prepended or appended,
 * then moves firstPtId and lastPtId. Deleting a row records deletePosition, asks for confirmation
 * and sends the request; the row is removed when message 26 reports success. onResume reloads from
 * scratch or refreshes when the static flags were set elsewhere.
 */
package com.tallenor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alertview.AlertView;
import com.alertview.OnItemClickListener;
import com.bridelix.SwipeMenu;
import com.bridelix.SwipeMenuCreator;
import com.bridelix.SwipeMenuItem;
import com.bridelix.SwipeMenuListView;
import com.tallenor.activity.NewAddNoticeActivity;
import com.tallenor.adapter.ProclamationAdapter;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;
import com.tallenor.church.R;
import com.tallenor.util.ToastUtils;
import com.tallenor.entity.ChurchProclamationBean;
import com.tallenor.entity.CommonEntity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends Fragment implements AdapterView.OnItemClickListener, MessageListener {
    @Bind(R.id.lv_fragment_notice)
    SwipeMenuListView lv_notice;
    @Bind(R.id.tv_notice_empty)
    TextView tv_notice_empty;
    @Bind(R.id.iv_fragment_notice_new_add)
    ImageView iv_new_add;
    @Bind(R.id.et_fragment_notice_search)
    EditText et_notice_search;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout mPtrFrameLayout;
    private View rootView;
    MessageSender api;
    private static boolean requestPending = false;
    private static boolean deletePending = false;
    /**
     * Set by ConfirmAddNoticeActivity after a save and read in onResume: clearOnLoad (an edit)
     * empties the list and its cursors before the refresh, refreshOnResume (a new notice) refreshes.
     */
    public static boolean clearOnLoad, refreshOnResume;

    /**
     * Backing list shared by reference with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so it must not be replaced.
     */
    List<ChurchProclamationBean> notices;

    private ProclamationAdapter adapter;

    /**
     * 0 asks for notices newer than pageCursor and 1 for older ones; onMessage reads it again to
     * choose between prepending and appending.
     */
    int action = 0;    //是加载更多还是刷新

    /**
     * A ptId sent as the paging reference: firstPtId for a refresh, lastPtId for load-more.
     */
    int pageCursor = 0;  //加载时参考值

    /**
     * Both cursors are re-read from the list ends after every non-empty page, and onResume's clear
     * sets them to 0.
     */
    int firstPtId = 0;   //加载列表里面第一条id

    int lastPtId = 0;    //加载列表里面最后一条id

    private int pageCount = 10;  //每次加载条目数量

    /**
     * The index passed by the swipe menu. The delete reply removes this index from notices.
     */
    int deletePosition = 0;
    /**
     * Replaced in onCreateView by the id from AppUtils.getChurchId.
     */
    private String churchId = "1";
    boolean refreshing = false;// 刷新状态
    private boolean hasMore = true;// 是否还有更多
    private boolean loadingMore = false;//是否为正在加载更多

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragemnt_notice, container, false);
        ButterKnife.bind(this, rootView);
        api = new MessageSender(this);
        // Must come after MessageSender is created and before any load, because loadNotices sends
        // this value.
        churchId = String.valueOf(AppUtils.getChurchId(getActivity()));
        et_notice_search.setOnKeyListener(null);

        // The empty-text view appears when the adapter holds no rows.
        lv_notice.setEmptyView(tv_notice_empty);

        lv_notice.setOnItemClickListener(this);
        mPtrFrameLayout.a(1000);
        mPtrFrameLayout.a(this);
        mPtrFrameLayout.a(new in.srain.cube.views.ptr.f() {

            // Closes any open swipe menu, then requests notices newer than the current first one.
            // Example: with rows of ptId 30 down to 21, it sends action "0", cursor "30" and count
            // "10".
            @Override
            public void a_() {
                lv_notice.smoothCloseMenu();
                refreshing = true;
                action = 0;
                pageCursor = firstPtId;
                loadNotices();
            }

            @Override
            public boolean a(in.srain.cube.views.ptr.c frame, View content) {
                return com.list.view.util.ListViewUtils.canRefresh(lv_notice);
            }
        });
        // A zero-height header shifts every row's list position up by one, so click handlers must
        // subtract getHeaderViewsCount.
        View header = new View(getActivity());
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        lv_notice.addHeaderView(header);

        notices = new ArrayList<>();

        adapter = new ProclamationAdapter(getActivity(), notices, R.layout.fragemnt_notice_item);
        lv_notice.setAdapter(adapter);

        loadMoreListViewContainer.a();
        // 设置加载更多的响应 handler
        loadMoreListViewContainer.a(new in.srain.cube.views.ptr.loadmore.c() {
            // Asks for the page after the last loaded notice. Example: with lastPtId 21 it sends
            // action "1" and cursor "21"; onMessage then appends the result.
            @Override
            public void a() {
                lv_notice.smoothCloseMenu();
                refreshing = true;
                action = 1;
                pageCursor = lastPtId;
                loadNotices();
            }
        });


        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Each row's swipe menu has one red delete item whose width comes from a dimension
                // resource.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                deleteItem.setWidth((int) getActivity().getResources().getDimension(R.dimen.common_measure_130dp));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitle("删除");
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };
        lv_notice.setMenuCreator(creator);
        lv_notice.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                ChurchProclamationBean proclamationBean = notices.get(position);
                deletePosition = position;
                final String ptId = String.valueOf(proclamationBean.getPtId());
                // Kept in a field so onDestroyView can dismiss the dialog if it is still showing.
                alertDialog = new AlertView("提示", "确认删除?", null,
                        new String[]{"取消", "确定"}, null, getActivity(),
                        AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object obj, int position) {
                        // Index 0 is the first button, "取消", which closes the dialog and the row
                        // menu. Any other index sends the delete request, and its reply arrives as
                        // message 26.
                        if (position == 0) {
                            alertDialog.dismiss();
                            lv_notice.smoothCloseMenu();
                        } else {
                            if (api != null) {
                                api.deleteChurchProclamation(ptId, getActivity());
                            }
                        }
                    }
                });
                alertDialog.show();
                return false;
            }
        });

        lv_notice.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
                mPtrFrameLayout.setEnabled(false);
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
                mPtrFrameLayout.setEnabled(true);
            }
        });

        lv_notice.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {

            }

            @Override
            public void onMenuClose(int position) {
                mPtrFrameLayout.setEnabled(true);
            }
        });

        lv_notice.setCloseInterpolator(new BounceInterpolator());

        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.d();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After an edit, the list and both cursors are emptied first. The refresh below then sends
        // cursor 0 instead of a stale ptId.
        if (clearOnLoad) {
            notices.clear();
            firstPtId = 0;
            lastPtId = 0;
            adapter.notifyDataSetChanged();
            resetLoadState();
            finishLoadMore();
        }
        // Both flags are cleared before loading, so the refresh runs once per flag set.
        if (clearOnLoad || refreshOnResume) {
            clearOnLoad = false;
            refreshOnResume = false;
            refreshing = true;
            action = 0;
            pageCursor = firstPtId;
            loadNotices();
        }
    }

    AlertView alertDialog;

    @OnClick({R.id.iv_fragment_notice_new_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fragment_notice_new_add:
                Intent intent = new Intent(getActivity(), NewAddNoticeActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public final void onMessage(Message msg) {
        // A reply that comes after onDestroyView finds the views unbound; the screen is gone, so the
        // reply is dropped.
        if (getView() == null) {
            return;
        }
        String json;
        CommonEntity entity;
        switch (msg.what) {
            // Message 14 is the list reply. A null parse result is ignored, with no flags or frame
            // state changed.
            case 14://获取教会公告
                json = (String) msg.obj;
                new StringBuilder("获取教会公告返回结果：").append(json);
                entity = AppUtils.parseCommonEntityWithDesc(json);
                if (entity != null) {
                    if (entity.getCode() == 0) {
                        List<ChurchProclamationBean> list = AppUtils.parseChurchProclamations(entity.getObject());
                        if (list != null && list.size() > 0) {
                            // 刷新成功
                            if (refreshing) {
                                // A refresh prepends the page. Example: rows 30..21 plus reply
                                // [32, 31] give 32..21, so firstPtId becomes 32 and lastPtId stays
                                // 21.
                                if (action == 0) {
                                    notices.addAll(0, list);
                                    firstPtId = notices.get(0).getPtId();
                                    lastPtId = notices.get(notices.size() - 1).getPtId();
                                    adapter.notifyDataSetChanged();
                                    resetLoadState();
                                    mPtrFrameLayout.c();
                                } else {
                                    notices.addAll(list);
                                    firstPtId = notices.get(0).getPtId();
                                    lastPtId = notices.get(notices.size() - 1).getPtId();
                                    adapter.notifyDataSetChanged();
                                    resetLoadState();
                                    finishLoadMore();
                                }
                            } else {
                                // When refreshing is false, the page is appended and the cursors
                                // updated, but finishLoadMore is not called.
                                notices.addAll(list);
                                firstPtId = notices.get(0).getPtId();
                                lastPtId = notices.get(notices.size() - 1).getPtId();
                                adapter.notifyDataSetChanged();
                                resetLoadState();
                            }
                        } else {
                            // An empty or unparsable page during load-more sets hasMore to false.
                            // finishLoadMore then passes that to the container.
                            if (action == 0) {
                                mPtrFrameLayout.c();
                            } else {
                                loadingMore = false;
                                hasMore = false;
                                finishLoadMore();// 加载更多失败，或者没有更多可以加载的了
                            }
                        }
                        // These resets run only for code 0, whether or not the page had rows.
                        refreshing = false;
                        deletePending = false;
                        requestPending = false;
                    } else {
                        // For a non-zero code, both the refresh frame and the load-more container
                        // are finished and the server's description is shown.
                        mPtrFrameLayout.c();
                        finishLoadMore();// 加载更多失败
                        ToastUtils.show(getActivity(), entity.getDesc());
                    }
                }
                break;
            // Message 26 is the delete reply. On code 0 the row at deletePosition is removed; this
            // guard only checks that the list is non-empty.
            case 26://删除公告
                json = (String) msg.obj;
                new StringBuilder("删除公告返回结果：").append(json);
                entity = AppUtils.parseCommonEntity(json);
                if (entity != null) {
                    if (entity.getCode() == 0) {
                        if (notices != null && notices.size() > 0) {
                            notices.remove(deletePosition);
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtils.show(getActivity(), "删除成功!");
                    } else {
                        ToastUtils.show(getActivity(), entity.getDesc());
                    }
                }
                break;
        }
    }

    /**
     * 加载公告列表
     */
    final void loadNotices() {
        // All four values go as strings. action and pageCursor must already be set by the caller,
        // because the reply handling depends on them.
        api.fetchChurchProclamationList(churchId, String.valueOf(action), String.valueOf(pageCursor), String.valueOf(pageCount), getActivity());
        new StringBuilder("请求参数：\n mChurchId:").append(churchId).append("\t mAction:").
                append(action).append("\t mPtId:").append(pageCursor).append("\t mPageCount:").append(pageCount);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; onMessage's getView check keeps later replies away from
        // them.
        ButterKnife.unbind(this);

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!AppUtils.isFastClick()) {
            // Converts the list position to an index in notices. Example: with one header, tapping
            // the first row gives position 1 and pos 0.
            int pos = position - lv_notice.getHeaderViewsCount();
            int noticeId = notices.get(pos).getPtId();
            Intent intent = new Intent(getActivity(), NewAddNoticeActivity.class);
            // The editor receives the notice's ptId under "notice_id".
            intent.putExtra("notice_id", noticeId);
            startActivity(intent);
        }
    }

    /**
     * Allows load-more again after any successful page or a clear.
     */
    private void resetLoadState() {
        loadingMore = false;
        hasMore = true;
    }

    /**
     * Passes false and the current hasMore value to the load-more container.
     */
    private void finishLoadMore() {
        loadMoreListViewContainer.a(false, hasMore);
    }
}
