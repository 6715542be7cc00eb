/*
 * Browser variant for style id "60". After Page_Browser's constructor sets up id "57", this one
 * swaps in a new head and the "60" body.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_LeftRightButton;

/**
 * 浏览页面　包含提交评论按钮
 */
public class Page_Browser_SubmitComment extends Page_Browser {

	public final static String id = "60";
	
	public Page_Browser_SubmitComment(){
		// 创建 head 头部视图。
		super.setHead(new Head_LeftRightButton());
		super.setBody(Factory_Body.createBodyView(id));
	}
}
