/*
 * Parses the generic list reply into a TextList. The parser subclasses for styles that have no
 * view of their own reuse it unchanged. addItem appends a new TextItem and returns it, so the id,
 * name and item_style_id tags that follow fill that row. With no current item, only style_id and
 * page_flag are read and every other tag is ignored.
 */
package com.pririren.parser.style_parser_1_1.textlist;

import com.pririren.parser.style_parser_1_1.ListReplyParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 文字列表解析：pid、style_id、page_flag 及每个 item 的 id、name、item_style_id
 */
public class TextListViewParser extends ListReplyParser<TextList, TextItem> {

	@Override
	protected TextList newList() {
		return new TextList();
	}

	@Override
	protected TextItem addItem(TextList list) {
		TextItem item = new TextItem();
		list.addTextItem(item);
		return item;
	}

	@Override
	protected void readField(TextList list, TextItem item, String tag, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if (item == null) {
			if (tag.equals("style_id")) {
				list.setStyleId(parser.nextText());
			} else if (tag.equals("page_flag")) {
				list.setPageFlag(parser.nextText());
			}
		} else if (tag.equals("id")) {
			item.setId(parser.nextText());
		} else if (tag.equals("name")) {
			item.setName(parser.nextText());
		} else if (tag.equals("item_style_id")) {
			item.setItem_style_id(parser.nextText());
		}
	}
}
