/*
 * Reads an address add or edit reply and returns an OperationAddressResult holding the text of its
 * result element; it returns a result object even when the reply has no such element.
 */
package com.pririren.parser.address;

import java.io.IOException;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.parser.AbstractBaseParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OperationAddressParser extends AbstractBaseParser {

	@Override
	public String getBackTestXML() {
		return null;
	}

	@Override
	public String getSendXML() {
		return null;
	}

	/**
	 * Only the result element is read; without one getResult stays null.
	 */
	@Override
	public BaseEntity myParser(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		int eventType = parser.getEventType();
		String startTag;
		OperationAddressResult result = new OperationAddressResult();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				// nextTag moves to the root start tag, and the next() call below steps past it, so
				// the root itself is never checked for the name result.
				parser.nextTag();
				break;

			case XmlPullParser.START_TAG:
				startTag = parser.getName();
				if (startTag.equals("result")) {
					// nextText leaves the parser on the result end tag; if result appears more
					// than once, the last one wins.
					result.setResult(parser.nextText());
				}
				break;
			}
			eventType = parser.next();
		}
		return result;
	}

}
