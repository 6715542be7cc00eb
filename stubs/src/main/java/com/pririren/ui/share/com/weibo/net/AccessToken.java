// Stand-in for the Sina Weibo SDK's AccessToken (no real Sina service here).
package com.pririren.ui.share.com.weibo.net;

public class AccessToken extends Token {

	public AccessToken(String token, String secret) {
		super();
		setToken(token);
		setSecret(secret);
	}
}
