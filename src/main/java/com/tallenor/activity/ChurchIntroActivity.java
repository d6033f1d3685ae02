/*
 * Shows one church's introduction in an editable box and lets the user save changes. onCreate
 * binds the views, creates a MessageSender, requests the church record for AppUtils.getChurchId
 * and shows a progress indicator. onMessage handles the replies: case 7 stores the parsed church
 * and its description and fills the box, and a successful case 8 closes the screen. The church and
 * churchDesc fields carry the loaded state from the reply handler to onClick, so saving can only
 * send once the record has arrived.
 */
package com.tallenor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenor.church.R;
import com.tallenor.util.KeyboardHelper;
import com.tallenor.util.ToastUtils;
import com.tallenor.entity.ChurchBean;
import com.tallenor.entity.CommonEntity;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

/**
 * 教会——教会简介界面
 * 
 **/
public class ChurchIntroActivity extends BaseActivity implements MessageListener {

	@Bind(R.id.btn_back)
	Button mBack;
	@Bind(R.id.tv_title)
	TextView mTitle;
	@Bind(R.id.btn_save)
	Button mSave;
	@Bind(R.id.et_church_intro)
	EditText mChurchIntro;
	/**
	 * Sends requests, with this activity passed as the listener that receives replies in
	 * onMessage.
	 */
	private MessageSender		api;
	private ChurchBean church;
	/**
	 * Loaded introduction with its newlines restored; it stays null until a successful load, which
	 * blocks saving.
	 */
	private String churchDesc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_church_intro);
		AppUtils.setStatusBarColor(this,Color.parseColor("#FF8D36"));
		// Must follow setContentView so the bound ids exist in the inflated layout.
		ButterKnife.bind(this);
		api = new MessageSender(this);
		api.fetchChurchInfo(String.valueOf(AppUtils.getChurchId(this)),this);
		// Stays up until the first reply reaches onMessage.
		showProgress(" ");

	}

	@OnClick({ R.id.btn_back, R.id.btn_save })
	public void onClick(View v) {
		// Clicks are handled only when AppUtils.isFastClick() returns false, in addition to the
		// listener's own debouncing.
		if (!AppUtils.isFastClick()){
			switch (v.getId()) {
				case R.id.btn_back:
					KeyboardHelper.getInstance(ChurchIntroActivity.this).hideKeyboard(mChurchIntro);
					finish();
					break;
				case R.id.btn_save:
					// With no loaded record, or with text equal to churchDesc (loaded "A", box
					// still "A"), nothing is sent; the keyboard is hidden either way and the
					// screen stays open.
					if (church != null){
						String tempStr = mChurchIntro.getText().toString();
						// only send when the text was changed
						if (churchDesc != null && !tempStr.equals(churchDesc)){
							api.modifyChurchSynopsis(String.valueOf(AppUtils.getChurchId(this)),tempStr,this);
						}
					}
					KeyboardHelper.getInstance(ChurchIntroActivity.this).hideKeyboard(mChurchIntro);
					break;
			}
		}
	}

	@Override
	public final void onMessage(Message msg) {
		// Runs before the switch, so a reply with any other what value also ends the progress
		// indicator.
		dismissProgress();
		switch (msg.what) {
			case 7: {//返回教会基本信息：
				String returnJson = (String) msg.obj;
				CommonEntity commonEntity = AppUtils.parseCommonEntity(returnJson);
				if (commonEntity != null){
					int code = commonEntity.getCode();
					if (code == 0){
						String dataJson = commonEntity.getObject();
						if (dataJson != null){
							church = AppUtils.parseChurch(dataJson);
							if (church!=null && church !=null){
								// The same restored text is both shown and kept for the
								// unchanged-text check in onClick.
								churchDesc = AppUtils.restoreNewlines(church.getChDesc());
								mChurchIntro.setText(churchDesc);
								// Moves the cursor to the end of the loaded text.
								mChurchIntro.setSelection(mChurchIntro.getText().length());
							}
						}
					}else{
						ToastUtils.show(this, commonEntity.getDesc());
					}
				}
				new StringBuilder("返回教会基本信息：").append(returnJson);
				break;
			}
			case 8: {//修改教会简介返回：
				String saveReply = (String) msg.obj;
				CommonEntity saveEntity = AppUtils.parseCommonEntity(saveReply);
				if (saveEntity != null){
					int code = saveEntity.getCode();
					if (code == 0){
						ToastUtils.show(this, "保存成功！");
						// Only code 0 closes the screen; any other code shows the server's
						// description and keeps the edits.
						finish();
					}else{
						ToastUtils.show(this, saveEntity.getDesc());
					}
				}
				new StringBuilder("修改教会简介返回：").append(saveReply);
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
