package com.pririren.parser.style_parser_1_1.menu;

import java.io.IOException;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.dns.framework.parser.AbstractBaseParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 菜单解析：pid、style_id、latitude、longitude 及每个 item 的 id、name、icon、item_style_id
 */
public class Menu_Parser extends AbstractBaseParser {

	@Override
	public String getBackTestXML() {
		return null;
	}

	@Override
	public String getSendXML() {
		return null;
	}

	/**
	 * A root other than dns throws, so the caller gets an ErrorCode. A reply cut off before its
	 * closing dns tag, or one without any item, is no usable menu and also gives an ErrorCode, so
	 * the caller falls back to the cache.
	 */
	@Override
	public BaseEntity myParser(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		int eventType = parser.getEventType();
		String startTag;
		Menu_List list = new Menu_List();
		Menu_Item item = null;
		boolean closed = false;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				parser.nextTag();
				if (!"dns".equals(parser.getName())) {
					throw new XmlPullParserException("not a dns reply: " + parser.getName());
				}
				break;

			case XmlPullParser.START_TAG:
				startTag = parser.getName();
				if (startTag.equals("item")) {
					item = new Menu_Item();
					list.addStyle_Item(item);
				} else if (item == null) {
					if (startTag.equals("pid")) {
						list.setPid(parser.nextText());
					} else if (startTag.equals("style_id")) {
						list.setStyle_Id(parser.nextText());
					} else if (startTag.equals("latitude")) {
						list.setLatitude(parser.nextText());
					} else if (startTag.equals("longitude")) {
						list.setLongitude(parser.nextText());
					}
				} else if (startTag.equals("id")) {
					item.setId(parser.nextText());
				} else if (startTag.equals("name")) {
					item.setName(parser.nextText());
				} else if (startTag.equals("icon")) {
					item.setIcon(parser.nextText());
				} else if (startTag.equals("item_style_id")) {
					item.setItem_style_id(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				if (parser.getName().equals("item")) {
					item = null;
				} else if (parser.getName().equals("dns")) {
					closed = true;
				}
				break;
			}
			eventType = parser.next();
		}
		if (!closed || list.getStyle_Item().isEmpty()) {
			return new ErrorCode();
		}
		return list;
	}

}
