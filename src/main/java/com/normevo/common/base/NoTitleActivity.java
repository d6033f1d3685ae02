package com.normevo.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

/**
 * 适用于所有的无标题栏Activity
 * 
 */
public abstract class NoTitleActivity extends Activity implements BaseContants {
	/**
	 * Stays null until initActivity runs, which is after initLayout and setContentView.
	 */
	protected Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; requesting a window feature after content is added
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// initView and initData are not called here; subclasses call them themselves.
		setContentView(initLayout());
		initActivity();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Keeps an existing baseIntent, so subclasses may assign one before calling this.
	 */
	protected void initActivity() {
		if (baseIntent == null) {
			baseIntent = new Intent();
		}
		this.context = this;

	}

	public Intent baseIntent = null;

	/**
	 * 加载布局文件.
	 * 
	 * @return 布局资源ID
	 */
	public abstract int initLayout();

	/**
	 * 加载控件.
	 */
	public abstract void initView();

	/**
	 * 初始化加载数据.
	 */
	public abstract void initData();

	/**
	 * 通过Class打开Activity 带有没有参数的Activity
	 * 
	 * @param packageContext
	 *            本context
	 * @param targetActivity
	 *            目标Activity
	 * @param inAnim
	 *            打开动画
	 * @param outAnim
	 *            关闭动画
	 */
	public void JumpActivity(Activity packageContext,
			Activity targetActivity, int inAnim, int outAnim) {
		// Only the class of targetActivity is used, so the instance passed in is never started
		// itself.
		Intent intent = new Intent();
		intent.setClass(packageContext, targetActivity.getClass());
		packageContext.startActivity(intent);
		packageContext.overridePendingTransition(inAnim, outAnim);

	}

	/**
	 * 通过Class打开Activity 带有参数的Activity
	 * 
	 * @param packageContext
	 *            本context
	 * @param targetActivity
	 *            目标Activity
	 * @param inAnim
	 *            打开动画
	 * @param outAnim
	 *            关闭动画
	 * @param intent
	 *            传递过来的值
	 */
	public void JumpActivity(Activity packageContext,
			Activity targetActivity, int inAnim, int outAnim, Intent intent) {
		// The caller's intent gets its component overwritten, while its extras are kept.
		intent.setClass(packageContext, targetActivity.getClass());
		packageContext.startActivity(intent);
		packageContext.overridePendingTransition(inAnim, outAnim);
	}

	/**
	 * 通过Class打开Activity 带有参数的Activity
	 * 
	 * @param packageContext
	 *            本context
	 * @param targetActivity
	 *            目标Activity
	 * @param intent
	 *            传递过来的值
	 */
	public void JumpActivity(Activity packageContext,
			Activity targetActivity, Intent intent) {
		// No transition override, so the default activity animation plays.
		intent.setClass(packageContext, targetActivity.getClass());
		packageContext.startActivity(intent);
	}

	/**
	 * 通过Class打开Activity 不带有参数的Activity
	 * 
	 * @param packageContext
	 *            本context
	 * @param targetActivity
	 *            目标Activity
	 */
	public void JumpActivity(Activity packageContext,
			Activity targetActivity) {
		Intent intent = new Intent();
		intent.setClass(packageContext, targetActivity.getClass());
		packageContext.startActivity(intent);

	}

}
