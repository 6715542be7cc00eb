/*
 * Treats any non-empty Sina authorization reply as success and a null or empty one as
 * ERRCODE_FAIL, tagging the result with TAG.
 */
package com.pririren.ui.share.api.parse.auth;

import com.pririren.ui.share.api.result.ShareAuthorizeResult;

public class SinaAuthParse extends AuthParse {

	public SinaAuthParse(int TAG) {
		super(TAG);
	}

	@Override
	public ShareAuthorizeResult parseResult(String content) {
		ShareAuthorizeResult result = new ShareAuthorizeResult();
		result.setWeiboTag(TAG);
		if(content == null || content.length() == 0) {
			result.setErrorCode(ShareAuthorizeResult.ERRCODE_FAIL);
		} else {
			result.setErrorCode(ShareAuthorizeResult.ERRCODE_SUCCESS);
		}
		return result;
	}
	
}
