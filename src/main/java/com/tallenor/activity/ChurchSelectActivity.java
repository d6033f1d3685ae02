/*
 * Lists churches for the user to join. If the intent carries a list under "chruchBeans", it is
 * shown directly; otherwise the churches of the intent's cityId are fetched while a loading dialog
 * shows. A tap sends a bind request, and onMessage handles both replies by what: 6 fills the list,
 * and 5 saves the returned user, registers a push tag for the church, closes the registered
 * activities and opens MainActivity.
 */
package com.tallenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tallenor.adapter.ChurchAdapter;
import com.tallenor.church.R;
import com.tallenor.entity.ChurchBean;
import com.tallenor.entity.CommonEntity;
import com.tallenor.entity.UserInfoBean;
import com.tallenor.manager.AppManager;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;
import com.tallenor.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择教会: the churches of the chosen city; tapping one binds the user to it.
 */
public class ChurchSelectActivity extends BaseActivity implements MessageListener, AdapterView.OnItemClickListener {

    private MessageSender presenter;
    private List<ChurchBean> churchList = new ArrayList<ChurchBean>();
    private ChurchAdapter churchAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_church_select);
        presenter = new MessageSender(this);
        ListView churchListView = (ListView) findViewById(R.id.lv_church_select);
        churchListView.setEmptyView(findViewById(R.id.tv_church_select_empty));
        churchAdapter = new ChurchAdapter(this, churchList);
        churchListView.setAdapter(churchAdapter);
        churchListView.setOnItemClickListener(this);

        // Unchecked cast, since the extra holds whatever list the caller put there.
        List<ChurchBean> churches = (List<ChurchBean>) getIntent().getSerializableExtra("chruchBeans");
        if (churches != null) {
            churchList.addAll(churches);
            churchAdapter.notifyDataSetChanged();
        } else {
            // 按城市获取教会列表: 第1页, 100条
            presenter.fetchChurchListByCity("" + getIntent().getIntExtra("cityId", -1), "1", "100", "0", this);
            showProgress(" ");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has no header rows, so position is the index in churchList.
        ChurchBean church = churchList.get(position);
        presenter.bindChurch("" + AppUtils.getUserId(this), AppUtils.getGuid(this), "" + church.getChId(), this);
        showProgress(" ");
    }

    @Override
    public final void onMessage(Message msg) {
        // Every reply ends the loading dialog, including ones with no body or an unparsable body.
        dismissProgress();
        if (msg.obj == null) return;
        CommonEntity entity = AppUtils.parseCommonEntity(msg.obj.toString());
        if (entity == null) return;
        // A nonzero code shows the server's description and stops there.
        if (entity.getCode() != 0) {
            ToastUtils.showToast(this, entity.getDesc());
            return;
        }
        switch (msg.what) {
            case 6: // 教会列表
                List<ChurchBean> churches = AppUtils.parseChurchList(entity.getObject());
                if (churches != null) {
                    // Entries are appended to whatever the list already holds.
                    churchList.addAll(churches);
                }
                churchAdapter.notifyDataSetChanged();
                break;
            case 5: // 绑定教会
                UserInfoBean user = AppUtils.parseUserInfo(entity.getObject());
                AppUtils.saveUserInfo(user, this);
                // The push tag is the bound church's id.
                AppUtils.registerPushTag("" + user.getChurchId(), getApplicationContext());
                // 关闭登录、城市与教会选择界面, 进入主界面
                AppManager.finishAllActivities();
                startActivity(new Intent(this, MainActivity.class));
                break;
            default:
                break;
        }
    }
}
