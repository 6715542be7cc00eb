/*
 * Adds a coupon's description text and its start and end times to the shared image item fields;
 * all three are strings stored as read, with no date parsing.
 */
package com.pririren.parser.style_parser_1_1.coupon;

import com.pririren.parser.style_parser_1_1.ImgItem;

/**
 * 优惠券列表的一项：名称、图标、说明及起止时间
 */
public class CouponItem extends ImgItem {

	private String text = null;
	private String startTime = null;
	private String endTime = null;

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
