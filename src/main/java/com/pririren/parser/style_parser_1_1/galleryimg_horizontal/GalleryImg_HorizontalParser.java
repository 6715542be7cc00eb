/*
 * Fills a GalleryImg_HorizontalList from a horizontal image list reply; ListReplyParser walks the
 * reply and calls back here.
 */
package com.pririren.parser.style_parser_1_1.galleryimg_horizontal;

import com.pririren.parser.style_parser_1_1.ListReplyParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 水平图列表解析：pid 及每个 item 的 id、name、img、item_style_id
 */
public class GalleryImg_HorizontalParser extends ListReplyParser<GalleryImg_HorizontalList, GalleryImg_HorizontalItem> {

	@Override
	protected GalleryImg_HorizontalList newList() {
		return new GalleryImg_HorizontalList();
	}

	@Override
	protected GalleryImg_HorizontalItem addItem(GalleryImg_HorizontalList list) {
		GalleryImg_HorizontalItem item = new GalleryImg_HorizontalItem();
		// Appending here, before any field is read, keeps items in reply order, and an item with
		// no fields stays in the list with null values.
		list.addGalleryImg_HorizontalItem(item);
		return item;
	}

	@Override
	protected void readField(GalleryImg_HorizontalList list, GalleryImg_HorizontalItem item, String tag, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// item 之外的字段不读
		if (item != null) {
			// Only id, name, img and item_style_id are read; any other tag inside an item is
			// skipped without consuming its text.
			readImgItemField(item, tag, parser);
		}
	}
}
