package com.pririren.ui.share.api;

import android.app.Activity;

import com.pririren.ui.share.api.parents.ShareApi;
import com.pririren.ui.share.api.parents.ShareApiListener;

/**
 * Routes calls by TAG to one api per platform: 101 Sina, 102 Tecent, 103 Renren, as set up in
 * createShareApi. Calls with any other TAG do nothing.
 */
public class ShareInvoker {

	private ShareApi renrenApi = null;
	private ShareApi sinaApi = null;
	private ShareApi tecentApi = null;
	private ShareApiListener listener = null;
	/**
	 * Passed to every api constructor, which rejects a null flag.
	 */
	private ShareInvokerFlag invokerFlag = new ShareInvokerFlag();
	
	private final String NeedCreateShareApiStr = "NeedCreateShareApi";
	/**
	 * Replaces any earlier api for the same TAG. The listener is kept for all TAGs, even an
	 * unknown one. Sina and Tecent always get a null App_ID.
	 */
	public void createShareApi(Activity activity,String App_Key,String App_Secret,String App_ID,String redirectUri,ShareApiListener listener,int TAG)
	{
		this.listener = listener;
		switch(TAG)
		{
		case 103:
		{
			renrenApi = new RenrenApi(activity,App_Key,App_Secret,App_ID,redirectUri,invokerFlag);
			renrenApi.setShareApiListener(listener);
		}
			break;
		case 101:
		{
			sinaApi = new SinaApi(activity,App_Key,App_Secret,null,redirectUri,invokerFlag);
			sinaApi.setShareApiListener(listener);
		}
			break;	
		case 102:
		{
			tecentApi = new TecentApi(activity,App_Key,App_Secret,null,redirectUri,invokerFlag);
			tecentApi.setShareApiListener(listener);
		}
			break;
		default:
			break;
		}
	}
	
	/**
	 * A missing api shows up as a NullPointerException and is reported as NeedCreateShareApi. Any
	 * NullPointerException thrown inside bind_auth is reported the same way.
	 */
	public void bind_auth(int TAG)
	{
		switch(TAG)
		{
		case 103:
		{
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
		case 101:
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
		case 102:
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
		// Uses the same NullPointerException-to-NeedCreateShareApi mapping as bind_auth.
		switch(TAG)
		{
		case 103:
		{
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
		case 101:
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
		case 102:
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
		// 111 through unAuthorizeResult.
		switch(TAG)
		{
		case 103:
		{
			this.shareContent_renren(content);
		}
			break;
		case 101:
		{
			this.shareContent_sina(content);
		}
			break;	
		case 102:
		{
			this.shareContent_tecent(content);
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 111 is the same code the apis send from unbind when nothing is bound.
	 */
	private void unAuthorizeResult(int TAG)
	{
		if(this.listener !=  null)
		{
			this.listener.OnUnbind(111, TAG);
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
				this.unAuthorizeResult(102);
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
				this.unAuthorizeResult(101);
			}
		}
	}

	private void shareContent_renren(String content) {
		if(renrenApi != null)
		{
			if(renrenApi.isAuthPass())
			{
				renrenApi.shareContent(content);
			}
			else
			{
				this.unAuthorizeResult(103);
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
		// Same rules as shareContent: nothing happens if the api was never created, and 111 is
		// sent if it is not authorized.
		switch(TAG)
		{
		case 103:
		{
			this.shareImg_renren(content, imgFilePath);
		}
			break;
		case 101:
		{
			this.shareImg_sina(content, imgFilePath);
		}
			break;	
		case 102:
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
				this.unAuthorizeResult(102);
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
				this.unAuthorizeResult(101);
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
				this.unAuthorizeResult(103);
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
		// createShareApi must have run for TAG first, or the call throws. An unknown TAG returns
		// false.
		boolean isPass = false;
		switch(TAG)
		{
		case 103:
		{
			isPass = renrenApi.isAuthPass();
		}
			break;
		case 101:
		{
			isPass = sinaApi.isAuthPass();
		}
			break;	
		case 102:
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
	 * Non-static and protected, so making one needs a ShareInvoker instance and package or
	 * subclass access.
	 */
	protected class ShareInvokerFlag
	{
		
	}
	
}
