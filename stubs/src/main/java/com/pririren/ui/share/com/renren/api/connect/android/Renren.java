// Stand-in for the Renren SDK's Renren (no real Renren service here): it grants no sign-in
// (authorize ends in onRenrenAuthError), holds no token, and publishes nothing (RenrenException).
package com.pririren.ui.share.com.renren.api.connect.android;

import android.app.Activity;
import android.content.Context;

import com.pririren.ui.share.com.renren.api.connect.android.exception.RenrenAuthError;
import com.pririren.ui.share.com.renren.api.connect.android.exception.RenrenException;
import com.pririren.ui.share.com.renren.api.connect.android.status.StatusSetRequestParam;
import com.pririren.ui.share.com.renren.api.connect.android.status.StatusSetResponseBean;
import com.pririren.ui.share.com.renren.api.connect.android.view.RenrenAuthListener;

import java.io.File;

public class Renren {
	/** 人人网的“未知 AccessToken”错误码 */
	private static final int ERROR_UNKNOWN_ACCESS_TOKEN = -4;

	private String apiKey;
	private String secret;
	private String appId;
	/** 只有授权成功才会有；这里没有人人网服务，始终为 null */
	private String accessToken = null;
	private String sessionKey = null;

	public Renren(String apiKey, String secret, String appId, Activity activity) {
		this.apiKey = apiKey;
		this.secret = secret;
		this.appId = appId;
	}

	public void init(Context context) {
	}

	/**
	 * 这里没有人人网服务，不打开登录页面，直接回调 onRenrenAuthError
	 */
	public void authorize(Activity activity, RenrenAuthListener listener) {
		listener.onRenrenAuthError(new RenrenAuthError("service_unavailable",
				"Renren sign-in is not available"));
	}

	public boolean isAccessTokenValid() {
		return accessToken != null;
	}

	public boolean isSessionKeyValid() {
		return sessionKey != null;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getSecret() {
		return secret;
	}

	/**
	 * 这里没有人人网服务，抛出 RenrenException
	 */
	public StatusSetResponseBean publishStatus(StatusSetRequestParam param)
			throws RenrenException {
		throw new RenrenException(ERROR_UNKNOWN_ACCESS_TOKEN,
				"Renren service is not available");
	}

	/**
	 * 这里没有人人网服务，抛出 RenrenException
	 */
	public void publishPhoto(Activity activity, File file, String caption) {
		throw new RenrenException(ERROR_UNKNOWN_ACCESS_TOKEN,
				"Renren service is not available");
	}

	public void logout(Context context) {
		accessToken = null;
		sessionKey = null;
	}
}
