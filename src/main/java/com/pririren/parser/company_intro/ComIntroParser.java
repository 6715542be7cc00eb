/*
 * Walks an XML pull stream and copies the text of imgurl and descr elements into a new ComIntro,
 * which it returns once END_DOCUMENT is reached.
 */
package com.pririren.parser.company_intro;

import java.io.IOException;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.parser.AbstractBaseParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ComIntroParser extends AbstractBaseParser {

	@Override
	public String getBackTestXML() {
		return null;
	}

	@Override
	public String getSendXML() {
		return null;
	}

	@Override
	public BaseEntity myParser(XmlPullParser parser) throws XmlPullParserException,IOException {

        int eventType = parser.getEventType();
		String startTag, endTag;
		ComIntro c=new ComIntro();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			// nextTag lands on the root start tag, which the next() at the loop's end then steps
			// past, so the root name is never matched.
			case XmlPullParser.START_DOCUMENT:
				parser.nextTag();
				break;

			case XmlPullParser.START_TAG:
				startTag = parser.getName();
                if(startTag.equals("imgurl")){
                	// nextText leaves the parser on the element's end tag, so its text never
                	// reaches the TEXT case; a repeated tag overwrites the earlier value, and a
                	// missing one leaves null.
                	c.setImgUrl(parser.nextText());
                }else if(startTag.equals("descr")){
                	c.setDescr(parser.nextText());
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
		return c;
	}

}
