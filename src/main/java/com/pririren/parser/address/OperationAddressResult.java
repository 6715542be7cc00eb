/*
 * Holds the trimmed text of an address reply's result element.
 */
package com.pririren.parser.address;

import org.dns.framework.entity.BaseEntity;

/**
 * 新增/修改地址的结果, 成功时 result 为 "true"
 */
public class OperationAddressResult extends BaseEntity {
	/**
	 * Starts null, and stays null when no result element was read.
	 */
	private String result = null;

	/**
	 * 去掉首尾空白, 例如 " true\n" 得到 "true"; null 保持 null
	 */
	public void setResult(String _result) {
		this.result = _result == null ? null : _result.trim();
	}

	public String getResult() {
		return this.result;
	}
}
