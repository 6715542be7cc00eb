/*
 * Stores four Tecent credential values as strings in the private preferences file named by
 * tokenDb_tecent: access token, expiry, open id and open key. Each save opens the file and commits
 * one key, so saving a full set takes four separate writes. Each getter returns an empty string
 * when its key is absent.
 */
package com.pririren.ui.share.api.db;

import android.content.Context;
import android.content.SharedPreferences;

public final class TecentManager extends ShareManager{
		
	public TecentManager(Context context){
		super(context);
	}
	
	public void saveOpenId(String openId){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_tecent,mode);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString(OPENID_TECENT,openId);
		// commit writes to disk before it returns and reports success; that result is not passed
		// on to the caller.
		editor.commit();
	}
	
	public void saveOpenkey(String openKeyStr){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_tecent,mode);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString(OPENKEY_TECENT,openKeyStr);
		editor.commit();
	}
	
	/**
	 * The timestamp is kept verbatim as a string; no expiry check happens in this class.
	 */
	public void saveExpiresIn(String timeStamp){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_tecent,mode);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString(TIMEKEY_TECENT,timeStamp);
		editor.commit();
	}
	
	public void saveAccessToken(String token){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_tecent,mode);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString(TOKENKEY_TECENT,token);
		editor.commit();
	}
	
	public String getAccessToken(){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_tecent,mode);
		return sp.getString(TOKENKEY_TECENT,"");
	}
	
	
	public String getExpiresIn(){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_tecent,mode);
		return sp.getString(TIMEKEY_TECENT,"");
	}
	
	public String getOpenId(){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_tecent,mode);
		return sp.getString(OPENID_TECENT,"");
	}
	
	
	public String getOpenkey(){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_tecent,mode);
		return sp.getString(OPENKEY_TECENT,"");
	}

	@Override
	public void clearWeiboInfo() {
		// Empties the whole Tecent file, so all four values go at once.
		SharedPreferences sp=context.getSharedPreferences(tokenDb_tecent,mode);
		SharedPreferences.Editor editor=sp.edit();
		editor.clear();
		editor.commit();
	}
}
