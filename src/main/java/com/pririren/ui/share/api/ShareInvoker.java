/*
 * Routes binding, unbinding, sharing and auth queries to one of three platform apis, chosen by a
 * TAG from ShareApi. createShareApi must run first for a TAG: it builds that api, hands it the
 * listener and keeps both, and later calls find the api by the same TAG. For an api never created,
 * bind_auth and unbind report OnError with "NeedCreateShareApi", the share methods do nothing, and
 * isAuth needs the api to exist. Unknown TAG values fall through every switch without effect.
 */
package com.pririren.ui.share.api;

import android.app.Activity;

import com.pririren.ui.share.api.parents.ShareApi;
import com.pririren.ui.share.api.parents.ShareApiListener;

public class ShareInvoker {

	private ShareApi renrenApi = null;
	private ShareApi sinaApi = null;
	private ShareApi tecentApi = null;
	private ShareApiListener listener = null;
	/**
	 * One flag instance is handed to every api constructor, and each of those constructors rejects
	 * a null flag.
	 */
	private ShareInvokerFlag invokerFlag = new ShareInvokerFlag();
	
	private final String NeedCreateShareApiStr = "NeedCreateShareApi";
	/**
	 * Calling again with the same TAG replaces that api. The listener field is replaced on every
	 * call, even with an unknown TAG, and it is the one used for NeedCreateShareApi and
	 * unauthorized reports.
	 */
	public void createShareApi(Activity activity,String App_Key,String App_Secret,String App_ID,String redirectUri,ShareApiListener listener,int TAG)
	{
		this.listener = listener;
		// Each case builds a fresh api whose own constructor reads stored credentials to set
		// isAuthPass.
		switch(TAG)
		{
		case ShareApi.TAG_RENREN:
		{
			renrenApi = new RenrenApi(activity,App_Key,App_Secret,App_ID,redirectUri,invokerFlag);
			renrenApi.setShareApiListener(listener);
		}
			break;
		case ShareApi.TAG_SINA:
		{
			// Sina and Tencent are built with a null App_ID; only the Renren api receives the
			// App_ID given here.
			sinaApi = new SinaApi(activity,App_Key,App_Secret,null,redirectUri,invokerFlag);
			sinaApi.setShareApiListener(listener);
		}
			break;	
		case ShareApi.TAG_TECENT:
		{
			tecentApi = new TecentApi(activity,App_Key,App_Secret,null,redirectUri,invokerFlag);
			tecentApi.setShareApiListener(listener);
		}
			break;
		default:
			break;
		}
	}
	
	public void bind_auth(int TAG)
	{
		switch(TAG)
		{
		case ShareApi.TAG_RENREN:
		{
			// A null api field surfaces as a NullPointerException here and is turned into OnError.
			// An NPE thrown from inside bind_auth itself is reported the same way.
			try
			{
				renrenApi.bind_auth();
			}
			catch(NullPointerException ex)
			{
				if(this.listener != null)
				{
					this.listener.OnError(NeedCreateShareApiStr, TAG);
				}
			}
		}
			break;
		case ShareApi.TAG_SINA:
		{
			try
			{
				sinaApi.bind_auth();
			}
			catch(NullPointerException ex)
			{
				if(this.listener != null)
				{
					this.listener.OnError(NeedCreateShareApiStr, TAG);
				}
			}
		}
			break;	
		case ShareApi.TAG_TECENT:
		{
			try
			{
				tecentApi.bind_auth();
			}
			catch(NullPointerException ex)
			{
				if(this.listener != null)
				{
					this.listener.OnError(NeedCreateShareApiStr, TAG);
				}
			}
		}
			break;
		default:
			break;
		}
	}
	/**
	 * 解除已经认证成功的应用
	 */
	public void unbind(int TAG)
	{
		switch(TAG)
		{
		case ShareApi.TAG_RENREN:
		{
			// Same mapping as bind_auth: a NullPointerException, from a missing api or from inside
			// unbind, becomes OnError("NeedCreateShareApi").
			try
			{
				this.unbind_renren();
			}
			catch(NullPointerException ex)
			{
				if(this.listener != null)
				{
					this.listener.OnError(NeedCreateShareApiStr, TAG);
				}
			}
		}
			break;
		case ShareApi.TAG_SINA:
		{
			try
			{
				this.unbind_sina();
			}
			catch(NullPointerException ex)
			{
				if(this.listener != null)
				{
					this.listener.OnError(NeedCreateShareApiStr, TAG);
				}
			}
		}
			break;	
		case ShareApi.TAG_TECENT:
		{
			try
			{
				this.unbind_tecent();
			}
			catch(NullPointerException ex)
			{
				if(this.listener != null)
				{
					this.listener.OnError(NeedCreateShareApiStr, TAG);
				}
			}
		}
			break;
		default:
			break;
		}
	}
	
