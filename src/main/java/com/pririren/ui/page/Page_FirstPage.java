/*
 * Non-fixed page that sets only a Head_LogoRegister head; its body comes later from
 * Page_UnSolid.setBody(String).
 */
package com.pririren.ui.page;

import com.pririren.ui.view.headview.Head_LogoRegister;

/**
 * 第一界面
 *
 */
public class Page_FirstPage extends Page_UnSolid {

	public final static String id = "0000";
	public Page_FirstPage(){
		// 创建 head 头部视图。
		super.setHead(new Head_LogoRegister());
	}
}
