// Stand-in for the Renren SDK's RenrenAuthListener (no real Renren service here).
package com.pririren.ui.share.com.renren.api.connect.android.view;

import android.os.Bundle;

import com.pririren.ui.share.com.renren.api.connect.android.exception.RenrenAuthError;

/**
 * 授权流程的回调
 */
public interface RenrenAuthListener {
	public void onComplete(Bundle values);

	public void onRenrenAuthError(RenrenAuthError renrenAuthError);

	public void onCancelLogin();

	public void onCancelAuth(Bundle values);
}
