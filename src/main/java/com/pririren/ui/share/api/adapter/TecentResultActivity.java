/*
 * Runs the Tencent OAuth v2 web authorization for the share API. A caller puts the api in the
 * static tecentApi_V2 before starting this activity. The activity then opens the authorize web
 * view for a result, hands the returned OAuthV2 to that api or reports a cancel to its listener,
 * and finishes through back(), which also clears the static slot.
 */
package com.pririren.ui.share.api.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pririren.ui.share.api.TecentApi;
import com.pririren.ui.share.api.parents.ShareApi;
import com.pririren.ui.share.api.parents.ShareApiListener;
import com.tencent.weibo.oauthv2.OAuthV2;
import com.tencent.weibo.webview.OAuthV2AuthorizeWebView;

public final class TecentResultActivity extends Activity {
	
	public static final String FROM_KEY="TecentApi";
	public static final String FROM_V1="OAuthV1";
	public static final String FROM_V2="OAuthV2";
	/**
	 * Static hand-off slot read in onCreate and onActivityResult; it must hold an api whenever the
	 * extra is not FROM_V1.
	 */
	public static TecentApi tecentApi_V2=null;
	
	private final int RequestCode=234;
	private ShareApiListener apilLstener=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		String _from=getIntent().getStringExtra(FROM_KEY);
		// Any extra other than FROM_V1 starts the v2 flow; for FROM_V1 nothing is launched here.
		if(!_from.equals(FROM_V1)){
			apilLstener=tecentApi_V2.getShareApiListener();
			Intent intent=new Intent(this,OAuthV2AuthorizeWebView.class);
			intent.putExtra("oauth",tecentApi_V2.getOAuthV2());
			startActivityForResult(intent,RequestCode);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		if(requestCode==RequestCode){
			// result code 2: the authorize web view finished successfully
			if(resultCode==2){
                OAuthV2 oAuth=(OAuthV2) data.getExtras().getSerializable("oauth");
				tecentApi_V2.finishOAuthV2(oAuth);
			}else if(apilLstener!=null){
				apilLstener.OnCancel(ShareApi.TAG_TECENT);
			}
		}
		// Reached for every request code, so the activity finishes whenever any result comes back.
		back();
	}
	
	private void back(){
		finish();
		tecentApi_V2=null;
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(apilLstener!=null)
				apilLstener.OnCancel(ShareApi.TAG_TECENT);
			back();
		}
		// Returning true consumes every key, not only back.
		return true;
	}
}