	private void unbind_tecent() 
	{
		tecentApi.unbind();
	}

	private void unbind_sina() {
		sinaApi.unbind();
		
	}


	private void unbind_renren() {
		renrenApi.unbind();
	}

	/**
	 * 分享内容
	 * @param content
	 */
	public void shareContent(String content,int TAG)
	{
		// An api that was never created is ignored silently. One that is not authorized gets code
		// Unbind_FAIL through unAuthorizeResult.
		switch(TAG)
		{
		case ShareApi.TAG_RENREN:
		{
			this.shareContent_renren(content);
		}
			break;
		case ShareApi.TAG_SINA:
		{
			this.shareContent_sina(content);
		}
			break;	
		case ShareApi.TAG_TECENT:
		{
			this.shareContent_tecent(content);
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Unbind_FAIL is the same code the apis send from unbind when nothing is bound.
	 */
	private void unAuthorizeResult(int TAG)
	{
		if(this.listener !=  null)
		{
			this.listener.OnUnbind(ShareApi.Unbind_FAIL, TAG);
		}
	}
	
	
	private void shareContent_tecent(String content) {
		if(tecentApi != null)
		{
			if(tecentApi.isAuthPass())
			{
				tecentApi.shareContent(content);
			}
			else
			{
				this.unAuthorizeResult(ShareApi.TAG_TECENT);
			}
		}
	}

	private void shareContent_sina(String content) {
		if(sinaApi != null)
		{
			if(sinaApi.isAuthPass())
			{
				sinaApi.shareContent(content);
			}
			else
			{
				this.unAuthorizeResult(ShareApi.TAG_SINA);
			}
		}
	}

	private void shareContent_renren(String content) {
		if(renrenApi != null)
		{
			// The flag checked here is whatever construction, the latest auth callback or unbind
			// last set; no token check is made at this point.
			if(renrenApi.isAuthPass())
			{
				renrenApi.shareContent(content);
			}
			else
			{
				this.unAuthorizeResult(ShareApi.TAG_RENREN);
			}
		}
	}

	/**
	 * 分享图片
	 * @param content
	 * @param imgFilePath
	 */
	public void shareImg(String content,String imgFilePath,int TAG)
	{
		// Same rules as shareContent: nothing happens if the api was never created, and Unbind_FAIL is
		// sent if it is not authorized.
		switch(TAG)
		{
		case ShareApi.TAG_RENREN:
		{
			this.shareImg_renren(content, imgFilePath);
		}
			break;
		case ShareApi.TAG_SINA:
		{
			this.shareImg_sina(content, imgFilePath);
		}
			break;	
		case ShareApi.TAG_TECENT:
		{
			this.shareImg_tecent(content, imgFilePath);
		}
			break;
		default:
			break;
		}
	}

	

	private void shareImg_tecent(String content, String imgFilePath) {
		if(tecentApi != null)
		{
			if(tecentApi.isAuthPass())
			{
				tecentApi.shareImg(content, imgFilePath);
			}
			else
			{
				this.unAuthorizeResult(ShareApi.TAG_TECENT);
			}
		}
	}

	private void shareImg_sina(String content, String imgFilePath) {
		if(sinaApi != null)
		{
			if(sinaApi.isAuthPass())
			{
				sinaApi.shareImg(content, imgFilePath);
			}
			else
			{
				this.unAuthorizeResult(ShareApi.TAG_SINA);
			}
		}
	}

	private void shareImg_renren(String content, String imgFilePath) {
		if(this.renrenApi != null)
		{
			if(renrenApi.isAuthPass())
			{
				renrenApi.shareImg(content, imgFilePath);
			}
			else
			{
				this.unAuthorizeResult(ShareApi.TAG_RENREN);
			}
		}
	}

	/**
	 * 是否认证
	 * @param TAG
	 * @return true:已经认证，false：没有认证
	 */
	public boolean isAuth(int TAG)
	{
		// Stays false for an unknown TAG. For a known TAG the api must have been created, since
		// its field is dereferenced without a check.
		boolean isPass = false;
		switch(TAG)
		{
		case ShareApi.TAG_RENREN:
		{
			isPass = renrenApi.isAuthPass();
		}
			break;
		case ShareApi.TAG_SINA:
		{
			isPass = sinaApi.isAuthPass();
		}
			break;	
		case ShareApi.TAG_TECENT:
		{
			isPass = tecentApi.isAuthPass();
		}
			break;
		default:
			break;
		}
		return isPass;
	}
	/**
	 * Carries no data; the api constructors only check that an instance was passed.
	 */
	protected class ShareInvokerFlag
	{
		
	}
	
}
