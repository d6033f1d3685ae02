/*
 * Shows the user agreement from the bundled assets under a top bar with the agreement title.
 */
package com.tallenor.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tallenor.church.R;

/**
 * 用户协议: shows the agreement page shipped in the assets.
 */
public class MyWebViewActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_webview);
        ((TextView) findViewById(R.id.tv_common_top_bar_title)).setText(R.string.login_protocol_title);
        findViewById(R.id.iv_common_top_bar_back).setOnClickListener(this);
        ((WebView) findViewById(R.id.wv_my_webview)).loadUrl("file:///android_asset/protocol.html");
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view given this listener.
        finish();
    }
}
