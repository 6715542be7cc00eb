/*
 * Holds a coupon list reply: the page flag and the style id as text, and the items in reply order.
 */
package com.pririren.parser.style_parser_1_1.coupon;

import java.util.Vector;

import org.dns.framework.entity.BaseEntity;

/**
 * 优惠券列表：是否有下一页、样式ID及各项
 */
public class CouponList extends BaseEntity {

	private String pageFlag = null;
	private String styleId = null;
	/**
	 * The Vector starts empty rather than null, so a reply with no items gives an empty list.
	 */
	private Vector<CouponItem> couponItem = new Vector<CouponItem>();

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

	public Vector<CouponItem> getCouponItem() {
		// Returns the stored Vector itself, so changes the caller makes appear in this list.
		return couponItem;
	}

	public void addCouponItem(CouponItem item) {
		couponItem.add(item);
	}
}
