/*
 * Holds the trimmed result text of an order reply, null until set.
 */
package com.pririren.parser.myordercancel;

import org.dns.framework.entity.BaseEntity;

public class MyOrderCancelResult extends BaseEntity{
	private String result = null;
	
	public void setResult(String _result)
	{
		// Trims, e.g. " 1\n" becomes "1"; a null argument throws, as trim is called on it.
		this.result=_result.trim();
	}
	public String getResult()
	{
		return this.result;
	}
}
