/*
 * Runs the management home page: a believer grid, swipe-to-delete lists of pastoral staff and
 * fellowships, and a banner counting unread verification messages. Replies arrive asynchronously
 * in onMessage keyed by msg.what, and the first load is chained: onCreateView requests the
 * believer list, the case 17 handler requests the pastoral list once, and the case 16 handler
 * requests the fellowship list while needClergyRefresh is set. A delete confirmed in an AlertView
 * stores the row's id in a pending field, and a successful reply removes that row locally. The
 * static UnreadPrefs.unreadFlag triggers refetches in onResume and onHiddenChanged and is cleared
 * there.
 */
package com.tallenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alertview.AlertView;
import com.alertview.OnItemClickListener;
import com.bridelix.SwipeListViewInit;
import com.bridelix.SwipeMenu;
import com.bridelix.SwipeMenuListView;
import com.tallenor.activity.BelieverActivity;
import com.tallenor.activity.MainActivity;
import com.tallenor.activity.TabSelectListener;
import com.tallenor.activity.UnReadManagerActivity;
import com.tallenor.adapter.BelieverGridAdapter;
import com.tallenor.adapter.ClergyAdapter;
import com.tallenor.adapter.FellowshipAdapter;
import com.tallenor.church.R;
import com.tallenor.common.dialog.MyProgressDialog;
import com.tallenor.entity.BelieverBean;
import com.tallenor.entity.CommonEntity;
import com.tallenor.entity.FellowshipBean;
import com.tallenor.entity.PastoralEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;
import com.tallenor.net.UnreadPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理首页
 *
 */
