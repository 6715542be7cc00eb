/*
 * Holds the items of a horizontal image list reply in reply order.
 */
package com.pririren.parser.style_parser_1_1.galleryimg_horizontal;

import java.util.Vector;

import org.dns.framework.entity.BaseEntity;

/**
 * 水平图列表的各项
 */
public class GalleryImg_HorizontalList extends BaseEntity {

	/**
	 * Starts empty, and the getter returns it as it is, so the caller shares this Vector.
	 */
	private Vector<GalleryImg_HorizontalItem> galleryImg_HorizontalItem = new Vector<GalleryImg_HorizontalItem>();

	public Vector<GalleryImg_HorizontalItem> getGalleryImg_HorizontalItem() {
		return galleryImg_HorizontalItem;
	}

	public void addGalleryImg_HorizontalItem(GalleryImg_HorizontalItem item) {
		galleryImg_HorizontalItem.add(item);
	}
}
