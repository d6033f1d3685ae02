/*
 * Thin wrapper over one private SharedPreferences file named at construction, together with the
 * key constants that callers use. Each write opens an editor, puts one value and commits
 * synchronously. When a key is absent, the reads return a fixed default: null, -1 or false.
 */
package com.normevo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <pre>
 * Shref工具类
 * 用于存储一些本地信息
 * 例如登录的账号、密码，版本的更换信息
 * </pre>
 */

public class ShrefUtil {

	// 保存的用户账号标记
	public static final String USER_ACCOUNT = "user_account";
	// 保存的用户密码标记
	public static final String USER_PASSWORD = "user_password";
	// 保存的记住密码选择
	public static final String IF_REMEMBER = "if_remember";
	// 版本信息
	public static final String VERSION_CODE = "version_code";
	// 当前使用最新的版本
	public static final String ACT_NEW = "act_new";
	// 记录当前保存的日期
	public static final String ACT_DATE = "act_date";
	// 是否已检查
	public static final String HAS_CHECKED = "has_checked";

	private SharedPreferences shref;

	/**
	 * 实例化时指定模式为MODE_PRIVATE，
	 * 仅当前应用程序可读写
	 * 
	 * @param context
	 * @param fileName
	 * 
	 */
	public ShrefUtil(Context context, String fileName) {

		shref = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);

	}

	/**
	 * 写入类型为String的内容
	 * 
	 * @param key
	 * @param value
	 */
	public void write(String key, String value) {
		SharedPreferences.Editor editor = shref.edit();
		editor.putString(key, value);
		// commit writes to disk before returning, so a read right after, even through a new
		// instance, sees the value.
		editor.commit();

	}

	public void write(String key, int value) {
		SharedPreferences.Editor editor = shref.edit();
		editor.putInt(key, value);
		editor.commit();

	}

	public void write(String key, boolean value) {
		SharedPreferences.Editor editor = shref.edit();
		editor.putBoolean(key, value);
		editor.commit();

	}

	/**
	 * 读取出String值，如value不存在，则返回null
	 * 
	 * @param key
	 * @return
	 */
	public String readString(String key) {

		return shref.getString(key, null);
	}

	public int readInt(String key) {

		// -1 doubles as the missing-key marker, so a stored -1 cannot be told apart from an absent
		// key.
		return shref.getInt(key, -1);
	}

	public boolean readBoolean(String key) {

		return shref.getBoolean(key, false);
	}
}
