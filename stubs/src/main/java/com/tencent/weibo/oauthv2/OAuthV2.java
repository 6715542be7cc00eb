// Stand-in for the Tencent Weibo SDK's OAuthV2 (no real Tencent service here): the OAuth 2 values.
package com.tencent.weibo.oauthv2;

import java.io.Serializable;

/**
 * 授权信息；status 0 表示授权成功，这里没有腾讯微博服务，不会变成 0
 */
public class OAuthV2 implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 3：未得到授权 */
	private int status = 3;
	private String redirectUri;
	private String clientId;
	private String clientSecret;
	private String accessToken;
	private String expiresIn;
	private String openid;
	private String openkey;

	public OAuthV2(String redirectUri) {
		this.redirectUri = redirectUri;
	}

	public int getStatus() {
		return status;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getOpenkey() {
		return openkey;
	}

	public void setOpenkey(String openkey) {
		this.openkey = openkey;
	}
}
