/*
 * Counts down on the register fragment's send-code button, disabling it and showing the seconds
 * left on each tick, then re-enabling it as "重发" when time runs out.
 */
package com.tallenor.fragment;

import android.os.CountDownTimer;

/**
 * 发送验证码控件计时器
 * 
 */
final class SendCodeTimer extends CountDownTimer {
	private RegisterFragment registerFragment;
	public SendCodeTimer(RegisterFragment registerFragment, long millisInFuture, long countDownInterval) {
		// Always 60 s at 1 s steps; the millisInFuture and countDownInterval arguments are not
		// used.
		super(60000, 1000);
		this.registerFragment = registerFragment;
	}

	@Override
	public final void onFinish() {
		if(registerFragment.mSendValidateCode != null)
		{
			registerFragment.mSendValidateCode.setText("重发");
			registerFragment.mSendValidateCode.setEnabled(true);
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		if(registerFragment.mSendValidateCode != null)
		{
			registerFragment.mSendValidateCode.setEnabled(false);
			registerFragment.mSendValidateCode.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
