/*
 * Builds a VanclList. addItem appends each new VanclItem and returns it, and the inherited
 * readImgItemField then fills it. The fields read are therefore those of the ImgItem base. Tags
 * outside an item are never read.
 */
package com.pririren.parser.style_parser_1_1.vancl;

import com.pririren.parser.style_parser_1_1.ListReplyParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 热卖商品图列表解析：pid 及每个 item 的 id、name、img、item_style_id
 */
public class VanclParser extends ListReplyParser<VanclList, VanclItem> {

	@Override
	protected VanclList newList() {
		return new VanclList();
	}

	@Override
	protected VanclItem addItem(VanclList list) {
		VanclItem item = new VanclItem();
		list.addVanclItem(item);
		return item;
	}

	@Override
	protected void readField(VanclList list, VanclItem item, String tag, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// item 之外的字段不读
		if (item != null) {
			readImgItemField(item, tag, parser);
		}
	}
}
