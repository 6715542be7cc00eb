/*
 * Builds the fixed page for style id "3000": a left-right-button head, plus the body Factory_Body
 * creates for that same id.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_LeftRightButton;

/**
 * 商品大图信息页面　带左右按钮
 */
public class Page_ProductBigPicInfo extends Page_Solid {

	public final static String id = "3000";
	
	public Page_ProductBigPicInfo(){
		// 创建 head 头部视图。
		super.setHead(new Head_LeftRightButton());
		super.setBody(Factory_Body.createBodyView(id));
	}
}
