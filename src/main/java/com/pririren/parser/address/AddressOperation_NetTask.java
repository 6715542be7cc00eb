/*
 * Sends one add or edit request for a delivery address and turns the reply into an
 * OperationAddressResult. The constructor stores the request fields. getSendString builds the XML
 * request body from those fields plus the GlobalAttribute values. resultProcess decodes the reply
 * bytes as UTF-8, hands the text to a new OperationAddressParser, and keeps the resulting entity
 * for getResult.
 */
package com.pririren.parser.address;

import com.pririren.tool.GlobalAttribute;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.log.Debug;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;
import org.dns.framework.parser.AbstractBaseParser;

/**
 * 新增(operation "add")或修改(operation "mod")一个收货地址
 */
public class AddressOperation_NetTask extends NetTask {
	/**
	 * Holds the last parsed reply; it stays null until resultProcess parses one, and getResult
	 * returns it.
	 */
	private BaseEntity baseEntity = null;
	private String operation = null;
	private String person = null;
	private String address = null;
	private String post = null;
	private String tel = null;
	private String mail = null;
	private String area = null;
	private String addressId = null;
	/**
	 * The default flag is sent as whatever text the caller passes; nothing here converts or checks
	 * it.
	 */
	private String isDefault = null;

	public AddressOperation_NetTask(Object tag, String url,
			NetResultInterface nri, String operation, String person,
			String address, String post, String tel, String mail, String area,
			String addressId, String isDefault) {
		super(tag, url, nri);
		this.operation = operation;
		this.person = person;
		this.address = address;
		this.post = post;
		this.tel = tel;
		this.mail = mail;
		this.area = area;
		this.addressId = addressId;
		this.isDefault = isDefault;
	}

	/**
	 * The address fields are escaped; company id, tel (user_id) and screen size are appended raw.
	 */
	@Override
	public String getSendString() {
		// Element order is fixed: the XML header, mode, company, platform and user, then the
		// request fields, then the screen size, all inside one dns root.
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<dns>");
		sb.append("<mode>business_2.9</mode>");
		sb.append("<company_id>"); sb.append(GlobalAttribute.companyId); sb.append("</company_id>");
		sb.append("<from>"); sb.append("android"); sb.append("</from>");
		sb.append("<user_id>"); sb.append(GlobalAttribute.tel); sb.append("</user_id>");
		// Each request field passes through escapeXml, so a value such as Tom & Co still yields
		// well-formed XML.
		sb.append("<operation>"); sb.append(escapeXml(operation)); sb.append("</operation>");
		sb.append("<area>"); sb.append(escapeXml(area)); sb.append("</area>");
		sb.append("<address_id>"); sb.append(escapeXml(addressId)); sb.append("</address_id>");
		sb.append("<person>"); sb.append(escapeXml(person)); sb.append("</person>");
		sb.append("<address>"); sb.append(escapeXml(address)); sb.append("</address>");
		sb.append("<post>"); sb.append(escapeXml(post)); sb.append("</post>");
		sb.append("<tel>"); sb.append(escapeXml(tel)); sb.append("</tel>");
		sb.append("<mail>"); sb.append(escapeXml(mail)); sb.append("</mail>");
		sb.append("<is_default>"); sb.append(escapeXml(isDefault)); sb.append("</is_default>");
		sb.append("<screen_width>");sb.append(GlobalAttribute.ScreenWidth);sb.append("</screen_width>");
		sb.append("<screen_height>");sb.append(GlobalAttribute.ScreenHeight);sb.append("</screen_height>");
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
		// Characters are handled one at a time, so text that is already escaped is escaped again:
		// "&amp;" becomes "&amp;amp;".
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
		// No image url is tied to this request.
		return null;
	}

	/**
	 * Decode and parse errors are swallowed, so the previous result, or null, is returned instead.
	 */
	@Override
	public Object resultProcess(byte[] bt) {
		AbstractBaseParser abp = null;
		try {
			// trim drops surrounding whitespace, such as a trailing newline, before the text is
			// parsed.
			String backStr = new String(bt, "UTF-8").trim();
			Debug.out("address backstring = " + backStr);
			abp = new OperationAddressParser();
			// A new parser is made for each reply, so no parser state carries over between calls.
			this.baseEntity = abp.parser(backStr);
		} catch (Exception e) {
		}
		return baseEntity;
	}

	@Override
	public Object getResult() {
		return baseEntity;
	}

}
