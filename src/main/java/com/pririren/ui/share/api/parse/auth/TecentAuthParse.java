/*
 * Maps a Tencent authorization reply, a single status digit, to a ShareAuthorizeResult code. 0 is
 * success, 1 a request failure, 2 a verification failure and 3 an access failure.
 */
package com.pririren.ui.share.api.parse.auth;

import com.pririren.ui.share.api.result.ShareAuthorizeResult;

public class TecentAuthParse extends AuthParse {

	public TecentAuthParse(int TAG) {
		super(TAG);
	}

	@Override
	public ShareAuthorizeResult parseResult(String content) {
		ShareAuthorizeResult r = new ShareAuthorizeResult();
		// The tag is set before the branch, so every returned result carries TAG, including the
		// fallback.
		r.setWeiboTag(TAG);
		// Only the exact strings "0" to "3" are mapped. Anything else, such as " 0", "00" or null,
		// becomes ERRCODE_FAIL.
		if("0".equals(content)) {
			r.setErrorCode(ShareAuthorizeResult.ERRCODE_SUCCESS);
		} else if("1".equals(content)) {
			r.setErrorCode(ShareAuthorizeResult.ERRCODE_REQUESTFAIL);
		} else if("2".equals(content)) {
			r.setErrorCode(ShareAuthorizeResult.ERRCODE_VERIFICATEFAIL);
		} else if("3".equals(content)) {
			r.setErrorCode(ShareAuthorizeResult.ERRCODE_ACCESSFAIL);
		} else {
			r.setErrorCode(ShareAuthorizeResult.ERRCODE_FAIL);
		}
		return r;
	}
	
}
