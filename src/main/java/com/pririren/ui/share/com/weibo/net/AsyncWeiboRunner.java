/*
 * Runs a Weibo request on a new thread for each call and reports the outcome to a RequestListener.
 * The request uses the Weibo given to the constructor and that Weibo's access token.
 */
package com.pririren.ui.share.com.weibo.net;

import android.content.Context;

import java.io.IOException;

/**
 * Sample: Asynchronously Request of Weibo
 * 
 */
public class AsyncWeiboRunner {

    public interface RequestListener {
        public void onComplete(String response);

        public void onIOException(IOException e);

        public void onError(WeiboException e);
    }

    private Weibo mWeibo;

    public AsyncWeiboRunner(Weibo weibo) {
        mWeibo = weibo;
    }

    public void request(final Context context, final String url,
            final WeiboParameters params, final String httpMethod,
            final RequestListener listener) {
        // The listener is called on this worker thread, not the caller's thread. It gets the
        // response through onComplete or the failure through onError.
        new Thread() {
            public void run() {
                try {
                    String resp = mWeibo.request(context, url, params,
                            httpMethod, mWeibo.getAccessToken());
                    listener.onComplete(resp);
                } catch (WeiboException e) {
                    listener.onError(e);
                }
            }
        }.start();
    }

}
