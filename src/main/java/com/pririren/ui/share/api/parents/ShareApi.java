/*
 * Common base for each weibo share client. It keeps the app credentials, the host activity, a
 * listener and an authorized flag, and leaves binding, sharing and unbinding to subclasses.
 * Subclasses pass raw service responses, with a parser, to handleShareResult or handleAuthResult.
 * Share results may wipe that service's stored credentials and reach the listener on the UI
 * thread, while auth results reach it on the calling thread.
 */
package com.pririren.ui.share.api.parents;

import android.app.Activity;
import android.util.Log;

import com.pririren.ui.share.BasicApi;
import com.pririren.ui.share.api.db.RenrenManager;
import com.pririren.ui.share.api.db.SinaManager;
import com.pririren.ui.share.api.db.TecentManager;
import com.pririren.ui.share.api.parse.auth.AuthParse;
import com.pririren.ui.share.api.parse.share.ShareParse;
import com.pririren.ui.share.api.result.ShareAuthorizeResult;
import com.pririren.ui.share.api.result.ShareWeiboResult;

public abstract class ShareApi extends BasicApi{

	/**
	 * These service tags mark results and the listener's cancel, error and unbind calls; clearDB
	 * switches on them to pick a store.
	 */
	public final static int TAG_SINA=101;
	public final static int TAG_TECENT=102;
	public final static int TAG_RENREN=103;
	public final static int Unbind_SUCCESS=110;
	public final static int Unbind_FAIL=111;
	protected final String ExContent_CreateShareApi="Invoke error from ShareApi, please invoke ShareInvoker class to create ShareApi";
	protected Activity activity=null;
	protected String App_Key=null;
	protected String App_Secret=null;
	protected String App_ID=null;
	protected String redirectUri=null;
	protected ShareApiListener apilLstener=null;
	/**
	 * Private, so it changes only through setIsAuthPass, which clearDB uses to reset it to false.
	 */
	private boolean isAuthPass=false;
	
	public ShareApi(Activity activity,String App_Key,String App_Secret,String App_ID,String redirectUri){
		super();
		from="ShareApi";
		BasicApi.init(activity);
		this.activity=activity;
		this.App_Key=App_Key;
		this.App_Secret=App_Secret;
		this.App_ID=App_ID;
		this.redirectUri=redirectUri;
	}
	
	public void setIsAuthPass(boolean isAuthPass){
		this.isAuthPass=isAuthPass;
	}
	
	public boolean isAuthPass(){
		return this.isAuthPass;
	}
	
	public void setShareApiListener(ShareApiListener listener){
		this.apilLstener=listener;
	}

	public abstract void bind_auth();
	
	public abstract void shareContent(String content);
	public abstract void shareImg(String content,String imagePath);
	
	public abstract void unbind();
	
	public void handleShareResult(final String result,ShareParse parse){
		Log.v("handleShareResult: ",result+"");
		final ShareWeiboResult r=parse.parseResult(result);
		// Clearing runs before the listener is posted, so when OnCompleteWeiboShare sees an
		// expired-token result the stored credentials are already gone and isAuthPass is false.
		clearDB(r.getErrCode(),r.getWeiboTag());
		activity.runOnUiThread(new Runnable(){
			public void run() {
				if(apilLstener!=null){
					apilLstener.OnCompleteWeiboShare(r);
				}
			}	
		});
	}
	
	// on error code 12 the stored credentials of that weibo are dropped
	private void clearDB(int code,int tag){
		if(code==ShareWeiboResult.ERRCODE_ACCESSTOKEN_EXPIRED){
			// A tag outside the three constants leaves both the storage and the flag unchanged.
			switch(tag){
				case TAG_SINA:
					SinaManager sim=new SinaManager(activity);
					sim.clearWeiboInfo();
					setIsAuthPass(false);
					break;
				case TAG_TECENT:
					TecentManager tm=new TecentManager(activity);
					tm.clearWeiboInfo();
					setIsAuthPass(false);
					break;
				case TAG_RENREN:
					RenrenManager rm=new RenrenManager(activity);
					rm.clearWeiboInfo();
					setIsAuthPass(false);
					break;
			}
		}
	}
	
	public void handleAuthResult(final String result,AuthParse parse){
		// the raw authorization response may carry tokens, so only its length is logged
		Log.v("handleAuthResult: ",(result==null?0:result.length())+"");
		if(apilLstener!=null){
			// With no listener set, the result is never parsed.
			final ShareAuthorizeResult r=parse.parseResult(result);
			apilLstener.OnCompleteAuthorize(r);
		}
	}
}
