/*
 * Sends a request for one order and reads back a result. Callers pass the order number and state
 * to the five-argument constructor; getSendString combines them, escaped, with GlobalAttribute
 * values in a dns XML envelope, and resultProcess decodes the UTF-8 reply, parses it with
 * MyOrderCancelParser and keeps the entity that getResult returns.
 */
package com.pririren.parser.myordercancel;

import com.pririren.tool.GlobalAttribute;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.dns.framework.log.Debug;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;
import org.dns.framework.parser.AbstractBaseParser;

public class MyOrderCancelNetWork extends NetTask {
	private BaseEntity baseEntity = null;
	private String order_num = null;
	private String order_state = null;

	/**
	 * Delegates to the three-argument constructor for the superclass setup, then records the two
	 * order fields.
	 */
	public MyOrderCancelNetWork(Object tag, String url, NetResultInterface nri,String _order_num,String _order_state) {
		this(tag, url, nri);
		this.order_num = _order_num;
		this.order_state = _order_state;
	}
	
	/**
	 * Leaves order_num and order_state null, so the request then carries
	 * <order_num>null</order_num> and the same for order_state, because append prints a null
	 * string as null.
	 */
	public MyOrderCancelNetWork(Object tag, String url, NetResultInterface nri) {
		super(tag, url, nri);
	}

	@Override
	public String getSendString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<dns>");
		sb.append("<mode>business_2.6</mode>");
		sb.append("<company_id>"); sb.append(GlobalAttribute.companyId); sb.append("</company_id>");
		sb.append("<from>"); sb.append("android"); sb.append("</from>");
		sb.append("<user_id>"); sb.append(GlobalAttribute.tel); sb.append("</user_id>");
		// escapeXml keeps order values from breaking the envelope, e.g. A<1 is sent as
		// <order_num>A&lt;1</order_num>; the GlobalAttribute values around them go unescaped.
		sb.append("<order_num>"); sb.append(escapeXml(order_num)); sb.append("</order_num>");
		sb.append("<order_state>"); sb.append(escapeXml(order_state)); sb.append("</order_state>");
		sb.append("<screen_width>");sb.append(GlobalAttribute.ScreenWidth);sb.append("</screen_width>");
		sb.append("<screen_height>");sb.append(GlobalAttribute.ScreenHeight);sb.append("</screen_height>");
		sb.append("</dns>");
		return sb.toString().trim();
	}

	/**
	 * e.g. 1'2 & 3 becomes 1&apos;2 &amp; 3; null passes through as null.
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
	 * Decode and parse errors leave an ErrorCode, as a failed parse does.
	 */
	@Override
	public Object resultProcess(byte[] bt) {
		{
			AbstractBaseParser abp = null;
			try {
				String backStr = new String(bt, "UTF-8").trim();
				Debug.out("login backstring = " + backStr);
				abp = new MyOrderCancelParser();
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
