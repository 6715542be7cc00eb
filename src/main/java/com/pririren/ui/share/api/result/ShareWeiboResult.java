/*
 * Holds the outcome of a share request. The platform tag is fixed at construction, and parsers set
 * errCode to one of the constants 10 to 26, which do not overlap ShareAuthorizeResult's 1 to 5.
 */
package com.pririren.ui.share.api.result;

public final class ShareWeiboResult { 

	public static final int ERRCODE_SUCCESS = 10;
	public static final int ERRCODE_FAIL = 11;
	public static final int ERRCODE_ACCESSTOKEN_EXPIRED = 12;//令牌过期
	public static final int ERRCODE_FUCKING = 13;//没有权限
	public static final int ERRCODE_NOREQUEST = 14;//无法访问对方账号/Qzone/Pengyou权限
	public static final int ERRCODE_DELETEDRECORD = 15;//源内容缺失
	public static final int ERRCODE_CONTENTLENGTH = 16;//发表微博长度大于140汉字或25英文
	public static final int ERRCODE_FUCKINGINFO = 17;//含有广告等内容
	public static final int ERRCODE_FREQUENTLY = 18;//发起频率过高
	public static final int ERRCODE_DELETEDSOURCE = 19;//源已删或不可见
	public static final int ERRCODE_CHECKSOURCE = 20;//源已经删或审核
	public static final int ERRCODE_REPEATCONTENT = 21;//内容重复
	public static final int ERRCODE_REALNAME = 22;//未实名认证
	public static final int ERRCODE_UNKNOW_ACCESSTOKEN = 23;//未知AccessToken
	public static final int ERRCODE_PARAMS = 24;//分享参数错误
	public static final int ERRCODE_OAUTH = 25;//鉴权错误
	public static final int ERRCODE_NET = 26;//调用次数上限,超时,访问频次
	
	private int tag = 0;
	/**
	 * -1 marks a result no parser has set, as when JSON parsing fails before setErrCode runs.
	 */
	private int errCode = -1;
	
	/**
	 * This is the only place the tag is assigned. There is no setter, so it cannot change after
	 * construction.
	 */
	public ShareWeiboResult(int TAG) {
		this.tag = TAG;
	}
	
	public int getWeiboTag() {
		return tag;
	}
	public int getErrCode() {
		return errCode;
	}
	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}
}
