/*
 * Callback through which a Weibo dialog reports a result bundle, a dialog error, cancellation or a
 * WeiboException.
 */
package com.pririren.ui.share.com.weibo.net;

import android.os.Bundle;

/**
 * Receive callback of Weibo Dialog
 * 
 */
public interface WeiboDialogListener {
    public void onComplete(Bundle values);

    public void onError(DialogError e);

    public void onCancel();

    public void onWeiboException(WeiboException e);
}
