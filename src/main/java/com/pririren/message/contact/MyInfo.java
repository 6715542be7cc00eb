/*
 * Holds the messaging account id and password as plain strings.
 */
package com.pririren.message.contact;

/**
 * 我的信息（消息服务的帐号）
 * 
 */
public class MyInfo {
	/**
	 * Both fields start as "" rather than null, and stay that way until a setter stores something
	 * else.
	 */
	private String userID = "";
	private String userPwd = "";

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}
}
