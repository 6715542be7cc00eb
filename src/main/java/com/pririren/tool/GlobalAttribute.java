/*
 * Process-wide mutable state shared through static fields: screen size, server and sharing
 * settings, and login and message state. Nothing here synchronizes or persists the values, so they
 * last only as long as the process. Readers see null, 0 or the defaults below until something
 * assigns them.
 */
package com.pririren.tool;

import com.pririren.message.InstantMessage;

import java.util.Vector;

/**
 * 全局属性：LoadingActivity 启动时从字符串资源读入的设置，以及登录和消息的状态
 */
public class GlobalAttribute {
	/** 屏幕宽高（像素） */
	public static int ScreenWidth = 0;
	/**
	 * Tool.CoverFlowScale and Tool.VanclScale derive image sizes from ScreenWidth. While it is 0,
	 * VanclScale returns null and CoverFlowScale returns {0, 0}.
	 */
	public static int ScreenHeight = 0;

	/** 服务器地址与客户端标识 */
	public static String companyId = null;
	/**
	 * Target of the style, address and member-centre requests sent by SendXml, MainActivity and
	 * BodyInfo_MyCenter.
	 */
	public static String url = null;
	public static String loginUrl = null;
	public static String weiboUrl = null;
	public static String appId = null;
	public static String infoId = null;
	public static String shareWeiboUrl = null;
	public static String packType = null;
	public static String updateAppUrl = null;
	public static String umpayUrl = null;
	public static String voteStyleId = null;
	/** 即时消息服务器地址 */
	public static String msgServerIp = null;

	/** 分享平台的 key、secret 与回调地址 */
	public static String AppKey_Sina = null;
	public static String AppKey_Tecent = null;
	public static String AppKey_Renren = null;
	public static String AppSecret_Sina = null;
	public static String AppSecret_Tecent = null;
	public static String AppSecret_Renren = null;
	public static String AppUrl_Sina = null;
	public static String AppUrl_Tecent = null;
	public static String AppUrl_Renren = null;
	public static String AppId_Renren = null;

	/** 登录状态：是否已登录、登录的手机号 */
	public static boolean isLoginSuccess = false;
	public static String tel = null;
	/** 登录后的即时消息连接 */
	public static InstantMessage msg = null;
	/** 收到的消息；true 表示没有未读消息 */
	public static Vector<String[]> messages = new Vector<String[]>();
	/**
	 * When false, BodyInfo_MyCenter.show shows the size of messages as an unread count. When true,
	 * it hides that count.
	 */
	public static boolean isReadMsg = true;
}
