/*
 * Builds the fixed page for style id "62": a right-button head with its title text, plus the body
 * Factory_Body makes for it.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_RightButton;

/**
 * 新增地址
 *
 */
public class Page_InfoAddress extends Page_Solid{

	public final static String id = "62";
	
	public Page_InfoAddress(){
		// 创建 head 头部视图。
		super.setHead(new Head_RightButton("添加地址"));
		super.setBody(Factory_Body.createBodyView(id));
	}
}
