/*
 * Builds the fixed page for style id "6": a right-button head made without a title argument, plus
 * the body for that id.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_RightButton;

/**
 * 互动
 *
 */
public class Page_Interaction extends Page_Solid {

	public final static String id = "6";
	
	public Page_Interaction(){
		// 创建 head 头部视图。
		super.setHead(new Head_RightButton());
		super.setBody(Factory_Body.createBodyView(id));
	}
}
