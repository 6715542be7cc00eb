/*
 * Callbacks a ShareApi client uses to report share, authorize, cancel, error and unbind outcomes,
 * the last three tagged with a service constant such as ShareApi.TAG_SINA.
 */
package com.pririren.ui.share.api.parents;

import com.pririren.ui.share.api.result.ShareAuthorizeResult;
import com.pririren.ui.share.api.result.ShareWeiboResult;

public interface ShareApiListener {

	public abstract void OnCompleteWeiboShare(ShareWeiboResult result);
	public abstract void OnCompleteAuthorize(ShareAuthorizeResult result);
	public abstract void OnCancel(int tag);
	public abstract void OnError(final String errMsg,int tag);
	public abstract void OnUnbind(int code,int tag);
}
