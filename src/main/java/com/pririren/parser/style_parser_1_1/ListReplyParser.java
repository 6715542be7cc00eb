/*
 * Walks an XML list reply with XmlPullParser and builds a list entity. The root must be dns. Each
 * item start tag creates a new item through addItem. Every other tag goes to readField along with
 * the current item, or null outside items. Subclasses supply the list type, item creation and
 * field reading, and result decides the final value; by default it returns the list even if the
 * reply was cut off.
 */
package com.pririren.parser.style_parser_1_1;

import java.io.IOException;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.parser.AbstractBaseParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 列表回复解析的公共部分：&lt;dns&gt; 根下的 pid、每个 &lt;item&gt; 的开始与结束；其余字段交给子类读。
 */
public abstract class ListReplyParser<L extends BaseEntity, I> extends AbstractBaseParser {

	@Override
	public String getBackTestXML() {
		return null;
	}

	@Override
	public String getSendXML() {
		return null;
	}

	/** 新建列表实体 */
	protected abstract L newList();

	/** 新建一个 item 并加入列表 */
	protected abstract I addItem(L list);

	/**
	 * 读一个字段：item 为 null 时是 item 之外的列表字段。只对认识的标签调用 parser.nextText()，
	 * 其他标签不读。
	 */
	protected abstract void readField(L list, I item, String tag, XmlPullParser parser)
			throws XmlPullParserException, IOException;

	/**
	 * 读带图片列表项的共有字段 id、name、img、item_style_id；其他标签不读
	 */
	protected static void readImgItemField(ImgItem item, String tag, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// A repeated tag overwrites the earlier value.
		if (tag.equals("id")) {
			item.setId(parser.nextText());
		} else if (tag.equals("name")) {
			item.setName(parser.nextText());
		} else if (tag.equals("img")) {
			item.setImg(parser.nextText());
		} else if (tag.equals("item_style_id")) {
			item.setItem_style_id(parser.nextText());
		}
	}

	/**
	 * 解析结束时的结果；closed 表示读到了 &lt;/dns&gt;
	 */
	protected BaseEntity result(L list, boolean closed) {
		// The base ignores closed; a subclass may override this method to treat a missing closing
		// dns tag as an error.
		return list;
	}

	/**
	 * A root other than dns throws, so the caller gets an ErrorCode. Item fields are read only
	 * between an item's start and end tags.
	 */
	@Override
	public BaseEntity myParser(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		int eventType = parser.getEventType();
		String startTag;
		L list = newList();
		I item = null;
		boolean closed = false;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				// nextTag skips the XML declaration and whitespace to reach the root; the next()
				// call below then steps past it, so dns itself is never passed to readField.
				parser.nextTag();
				if (!"dns".equals(parser.getName())) {
					throw new XmlPullParserException("not a dns reply: " + parser.getName());
				}
				break;

			case XmlPullParser.START_TAG:
				startTag = parser.getName();
				if (startTag.equals("item")) {
					// An item opened inside another item becomes the current one; the outer item
					// stays in the list but receives no more fields.
					item = addItem(list);
				} else if (item == null && startTag.equals("pid")) {
					// pid is taken here only outside items; a pid inside an item goes to readField
					// like any other tag.
					list.setPid(parser.nextText());
				} else {
					// After a nextText call the parser stands on that field's end tag and next()
					// moves past it, so the switch never sees those end tags.
					readField(list, item, startTag, parser);
				}
				break;
			case XmlPullParser.END_TAG:
				if (parser.getName().equals("item")) {
					// Any item end tag clears the current item, so tags between items count as
					// list fields.
					item = null;
				} else if (parser.getName().equals("dns")) {
					closed = true;
				}
				break;
			}
			eventType = parser.next();
		}
		return result(list, closed);
	}
}
