// Stand-in for the Renren SDK's Renren (no real Renren service here): it grants no sign-in
// (authorize ends in onRenrenAuthError), holds no token, and publishes nothing (publishStatus throws
// RenrenException; publishPhoto, whose real upload page reports to the user itself, does nothing).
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
	 * SDK 在这里打开它自己的上传页面，结果由那个页面告诉用户（调用方没有回调）；
	 * 这里没有人人网服务，不打开页面，什么也不上传
	 */
	public void publishPhoto(Activity activity, File file, String caption) {
	}

	public void logout(Context context) {
		accessToken = null;
		sessionKey = null;
	}
}
