/*
 * Shows the church settings screen. onCreate sets the layout and status bar colour, binds the
 * views, titles the page and loads the stored church picture into the large avatar. The back
 * button and three rows all reach onClick, which either finishes or opens the intro, contact or
 * meeting-plan screen.
 */
package com.tallenor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.tallenor.church.R;
import com.tallenor.net.AppUtils;
import com.tallenor.view.RoundedTransform;

public class ChurchSettingActivity extends BaseActivity {
	

	@Bind(R.id.btn_back)
	Button mBack;
	@Bind(R.id.tv_title)
	TextView mTitle;
	@Bind(R.id.iv_church_big_avatar)
	ImageView mChurchBigAvatar;// 教会大头像
	@Bind(R.id.rl_church_intro)
	RelativeLayout mRlChurchIntro;// 教会介绍
	@Bind(R.id.rl_contact)
	RelativeLayout mRlContact;// 联系方式
	@Bind(R.id.rl_meeting_plan)
	RelativeLayout mRlMeetingPlan;// 聚会安排
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_church_setting);
		AppUtils.setStatusBarColor(this, Color.parseColor("#FF8D36"));
		// Binding must follow setContentView, because the binder looks the views up in the layout
		// just inflated.
		ButterKnife.bind(this);
		mTitle.setText("教会设置");
		String mAvaterUrl = AppUtils.getChurchPicUrl(this);
		
		// Picasso shows bj_small until the image arrives, rounds it with RoundedTransform and fits
		// it to the view's size.
		Picasso.with(this).load(mAvaterUrl)
		.transform(new RoundedTransform(20, 0))
		.placeholder(R.drawable.bj_small)
		.fit()
		.into(mChurchBigAvatar);
		
	}
	
	
	@OnClick({R.id.btn_back,R.id.rl_church_intro,R.id.rl_contact,R.id.rl_meeting_plan})
	public void onClick(View v){
		// A second guard on top of the listeners' debouncing: any click AppUtils judges too fast
		// is ignored entirely.
		if(AppUtils.isFastClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.rl_church_intro:
			startActivity(new Intent(ChurchSettingActivity.this,ChurchIntroActivity.class));
			break;
		case R.id.rl_contact:
			startActivity(new Intent(ChurchSettingActivity.this,ChurchContactActivity.class));
			break;
		case R.id.rl_meeting_plan:
			startActivity(new Intent(ChurchSettingActivity.this,ChurchMettingPlanActivity.class));
			break;
		default:
			break;
		}
		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
}
