/*
 * Lists the church's pending join requests. onCreate shows a loading dialog and requests the
 * church's messages of type 2. The reply, handled as what 19, either fills the list with a new
 * UnreadApplyAdapter or shows the empty text. This activity is the adapter's ApplyCallback, and
 * its onEmpty shows that same empty text.
 */
package com.tallenor.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallenor.adapter.ApplyCallback;
import com.tallenor.adapter.UnreadApplyAdapter;
import com.tallenor.church.R;
import com.tallenor.entity.CommonEntity;
import com.tallenor.entity.UnreadMsgEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

import java.util.List;

/**
 * 未读验证消息：the church's pending requests (msType 2), each with an agree button.
 */
public class UnReadManagerActivity extends BaseActivity implements View.OnClickListener, MessageListener, ApplyCallback {

    private ListView listView;
    private TextView emptyView;
    private MessageSender apiService;
    private UnreadApplyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unread_manager);
        findViewById(R.id.btn_back).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lv_unread);
        emptyView = (TextView) findViewById(R.id.tv_unread_empty);
        apiService = new MessageSender(this);
        // The dialog shown here closes only when a what 19 reply arrives.
        showProgress(" ");
        apiService.fetchChurchMessageList(AppUtils.getChurchId(this) + "", 2, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
            finish();
            break;
        }
    }

    @Override
    public void onMessage(Message message) {
        // Only replies with what 19 are handled.
        switch (message.what) {
        case 19:
            dismissProgress();
            if (null != message.obj) {
                CommonEntity entity = AppUtils.parseCommonEntityWithDesc(message.obj.toString());
                if (entity.getCode() == 0) {
                    String result = entity.getObject();
                    List<UnreadMsgEntity> list = null;
                    // An empty string or "[]" is not parsed and leads straight to the empty view.
                    if (null != result && !result.equals("") && !result.equals("[]")) {
                        list = AppUtils.parseUnreadMsgList(result);
                    }
                    if (null != list && !list.isEmpty()) {
                        // Each reply gets a new adapter, with this activity as its callback.
                        adapter = new UnreadApplyAdapter(this, list);
                        adapter.setListener(this);
                        listView.setAdapter(adapter);
                    } else {
                        onEmpty();
                    }
                } else {
                    // A nonzero code shows the server's description and leaves the list as it was.
                    Toast.makeText(this, entity.getDesc(), Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    @Override
    public void onEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }
}
