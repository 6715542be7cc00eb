/*
 * Builds the fixed page for style id "3003": a left-right-button head, plus the body Factory_Body
 * creates for that same id.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_LeftRightButton;

/**
 * 新闻信息页面　左右按钮　如笑话、新闻等
 *
 */
public class Page_NewsInfo extends Page_Solid {

	public final static String id = "3003";
	
	public Page_NewsInfo(){
		// 创建 head 头部视图。
		super.setHead(new Head_LeftRightButton());
		super.setBody(Factory_Body.createBodyView(id));
	}
}
