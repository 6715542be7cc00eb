/*
 * Maps a Renren share reply to a ShareWeiboResult. Affirmative words mean success. Anything else
 * is ERRCODE_FAIL, which is then refined when the reply is a known negative numeric code.
 */
package com.pririren.ui.share.api.parse.share;

import com.pririren.ui.share.api.result.ShareWeiboResult;

public final class RenrenResultParse extends ShareParse {
	
	public RenrenResultParse(int TAG) {
		super(TAG);
	}

	@Override
	public ShareWeiboResult parseResult(String content) {
		ShareWeiboResult result = new ShareWeiboResult(TAG);
		// The content must not be null. The check ignores case, so "TRUE" and "Yes" also count as
		// success.
		if(content.equalsIgnoreCase("true") || content.equalsIgnoreCase("yes") ||
		   content.equalsIgnoreCase("1")) {
			result.setErrCode(ShareWeiboResult.ERRCODE_SUCCESS);
		} else {
			result.setErrCode(ShareWeiboResult.ERRCODE_FAIL);
			//错误码为负数，去掉负号再判断
			String codeText = content.startsWith("-") ? content.substring(1) : content;
			if(isNum(codeText)) {
				int errorCode = Integer.parseInt(content);
				parseErrorCode(errorCode,result);
			}
		}
		return result;
	}
	
	/**
	 * Codes that are not listed, such as -5 or any positive number, leave the ERRCODE_FAIL set by
	 * the caller.
	 */
	private void parseErrorCode(int code,ShareWeiboResult result) {
		switch(code) {
			case -1:
			case -2:
			case -3:
				//分享参数错误
				result.setErrCode(ShareWeiboResult.ERRCODE_PARAMS);
				break;
			case -4:
				//未知AccessToken
				result.setErrCode(ShareWeiboResult.ERRCODE_UNKNOW_ACCESSTOKEN);
				break;
			case -7:
			case -8:
				//鉴权失败
				result.setErrCode(ShareWeiboResult.ERRCODE_OAUTH);
				break;
		}
	}
}
