/*
 * Turns a login response into a LoginResult by remembering the last start tag's name and assigning
 * the text event that follows it to result or msg.
 */
package com.pririren.parser.login;

import java.io.IOException;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.parser.AbstractBaseParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LoginParser extends AbstractBaseParser {
	private final String DNS = "dns";
	private final String RESULT = "result";

	@Override
	public String getBackTestXML() {
		return null;
	}

	@Override
	public String getSendXML() {
		return null;
	}

	@Override
	public BaseEntity myParser(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// 初始化参数
		int eventType = parser.getEventType(); // 获取开始解析
		String startTag = "", endTag, text = "";

		LoginResult lr = null;
		while (eventType != XmlPullParser.END_DOCUMENT) { // 循环结束就退出
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;

			case XmlPullParser.START_TAG:
				startTag = parser.getName();
				// Each dns start tag makes a fresh LoginResult, so a second dns element would
				// discard the values read so far.
				if (DNS.equals(startTag)) {
					lr = new LoginResult();
				}
				break;
			case XmlPullParser.TEXT:
				text = parser.getText();
				if (RESULT.equals(startTag)) {
					lr.setResult(text);
				} else if ("msg".equals(startTag)) {
					lr.setMsg(text);
				}
				// Clearing stops whitespace after an end tag from overwriting the value; an empty
				// <msg></msg> has no TEXT event, so the next text, say a newline, becomes msg.
				startTag = null;
				break;
			case XmlPullParser.END_TAG:
				endTag = parser.getName();
				break;
			}

			eventType = parser.next(); // 循环
		}
		return lr;
	}

}
