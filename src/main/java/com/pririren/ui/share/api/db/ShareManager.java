/*
 * Base for the per-service credential stores. It holds the context, plus the private preference
 * file names and key strings that the Renren, Sina and Tecent subclasses read and write. Each
 * subclass must define how its stored info is cleared.
 */
package com.pririren.ui.share.api.db;

import android.content.Context;

public abstract class ShareManager {

	/**
	 * Each file is opened in private mode, so it is readable only by this app.
	 */
	protected final int mode=Context.MODE_PRIVATE;
	protected final String tokenDb_tecent="token_tecent_db";
	protected final String tokenDb_sina="token_sina_db";
	protected final String tokenDb_renren="token_renren_db";
	protected Context context=null;
	
	protected static final String TOKENKEY_TECENT="TOKENKEY_TECENT";
	protected static final String TIMEKEY_TECENT="TIMEKEY_TECENT";
	protected static final String OPENID_TECENT="OPENID_TECENT";
	protected static final String OPENKEY_TECENT="OPENKEY_TECENT";
	
	protected static final String TOKENKEY_SINA="TOKENKEY_SINA";
	protected static final String TIMEKEY_SINA="TIMEKEY_SINA";
	protected static final String OPENID_SINA="OPENID_SINA";
	protected static final String OPENKEY_SINA="OPENKEY_SINA";
	
	protected static final String TOKENKEY_RENREN="TOKENKEY_RENREN";
	protected static final String OPENID_RENREN="OPENID_RENREN";
	protected static final String OPENKEY_RENREN="OPENKEY_RENREN";
	protected static final String SECERTKEY_RENREN="SECERTKEY_RENREN";
	
	public ShareManager(Context context){
		this.context=context;
	}
	
	/**
	 * ShareApi calls this when a share result reports an expired access token.
	 */
	public abstract void clearWeiboInfo();
}
