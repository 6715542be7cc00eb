/*
 * Wraps the Renren client to bind an account and to post a status or a photo. The constructor
 * builds and inits the Renren client, then sets the auth flag from the token kept by
 * RenrenManager. bind_auth opens the authorize flow, and its AuthorizeListener saves or clears the
 * stored token and secret, then reports through handleAuthResult. shareContent reports through
 * handleShareResult or a failed ShareWeiboResult, and unbind logs out and clears storage.
 */
package com.pririren.ui.share.api;

import android.app.Activity;
import android.os.Bundle;

import com.pririren.ui.share.api.db.RenrenManager;
import com.pririren.ui.share.api.parents.ShareApi;
import com.pririren.ui.share.api.parse.auth.RenrenAuthParse;
import com.pririren.ui.share.api.parse.share.RenrenResultParse;
import com.pririren.ui.share.api.result.ShareWeiboResult;
import com.pririren.ui.share.com.renren.api.connect.android.Renren;
import com.pririren.ui.share.com.renren.api.connect.android.exception.RenrenAuthError;
import com.pririren.ui.share.com.renren.api.connect.android.exception.RenrenException;
import com.pririren.ui.share.com.renren.api.connect.android.status.StatusSetRequestParam;
import com.pririren.ui.share.com.renren.api.connect.android.status.StatusSetResponseBean;
import com.pririren.ui.share.com.renren.api.connect.android.view.RenrenAuthListener;

import java.io.File;

public final class RenrenApi extends ShareApi{

	private Renren renren = null;
	private final String renrenSplit = "@";
	
	public RenrenApi(Activity activity, String App_Key, String App_Secret,String App_ID,String redirectUri, ShareInvoker.ShareInvokerFlag flag) {
		super(activity, App_Key, App_Secret,App_ID, redirectUri);
		// A null flag is rejected with an Error, so a non-null ShareInvokerFlag is required;
		// ShareInvoker passes its own instance.
		if( flag == null )
		{
			throw new Error(ExContent_CreateShareApi);			
		}
		
		renren = new Renren(App_Key,App_Secret,App_ID,activity);
		renren.init(activity);
	    initManager();
	}

	/**
	 * Auth state comes only from storage: an empty stored access token means not authorized, and
	 * any other value means authorized. The stored token must not be null.
	 */
	private void initManager()
	{
		RenrenManager renrenManager = new RenrenManager(activity);
		if(renrenManager.getAccessToken().length() == 0
				)
		{
			this.setIsAuthPass(false);
		}
		else
		{
			this.setIsAuthPass(true);	
		}
	}
	
	@Override
	public void bind_auth() 
	{
		// Refreshes the flag from storage before the authorize flow starts, so isAuthPass reflects
		// what is saved until AuthorizeListener updates it.
		initManager();
    	renren.authorize(activity,new AuthorizeListener());
	}

	@Override
	public void shareContent(String content) 
	{
		try 
		{ 
            StatusSetRequestParam param = new StatusSetRequestParam(content);
           
            StatusSetResponseBean ret = renren.publishStatus(param);
            // The result and the error code below are both turned into strings and read by the
            // same parser, tagged TAG_RENREN.
            this.handleShareResult(ret.getResult()+"", new RenrenResultParse(TAG_RENREN));
        } catch (RenrenException e) {
        	this.handleShareResult(e.getErrorCode()+"", new RenrenResultParse(TAG_RENREN));
        } catch(Throwable e)
        {//其他错误
        	// Any other failure skips the parser and sends a ShareWeiboResult with ERRCODE_FAIL
        	// directly; with no listener set it is dropped.
        	if(this.apilLstener != null)
        	{
        		ShareWeiboResult sr = new ShareWeiboResult(TAG_RENREN);
        		sr.setErrCode(ShareWeiboResult.ERRCODE_FAIL);
            	this.apilLstener.OnCompleteWeiboShare(sr);
        	}
        }
	}

	
	@Override
	public void shareImg(String content, String imgFilePath) 
	{
		// Unlike shareContent, nothing is passed to handleShareResult or the listener from here.
		this.renren.publishPhoto(this.activity, new File(imgFilePath),content);

	}

	private class AuthorizeListener implements RenrenAuthListener
	{

		@Override
		public void onComplete(Bundle values) 
		{
			RenrenManager renrenManager = new RenrenManager(activity);
			// Both the token and the session key must be valid to count as bound. The old record
			// is cleared before the new token and secret are saved, so no field from an earlier
			// binding survives.
			if(renren.isAccessTokenValid() && renren.isSessionKeyValid())
    		{
				renrenManager.clearWeiboInfo();
    			renrenManager.saveAccessToken(renren.getAccessToken());
    			renrenManager.saveSecert(renren.getSecret());
    			setIsAuthPass(true);
    		}
    		else
    		{
	    		renrenManager.clearWeiboInfo();
	    		setIsAuthPass(false);
    		}
			// The parser gets both validity flags joined by "@"; a valid token with an invalid
			// session key, for example, gives "true@false".
			handleAuthResult(renren.isAccessTokenValid()+renrenSplit+renren.isSessionKeyValid(),new RenrenAuthParse(TAG_RENREN));
		}

		@Override
		public void onRenrenAuthError(RenrenAuthError renrenAuthError) 
		{
			if(apilLstener != null)
			{
				apilLstener.OnError(renrenAuthError.getError(), TAG_RENREN);
			}
		}

		@Override
		public void onCancelLogin() 
		{
			// Cancelling the login and cancelling the auth both report the same OnCancel(TAG_RENREN).
			if(apilLstener != null)
			{
				apilLstener.OnCancel(TAG_RENREN);
			}
		}

		@Override
		public void onCancelAuth(Bundle values) 
		{
			if(apilLstener != null)
			{
				apilLstener.OnCancel(TAG_RENREN);
			}
		}

		
	}

	

	@Override
	public void unbind() 
	{
		// Unbind_SUCCESS means the binding was removed; Unbind_FAIL means there was no binding.
		if(this.isAuthPass())
		{
			// Logs out through the Renren client, then clears the stored record and the flag.
			renren.logout(activity);
			RenrenManager renrenManager = new RenrenManager(activity);
			renrenManager.clearWeiboInfo();
			this.setIsAuthPass(false);
			if(apilLstener != null)
			{
				apilLstener.OnUnbind(Unbind_SUCCESS,TAG_RENREN);
			}
		}
		else
		{
			if(this.apilLstener != null)
			{
				apilLstener.OnUnbind(Unbind_FAIL,TAG_RENREN);
			}
		}
	
	}
}
