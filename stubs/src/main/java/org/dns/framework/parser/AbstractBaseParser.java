// Stand-in for the maker's framework jar (org.dns.framework): the base of the XML reply parsers.
package org.dns.framework.parser;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 用 pull 解析器解析回复；空内容或解析异常返回 ErrorCode，myParser 返回的 null 原样返回
 */
public abstract class AbstractBaseParser {

	public BaseEntity parser(String xml) {
		if (xml == null || xml.length() == 0) {
			return new ErrorCode();
		}
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			return myParser(parser);
		} catch (Exception e) {
			return new ErrorCode();
		}
	}

	public abstract String getBackTestXML();

	public abstract String getSendXML();

	public abstract BaseEntity myParser(XmlPullParser parser)
			throws XmlPullParserException, IOException;
}
