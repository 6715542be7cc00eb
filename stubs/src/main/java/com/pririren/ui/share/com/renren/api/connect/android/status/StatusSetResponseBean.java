// Stand-in for the Renren SDK's StatusSetResponseBean (no real Renren service here).
package com.pririren.ui.share.com.renren.api.connect.android.status;

/**
 * 发布状态的结果：1 成功
 */
public class StatusSetResponseBean {
	private int result = 0;

	public int getResult() {
		return result;
	}
}
