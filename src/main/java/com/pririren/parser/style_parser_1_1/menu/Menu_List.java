/*
 * Collects the menu reply. Menu_Parser sets the list-level fields while no item is current and
 * appends one Menu_Item per item, in reply order. MainActivity receives the list as an Intent
 * extra, saves its raw reply and hands it to TagButtonGroup to build the bottom tabs.
 */
package com.pririren.parser.style_parser_1_1.menu;

import java.util.Vector;

import org.dns.framework.entity.BaseEntity;

/**
 * 菜单（pid "0" 的回复）：样式ID、经纬度、各菜单项，以及回复原文（用于缓存）
 */
public class Menu_List extends BaseEntity {
	private static final long serialVersionUID = 1L;

	private String style_Id = null;
	private String latitude = null;
	private String longitude = null;
	/**
	 * Left null unless a caller sets it. MainActivity saves the menu for later use only when this
	 * is non-null.
	 */
	private String xmlContent = null;
	private Vector<Menu_Item> style_Item = new Vector<Menu_Item>();

	public String getStyle_Id() {
		return style_Id;
	}

	public void setStyle_Id(String style_Id) {
		this.style_Id = style_Id;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getXmlContent() {
		return xmlContent;
	}

	public void setXmlContent(String xmlContent) {
		this.xmlContent = xmlContent;
	}

	/**
	 * Returns the live vector, not a copy. Menu_Parser.result tests it for emptiness.
	 */
	public Vector<Menu_Item> getStyle_Item() {
		return style_Item;
	}

	public void addStyle_Item(Menu_Item item) {
		style_Item.add(item);
	}
}
