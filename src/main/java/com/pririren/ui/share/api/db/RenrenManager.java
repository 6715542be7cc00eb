/*
 * Saves the Renren access token and secret as strings in the private preferences file named by
 * tokenDb_renren, and commits each write before returning.
 */
package com.pririren.ui.share.api.db;

import android.content.Context;
import android.content.SharedPreferences;

public final class RenrenManager extends ShareManager{
	
	public RenrenManager(Context context){
		super(context);
	}
	
	public void saveSecert(String secert){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_renren,mode);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString(SECERTKEY_RENREN,secert);
		editor.commit();
	}
	
	public void saveAccessToken(String token){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_renren,mode);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString(TOKENKEY_RENREN,token);
		editor.commit();
	}
	
	public String getAccessToken(){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_renren,mode);
		// Gives an empty string, not null, when no token has been saved or the file has been
		// cleared.
		return sp.getString(TOKENKEY_RENREN,"");
	}
	
	public String getSecert(){
		SharedPreferences sp=context.getSharedPreferences(tokenDb_renren,mode);
		return sp.getString(SECERTKEY_RENREN,"");
	}

	@Override
	public void clearWeiboInfo() {
		SharedPreferences sp=context.getSharedPreferences(tokenDb_renren,mode);
		SharedPreferences.Editor editor=sp.edit();
		// Removes every key in the Renren file, so the token and the secret are dropped together.
		editor.clear();
		editor.commit();
	}
}
