/*
 * Builds the fixed page for style id "49": a right-button head with its title, plus the body
 * Factory_Body makes for it.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_RightButton;

/**
 * 登录界面
 */
public class Page_Login extends Page_Solid {

	public final static String id = "49";
	public Page_Login(){
		// 创建 head 头部视图。
		super.setHead(new Head_RightButton("登录"));
		super.setBody(Factory_Body.createBodyView(id));
	}
}
