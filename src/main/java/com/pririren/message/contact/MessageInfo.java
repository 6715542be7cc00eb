/*
 * Holds one saved message as four strings (id, content, date-time and image url), with plain
 * getters and setters and no checks.
 */
package com.pririren.message.contact;

/**
 * 一条保存的消息
 * 
 */
public class MessageInfo {
	/**
	 * All fields start null, so a message that was never given an image url reports null rather
	 * than an empty string.
	 */
	private String id = null;
	private String content = null;
	private String datetime = null;
	private String imgUrl = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
