/*
 * Builds the fixed page for style id "3006": a right-button head made without a title argument,
 * plus the body for that id.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_RightButton;

/**
 * 付款结果
 *
 */
public class Page_PayResult extends Page_Solid {

	public final static String id = "3006";
	
	public Page_PayResult(){
		// 创建 head 头部视图。
		super.setHead(new Head_RightButton());
		super.setBody(Factory_Body.createBodyView(id));
	}
}
