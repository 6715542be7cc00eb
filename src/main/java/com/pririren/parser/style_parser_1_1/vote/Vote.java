/*
 * Holds a vote list reply. page_num, page_flag and style_id come from tags outside any item, and
 * VoteParse appends the VoteItem entries in reply order. Every value stays a raw string, so page
 * numbers are not parsed or checked here.
 */
package com.pririren.parser.style_parser_1_1.vote;

import java.util.Vector;

import org.dns.framework.entity.BaseEntity;

/**
 * 投票列表：当前页号、是否有下一页、样式ID及各项
 */
public class Vote extends BaseEntity {

	private String page_num = null;
	private String page_flag = null;
	private String style_id = null;
	private Vector<VoteItem> voteItem = new Vector<VoteItem>();

	public String getPage_num() {
		return page_num;
	}

	public void setPage_num(String page_num) {
		this.page_num = page_num;
	}

	public String getPage_flag() {
		return page_flag;
	}

	public void setPage_flag(String page_flag) {
		this.page_flag = page_flag;
	}

	public String getStyle_id() {
		return style_id;
	}

	public void setStyle_id(String style_id) {
		this.style_id = style_id;
	}

	public Vector<VoteItem> getVoteItem() {
		return voteItem;
	}

	public void addVoteItem(VoteItem item) {
		voteItem.add(item);
	}
}
