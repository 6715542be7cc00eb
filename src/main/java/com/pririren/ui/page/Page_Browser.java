/*
 * Builds the fixed page for style id "57" with a left-right-button head; it is also the superclass
 * of both comment-variant browser pages.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_LeftRightButton;

/**
 * 浏览页面
 */
public class Page_Browser extends Page_Solid {

	public final static String id = "57";
	
	public Page_Browser(){
		// 创建 head 头部视图。
		super.setHead(new Head_LeftRightButton());
		super.setBody(Factory_Body.createBodyView(id));
	}
}