public final class ManagerFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,MessageListener {
    MessageSender presenter;
    RelativeLayout unreadLayout;
    TextView unreadText;
    private GridView believerGrid;
    private BelieverGridAdapter believerAdapter;
    private TextView believerCountView, believerNoneView;
    SwipeMenuListView clergyList;
    private TextView clergyCountView, clergyNoneView;
    private ClergyAdapter clergyAdapter;
    private TextView fellowshipCountView, fellowshipNoneView;
    SwipeMenuListView fellowshipList;
    private FellowshipAdapter fellowshipAdapter;
    /**
     * needBelieverRefresh lets the case 17 handler start the pastoral request only the first time;
     * needClergyRefresh lets the case 16 handler request fellowships, and onResume sets it again
     * so that refresh also reloads fellowships.
     */
    private boolean needClergyRefresh = true, needBelieverRefresh = true;
    /**
     * Each successful parse replaces these lists outright, and the swipe and grid callbacks index
     * them by row position, so they must stay in step with the adapters built from them.
     */
    private List<BelieverBean> believers = new ArrayList<BelieverBean>();
    List<PastoralEntity> clergy = new ArrayList<PastoralEntity>();
    List<FellowshipBean> fellowships = new ArrayList<FellowshipBean>();
    private MainActivity mainActivity;
    /**
     * Id of the last row confirmed for deletion, read when the delete reply arrives; only one
     * pending delete of each kind is kept, so confirming a second before the first reply
     * overwrites it. pendingFsId starts at 0, which removeFellowship treats as no id.
     */
    String pendingUserId;
    int pendingFsId;
    MyProgressDialog progressDialog;
    /**
     * Shared by both swipe listeners; each dialog callback dismisses whichever AlertView was
     * created most recently.
     */
    AlertView alertView;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_manager, container, false);
        presenter = new MessageSender(this);
        unreadLayout = (RelativeLayout) rootView.findViewById(R.id.rl_fragment_manager_unread);
        unreadText = (TextView) rootView.findViewById(R.id.tv_fragment_manager_unread);
        believerGrid = (GridView) rootView.findViewById(R.id.gv_fragment_manager_believer_none);
        believerCountView = (TextView) rootView.findViewById(R.id.tv_fragment_manager_believercount);
        believerNoneView = (TextView) rootView.findViewById(R.id.tv_fragment_manager_believer_none);
        clergyList = (SwipeMenuListView) rootView.findViewById(R.id.smlv_fragment_manager_clergy);
        clergyCountView = (TextView) rootView.findViewById(R.id.tv_fragment_manager_clergy_count);
        clergyNoneView = (TextView) rootView.findViewById(R.id.tv_fragment_manager_clergy_none);
        fellowshipList = (SwipeMenuListView) rootView.findViewById(R.id.smlv_fragment_manager_fellowship);
        fellowshipCountView = (TextView) rootView.findViewById(R.id.tv_fragment_manager_fellowship_count);
        fellowshipNoneView = (TextView) rootView.findViewById(R.id.tv_fragment_manager_fellowship_none);
        // The host is cast to MainActivity, so this fragment works only inside that activity,
        // whose tab callback and unread badge it uses.
        mainActivity = (MainActivity) getActivity();

        ((MainActivity) getActivity()).setCallback(new TabSelectListener() {

            @Override
            public final void onTabSelected(int unreadCount) {
                // The tab callback supplies the count itself, so the banner is shown without
                // waiting for a message-list reply.
                unreadLayout.setVisibility(View.VISIBLE);
                unreadText.setText("您有" + unreadCount + "条验证码消息");
            }
        });
        believerCountView.setText("0人");
        clergyCountView.setText("0人");
        fellowshipCountView.setText("0人");
        // Starts the load chain; the pastoral and fellowship lists are requested later from
        // onMessage.
        presenter.fetchBelieverList("" + AppUtils.getChurchId(getActivity()), "1", "3", "0", getActivity());
        SwipeListViewInit.setSwipeItemListView(clergyList, getActivity(), "删除");
        SwipeListViewInit.setSwipeItemListView(fellowshipList, getActivity(), "删除");
        clergyList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Captured as final before the dialog is built, because the dialog callback's own
                // position parameter shadows this one and refers to the pressed button.
                final PastoralEntity entity = clergy.get(position);
                alertView = new AlertView("提示",
                        "确认删除?", null, new String[]{"取消", "删除"}, null,
                        getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public final void onItemClick(Object o, int position) {
                        // Button 0 is "取消": it closes the dialog and the open swipe menu. Any
                        // other button shows the progress dialog, records the id in pendingUserId
                        // and sends the delete; the row stays in the list until case 33 gets code
                        // 0 and calls removePastor.
                        if (position == 0) {
                            alertView.dismiss();
                            clergyList.smoothCloseMenu();
                        } else {
                            progressDialog.show();
                            pendingUserId = entity.getUserId();
                            presenter.deleteChurchPastor("" + AppUtils.getChurchId(getActivity()),
                                    ""+entity.getUserId(), getActivity());
                        }
                    }
                });
                alertView.show();
                return false;
            }
        });
        fellowshipList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                final FellowshipBean fellowship = fellowships.get(position);
                alertView = new AlertView("提示",
                        "确认删除?", null, new String[]{"取消", "删除"}, null,
                        getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public final void onItemClick(Object o, int position) {
                        // Same flow as the clergy menu, with the fellowship id kept in pendingFsId
                        // for case 34.
                        if (position == 0) {
                            alertView.dismiss();
                            fellowshipList.smoothCloseMenu();
                        } else {
                            progressDialog.show();
                            pendingFsId = fellowship.getFsId();
                            presenter.deleteChurchFellowship("" + AppUtils.getChurchId(getActivity()),
                                    ""+fellowship.getFsId(), getActivity());
                        }
                    }
                });
                alertView.show();
                return false;
            }
        });
        unreadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent();

                intent.setClass(getActivity(), UnReadManagerActivity.class);
                // Request code 17 is matched in onActivityResult, which refetches the unread
                // message list on return.
                startActivityForResult(intent, 17);
            }
        });
        // Created after the listeners are set, which is enough because they only use it once a
        // delete is confirmed.
        progressDialog = new MyProgressDialog(getActivity());
        return rootView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                       Intent data) {
        // Request 17 refetches the message list for any result code; request 11 also needs result
        // 11, and then clears UnreadPrefs.unreadFlag as well.
        if (requestCode == 17) {
            presenter.fetchChurchMessageList("" + AppUtils.getChurchId(getActivity()),
                    2, getActivity());
        } else if (requestCode == 11
                && resultCode == 11) {
            presenter.fetchChurchMessageList("" + AppUtils.getChurchId(getActivity()),
                    2, getActivity());
            UnreadPrefs.unreadFlag = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResume() {
        // When the static flag is set, pastoral staff and messages are refetched and the flag is
        // cleared so the next resume does not repeat the requests; needClergyRefresh is set first
        // so the case 16 handler requests fellowships too.
        if(UnreadPrefs.unreadFlag)
        {
            needClergyRefresh = true;
            presenter.fetchPastoralList("" + AppUtils.getChurchId(getActivity()), getActivity());
            presenter.fetchChurchMessageList("" + AppUtils.getChurchId(getActivity()),
                    2, getActivity());
            UnreadPrefs.unreadFlag = false;
        }
        super.onResume();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Same refetch as onResume for when the fragment is shown again, but needClergyRefresh
            // is left unchanged, so fellowships reload here only if that flag was still set.
            if(UnreadPrefs.unreadFlag)
            {
                presenter.fetchPastoralList("" + AppUtils.getChurchId(getActivity()), getActivity());
                presenter.fetchChurchMessageList("" + AppUtils.getChurchId(getActivity()),
                        2, getActivity());
                UnreadPrefs.unreadFlag = false;
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        // Only grid taps are handled, and only the appended entry with userId -1 opens
        // BelieverActivity; taps on real believers do nothing.
        if (parent instanceof GridView) {
            if (believers != null && !believers.isEmpty()) {
                BelieverBean believer = believers.get(position);
                if (believer != null && believer.getUserId() == -1) {
                    Intent intent = new Intent();

                    intent.setClass(getActivity(), BelieverActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    private void removePastor(String userId) {
        // A null or empty id removes nothing and leaves the views untouched.
        if(userId != null && !userId.equals(""))
        {
            //找到这一条牧职人员
            for(int i=0; i<clergy.size(); i++)
            {
                // Only the first row whose userId string equals the id is removed; then the
                // adapter is notified, the list height is refitted and the count updated, so 3
                // rows become "2人", and the none text appears once the last row goes.
                if(clergy.get(i).getUserId().equals(userId))
                {
                    clergy.remove(i);
                    break;
                }
            }
            clergyAdapter.notifyDataSetChanged();
            AppUtils.setListViewHeightToContent(clergyList);
            clergyCountView.setText(clergy.size() + "人");
            if(clergy.isEmpty())
            {
                clergyNoneView.setVisibility(View.VISIBLE);
            }
        }

    }

    private void removeFellowship(int fsId) {
        // Ids -1 and 0 count as no id, which covers pendingFsId's initial 0 when no delete was
        // confirmed.
        if(fsId != -1 && fsId != 0)
        {
            //找到这一条团契信息
            for(int i=0; i<fellowships.size(); i++)
            {
                if(fellowships.get(i).getFsId() == fsId)
                {
                    fellowships.remove(i);
                    break;
                }
            }

            //刷新列表
            fellowshipAdapter.notifyDataSetChanged();
            AppUtils.setListViewHeightToContent(fellowshipList);
            fellowshipCountView.setText(fellowships.size() + "人");
            if(fellowships != null && fellowships.isEmpty())
            {
                fellowshipNoneView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onMessage(Message msg) {
        switch (msg.what) {
            // Pastoral staff reply. An empty or "[]" object shows the none text and a zero count;
            // otherwise the parsed list replaces clergy and gets a new ClergyAdapter. A parse that
            // yields nothing leaves the earlier views in place.
            case 16:
                if (msg.obj != null) {
                    String source = msg.obj.toString();
                    CommonEntity entity = AppUtils.parseCommonEntity(source);
                    switch (entity.getCode()) {
                        case 0:
                            if (entity.getObject() == null || entity.getObject().equals("") || entity.getObject().equals("[]")) {
                                clergyNoneView.setVisibility(View.VISIBLE);
                                clergyCountView.setText("0人");
                            } else {
                                clergy = AppUtils.parsePastoralList(entity.getObject());
                                if (clergy != null && !clergy.isEmpty()) {
                                    clergyNoneView.setVisibility(View.GONE);
                                    clergyCountView.setText(clergy.size() + "人");
                                    clergyAdapter = new ClergyAdapter(getActivity(), clergy);
                                    clergyList.setAdapter(clergyAdapter);
                                    AppUtils.setListViewHeightToContent(clergyList);
                                }
                            }
                            break;
                        default:
                            Toast.makeText(getActivity(), entity.getDesc(),
                                    Toast.LENGTH_SHORT).show();
                    }
                    // Runs after any code, success or failure, so a failed pastoral load still
                    // lets the fellowship request go out.
                    if (needClergyRefresh) {
                        presenter.fetchFellowshipList("" + AppUtils.getChurchId(getActivity()), "1",
                                "100", "0", getActivity());
                        needClergyRefresh = false;
                    }
                }
                break;
            // Believer reply. The count shows the server's getTotalSize rather than the list
            // length, so a total of 25 with 3 rows returned displays "25人".
            case 17:
                if (msg.obj != null) {
                    String source = msg.obj.toString();
                    CommonEntity entity = AppUtils.parseCommonEntity(source);
                    switch (entity.getCode()) {
                        case 0:
                            if (entity.getObject() == null || entity.getObject().equals("") || entity.getObject().equals("[]")) {
                                believerNoneView.setVisibility(View.VISIBLE);
                                believerCountView.setText("0人");
                            } else {
                                believers = AppUtils.parseBelieverList(entity.getObject().toString());
                                if (believers != null && !believers.isEmpty()) {
                                    believerCountView.setText(entity.getTotalSize() + "人");
                                    if (believers != null && !believers.isEmpty()) {
                                        believerAdapter = new BelieverGridAdapter(getActivity(), believers);
                                        // The entry with userId -1 is appended after the real
                                        // rows, so it takes the last grid position (index 3 after
                                        // three believers), and that is the entry onItemClick
                                        // matches.
                                        BelieverBean bean = new BelieverBean();

                                        // placeholder entry that opens the believer page
                                        bean.setUserId(-1);
                                        believers.add(bean);
                                        believerGrid.setAdapter(believerAdapter);
                                        believerGrid.setOnItemClickListener(ManagerFragment.this);
                                    } else {
                                        believerNoneView.setVisibility(View.VISIBLE);
                                        believerCountView.setText("0人");
                                    }
                                }
                            }
                            break;
                        default:
                            Toast.makeText(getActivity(), entity.getDesc(),
                                    Toast.LENGTH_SHORT).show();
                    }
                    // The first believer reply, successful or not, starts the pastoral request;
                    // later replies do not.
                    if (needBelieverRefresh) {
                        presenter.fetchPastoralList("" + AppUtils.getChurchId(getActivity()), getActivity());
                        needBelieverRefresh = false;
                    }
                }
                break;
            // Fellowship reply, parsed without a description. An empty object shows the none text
            // but leaves the count unchanged.
            case 18:
                if (msg.obj != null) {
                    String source = msg.obj.toString();
                    CommonEntity entity = AppUtils
                            .parseCommonEntityNoDesc(source);
                    switch (entity.getCode()) {
                        case 0:
                            if (entity.getObject() == null || entity.getObject().equals("") || entity.getObject().equals("[]")) {
                                fellowshipNoneView.setVisibility(View.VISIBLE);
                            } else {
                                fellowships = AppUtils.parseFellowshipList(entity.getObject());
                                if (fellowships != null && !fellowships.isEmpty()) {
                                    fellowshipNoneView.setVisibility(View.GONE);
                                    fellowshipCountView.setText(fellowships.size() + "人");
                                    fellowshipAdapter = new FellowshipAdapter(
                                            getActivity(), fellowships);
                                    fellowshipList.setAdapter(fellowshipAdapter);
                                    AppUtils.setListViewHeightToContent(fellowshipList);
                                }
                            }
                            break;
                        default:
                            Toast.makeText(getActivity(), entity.getDesc(),
                                    Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Unread message reply: an empty object or an empty parsed list hides both the banner
            // and MainActivity's badge; otherwise both show the list size, so 4 messages give
            // "您有4条验证消息" and a badge of "4". mainActivity is null-checked before each use.
            case 19:
                if (msg.obj != null) {
                    String source = msg.obj.toString();
                    CommonEntity entity = AppUtils
                            .parseCommonEntityWithDesc(source);
                    switch (entity.getCode()) {
                        case 0:
                            if (entity.getObject() == null || entity.getObject().equals("") || entity.getObject().equals("[]")) {
                                unreadLayout.setVisibility(View.GONE);
                                if(mainActivity != null)
                                {
                                    mainActivity.getUnreadTextView().setVisibility(View.GONE);
                                }
                            } else {
                                List list = AppUtils.parseUnreadMsgList(entity.getObject().toString());
                                if(list.isEmpty())
                                {
                                    unreadLayout.setVisibility(View.GONE);
                                    if(mainActivity != null)
                                    {
                                        mainActivity.getUnreadTextView().setVisibility(View.GONE);
                                    }
                                }
                                else
                                {
                                    unreadLayout.setVisibility(View.VISIBLE);
                                    unreadText.setText("您有" + list.size() + "条验证消息");
                                    if(mainActivity != null)
                                    {
                                        mainActivity.getUnreadTextView().setVisibility(View.VISIBLE);
                                        mainActivity.getUnreadTextView().setText(list.size()+"");
                                    }
                                }
                            }
                            break;
                        default:
                            Toast.makeText(getActivity(), entity.getDesc(),
                                    Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 33:
            {
                // The progress dialog is dismissed before the reply is checked, so it closes even
                // when obj is null or the delete fails.
                if(progressDialog != null)
                {
                    progressDialog.dismiss();
                }
                if (msg.obj != null) {
                    String source = msg.obj.toString();
                    CommonEntity entity = AppUtils.parseCommonEntity(source);
                    switch (entity.getCode()) {
                        case 0:
                            //删除已经成功
                            removePastor(pendingUserId);
                            break;
                        default:
                            Toast.makeText(getActivity(), entity.getDesc(),
                                    Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 34:
            {
                if(progressDialog != null)
                {
                    progressDialog.dismiss();
                }
                if (msg.obj != null) {
                    String source = msg.obj.toString();
                    CommonEntity entity = AppUtils.parseCommonEntity(source);
                    switch (entity.getCode()) {
                        case 0:
                            //删除已经成功
                            removeFellowship(pendingFsId);
                            break;
                        default:
                            Toast.makeText(getActivity(), entity.getDesc(),
                                    Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }
}
