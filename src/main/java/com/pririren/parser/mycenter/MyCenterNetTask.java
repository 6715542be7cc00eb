/*
 * Requests order, comment and ask counts plus a URL: getSendString builds a dns XML request from
 * GlobalAttribute values alone, and resultProcess decodes the UTF-8 reply, parses it with
 * MyCenterParser and keeps the entity. No constructor input reaches the request body, so the
 * request reflects whatever GlobalAttribute holds when getSendString is called.
 */
package com.pririren.parser.mycenter;

import com.pririren.tool.GlobalAttribute;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.dns.framework.log.Debug;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;
import org.dns.framework.parser.AbstractBaseParser;

public class MyCenterNetTask extends NetTask{
	private BaseEntity baseEntity = null;
	
	public MyCenterNetTask(Object tag, String url, NetResultInterface nri) {
		super(tag, url, nri);
	}

	@Override
	public String getSendString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<dns>");
		sb.append("<mode>business_2.3</mode>");
		sb.append("<company_id>"); sb.append(GlobalAttribute.companyId); sb.append("</company_id>");
		sb.append("<from>"); sb.append("android"); sb.append("</from>");
		// user_id carries GlobalAttribute.tel, and every value here is appended without escaping,
		// so a null field is sent as the text null.
		sb.append("<user_id>"); sb.append(GlobalAttribute.tel); sb.append("</user_id>");
		sb.append("<screen_width>");sb.append(GlobalAttribute.ScreenWidth);sb.append("</screen_width>");
		sb.append("<screen_height>");sb.append(GlobalAttribute.ScreenHeight);sb.append("</screen_height>");
		sb.append("</dns>");
		return sb.toString().trim();
	}

	@Override
	public String getDownLoadImgUrl() {
		return null;
	}

	/**
	 * Decode and parse failures leave an ErrorCode, as a failed parse does; getResult returns
	 * that same object.
	 */
	@Override
	public Object resultProcess(byte[] bt) {
		{
			AbstractBaseParser abp = null;
			try {
				String backStr = new String(bt, "UTF-8").trim();
				Debug.out("login backstring = " + backStr);
				abp = new MyCenterParser();
				this.baseEntity = abp.parser(backStr);			
			} catch (Exception e) {
				this.baseEntity = new ErrorCode();
			}
			
		}
		return baseEntity;
	}

	@Override
	public Object getResult() {
		return baseEntity;
	}

}
