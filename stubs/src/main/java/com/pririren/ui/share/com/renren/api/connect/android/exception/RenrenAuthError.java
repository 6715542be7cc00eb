// Stand-in for the Renren SDK's RenrenAuthError (no real Renren service here).
package com.pririren.ui.share.com.renren.api.connect.android.exception;

/**
 * 授权错误
 */
public class RenrenAuthError extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private String error;

	public RenrenAuthError(String error, String errorDescription) {
		super(errorDescription);
		this.error = error;
	}

	public String getError() {
		return error;
	}
}
