/*
 * One vote entry that VoteParse fills from the id, name, url and count tags inside an item. count
 * is kept as text, and any field whose tag is missing stays null.
 */
package com.pririren.parser.style_parser_1_1.vote;

import org.dns.framework.entity.BaseEntity;

/**
 * 投票列表的一项：标题、投票页地址及票数
 */
public class VoteItem extends BaseEntity {

	private String id = null;
	private String name = null;
	private String url = null;
	private String count = null;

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
