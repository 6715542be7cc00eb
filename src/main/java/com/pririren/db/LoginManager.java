/*
 * Stores a phone number and a password as two strings in a preferences file whose access mode the
 * caller picks; saving, loading and clearing are the only operations.
 */
package com.pririren.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存的登录信息（手机号与密码）
 */
public class LoginManager {
	private static final String NAME = "login_info";
	private static final String KEY_TEL = "tel";
	private static final String KEY_CODE = "code";
	private SharedPreferences sp = null;

	/**
	 * @param mode
	 *            SharedPreferences 的模式，如 Context.MODE_PRIVATE
	 */
	public LoginManager(Context context, int mode) {
		sp = context.getSharedPreferences(NAME, mode);
	}

	/**
	 * @return {手机号, 密码}，没有保存时为空串
	 */
	public String[] loadUserInfo() {
		// Index 0 is the phone number and index 1 the password, so callers read the values by
		// position.
		return new String[] { sp.getString(KEY_TEL, ""),
				sp.getString(KEY_CODE, "") };
	}

	public void saveUserInfo(String tel, String code) {
		// Both keys go in one edit, so a single commit writes them together.
		sp.edit().putString(KEY_TEL, tel).putString(KEY_CODE, code).commit();
	}

	public void clearLoginInfo() {
		// Clearing empties the whole file, so any other key later put in it is removed as well.
		sp.edit().clear().commit();
	}
}
