/*
 * Page whose body is chosen at runtime: setBody(String) asks Factory_Body for the view matching a
 * style id.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;

/**
 * 不固定界面
 *
 */
public class Page_UnSolid extends AbsPage {

	/**
	 * 这是非固定页面，所以在设置样式ID 的时候，会根据样式ID创建主体视图
	 * @param style_id
	 */
	public void setBody(String style_id)
	{
		super.setBody(Factory_Body.createBodyView(style_id));
	}
}
