/*
 * Holds one immutable flag telling whether an online payment succeeded; only the constructor sets
 * it.
 */
package com.pririren.parser.pay_online;

import org.dns.framework.entity.BaseEntity;

/**
 * 在线支付结果, 由 TagButtonGroup.UmpayHandle 交给当前最后一个页面
 */
public class MyPayResult extends BaseEntity {
	private boolean isPaySuccess = false;

	public MyPayResult(boolean _isPaySuccess) {
		this.isPaySuccess = _isPaySuccess;
	}

	public boolean isPaySuccess() {
		return this.isPaySuccess;
	}
}
