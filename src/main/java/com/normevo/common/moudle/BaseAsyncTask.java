package com.normevo.common.moudle;

import android.os.AsyncTask;

import com.normevo.common.base.RetCode;

/**
 * <pre>
 * 封装的任务处理类
 * 
 * 异步任务处理类。
 * 异步任务处理类,抽象开始、进行中、完成三个步骤。。
 * 在每个步骤中都可以做其他的扩展。。
 * 例如进度条、吐丝
 * </pre>
 */
public abstract class BaseAsyncTask extends
		AsyncTask<String, Integer, RetCode> {

	/**
	 * Runs on the worker thread. Its return value is passed to onPostExecuteMethod on the UI
	 * thread.
	 */
	@Override
	protected RetCode doInBackground(String... params) {
		return doInBackgroundMethod(params);
	}

	/**
	 * AsyncTask skips this when the task is cancelled and calls onCancelled instead.
	 */
	@Override
	protected void onPostExecute(RetCode result) {
		super.onPostExecute(result);
		onPostExecuteMethod(result);
	}

	/**
	 * Runs on the UI thread before the background work starts.
	 */
	@Override
	protected void onPreExecute() {
		onPreExecuteMethod();
	}

	/**
	 * <pre>
	 * 异步任务，进行中
	 * 具体做的事情，可以子类去实现
	 * 
	 * @param params
	 * @return
	 * </pre>
	 */
	public abstract RetCode doInBackgroundMethod(String... params);

	/**
	 * <pre>
	 * 异步任务，完成后处理
	 * 具体做的事情，可以子类去实现
	 * 
	 * @param result
	 * </pre>
	 */
	public abstract void onPostExecuteMethod(RetCode result);

	/**
	 * <pre>
	 * 异步任务，进行前
	 * 具体做的事情，可以子类去实现
	 * </pre>
	 */
	public abstract void onPreExecuteMethod();

}
