/*
 * Fills a CoverFlowList through ListReplyParser. Each item start tag creates and appends a
 * CoverFlowItem, and only the four shared image fields inside items are read.
 */
package com.pririren.parser.style_parser_1_1.coverflow;

import com.pririren.parser.style_parser_1_1.ListReplyParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 3D画廊列表解析：pid 及每个 item 的 id、name、img、item_style_id
 */
public class CoverFlowParser extends ListReplyParser<CoverFlowList, CoverFlowItem> {

	@Override
	protected CoverFlowList newList() {
		return new CoverFlowList();
	}

	@Override
	protected CoverFlowItem addItem(CoverFlowList list) {
		// The item is appended before any of its fields are read, so an item with no fields still
		// appears in the list with null values.
		CoverFlowItem item = new CoverFlowItem();
		list.addCoverFlowItem(item);
		return item;
	}

	@Override
	protected void readField(CoverFlowList list, CoverFlowItem item, String tag, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// item 之外的字段不读
		if (item != null) {
			readImgItemField(item, tag, parser);
		}
	}
}
