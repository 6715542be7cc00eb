/*
 * Reads a contact-details response by passing each recognised element's text (logo, name, web,
 * wap, mail, tel, fax, address, longitude and latitude) to the matching ContactUs setter, and
 * returns the filled object at END_DOCUMENT. Tags are matched by name at any depth, and unknown
 * ones are passed over by the TEXT and END_TAG cases.
 */
package com.pririren.parser.contact_us;

import java.io.IOException;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.parser.AbstractBaseParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ContactUsParser extends AbstractBaseParser {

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
		ContactUs us=new ContactUs();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				parser.nextTag();
				break;

			case XmlPullParser.START_TAG:
                startTag = parser.getName();
				// nextText throws XmlPullParserException when a matched element contains child
				// elements, which aborts the whole parse.
				if(startTag.equals("logo"))
				{
                	us.setLogo(parser.nextText());
				}else if(startTag.equals("title")||startTag.equals("name"))
				{
					us.setName(parser.nextText());
				}else if(startTag.equals("web"))
				{
					us.setWeb(parser.nextText());
				}else if(startTag.equals("wap"))
				{
					us.setWap(parser.nextText());
				}else if(startTag.equals("mail"))
				{
					us.setMail(parser.nextText());
				}else if(startTag.equals("tel"))
				{
					us.setTel(parser.nextText());
				}else if(startTag.equals("fax"))
				{
					us.setFax(parser.nextText());
				}else if(startTag.equals("address"))
				{
					us.setAddress(parser.nextText());
				}else if(startTag.equals("longitude"))
				{
					us.setLongitude(parser.nextText());
				}else if(startTag.equals("latitude"))
				{
					us.setLatitude(parser.nextText());
				}

				break;
			case XmlPullParser.TEXT:
				parser.getText();

				break;
			case XmlPullParser.END_TAG:
				endTag = parser.getName();

				break;
			}
			eventType = parser.next();
		}
		return us;
	}

}
