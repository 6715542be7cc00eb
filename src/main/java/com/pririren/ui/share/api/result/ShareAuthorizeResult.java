/*
 * Holds the outcome of an authorization: a platform tag and one of the ERRCODE constants 1 to 5.
 * errorCode stays 0 and tag stays 100 until a parser sets them.
 */
package com.pririren.ui.share.api.result;

public final class ShareAuthorizeResult {

	public static final int ERRCODE_SUCCESS = 1;
	public static final int ERRCODE_FAIL = 2;
	public static final int ERRCODE_REQUESTFAIL = 3;
	public static final int ERRCODE_VERIFICATEFAIL = 4;
	public static final int ERRCODE_ACCESSFAIL = 5;
	
	private int tag = 100;
	private int errorCode = 0;
	
	public int getWeiboTag() {
		return tag;
	}
	public void setWeiboTag(int tag) {
		this.tag = tag;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	
}
