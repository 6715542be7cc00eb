/*
 * Pulls the text of any result element in the reply into a new MyOrderCancelResult, returned at
 * END_DOCUMENT; all other elements are passed over.
 */
package com.pririren.parser.myordercancel;

import java.io.IOException;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.parser.AbstractBaseParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MyOrderCancelParser extends AbstractBaseParser {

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
		MyOrderCancelResult result = new MyOrderCancelResult();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				// nextTag skips to the root start tag, which the next() at the loop's end then
				// steps past.
				parser.nextTag();
				break;

			case XmlPullParser.START_TAG:
				startTag = parser.getName();
                if(startTag.equals("result")){
                	// nextText gives the element text, an empty string for <result/>, and
                	// setResult trims it; a later result element overwrites an earlier one.
                	result.setResult(parser.nextText());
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
