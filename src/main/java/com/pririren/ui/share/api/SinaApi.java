/*
 * Posts text, or a picture with text, to Sina Weibo through the shared Weibo singleton, and binds
 * the account through its authorize dialog. The constructor configures the singleton and, when
 * SinaManager holds a saved token, installs it and marks the api authorized. AsyncWeiboRunner
 * sends shares with this object as RequestListener, so the reply arrives in onComplete and
 * failures in onIOException or onError. Local validation failures are reported at once as an
 * ERRCODE_FAIL result. AuthDialogListener saves or clears the stored token, and unbind clears
 * storage and the flag.
 */
package com.pririren.ui.share.api;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.pririren.ui.share.api.db.SinaManager;
import com.pririren.ui.share.api.parents.ShareApi;
import com.pririren.ui.share.api.parse.auth.SinaAuthParse;
import com.pririren.ui.share.api.parse.share.SinaResultParse;
import com.pririren.ui.share.api.result.ShareWeiboResult;
import com.pririren.ui.share.com.weibo.net.AccessToken;
import com.pririren.ui.share.com.weibo.net.AsyncWeiboRunner;
import com.pririren.ui.share.com.weibo.net.DialogError;
import com.pririren.ui.share.com.weibo.net.Weibo;
import com.pririren.ui.share.com.weibo.net.WeiboDialogListener;
import com.pririren.ui.share.com.weibo.net.WeiboException;
import com.pririren.ui.share.com.weibo.net.WeiboParameters;

import java.io.IOException;

public final class SinaApi extends ShareApi implements AsyncWeiboRunner.RequestListener{

	public SinaApi(Activity activity, String App_Key, String App_Secret,String App_ID,String redirectUri, ShareInvoker.ShareInvokerFlag flag) 
	{
		super(activity, App_Key, App_Secret,App_ID, redirectUri);
		if( flag == null )
		{
			throw new Error(ExContent_CreateShareApi);			
		}
		
		this.createWeibo();
	}

	/**
	 * Configures the process-wide Weibo instance, so every SinaApi shares and overwrites the same
	 * key, secret, redirect URL and token.
	 */
	private Weibo createWeibo()
	{
		Weibo weibo = Weibo.getInstance();
		
		weibo.setupConsumerConfig(this.App_Key, this.App_Secret);
		weibo.setRedirectUrl(this.redirectUri);
		
		initManager();
		
		return weibo;
	}
	
	private void initManager()
	{
		Weibo weibo = Weibo.getInstance();
		SinaManager sinaManger = new SinaManager(this.activity);
		String token = sinaManger.getAccessToken();
		// The stored token must be non-null. A non-empty one is installed with App_Secret as its
		// secret, while an empty one leaves the singleton's current token in place.
		if( token.length() == 0)
		{
			this.setIsAuthPass(false);
			
		}
		else
		{
			weibo.setAccessToken(new AccessToken(
					token,this.App_Secret)
					);
			this.setIsAuthPass(true);
		}
	}
	
	
	
	@Override
	public void bind_auth() 
	{
		final Weibo weibo = Weibo.getInstance();		
		
		initManager();
		
		weibo.authorize(this.activity,new AuthDialogListener());
	}

	@Override
	public void shareContent(String content) 
	{
		try
		{
			Weibo weibo = Weibo.getInstance();
			// Uses the five-argument overload, so the content becomes the status text sent to
			// statuses/update.json. An empty token or empty content throws WeiboException, which
			// becomes a failed ShareWeiboResult.
			directShareWeibo(weibo, weibo.getAccessToken().getToken(),content,"","");
		}
		catch(WeiboException e)
		{
			if(this.apilLstener != null)
			{
				ShareWeiboResult sr = new ShareWeiboResult(TAG_SINA);
				sr.setErrCode(ShareWeiboResult.ERRCODE_FAIL);
            	this.apilLstener.OnCompleteWeiboShare(sr);
			}
		}
	}

	

	private boolean directShareWeibo(final Weibo weibo,final String access_token,final String file,final String status,
			final String lon, final String lat) throws WeiboException{
		// The check reads the singleton's token while the request uses access_token; the callers
		// pass the same value. Either a picture path or a status is required, and pic is added
		// even when it is empty.
		if (TextUtils.isEmpty(weibo.getAccessToken().getToken()))
			throw new WeiboException("token can not be null!");
		if (TextUtils.isEmpty(status) && TextUtils.isEmpty(file)) {
			throw new WeiboException("weibo content can not be null!");
		}
		// Replaces the singleton's token with a new AccessToken built from just its token and
		// secret.
		AccessToken accessToken = new AccessToken(weibo.getAccessToken()
				.getToken(), weibo.getAccessToken().getSecret());
		weibo.setAccessToken(accessToken);
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("access_token", access_token);
		bundle.add("pic", file);
		bundle.add("status", status);
		// Location is only sent when given; both share paths here pass empty strings, so lon and
		// lat are never added.
		if (!TextUtils.isEmpty(lon)) {
			bundle.add("lon", lon);
		}
		if (!TextUtils.isEmpty(lat)) {
			bundle.add("lat", lat);
		}
		String url = Weibo.SERVER + "statuses/upload.json";
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		// The request runs asynchronously, so returning true only means validation passed and the
		// request was handed off; the outcome comes through the RequestListener methods.
		weiboRunner.request(this.activity, url, bundle, "POST", this);
		return true;
	}
	
