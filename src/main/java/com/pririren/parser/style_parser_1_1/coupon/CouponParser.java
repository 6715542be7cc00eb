/*
 * Fills a CouponList from a coupon list reply; ListReplyParser drives the walk and calls back here
 * for each tag it does not handle itself.
 */
package com.pririren.parser.style_parser_1_1.coupon;

import com.pririren.parser.style_parser_1_1.ListReplyParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 优惠券列表解析：pid、style_id、page_flag 及每个 item 的 id、name、img、item_style_id、text、start_time、end_time
 */
public class CouponParser extends ListReplyParser<CouponList, CouponItem> {

	@Override
	protected CouponList newList() {
		return new CouponList();
	}

	@Override
	protected CouponItem addItem(CouponList list) {
		CouponItem item = new CouponItem();
		list.addCouponItem(item);
		return item;
	}

	@Override
	protected void readField(CouponList list, CouponItem item, String tag, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if (item == null) {
			// Outside items only style_id and page_flag are read; other list-level tags are
			// skipped.
			if (tag.equals("style_id")) {
				list.setStyleId(parser.nextText());
			} else if (tag.equals("page_flag")) {
				list.setPageFlag(parser.nextText());
			}
		} else if (tag.equals("text")) {
			item.setText(parser.nextText());
		} else if (tag.equals("start_time")) {
			item.setStartTime(parser.nextText());
		} else if (tag.equals("end_time")) {
			item.setEndTime(parser.nextText());
		} else {
			readImgItemField(item, tag, parser);
		}
	}
}
