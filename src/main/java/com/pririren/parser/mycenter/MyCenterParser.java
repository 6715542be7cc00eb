/*
 * Reads a summary response into a MyCenterResult, copying the text of order_count, comment_count,
 * ask_count and url elements into the matching fields as unparsed strings, and returns the object
 * at END_DOCUMENT.
 */
package com.pririren.parser.mycenter;

import java.io.IOException;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.parser.AbstractBaseParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MyCenterParser extends AbstractBaseParser {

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

        int eventType = parser.getEventType();
		String startTag, endTag;
		MyCenterResult result = new MyCenterResult();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				// nextTag moves to the root start tag and the next() at the loop's end steps past
				// it, so the root name itself is never checked.
				parser.nextTag();
				break;

			case XmlPullParser.START_TAG:
				startTag = parser.getName();
                // Matching is by name at any depth; missing elements leave null and repeated ones
                // keep the last value, e.g. two url elements store the second.
                if(startTag.equals("order_count")){
                	result.setOrderCount(parser.nextText());
                }else if(startTag.equals("comment_count")){
                	result.setCommentCount(parser.nextText());
                }else if(startTag.equals("ask_count")){
                	result.setAskCount(parser.nextText());
                }else if(startTag.equals("url")){
                	result.setUrl(parser.nextText());
                }
				break;
			case XmlPullParser.TEXT:
				String text = parser.getText();

				break;
			case XmlPullParser.END_TAG:
				endTag = parser.getName();

				break;
			}
			eventType = parser.next();
		}
		return result;
	}

}
