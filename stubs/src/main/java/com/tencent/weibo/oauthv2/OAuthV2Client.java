// Stand-in for the Tencent Weibo SDK's OAuthV2Client (no real Tencent service here).
package com.tencent.weibo.oauthv2;

public class OAuthV2Client {
	private static QHttpClient qHttpClient = new QHttpClient();

	public static QHttpClient getQHttpClient() {
		return qHttpClient;
	}

	/**
	 * SDK 的 HTTP 客户端；这里不建立连接，关闭无事可做
	 */
	public static class QHttpClient {
		public void shutdownConnection() {
		}
	}
}
