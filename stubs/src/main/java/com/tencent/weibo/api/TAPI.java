// Stand-in for the Tencent Weibo SDK's TAPI (no real Tencent service here): it posts nothing,
// every call throws.
package com.tencent.weibo.api;

import com.tencent.weibo.oauthv2.OAuthV2;

public class TAPI {
	private String apiVersion;

	public TAPI(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	/** 发表一条微博；这里没有腾讯微博服务，抛出异常 */
	public String add(OAuthV2 oAuth, String format, String content, String clientip)
			throws Exception {
		throw new Exception("Tencent Weibo service is not available");
	}

	/** 发表一条带图片的微博；这里没有腾讯微博服务，抛出异常 */
	public String addPic(OAuthV2 oAuth, String format, String content, String clientip,
			String picpath) throws Exception {
		throw new Exception("Tencent Weibo service is not available");
	}

	public void shutdownConnection() {
	}
}
