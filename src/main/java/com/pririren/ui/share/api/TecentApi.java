/*
 * Shares to Tencent Weibo with the TAPI client over OAuth 2 and tracks binding in TecentManager
 * storage. The constructor sets up an OAuthV2 with the redirect URI, app key and secret, then
 * restores any saved token, expiry, openid and openkey into it. bind_auth starts
 * TecentResultActivity, handing over this object through a static field, and finishOAuthV2 accepts
 * the resulting OAuthV2, saving or clearing the record and reporting through handleAuthResult.
 * Both share methods use the current oAuthV2 synchronously and report through handleShareResult or
 * a failed ShareWeiboResult.
 */
package com.pririren.ui.share.api;

import android.app.Activity;
import android.content.Intent;

import com.pririren.ui.share.api.adapter.TecentResultActivity;
import com.pririren.ui.share.api.db.TecentManager;
import com.pririren.ui.share.api.parents.ShareApi;
import com.pririren.ui.share.api.parents.ShareApiListener;
import com.pririren.ui.share.api.parse.auth.TecentAuthParse;
import com.pririren.ui.share.api.parse.share.TecentResultParser;
import com.pririren.ui.share.api.result.ShareWeiboResult;
import com.tencent.weibo.api.TAPI;
import com.tencent.weibo.oauthv2.OAuthV2;
import com.tencent.weibo.oauthv2.OAuthV2Client;

public final class TecentApi extends ShareApi{
	private final String format = "json";//返回的格式
	private TAPI tAPI = null;
	private OAuthV2 oAuthV2 = null;
	

	public TecentApi(Activity activity, String App_Key, String App_Secret,String App_ID,String redirectUri, ShareInvoker.ShareInvokerFlag flag) {
		super(activity, App_Key, App_Secret,App_ID, redirectUri);
		
		if( flag == null )
		{
			throw new Error(ExContent_CreateShareApi);			
		}
		oAuthV2 = new OAuthV2(redirectUri);
    	oAuthV2.setClientId(this.App_Key);
    	oAuthV2.setClientSecret(this.App_Secret);//App Secret 
    	this.initManager();
	}

	private void initManager()
	{
		TecentManager tecentManager = new TecentManager(activity);
    	String AccessToken = tecentManager.getAccessToken();
    	String ExpiresIn = tecentManager.getExpiresIn();
    	String OpenId = tecentManager.getOpenId();		
    	String Openkey = tecentManager.getOpenkey();    	
    	// A token that is blank after trimming counts as unbound and leaves oAuthV2 as built;
    	// otherwise the four saved fields are restored.
    	if(AccessToken.trim().length() == 0)
    	{
    		this.setIsAuthPass(false);
    	}
    	else
    	{//已经认证,恢复保存的授权信息
    		oAuthV2.setAccessToken(AccessToken);
        	oAuthV2.setExpiresIn(ExpiresIn);
        	oAuthV2.setOpenid(OpenId);
        	oAuthV2.setOpenkey(Openkey);
        	this.setIsAuthPass(true);  		
    	}
    	// Runs on both branches and closes the connection of the client shared through
    	// OAuthV2Client.
    	OAuthV2Client.getQHttpClient().shutdownConnection();
	}
	
	@Override
	public void bind_auth() 
	{
		this.initManager();
		
		Intent intent = new Intent(this.activity, TecentResultActivity.class);
        // The static field is set before startActivity; a later bind_auth from another TecentApi
        // overwrites it.
        TecentResultActivity.tecentApi_V2 = this;
        intent.putExtra(TecentResultActivity.FROM_KEY, TecentResultActivity.FROM_V2);
        this.activity.startActivity(intent);
	}
	
	public ShareApiListener getShareApiListener()
	{
		return this.apilLstener;
	}
	
	public OAuthV2 getOAuthV2()
	{
		return oAuthV2;
	}
	
	/**
	 * Adopts the given OAuthV2 whatever its status. Status 0 counts as success and saves all four
	 * fields after clearing the old record, while any other status only clears it. The status
	 * reaches the parser as text, for example "0".
	 */
	public void finishOAuthV2(OAuthV2 auth_v2)
	{
		this.oAuthV2 = auth_v2;
		if(auth_v2.getStatus() == 0)
		{
        	TecentManager tecentManager = new TecentManager(this.activity);  	
        	tecentManager.clearWeiboInfo();
        	tecentManager.saveAccessToken(auth_v2.getAccessToken());
        	tecentManager.saveExpiresIn(auth_v2.getExpiresIn());
        	tecentManager.saveOpenId(auth_v2.getOpenid());
        	tecentManager.saveOpenkey(auth_v2.getOpenkey());
        	this.setIsAuthPass(true);
		}
		else
		{
	    	TecentManager tecentManager = new TecentManager(this.activity);  	
	    	tecentManager.clearWeiboInfo();
	    	this.setIsAuthPass(false);
		}
		handleAuthResult(auth_v2.getStatus()+"",new TecentAuthParse(TAG_TECENT));
	}
	@Override
	public void shareContent(String content) 
	{
		// A new TAPI is made for each call, and its connection is shut down after both the success
		// and failure paths. Any Exception, including one thrown in handleShareResult, ends as
		// ERRCODE_FAIL.
		tAPI = new TAPI("2.a");
		String result;
		try 
		{
			result = tAPI.add(oAuthV2, format, content, "");
			this.handleShareResult(result, new TecentResultParser(TAG_TECENT));
		} catch (Exception e) 
        {
    			if(this.apilLstener != null)
    			{
		        	ShareWeiboResult sr = new ShareWeiboResult(TAG_TECENT);
		        	sr.setErrCode(ShareWeiboResult.ERRCODE_FAIL);
		        	this.apilLstener.OnCompleteWeiboShare(sr);
    			} 
		} 
		tAPI.shutdownConnection();
	}

	
	
	@Override
	public void shareImg(String content, String imgFilePath) 
	{
		tAPI = new TAPI("2.a");
		String result;
		try 
		{
			result = tAPI.addPic(oAuthV2, format, content, "", imgFilePath);
			this.handleShareResult(result, new TecentResultParser(TAG_TECENT));
		} catch (Exception e) 
        {
    			if(this.apilLstener != null)
    			{
		        	ShareWeiboResult sr = new ShareWeiboResult(TAG_TECENT);
		        	sr.setErrCode(ShareWeiboResult.ERRCODE_FAIL);
		        	this.apilLstener.OnCompleteWeiboShare(sr);
    			} 
		}
		tAPI.shutdownConnection();
		
	}

	@Override
	public void unbind() 
	{
		if(this.isAuthPass())
		{
			TecentManager tecentManager = new TecentManager(activity);
			tecentManager.clearWeiboInfo();
			this.setIsAuthPass(false);
			if(apilLstener != null)
			{
				apilLstener.OnUnbind(Unbind_SUCCESS,TAG_TECENT);
			}
		}
		else
		{
			if(this.apilLstener != null)
			{
				apilLstener.OnUnbind(Unbind_FAIL,TAG_TECENT);
			}
		}
	}
	
	
}
