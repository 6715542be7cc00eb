package com.pririren.parser.style_parser_1_1.coverflow;

import java.io.IOException;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.parser.AbstractBaseParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 3D画廊列表解析：pid 及每个 item 的 id、name、img、item_style_id
 */
public class CoverFlowParser extends AbstractBaseParser {

	@Override
	public String getBackTestXML() {
		return null;
	}

	@Override
	public String getSendXML() {
		return null;
	}

	/**
	 * A root other than dns throws, so the caller gets an ErrorCode. Item fields are read only
	 * between an item's start and end tags; other tags are ignored.
	 */
	@Override
	public BaseEntity myParser(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		int eventType = parser.getEventType();
		String startTag;
		CoverFlowList list = new CoverFlowList();
		CoverFlowItem item = null;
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
					item = new CoverFlowItem();
					list.addCoverFlowItem(item);
				} else if (startTag.equals("pid")) {
					list.setPid(parser.nextText());
				} else if (item == null) {
					// item 之外的其他标签不读
				} else if (startTag.equals("id")) {
					item.setId(parser.nextText());
				} else if (startTag.equals("name")) {
					item.setName(parser.nextText());
				} else if (startTag.equals("img")) {
					item.setImg(parser.nextText());
				} else if (startTag.equals("item_style_id")) {
					item.setItem_style_id(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				if (parser.getName().equals("item")) {
					item = null;
				}
				break;
			}
			eventType = parser.next();
		}
		return list;
	}

}
