/*
 * Gathers a text list: the page flag and style id read outside items, plus rows appended in order.
 * pageFlag stays a raw string, and Tool.isExistNextPage treats only a trimmed "1" as meaning
 * another page exists.
 */
package com.pririren.parser.style_parser_1_1.textlist;

import java.util.Vector;

import org.dns.framework.entity.BaseEntity;

/**
 * 文字列表：是否有下一页、样式ID及各项
 */
public class TextList extends BaseEntity {

	private String pageFlag = null;
	private String styleId = null;
	private Vector<TextItem> textItem = new Vector<TextItem>();

	public String getPageFlag() {
		return pageFlag;
	}

	public void setPageFlag(String pageFlag) {
		this.pageFlag = pageFlag;
	}

	public String getStyleId() {
		return styleId;
	}

	public void setStyleId(String styleId) {
		this.styleId = styleId;
	}

	public Vector<TextItem> getTextItem() {
		return textItem;
	}

	public void addTextItem(TextItem item) {
		textItem.add(item);
	}
}
