/*
 * Holds the items of a cover flow list reply in reply order; the getter returns the stored Vector,
 * which starts empty.
 */
package com.pririren.parser.style_parser_1_1.coverflow;

import java.util.Vector;

import org.dns.framework.entity.BaseEntity;

/**
 * 3D画廊列表的各项
 */
public class CoverFlowList extends BaseEntity {

	private Vector<CoverFlowItem> coverFlowItem = new Vector<CoverFlowItem>();

	public Vector<CoverFlowItem> getCoverFlowItem() {
		return coverFlowItem;
	}

	public void addCoverFlowItem(CoverFlowItem item) {
		coverFlowItem.add(item);
	}
}
