/*
 * Sends a login request and turns the reply into an entity. The constructor stores the password
 * and user name, getSendString wraps them with shared GlobalAttribute values in a dns XML
 * envelope, and resultProcess decodes the reply bytes as UTF-8, hands them to LoginParser and
 * keeps the entity that getResult later returns.
 */
package com.pririren.parser.login;

import com.pririren.tool.GlobalAttribute;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.dns.framework.log.Debug;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;
import org.dns.framework.parser.AbstractBaseParser;

public class Login_NetWork extends NetTask{
	private String password = null;
	private String userName = null;
	private BaseEntity baseEntity = null;
	/**
	 * Password comes before user name in the parameter list, so swapping the two arguments sends
	 * each in the other's element.
	 */
	public Login_NetWork(Object tag, String url, NetResultInterface nri,
			String _password, String _user) {
		super(tag, url, nri);
		this.password = _password;
		this.userName = _user;
	}

	@Override
	public String getSendString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<dns>");
		sb.append("<mode>2.4</mode>");
		sb.append("<password>"); sb.append(escapeXml(this.password)); sb.append("</password>");
		sb.append("<infoId>"); sb.append(GlobalAttribute.infoId); sb.append("</infoId>");
		sb.append("<app_id>");sb.append(GlobalAttribute.appId);sb.append("</app_id>");
		// The user name goes out in the tel element; a null password or name reaches
		// StringBuffer.append as null and is sent as the text null, e.g. <tel>null</tel>.
		sb.append("<tel>");sb.append(escapeXml(this.userName));sb.append("</tel>");
		sb.append("<screen_width>"); sb.append(GlobalAttribute.ScreenWidth);sb.append("</screen_width>");
		sb.append("<screen_height>");sb.append(GlobalAttribute.ScreenHeight); sb.append("</screen_height>");
		sb.append("</dns>");
		return sb.toString();
	}

	/**
	 * Replaces the five XML special characters, e.g. a&b<c becomes a&amp;b&lt;c; null passes
	 * through as null.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	@Override
	public String getDownLoadImgUrl() {
		return null;
	}

	/**
	 * A decoding or parse exception leaves an ErrorCode, as a failed parse does. The whole
	 * response is logged.
	 */
	@Override
	public Object resultProcess(byte[] bt) {
		{
			AbstractBaseParser abp = null;
			try {
				String backStr = new String(bt, "UTF-8").trim();
				Debug.out("login backstring = " + backStr);
				abp = new LoginParser();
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
