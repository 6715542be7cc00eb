/*
 * Builds the fixed page for style id "3004": a left-right-button head, plus the body Factory_Body
 * creates for the same id.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_LeftRightButton;

/**
 * 图集信息页面　左右按钮
 */
public class Page_AtlasInfo extends Page_Solid {

	public final static String id = "3004";
	
	public Page_AtlasInfo(){
		// 创建 head 头部视图。
		super.setHead(new Head_LeftRightButton());
		super.setBody(Factory_Body.createBodyView(id));
	}
}
