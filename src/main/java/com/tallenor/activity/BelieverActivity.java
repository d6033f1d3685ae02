/*
 * Loads the church's believers once, when the activity is created, and shows them in a ListView.
 * onCreate shows a progress dialog and sends fetchBelieverList with this activity as listener. The
 * reply arrives in onMessage as what 17. It dismisses the dialog, parses the common envelope, and
 * then either fills the list through a new BelieverAdapter or shows the error description in a
 * toast.
 */
package com.tallenor.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.tallenor.adapter.BelieverAdapter;
import com.tallenor.church.R;
import com.tallenor.common.dialog.MyProgressDialog;
import com.tallenor.entity.BelieverBean;
import com.tallenor.entity.CommonEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

import java.util.ArrayList;
import java.util.List;

public class BelieverActivity extends BaseActivity implements View.OnClickListener, MessageListener {

    /**
     * This list is replaced by the parsed result; it is not filled in place.
     */
    private List<BelieverBean> believers = new ArrayList<BelieverBean>();
    private ListView listView;
    private MyProgressDialog progressDialog;
    private MessageSender apiService;
    private BelieverAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_believer);
        
        apiService = new MessageSender(this);
        progressDialog = new MyProgressDialog(this);
        listView = (ListView) findViewById(R.id.lv_activity_believer);
        progressDialog.show();
        // The church id comes from AppUtils and is turned into a string. The three trailing
        // strings are passed unchanged.
        apiService.fetchBelieverList(AppUtils.getChurchId(this) + "", "1", "200", "0", this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_activity_believer_back:
            finish();
            break;
        }
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
        case 17:
            // The dialog is dismissed before any parsing, so it also closes when obj is null or
            // the code is an error.
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (null != message.obj) {
                CommonEntity commonEntity = AppUtils.parseCommonEntity(message.obj.toString());
                // Only code 0 counts as success. Any other code shows the description from the
                // reply.
                if (commonEntity.getCode() == 0) {
                    String result = commonEntity.getObject();
                    // An empty or "[]" object leaves the list as it was, and no adapter is set.
                    if (null != result && !result.equals("") && !result.equals("[]")) {
                        believers = AppUtils.parseBelieverList(result.toString());
                        // Each successful reply builds a new adapter; the previous one is not
                        // updated.
                        if(null != believers && !believers.isEmpty()) {
                            adapter = new BelieverAdapter(this, believers);
                            listView.setAdapter(adapter);
                        }
                    }
                } else {
                    Toast.makeText(this, commonEntity.getDesc(), Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }

    }

}
