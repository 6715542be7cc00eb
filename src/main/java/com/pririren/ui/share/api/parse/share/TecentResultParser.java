/*
 * Parses a Tencent share reply as JSON holding a "ret" group and an "errcode". An errcode of 0
 * means success. Otherwise the result is ERRCODE_FAIL, and ret chooses which table refines it. ret
 * 3 uses the authorization table in parseOauth, and ret 4 uses the content table in
 * parseShareContent. Both tables use the same small numbers, so a code means something only
 * together with its ret.
 */
package com.pririren.ui.share.api.parse.share;

import com.pririren.ui.share.api.result.ShareWeiboResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class TecentResultParser extends ShareParse {

	/**
	 * Several constants share a value, such as TokenTimeOut and Fucking at 4 and Oauth1 and
	 * NoRequest at 5. Each value may appear only once within a single switch, which is why the two
	 * tables are split by ret.
	 */
	private final int TecentApi_Code_Success = 0;
	private final int TecentApi_Code_TokenTimeOut = 4;
	private final int TecentApi_Code_UnKnowToken = 3;//不合法AccessToken
	private final int TecentApi_Code_Params = 7;//参数缺失
	private final int TecentApi_Code_ParamsLength = 11;//参数长度过长
	private final int TecentApi_Code_Oauth1 = 5;//OAuth授权鉴权失败
	private final int TecentApi_Code_Oauth2 = 6;//AppKey非法
	private final int TecentApi_Code_Fucking = 4;//没有权限
	private final int TecentApi_Code_NoRequest = 5;//无法访问对方账号/Qzone/Pengyou权限
	private final int TecentApi_Code_DeletedRecord = 6;//源内容缺失
	private final int TecentApi_Code_ContentLength = 8;//发表微博长度大于140汉字或25英文
	private final int TecentApi_Code_FuckingInfo = 9;//含有广告等内容
	private final int TecentApi_Code_Frequently = 10;//发起频率过高
	private final int TecentApi_Code_DeletedSource = 11;//源已删或不可见
	private final int TecentApi_Code_CheckSource = 12;//源已经删或审核
	private final int TecentApi_Code_RepeatContent = 13;//内容重复
	private final int TecentApi_Code_RealName = 14;//未实名认证
	private final int TecentApi_Code_Net = 10;//调用次数超限/接口超时/访问限制
	
	public TecentResultParser(int TAG) {
		super(TAG);
	}

	@Override
	public ShareWeiboResult parseResult(String content) {
		ShareWeiboResult result = new ShareWeiboResult(TAG);
		try {
			JSONObject json = new JSONObject(content);
			// Both fields are read as text and parsed to int. A missing key throws JSONException,
			// which is caught below and leaves errCode at -1. Text that is not an integer throws
			// NumberFormatException, which this catch does not handle.
			int ret = Integer.parseInt(json.getString("ret"));
			int code = Integer.parseInt(json.getString("errcode"));
			// Success depends on errcode alone, so ret 4 with errcode 0 still counts as success.
			if(code == TecentApi_Code_Success) {
				result.setErrCode(ShareWeiboResult.ERRCODE_SUCCESS);
			} else {
				result.setErrCode(ShareWeiboResult.ERRCODE_FAIL);
				// The same errcode maps differently by group. errcode 4 gives ERRCODE_FUCKING
				// under ret 4 and ERRCODE_ACCESSTOKEN_EXPIRED under ret 3. Any other ret keeps
				// plain ERRCODE_FAIL.
				if(ret == 4) {
					parseShareContent(code,result);
				} else if(ret == 3) {
					parseOauth(code,result);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Covers codes 3, 4, 5, 6, 7, 10 and 11 for ret 3. Any other code keeps ERRCODE_FAIL.
	 */
	private void parseOauth(int code,ShareWeiboResult result) {
		switch(code) {
			case TecentApi_Code_TokenTimeOut:
				//AccessToken过期
				result.setErrCode(ShareWeiboResult.ERRCODE_ACCESSTOKEN_EXPIRED);
				break;
			case TecentApi_Code_Net:
				//调用次数超限/接口超时/访问限制
				result.setErrCode(ShareWeiboResult.ERRCODE_NET);
				break;
			case TecentApi_Code_Oauth1:
			case TecentApi_Code_Oauth2:
				//OAuth授权鉴权失败.AppKey非法
				result.setErrCode(ShareWeiboResult.ERRCODE_OAUTH);
				break;
			case TecentApi_Code_Params:
			case TecentApi_Code_ParamsLength:
				//参数缺失.参数长度过长
				result.setErrCode(ShareWeiboResult.ERRCODE_PARAMS);
				break;
			case TecentApi_Code_UnKnowToken:
				//不合法AccessToken
				result.setErrCode(ShareWeiboResult.ERRCODE_UNKNOW_ACCESSTOKEN);
				break;
		}
	}
	
	/**
	 * Covers codes 4, 5, 6, 8 and 9 through 14 for ret 4. Codes 7 and those not listed keep
	 * ERRCODE_FAIL.
	 */
	private void parseShareContent(int code,ShareWeiboResult result) {
		switch(code) {
			case TecentApi_Code_CheckSource:
				//源已经删或审核
				result.setErrCode(ShareWeiboResult.ERRCODE_CHECKSOURCE);
				break;
			case TecentApi_Code_ContentLength:
				//发表微博长度大于140汉字或25英文
				result.setErrCode(ShareWeiboResult.ERRCODE_CONTENTLENGTH);
				break;
			case TecentApi_Code_DeletedRecord:
				//源内容缺失
				result.setErrCode(ShareWeiboResult.ERRCODE_DELETEDRECORD);
				break;
			case TecentApi_Code_DeletedSource:
				//源已删或不可见
				result.setErrCode(ShareWeiboResult.ERRCODE_DELETEDSOURCE);
				break;
			case TecentApi_Code_Fucking:
				//没有权限
				result.setErrCode(ShareWeiboResult.ERRCODE_FUCKING);
				break;
			case TecentApi_Code_NoRequest:
				//无法访问对方账号/Qzone/Pengyou权限
				result.setErrCode(ShareWeiboResult.ERRCODE_NOREQUEST);
				break;
			case TecentApi_Code_RepeatContent:
				//内容重复
				result.setErrCode(ShareWeiboResult.ERRCODE_REPEATCONTENT);
				break;
			case TecentApi_Code_FuckingInfo:
				//含有广告等内容
				result.setErrCode(ShareWeiboResult.ERRCODE_FUCKINGINFO);
				break;
			case TecentApi_Code_Frequently:
				//发起频率过高
				result.setErrCode(ShareWeiboResult.ERRCODE_FREQUENTLY);
				break;
			case TecentApi_Code_RealName:
				//未实名认证
				result.setErrCode(ShareWeiboResult.ERRCODE_REALNAME);
				break;
		}
	}
}
