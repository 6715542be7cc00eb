/*
 * Builds the fixed page for style id "3001": a text head made without a title argument, plus the
 * body for that id.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_Text;

/**
 * 商品信息页面，显示简单商品信息
 */
public class Page_ProductInfo extends Page_Solid {

	public final static String id = "3001";
	
	public Page_ProductInfo(){
		// 创建 head 头部视图。
		super.setHead(new Head_Text());
		super.setBody(Factory_Body.createBodyView(id));
	}
}
