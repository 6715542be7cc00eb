// Stand-in for the Sina Weibo SDK's Weibo (no real Sina service here): it grants no sign-in
// (authorize ends in the listener's onError) and posts nothing (request throws WeiboException).
package com.pririren.ui.share.com.weibo.net;

import android.app.Activity;
import android.content.Context;

public class Weibo {
	public static String SERVER = "https://api.weibo.com/2/";

	private static Weibo mWeiboInstance = null;

	private String mAppKey = null;
	private String mAppSecret = null;
	private String mRedirectUrl = null;
	private Token mAccessToken = null;

	public synchronized static Weibo getInstance() {
		if (mWeiboInstance == null) {
			mWeiboInstance = new Weibo();
		}
		return mWeiboInstance;
	}

	public void setupConsumerConfig(String consumer_key, String consumer_secret) {
		mAppKey = consumer_key;
		mAppSecret = consumer_secret;
	}

	public void setRedirectUrl(String url) {
		mRedirectUrl = url;
	}

	/** 只有调用方设置过的令牌；从未设置时为 null */
	public Token getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(AccessToken token) {
		mAccessToken = token;
	}

	/**
	 * 这里没有新浪微博服务，不打开授权页面，直接回调 onError
	 */
	public void authorize(Activity activity, WeiboDialogListener listener) {
		listener.onError(new DialogError("Sina Weibo sign-in is not available"));
	}

	/**
	 * 这里没有新浪微博服务，任何请求都抛出 WeiboException
	 */
	public String request(Context context, String url, WeiboParameters params,
			String httpMethod, Token token) throws WeiboException {
		throw new WeiboException("Sina Weibo service is not available: " + url);
	}
}
