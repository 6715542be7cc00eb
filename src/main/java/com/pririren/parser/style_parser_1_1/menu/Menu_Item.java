/*
 * Holds one menu entry as plain strings filled by Menu_Parser. It is Serializable because a
 * Menu_List travels as an Intent extra, and its items must serialize with it.
 */
package com.pririren.parser.style_parser_1_1.menu;

import java.io.Serializable;

/**
 * 菜单的一项：id、名称、图标名及打开的样式
 */
public class Menu_Item implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id = null;
	private String name = null;
	private String icon = null;
	/**
	 * MainActivity reads this to choose the page that the entry's tab opens.
	 */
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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getItem_style_id() {
		return item_style_id;
	}

	public void setItem_style_id(String item_style_id) {
		this.item_style_id = item_style_id;
	}
}