	private boolean directShareWeibo(Weibo weibo,final String access_token,final String status,
			final String lon, final String lat) throws WeiboException{
		  
		if (TextUtils.isEmpty(weibo.getAccessToken().getToken()))
			throw new WeiboException("token can not be null!");
		if (TextUtils.isEmpty(status)) {
			throw new WeiboException("weibo content can not be null!");
		}
		AccessToken accessToken = new AccessToken(weibo.getAccessToken()
				.getToken(), weibo.getAccessToken().getSecret());
		weibo.setAccessToken(accessToken);
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("access_token", access_token);
		bundle.add("status", status);
		if (!TextUtils.isEmpty(lon)) {
			bundle.add("lon", lon);
		}
		if (!TextUtils.isEmpty(lat)) {
			bundle.add("lat", lat);
		}
		String url = Weibo.SERVER + "statuses/update.json";
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(this.activity, url, bundle, "POST", this);
		return true;
	}
	
	
	@Override
	public void shareImg(String content, String imgFilePath) 
    {
 	   try 
 	   {
 		   Weibo weibo = Weibo.getInstance();
 		   // The file path is passed before the content, matching the six-argument overload's
 		   // file-then-status order, and the request goes to statuses/upload.json.
 		   directShareWeibo(weibo,weibo.getAccessToken().getToken(),imgFilePath,content,"","");
	   } 
 	   catch (WeiboException e) {
			if(this.apilLstener != null)
			{
				ShareWeiboResult sr = new ShareWeiboResult(TAG_SINA);
				sr.setErrCode(ShareWeiboResult.ERRCODE_FAIL);
            	this.apilLstener.OnCompleteWeiboShare(sr);
			}
	   }

    }

	

	@Override
	public void onComplete(String response) 
	{
		// Response text is read by SinaResultParse tagged TAG_SINA.
		this.handleShareResult(response,new SinaResultParse(TAG_SINA));		
	}

	

	@Override
	public void onIOException(IOException e) 
	{
		// Request failures go to OnError with the exception message, not to OnCompleteWeiboShare
		// as the synchronous validation failures do.
		if(this.apilLstener != null)
		{
			this.apilLstener.OnError(e.getMessage(),TAG_SINA);
		}	
	}

	@Override
	public void onError(WeiboException e) 
	{
		if(this.apilLstener != null)
		{
			this.apilLstener.OnError(e.getMessage(),TAG_SINA);
		}	
	}
	
	private class AuthDialogListener implements WeiboDialogListener {

		@Override
		public void onCancel() {
			if(apilLstener != null)
			{
				apilLstener.OnCancel(TAG_SINA);
			}
		}

		@Override
		public void onComplete(Bundle values) 
		{
			SinaManager sinaManger= new SinaManager(activity);
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			// Both access_token and expires_in must be present. With either missing, the record is
			// cleared and handleAuthResult receives the token, which may be null.
			if (token != null && expires_in != null) 
			{
				AccessToken accessToken = new AccessToken(token,App_Secret);
				accessToken.setExpiresIn(expires_in);	
				Weibo.getInstance().setAccessToken(accessToken);	
				sinaManger.clearWeiboInfo();
				sinaManger.saveAccessToken(token);
				sinaManger.saveExpiresIn(expires_in);
				setIsAuthPass(true);
			}
			else
			{
	    		sinaManger.clearWeiboInfo();
	    		setIsAuthPass(false);
			}
			handleAuthResult(token,new SinaAuthParse(TAG_SINA));
		}

		@Override
		public void onError(DialogError error) {
			if(apilLstener != null)
			{
				apilLstener.OnError(error.getMessage(),TAG_SINA);
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			if(apilLstener != null)
			{
				apilLstener.OnError(e.getMessage(),TAG_SINA);
			}
		}
	}

	

	@Override
	public void unbind() 
	{
		if(this.isAuthPass())
		{
			// Only storage and the flag are reset; the token already set on the Weibo singleton is
			// left unchanged.
			SinaManager sinaManager = new SinaManager(activity);
			sinaManager.clearWeiboInfo();
			this.setIsAuthPass(false);
			if(apilLstener != null)
			{
				apilLstener.OnUnbind(Unbind_SUCCESS,TAG_SINA);
			}
		}
		else
		{
			if(this.apilLstener != null)
			{
				apilLstener.OnUnbind(Unbind_FAIL,TAG_SINA);
			}
		}
	
	}
}
