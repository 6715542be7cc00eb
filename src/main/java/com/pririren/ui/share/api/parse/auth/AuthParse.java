/*
 * Base for parsers that turn an authorization reply string into a ShareAuthorizeResult stamped
 * with the platform TAG.
 */
package com.pririren.ui.share.api.parse.auth;

import com.pririren.ui.share.api.result.ShareAuthorizeResult;

public abstract class AuthParse {

	protected int TAG = 0;
	
	public AuthParse(int TAG) {
		this.TAG = TAG;
	}
	
	public abstract ShareAuthorizeResult parseResult(String content);
	
}
