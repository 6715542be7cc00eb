/*
 * Page for style id "2" with a text head. It extends AbsPage directly and is not listed in
 * Page_Solid.sureStyle.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_Text;

/**
 * 我的中心界面
 *
 */
public class Page_MyCenter extends AbsPage {

	public final static String id = "2";
	
	public Page_MyCenter(){
		// 创建 head 头部视图。
		super.setHead(new Head_Text());
		super.setBody(Factory_Body.createBodyView(id));
	}
}
