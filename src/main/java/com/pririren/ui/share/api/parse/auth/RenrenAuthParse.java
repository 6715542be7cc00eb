/*
 * Reads a Renren authorization reply made of two true/false flags joined by "@" and maps the pair
 * to a ShareAuthorizeResult code.
 */
package com.pririren.ui.share.api.parse.auth;

import com.pririren.ui.share.api.result.ShareAuthorizeResult;

public class RenrenAuthParse extends AuthParse {
	
	private final String renrenSplit = "@";
	
	public RenrenAuthParse(int TAG) {
		super(TAG);
	}

	@Override
	public ShareAuthorizeResult parseResult(String content) {
		ShareAuthorizeResult result = new ShareAuthorizeResult();
		result.setWeiboTag(TAG);
		// The content must hold an "@" with text after it; split drops trailing empty parts, so
		// "true@" gives one element and flags[1] is out of range.
		String[] flags = content.split(renrenSplit);
		if(flags[0].equalsIgnoreCase("true") &&
		   flags[1].equalsIgnoreCase("true")) {
			result.setErrorCode(ShareAuthorizeResult.ERRCODE_SUCCESS);
		} else {
			// The checks run in order, so "false@false" ends as ERRCODE_FAIL; values other than
			// true or false, such as "x@y", leave the default errorCode 0.
			if(flags[0].equalsIgnoreCase("false")) {
				result.setErrorCode(ShareAuthorizeResult.ERRCODE_ACCESSFAIL);
			}
			if(flags[1].equalsIgnoreCase("false")) {
				result.setErrorCode(ShareAuthorizeResult.ERRCODE_FAIL);
			}
		}
		return result;
	}

}
