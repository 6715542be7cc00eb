/*
 * One text list row. TextListViewParser fills it inside an item, or MainActivity.openMorePage
 * copies it from a Menu_Item. Any field whose tag is missing stays null.
 */
package com.pririren.parser.style_parser_1_1.textlist;

import org.dns.framework.entity.BaseEntity;

/**
 * 文字列表的一项：id、名称及点击后打开的样式
 */
public class TextItem extends BaseEntity {

	private String id = null;
	private String name = null;
	private String item_style_id = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getItem_style_id() {
		return item_style_id;
	}

	public void setItem_style_id(String item_style_id) {
		this.item_style_id = item_style_id;
	}
}
