// Stand-in for the Sina Weibo SDK's WeiboParameters (no real Sina service here).
package com.pririren.ui.share.com.weibo.net;

import java.util.LinkedHashMap;

/**
 * 请求参数，按加入的顺序保存
 */
public class WeiboParameters {
	private LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		params.put(key, value);
	}
}
