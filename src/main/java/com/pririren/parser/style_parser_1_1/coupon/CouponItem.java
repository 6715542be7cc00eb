package com.pririren.parser.style_parser_1_1.coupon;

import org.dns.framework.entity.BaseEntity;

/**
 * 优惠券列表的一项：名称、图标、说明及起止时间
 */
public class CouponItem extends BaseEntity {

	private String id = null;
	private String name = null;
	private String img = null;
	private String item_style_id = null;
	private String text = null;
	private String startTime = null;
	private String endTime = null;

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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getItem_style_id() {
		return item_style_id;
	}

	public void setItem_style_id(String item_style_id) {
		this.item_style_id = item_style_id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
