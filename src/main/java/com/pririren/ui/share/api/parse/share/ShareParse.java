/*
 * Base for share-reply parsers. It holds the platform TAG handed to each ShareWeiboResult and a
 * digit check used before Integer.parseInt.
 */
package com.pririren.ui.share.api.parse.share;

import com.pririren.ui.share.api.result.ShareWeiboResult;

public abstract class ShareParse {
	
	protected int TAG = 0;
	
	public ShareParse(int TAG) {
		this.TAG = TAG;
	}
	
	//判断是不是纯数字
	public boolean isNum(String strNum) {
		if(strNum == null || strNum.trim().length() == 0) {
			return false;
		} 
		char[] c = strNum.toCharArray();
		boolean flag = true;
		for(int i=0;i<c.length;i++) {
			// Any non-digit fails the check, including a sign, space or dot.
			if(!Character.isDigit(c[i])) {
				flag = false;
				break;
			}
		}
		return flag;
	}
	
	public abstract ShareWeiboResult parseResult(String content);
	
}
