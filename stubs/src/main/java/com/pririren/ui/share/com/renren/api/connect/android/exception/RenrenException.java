// Stand-in for the Renren SDK's RenrenException (no real Renren service here).
package com.pririren.ui.share.com.renren.api.connect.android.exception;

/**
 * 接口调用错误，带错误码
 */
public class RenrenException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private int errorCode;

	public RenrenException(int errorCode, String msg) {
		super(msg);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
