// Stand-in for the Sina Weibo SDK's Token (no real Sina service here).
package com.pririren.ui.share.com.weibo.net;

/**
 * 令牌：token、secret 和有效期
 */
public class Token {
	private String mToken = "";
	private String mSecret = "";
	private long mExpiresIn = 0;

	public Token() {
	}

	/**
	 * 从 "oauth_token=..&oauth_token_secret=.." 形式的回复中取出 token 和 secret
	 */
	public Token(String response) {
		if (response == null) {
			return;
		}
		for (String pair : response.split("&")) {
			int i = pair.indexOf('=');
			if (i <= 0) {
				continue;
			}
			String key = pair.substring(0, i);
			String value = pair.substring(i + 1);
			if (key.equals("oauth_token")) {
				mToken = value;
			} else if (key.equals("oauth_token_secret")) {
				mSecret = value;
			}
		}
	}

	public String getToken() {
		return mToken;
	}

	public String getSecret() {
		return mSecret;
	}

	protected void setToken(String token) {
		mToken = token;
	}

	protected void setSecret(String secret) {
		mSecret = secret;
	}

	/** 有效期（秒），转成到期的时间点；无法解析时不变 */
	public void setExpiresIn(String expiresIn) {
		if (expiresIn == null || expiresIn.length() == 0) {
			return;
		}
		try {
			mExpiresIn = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		} catch (NumberFormatException e) {
		}
	}
}
