/*
 * Caches one menu reply string in a private preferences file so the main page can be built from it
 * when no network reply is available.
 */
package com.pririren.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 缓存的菜单（底部菜单与更多）回复原文，没有网络时用它进入主页面
 */
public class TagButtonGroupManager {
	private static final String NAME = "tag_button_group";
	private static final String KEY = "content";
	private SharedPreferences sp = null;

	public TagButtonGroupManager(Context context) {
		sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * @return 菜单 XML，没有缓存时为 null
	 */
	public String getContent() {
		return sp.getString(KEY, null);
	}

	public void saveContent(String content) {
		// Saving replaces the previous cache, and saving null removes the key, so getContent
		// returns null again.
		sp.edit().putString(KEY, content).commit();
	}
}
