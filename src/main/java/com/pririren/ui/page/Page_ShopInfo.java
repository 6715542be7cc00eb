/*
 * Builds the fixed page for style id "69": a right-button head with its title text, plus the body
 * Factory_Body makes for it.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_RightButton;

/**
 * 门店信息
 *
 */
public class Page_ShopInfo extends Page_Solid{

	public final static String id = "69";
	
	public Page_ShopInfo(){
		// 创建 head 头部视图。
		super.setHead(new Head_RightButton("分店详情"));
		super.setBody(Factory_Body.createBodyView(id));
	}
}
