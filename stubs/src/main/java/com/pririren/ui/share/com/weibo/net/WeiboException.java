// Stand-in for the Sina Weibo SDK's WeiboException (no real Sina service here).
package com.pririren.ui.share.com.weibo.net;

public class WeiboException extends Exception {
	private static final long serialVersionUID = 1L;

	public WeiboException(String msg) {
		super(msg);
	}
}
