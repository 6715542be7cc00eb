package com.pririren.parser.style_parser_1_1.vote;

import java.io.IOException;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.parser.AbstractBaseParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 投票列表解析：pid、style_id、page_num、page_flag 及每个 item 的 id、name、url、count
 */
public class VoteParse extends AbstractBaseParser {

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
		Vote list = new Vote();
		VoteItem item = null;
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
					item = new VoteItem();
					list.addVoteItem(item);
				} else if (startTag.equals("pid")) {
					list.setPid(parser.nextText());
				} else if (startTag.equals("style_id")) {
					list.setStyle_id(parser.nextText());
				} else if (startTag.equals("page_num")) {
					list.setPage_num(parser.nextText());
				} else if (startTag.equals("page_flag")) {
					list.setPage_flag(parser.nextText());
				} else if (item == null) {
					// item 之外的其他标签不读
				} else if (startTag.equals("id")) {
					item.setId(parser.nextText());
				} else if (startTag.equals("name")) {
					item.setName(parser.nextText());
				} else if (startTag.equals("url")) {
					item.setUrl(parser.nextText());
				} else if (startTag.equals("count")) {
					item.setCount(parser.nextText());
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
