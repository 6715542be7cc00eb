/*
 * Builds the fixed page for style id "1": a text head with its title, plus the body Factory_Body
 * makes for it.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_Text;

/**
 * 注册界面
 */
public class Page_Register extends Page_Solid {

	public final static String id = "1";
	public Page_Register(){
		// 创建 head 头部视图。
		super.setHead(new Head_Text("注册"));
		super.setBody(Factory_Body.createBodyView(id));
	}
}
