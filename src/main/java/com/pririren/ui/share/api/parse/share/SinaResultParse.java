/*
 * Parses a Sina share reply as JSON. A missing or null error_code means success. Otherwise the
 * result is ERRCODE_FAIL, narrowed through a lookup of known numeric codes to a specific
 * ShareWeiboResult category.
 */
package com.pririren.ui.share.api.parse.share;

import com.pririren.ui.share.api.result.ShareWeiboResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class SinaResultParse extends ShareParse {
	
	/**
	 * These values serve as switch case labels in parseAuthContent, so each must stay distinct. A
	 * repeated value would not compile.
	 */
	private final int SinaApi_Code_TokenTimeOut = 21315;
	private final int SinaApi_Code_IllegalToken1 = 21316;//Token非法
	private final int SinaApi_Code_IllegalToken2 = 21317;//Token受限
	private final int SinaApi_Code_IllegalToken3 = 21501;//Token无效
	private final int SinaApi_Code_Params1 = 21305;//必填参数为空
	private final int SinaApi_Code_Params2 = 20014;//必填参数不存在
	private final int SinaApi_Code_Oauth = 21306;//Oauth2.0认证参数为空
	private final int SinaApi_Code_ContentLength1 = 20012;//文本大于140个汉字
	private final int SinaApi_Code_ContentLength2 = 20013;//文本小于5个字（包含转发）
	private final int SinaApi_Code_RepeatContent = 20019;//得到相同消息不能发
	private final int SinaApi_Code_Frequently = 20016;//分享过于频繁
	private final int SinaApi_Code_Net1 = 10009;//日接口调用次数上限
	private final int SinaApi_Code_Net2 = 10010;//接口响应超时
	private final int SinaApi_Code_Net3 = 10011;//接口访问频次过高
	private final int SinaApi_Code_UnExist = 20101;
	private final int SinaApi_Code_IllegalAppKey = 21611;
	
	public SinaResultParse(int TAG) {
		super(TAG);
	}

	@Override
	public ShareWeiboResult parseResult(String content) {
		ShareWeiboResult result = new ShareWeiboResult(TAG);
		try {
			JSONObject json = new JSONObject(content);
			// isNull is true both when the key is absent and when it holds JSON null. Any reply
			// without an error code therefore counts as success.
			if(json.isNull("error_code")) {
				result.setErrCode(ShareWeiboResult.ERRCODE_SUCCESS);
			} else {
				result.setErrCode(ShareWeiboResult.ERRCODE_FAIL);
				// The code is read as text and parsed only when it is all digits. A negative or
				// non-numeric code keeps the ERRCODE_FAIL set just above.
				String codeStr = json.getString("error_code");
				if(isNum(codeStr)) {
					int code = Integer.parseInt(codeStr);
					parseAuthContent(code,result);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Groups Sina error codes into ShareWeiboResult categories. For example, 21315 gives
	 * ERRCODE_ACCESSTOKEN_EXPIRED, and 10009, 10010 and 10011 all give ERRCODE_NET.
	 */
	private void parseAuthContent(int code,ShareWeiboResult result) {
		switch(code) {
			case SinaApi_Code_IllegalToken1:
			case SinaApi_Code_IllegalToken2:
			case SinaApi_Code_IllegalToken3:
				//Token非法，Token受限
				result.setErrCode(ShareWeiboResult.ERRCODE_UNKNOW_ACCESSTOKEN);
				break;
			case SinaApi_Code_Oauth:
				//Oauth2.0验证参数缺失，校验失败
				result.setErrCode(ShareWeiboResult.ERRCODE_OAUTH);
				break;
			case SinaApi_Code_Params1:
			case SinaApi_Code_Params2:
			case	SinaApi_Code_IllegalAppKey:
				//缺少必填参数，参数错误
				result.setErrCode(ShareWeiboResult.ERRCODE_PARAMS);
				break;
			case SinaApi_Code_TokenTimeOut:
				//AccessToken过期
				result.setErrCode(ShareWeiboResult.ERRCODE_ACCESSTOKEN_EXPIRED);
				break;
			case SinaApi_Code_ContentLength1:
			case SinaApi_Code_ContentLength2:
				//文本大于140个汉字或小于5个字
				result.setErrCode(ShareWeiboResult.ERRCODE_CONTENTLENGTH);
				break;
			case SinaApi_Code_UnExist:
				result.setErrCode(ShareWeiboResult.ERRCODE_DELETEDSOURCE);
				break;
			case SinaApi_Code_Frequently:
				//用户频繁发送
				result.setErrCode(ShareWeiboResult.ERRCODE_FREQUENTLY);
				break;
			case SinaApi_Code_RepeatContent:
				//文本重复出现
				result.setErrCode(ShareWeiboResult.ERRCODE_REPEATCONTENT);
				break;
			case SinaApi_Code_Net1:
			case SinaApi_Code_Net2:
			case SinaApi_Code_Net3:
				//调用次数上限.超时.访问频次
				result.setErrCode(ShareWeiboResult.ERRCODE_NET);
				break;
			// Any code that is not listed keeps the ERRCODE_FAIL set by parseResult.
			default:
				break;
		}
	}
}
