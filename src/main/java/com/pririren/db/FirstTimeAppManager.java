/*
 * Keeps one boolean in a private preferences file that records whether the app has yet reached its
 * main page; it reads true until something saves false.
 */
package com.pririren.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录程序是否还没有成功进入过主页面（没有可用的菜单缓存）
 */
public class FirstTimeAppManager {
	private static final String NAME = "first_time_app";
	private static final String KEY = "isFirstTimeApp";
	private SharedPreferences sp = null;

	public FirstTimeAppManager(Context context) {
		sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * @return 从未进入过主页面时为 true
	 */
	public boolean loadIsFirstTimeApp() {
		// The default true makes a fresh install, or one whose preferences were cleared, count as
		// a first run.
		return sp.getBoolean(KEY, true);
	}

	public void saveIsFirstTimeApp(boolean isFirstTime) {
		// commit writes before returning, so a read right after this call sees the new value.
		sp.edit().putBoolean(KEY, isFirstTime).commit();
	}
}
