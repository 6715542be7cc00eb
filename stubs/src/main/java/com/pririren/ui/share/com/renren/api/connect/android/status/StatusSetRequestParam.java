// Stand-in for the Renren SDK's StatusSetRequestParam (no real Renren service here).
package com.pririren.ui.share.com.renren.api.connect.android.status;

/**
 * 发布状态的参数
 */
public class StatusSetRequestParam {
	private String status;

	public StatusSetRequestParam(String status) {
		this.status = status;
	}
}
