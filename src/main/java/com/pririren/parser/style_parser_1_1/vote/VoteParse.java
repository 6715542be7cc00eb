/*
 * Turns a vote list reply into a Vote through the ListReplyParser hooks. newList creates the list,
 * and addItem appends and returns a VoteItem for the tags that follow to fill. readField picks
 * list or item fields by whether an item is current.
 */
package com.pririren.parser.style_parser_1_1.vote;

import com.pririren.parser.style_parser_1_1.ListReplyParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 投票列表解析：pid、style_id、page_num、page_flag 及每个 item 的 id、name、url、count
 */
public class VoteParse extends ListReplyParser<Vote, VoteItem> {

	@Override
	protected Vote newList() {
		return new Vote();
	}

	@Override
	protected VoteItem addItem(Vote list) {
		VoteItem item = new VoteItem();
		list.addVoteItem(item);
		return item;
	}

	@Override
	protected void readField(Vote list, VoteItem item, String tag, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// Outside items only style_id, page_num and page_flag are read, so an id or name tag there
		// is ignored. Inside an item the page tags are ignored.
		if (item == null) {
			if (tag.equals("style_id")) {
				list.setStyle_id(parser.nextText());
			} else if (tag.equals("page_num")) {
				list.setPage_num(parser.nextText());
			} else if (tag.equals("page_flag")) {
				list.setPage_flag(parser.nextText());
			}
		} else if (tag.equals("id")) {
			item.setId(parser.nextText());
		} else if (tag.equals("name")) {
			item.setName(parser.nextText());
		} else if (tag.equals("url")) {
			item.setUrl(parser.nextText());
		} else if (tag.equals("count")) {
			item.setCount(parser.nextText());
		}
	}
}
