/*
 * Shows the about screen. ButterKnife fills the three bound views from the layout, and the title
 * gets a fixed text. The back icon closes the activity. The protocol text opens MyWebViewActivity,
 * but only when AppUtils.isFastClick returns false.
 */
package com.tallenor.activity;

import android.os.Bundle;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallenor.church.R;
import com.tallenor.net.AppUtils;

public class AboutUsctivity extends BaseActivity {

    @Bind(R.id.iv_common_top_bar_back)
    ImageView iv_back;
    @Bind(R.id.tv_common_top_bar_title)
    TextView tv_title;
    @Bind(R.id.tv_about_protocol)
    TextView tv_about_protocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // This call must follow setContentView, because the views are looked up in the inflated
        // layout. Without it the fields stay null and the setText call below would throw.
        ButterKnife.bind(this);
        
        tv_title.setText("关于我们");
        
        iv_back.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_about_protocol.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // A tap for which isFastClick returns true starts nothing.
                if (!AppUtils.isFastClick()) {
                    Intent intent=new Intent(AboutUsctivity.this, MyWebViewActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
