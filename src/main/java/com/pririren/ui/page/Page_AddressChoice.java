/*
 * Builds the fixed page for style id "63": a right-button head with its title text, plus the body
 * Factory_Body makes for that id.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_RightButton;

/**
 * 地址选择
 *
 */
public class Page_AddressChoice extends Page_Solid{

	public final static String id = "63";
	
	public Page_AddressChoice(){
		// 创建 head 头部视图。
		super.setHead(new Head_RightButton("地址选择"));
		super.setBody(Factory_Body.createBodyView(id));
	}
}
