/*
 * Fills a Menu_List through the ListReplyParser hooks. newList gives the empty list, and addItem
 * appends a fresh Menu_Item and returns it, so the tags that follow land in that item. readField
 * routes each tag by whether an item is current and ignores tag names it does not list.
 */
package com.pririren.parser.style_parser_1_1.menu;

import com.pririren.parser.style_parser_1_1.ListReplyParser;

import java.io.IOException;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 菜单解析：pid、style_id、latitude、longitude 及每个 item 的 id、name、icon、item_style_id
 */
public class Menu_Parser extends ListReplyParser<Menu_List, Menu_Item> {

	@Override
	protected Menu_List newList() {
		return new Menu_List();
	}

	@Override
	protected Menu_Item addItem(Menu_List list) {
		Menu_Item item = new Menu_Item();
		list.addStyle_Item(item);
		return item;
	}

	@Override
	protected void readField(Menu_List list, Menu_Item item, String tag, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// A null item means the tag lies outside any item, so only list-level fields are read
		// there. Inside an item a style_id tag matches nothing, so it is not taken as the list's
		// style.
		if (item == null) {
			if (tag.equals("style_id")) {
				list.setStyle_Id(parser.nextText());
			} else if (tag.equals("latitude")) {
				list.setLatitude(parser.nextText());
			} else if (tag.equals("longitude")) {
				list.setLongitude(parser.nextText());
			}
		} else if (tag.equals("id")) {
			item.setId(parser.nextText());
		} else if (tag.equals("name")) {
			item.setName(parser.nextText());
		} else if (tag.equals("icon")) {
			item.setIcon(parser.nextText());
		} else if (tag.equals("item_style_id")) {
			item.setItem_style_id(parser.nextText());
		}
	}

	/**
	 * A reply cut off before its closing dns tag, or one without any item, is no usable menu and
	 * gives an ErrorCode, so the caller falls back to the cache.
	 */
	@Override
	protected BaseEntity result(Menu_List list, boolean closed) {
		if (!closed || list.getStyle_Item().isEmpty()) {
			return new ErrorCode();
		}
		return list;
	}
}
