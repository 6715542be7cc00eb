/*
 * Callbacks that report login outcomes and newly received messages to the app.
 */
package com.pririren.message;

import java.util.Vector;

public interface GetMessageInfo {

	// 获取登录结果，回调方法
	public void getMessageInfo_Login(String msg);

	// 收到新消息时回调，返回消息内容
	public void getMessageInfo_GetMessage(Vector<String[]> msgs);

}
