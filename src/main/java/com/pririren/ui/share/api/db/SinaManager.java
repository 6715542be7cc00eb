/*
 * Saves the Sina access token and its expiry value as strings in the private preferences file
 * named by tokenDb_sina, and commits each write before returning.
 */
package com.pririren.ui.share.api.db;

import android.content.Context;
import android.content.SharedPreferences;

public final class SinaManager extends ShareManager{
	
	public SinaManager(Context context){
		super(context);
	}
	
	/**
	 * The expiry is stored exactly as given; nothing here parses it or compares it with the
	 * current time.
	 */
	public void saveExpiresIn(String timeStamp){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_sina,mode);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString(TIMEKEY_SINA,timeStamp);
		editor.commit();
	}
	
	public void saveAccessToken(String token){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_sina,mode);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString(TOKENKEY_SINA,token);
		editor.commit();
	}
	
	public String getAccessToken(){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_sina,mode);
		return sp.getString(TOKENKEY_SINA,"");
	}
	
	
	public String getExpiresIn(){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_sina,mode);
		// Gives an empty string when nothing has been saved or after clearWeiboInfo.
		return sp.getString(TIMEKEY_SINA,"");
	}

	@Override
	public void clearWeiboInfo() {
		SharedPreferences sp=context.getSharedPreferences(tokenDb_sina,mode);
		SharedPreferences.Editor editor=sp.edit();
		editor.clear();
		editor.commit();
	}
}
