/*
 * Holds VanclItem entries in the order VanclParser appends them. getVanclItem returns the live
 * vector rather than a copy.
 */
package com.pririren.parser.style_parser_1_1.vancl;

import java.util.Vector;

import org.dns.framework.entity.BaseEntity;

/**
 * 热卖商品图列表的各项
 */
public class VanclList extends BaseEntity {

	private Vector<VanclItem> vanclItem = new Vector<VanclItem>();

	public Vector<VanclItem> getVanclItem() {
		return vanclItem;
	}

	public void addVanclItem(VanclItem item) {
		vanclItem.add(item);
	}
}
