// Stand-in for the Sina Weibo SDK's DialogError (no real Sina service here).
package com.pririren.ui.share.com.weibo.net;

/**
 * 授权页面的错误
 */
public class DialogError extends Throwable {
	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
