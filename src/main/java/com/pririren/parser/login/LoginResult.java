/*
 * Holds the result code and the server message of a login reply as plain strings, set by whatever
 * parses that reply.
 */
package com.pririren.parser.login;

import org.dns.framework.entity.BaseEntity;

/**
 * 登录结果: result 为 "true"、"false"、"1"、"3" 之一, msg 为服务器的说明
 */
public class LoginResult extends BaseEntity {
	/**
	 * Both fields start null, and nothing here checks that result is one of the listed values.
	 */
	private String result = null;
	private String msg = null;

	public void setResult(String _result) {
		this.result = _result;
	}

	public String getResult() {
		return this.result;
	}

	public void setMsg(String _msg) {
		this.msg = _msg;
	}

	public String getMsg() {
		return this.msg;
	}
}
