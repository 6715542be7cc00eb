/*
 * Builds the fixed page for style id "3005": a left-button head, plus the body Factory_Body
 * creates for that same id.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_LeftButton;

/**
 * 购物车列表信息页面　带左边按钮
 */
public class Page_ShoppingInfo extends Page_Solid {

	public final static String id = "3005";
	
	public Page_ShoppingInfo(){
		// 创建 head 头部视图。
		super.setHead(new Head_LeftButton());
		super.setBody(Factory_Body.createBodyView(id));
	}
}
