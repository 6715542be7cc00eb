/*
 * Turns a numeric string id into a new body-view object. The id is looked up in a fixed table of
 * class names and the class is loaded and built by reflection. The public String constants are the
 * ids. The private id_className table pairs listed ids with fully qualified names made from
 * packet_path_category plus a simple class name, and many ids share one class (for example the
 * four category variants of each layout). createBodyView calls getClassNameFromId, which scans the
 * table, then passes the name to Class.forName, builds the object with the no-argument
 * newInstance, and casts it to AbsBodyView. An id with no row, or a class that cannot be loaded or
 * built, yields null, and no id is handed to the created object by this code.
 */
package com.pririren.ui.view.bodyview;

/**
 * Holds only static members and never changes them after class initialization, so callers share
 * nothing mutable through it. packet_path_category and every id are compile-time constant Strings,
 * so each row of id_className is a constant concatenation. Class initialization fills the array
 * before any outside call to createBodyView can read it, even though the array is declared after
 * the methods.
 */
public class Factory_Body {

	/**
	 * Prefix for every class name in id_className and must keep its trailing dot:
	 * "com.pririren.ui.view.bodyview." + "Body_Grid" gives the name passed to Class.forName.
	 * A listed class that is moved to another package or renamed without updating its string is
	 * not caught at compile time; createBodyView just returns null for its id.
	 */
	private static final String packet_path_category    = "com.pririren.ui.view.bodyview.";
	//--------------------------------------------------------------------------------------
	//数字开头----主版块
	//--------------------------------------------------------------------------------------
	/**产品中心 带图片列表 */
	public static final String id_Body_GalleryList          = "1004"     ;
	/**产品中心 RadioGroup */
	public static final String id_Body_GalleryList_RadioGroup_Product  = "2100";
	/**产品中心 RadioGroup */
	public static final String id_Body_GalleryList_RadioGroup_Common  = "2101";
	/**产品中心 带图片列表 */
	public static final String id_Body_GalleryList_Category0= "2024";
	/**产品中心 带图片列表 */
	public static final String id_Body_GalleryList_Category1= "2032";
	/**产品中心 带图片列表 */
	public static final String id_Body_GalleryList_Category2= "2040";
	/**产品中心 带图片列表 */
	public static final String id_Body_GalleryList_Category3= "2048";
	
	/**网格,  */
	public static final String id_Body_Grid                 = "2005";
	/**网格,  */
	public static final String id_Body_Grid2                = "2013";
	/**网格,  */
	public static final String id_Body_Grid1                = "2014";
	/**网格,  */
	public static final String id_Body_Grid_Multiple        = "2015";
	/**网格,  */
	public static final String id_Body_Grid_Text1			= "2004";
	/**列表,  */
	public static final String id_Body_ListView_Multiple    = "2016";
	/**网格,  三栏*/
	public static final String id_Body_GridThree_Atlas      = "2019";
	/**网格, 三栏 */
	public static final String id_Body_GridThree_Coupon     = "2018";
	/**网格, 三栏 */
	public static final String id_Body_GridThree_News       = "2020";
	/**网格, 三栏 */
	public static final String id_Body_GridThree_Product    = "2017";
	
	/**图文显示,  */
	public static final String id_Body_ImgListView_Title                      = "1001" ;
	/**图文显示,  */
	public static final String id_Body_ImgListView_Title_Category0            = "2021" ;
	/**图文显示,  */
	public static final String id_Body_ImgListView_Title_Category1            = "2029" ;
	/**图文显示,  */
	public static final String id_Body_ImgListView_Title_Category2            = "2037" ;
	/**图文显示,  */
	public static final String id_Body_ImgListView_Title_Category3            = "2045" ;
	/**图文显示,  */
	public static final String id_Body_ImgListView_TitleContent               = "1002" ;
	/**图文显示,  */
	public static final String id_Body_ImgListView_TitleContent_Category0     = "2022" ;
	/**图文显示,  */
	public static final String id_Body_ImgListView_TitleContent_Category1     = "2030" ;
	/**图文显示,  */
	public static final String id_Body_ImgListView_TitleContent_Category2     = "2038" ;
	/**图文显示,  */
	public static final String id_Body_ImgListView_TitleContent_Category3     = "2046" ;
	/**优惠券和团购列表 */
	public static final String id_Body_ListView_coupon      				  = "2010" ;
	/**新闻和图集列表 */
	public static final String id_Body_ListView_newsAndatlas      			  = "2011" ;
	/**产品和通用列表 */
	public static final String id_Body_ListView_productAndcommon             = "2008" ;
	/**秒杀和特价列表 */
	public static final String id_Body_ListView_seckillAndspecial        	  = "2009" ;
	/**购物车,  */
	public static final String id_Body_Shopping   				      = "8" ;
	/**文字列表,  */
	public static final String id_Body_TextListView                           = "1003" ;
	/**文字列表,  */
	public static final String id_Body_TextListView_Category0                 = "2023" ;
	/**文字列表,  */
	public static final String id_Body_TextListView_Category1                 = "2031" ;
	/**文字列表,  */
	public static final String id_Body_TextListView_Category2                 = "2039" ;
	/**文字列表,  */
	public static final String id_Body_TextListView_Category3                 = "2047" ;
	/**滚动,  */
	public static final String id_Body_Vancel                                 = "1007" ;
	/**滚动,  */
	public static final String id_Body_Vancel_Category0                       = "2026" ;
	/**滚动,  */
	public static final String id_Body_Vancel_Category1                       = "2034" ;
	/**滚动,  */
	public static final String id_Body_Vancel_Category2                       = "2042" ;
	/**滚动,  */
	public static final String id_Body_Vancel_Category3                       = "2050" ;
	
	/**CoverFlow模式,  */
	public static final String id_Body_CoverFlow                               = "1010";
	/**
	 * The CoverFlow category variants follow the spacing used by the other layout families: 2028,
	 * 2036, 2044, 2052, each 8 above the last, just as Vancel uses 2026, 2034, 2042, 2050. All
	 * four rows in id_className point to Body_CoverFlow, the same class as the plain id 1010.
	 */
	public static final String id_Body_CoverFlow_Category0                     = "2028";
	public static final String id_Body_CoverFlow_Category1                     = "2036";
	public static final String id_Body_CoverFlow_Category2                     = "2044";
	/**
	 * 2052 is the highest of the category ids in the 20xx range; only the two RadioGroup ids, 2100
	 * and 2101, sit above it.
	 */
	public static final String id_Body_CoverFlow_Category3                     = "2052";

	
	/**水平滚动带图片列表 */
	public static final String id_Body_GalleryImg_Horizontal                           = "1008" ;
	/**水平滚动带图片列表 */
	public static final String id_Body_GalleryImg_Horizontal_Category0                 = "2027" ;
	/**水平滚动带图片列表 */
	public static final String id_Body_GalleryImg_Horizontal_Category1                 = "2035" ;
	/**水平滚动带图片列表 */
	public static final String id_Body_GalleryImg_Horizontal_Category2                 = "2043" ;
	/**水平滚动带图片列表 */
	public static final String id_Body_GalleryImg_Horizontal_Category3                 = "2051" ;
	
	/**垂直滚动带图片列表 */
	public static final String id_Body_GalleryImg_Vertical                             = "1006";
	/**垂直滚动带图片列表 */
	public static final String id_Body_GalleryImg_Vertical_Category0                   = "2025" ;
	/**垂直滚动带图片列表 */
	public static final String id_Body_GalleryImg_Vertical_Category1                   = "2033" ;
	/**垂直滚动带图片列表 */
	public static final String id_Body_GalleryImg_Vertical_Category2                   = "2041" ;
	/**垂直滚动带图片列表 */
	public static final String id_Body_GalleryImg_Vertical_Category3                   = "2049" ;
	
	/**
	 * 1011 is the only main-section id in the 10xx range with no Category0 to Category3 variants.
	 * Ids 1001 to 1010 each have four 20xx siblings mapped to the same class. 1011 maps to
	 * Body_GridTwelve alone.
	 */
	public static final String id_Body_GridTwelve		                    	  = "1011";
	//--------------------------------------------------------------------------------------
	//地图
	//--------------------------------------------------------------------------------------
	public static final String id_Body_Map_Baidu_SingleFlag               	      = "9" ;
	/**
	 * "9" and "16" map to two different classes, Body_Map_Baidu_SingleFlag and
	 * Body_Map_Baidu_Shop. Despite the shared Baidu map prefix, the two ids produce unrelated
	 * objects from createBodyView.
	 */
	public static final String id_Body_Map_Baidu_Shop               	          = "16" ;

	//--------------------------------------------------------------------------------------
	//产品互动
	//--------------------------------------------------------------------------------------
	public static final String id_Body_Interaction                           = "6" ;
	
	//--------------------------------------------------------------------------------------
	//关于手机客户端
	//--------------------------------------------------------------------------------------
	public static final String id_Body_AboutApp                           = "4" ;
	/**我的收藏 */
	public static final String id_Body_Tab_Collection                     = "5";
	/**搜索条件数据 */
	public static final String id_Body_Tab_Search                         = "7";
	/**搜索结果 */
	public static final String id_Body_ListView_SearchResult              = "55";
	/**商家列表 */
	public static final String id_Body_ListView_ShopList                  = "64";
	
	//--------------------------------------------------------------------------------------
	//字母开头----辅助页面
	//--------------------------------------------------------------------------------------
	public static final String id_Body_More                                   = "100000";
	/**公司简介 */
	public static final String id_Body_CompanyIntro                           = "10";
	/**联系我们 */
	public static final String id_Body_ContactUs                              = "11";
	/**购物车 */
	public static final String id_Body_Pay                                    = "3006";
	//--------------------------------------------------------------------------------------
	//字母开头----主界面信息体
	//--------------------------------------------------------------------------------------
	public static final String id_BodyInfo_Register                           = "1" ;
	/**我的中心 */
	public static final String id_BodyInfo_MyCenter                           = "2";
	/**系统设置 */
	public static final String id_Body_ListView_SysSetting                    = "3";
	/**我的--我的微博 */
	public static final String id_BodyInfo_Weibo                          = "100001";
	
	
	/**
	 * The 30xx ids, 3000 to 3006, each map to their own class. ProductBigPic and Product are
	 * separate rows, BodyInfo_ProductBigPic and BodyInfo_Product, so switching between the
	 * big-picture and normal product views means creating a second object through createBodyView.
	 */
	public static final String id_BodyInfo_ProductBigPic                   = "3000";
	public static final String id_BodyInfo_Product                   = "3001";
	/**优惠券 */
	public static final String id_BodyInfo_Counpon                          = "3002";
	/**
	 * "3003" resolves to BodyInfo_News. The news grid id 2020 instead resolves to
	 * Body_GridThree_Coupon_Atlas_News, so the two news ids give objects of unrelated classes.
	 */
	public static final String id_BodyInfo_News                             = "3003";
	/**
	 * "3004" resolves to BodyInfo_Atlas. The atlas grid id 2019 shares
	 * Body_GridThree_Coupon_Atlas_News with the coupon and news grid ids 2018 and 2020.
	 */
	public static final String id_BodyInfo_Atlas                            = "3004";
	/*我的订单*/
	public static final String id_BodyInfo_Order                           = "3005";
	
	/**
	 * The ids "12", "13" and "14" (Share, UpdateApp, ExitApp) have no row in id_className.
	 * getClassNameFromId returns null for them, Class.forName(null) throws inside the try, and
	 * createBodyView returns null.
	 */
	public static final String id_BodyInfo_Share                          		   = "12";
	public static final String id_BodyInfo_UpdateApp                          	   = "13";
	public static final String id_BodyInfo_ExitApp                          	   = "14";
	/**
	 * "15" maps to BodyInfo_Sign through its own row, so createBodyView builds a sign object for
	 * it.
	 */
	public static final String id_BodyInfo_Sign                          	   = "15";
	/**
	 * Ids 64 to 69 form the shop group: 64 is the shop list, 65 the choice screen, 66 city, 67
	 * category, 68 distance, and 69 this shop detail, which is built as BodyInfo_Shop.
	 */
	public static final String id_BodyInfo_Shop								   = "69";
	public static final String id_Body_ShopChioce                          	   = "65";
	/**
	 * The table row for "66" names the class "Body_ShopChoice_City", spelled with "Choice", while
	 * its constant and the rows for 65, 67 and 68 use "Chioce". Constant names never feed into the
	 * class strings, so each string must match the real class name exactly.
	 */
	public static final String id_Body_ShopChioce_City                          	   = "66";
	public static final String id_Body_ShopChioce_Category                          	   = "67";
	public static final String id_Body_ShopChioce_Distance                            = "68";
	/**
	 * "18" maps to Body_Browser_NoSubmitComment, the same class as id 59. Both ids produce
	 * instances of that one class, and createBodyView passes the objects no hint of which id was
	 * used.
	 */
	public static final String id_BodyInfo_WebSite                          	   = "18";
	/**
	 * "17" maps to Body_ListView_Vote. It is one of the few single-digit and two-digit ids that
	 * point to a ListView class of their own.
	 */
	public static final String id_Body_ListView_Vote                          	   = "17";
	

	/**消息 */
	public static final String id_Body_ListView_Message                      = "50";

	/**订单状态 */
	public static final String id_BodyInfo_Message                           = "51";

	/**我的订单 */
	public static final String id_Body_Tab_Order                             = "52";
	/**产品订单 */
	public static final String id_BodyInfo_PayOrder                          = "53";
	/**我的微博 */
	public static final String id_BodyInfo_WeiboManage                       = "54";
	/**注销 */
	public static final String id_BodyInfo_LoginOut                          = "56";
	/**浏览器 */
	public static final String id_Body_Browser                               = "57";
	/**用户问答 */
	public static final String id_Body_ListView_Ask                          = "58";
	/**用户评价 */
	public static final String id_Body_Browser_NoSubmitComment               = "59";
	/**用户评价 */
	public static final String id_Body_Browser_SubmitComment                 = "60";
	/**我的地址 */
	public static final String id_Body_ListView_MyAddress                    = "61";
	/**我的地址 */
	public static final String id_BodyInfo_Address                           = "62";
	/**地址选择 */
	public static final String id_Body_ListView_AddressChoice                = "63";
	
	/**登陆 */
	public static final String id_BodyInfo_Login                              = "49";
	/**手机找回密码 */
	public static final String id_BodyInfo_FindPassword_Phone                 = "46";
	/**邮箱找回密码 */
	public static final String id_BodyInfo_FindPassword_Email                 = "47";
	/**绑定手机或邮箱 */
	public static final String id_Body_ListView_FindPassword                  = "48";
	
			//--------------------------------------------------------------------------------------------------------
			/** 按 id 查找对应的类名,找不到时返回 null */
			private static String getClassNameFromId(String id){
				// Starting from null makes an id with no matching row return null. createBodyView
				// then hands that null to Class.forName.
				String className = null;
				// Linear scan in table declaration order, costing one equals call per row until a
				// match. With about a hundred rows, an id that is missing or near the end scans
				// almost the whole table on every call.
				for(int i=0;i<id_className.length;i++){
					// equals is called on the table's id, not on the argument. A null id therefore
					// causes no exception here; every comparison is false and the method returns
					// null.
					if(id_className[i][0].equals(id)){
						// Column 1 already holds the fully qualified name, prefix included, ready
						// for Class.forName.
						className = id_className[i][1];
						// The first matching row wins. If the same id string were listed twice,
						// the later row would never be reached.
						break;
					}
				}
				// Returns null for any id absent from column 0 of id_className, including null and
				// the empty string.
				return className;
			}
			//--------------------------------------------------------------------------------------------------------
			/** 根据传入的参数构造相应的实例对象 */
			public static AbsBodyView createBodyView(String id){
				// Declared outside the try so the cast after the catch block can use it. It is
				// only read when both reflective steps succeeded.
				Object obj;
				// One handler covers both lookup failure and construction failure. Every Exception
				// raised in the block becomes a null return, so the caller cannot tell an unknown
				// id from a class that failed to build.
				try{
					// Loading also runs the target class's static initializer the first time. A
					// null name throws NullPointerException, and a name that matches no class
					// throws ClassNotFoundException; both are caught below.
					// ExceptionInInitializerError and NoClassDefFoundError are Errors, not
					// Exceptions, so the catch does not handle them and they reach the caller.
					Class cls = Class.forName(getClassNameFromId(id));
					// Needs an accessible no-argument constructor; otherwise
					// InstantiationException or IllegalAccessException is caught and null is
					// returned. Anything the constructor itself throws, checked or runtime, is
					// also swallowed into null. Each call yields a new instance, never a cached
					// one.
					obj = cls.newInstance();
				}catch (Exception e) {
					// 未知 id 或无法实例化时返回 null
					return null;
				}
				// The cast sits outside the try. If a listed class loads and builds but is not an
				// AbsBodyView, the ClassCastException propagates to the caller instead of becoming
				// null.
				return (AbsBodyView)obj;
			}
	
	
	//-------------------------------------------------------------------------------------------------
			
			private static final String[][] id_className= {
				 {id_Body_GalleryList,  packet_path_category+"Body_GalleryList"},//产品中心
				 {id_Body_GalleryList_Category0,  packet_path_category+"Body_GalleryList"},//产品中心
				 {id_Body_GalleryList_Category1,  packet_path_category+"Body_GalleryList"},//产品中心
				 {id_Body_GalleryList_Category2,  packet_path_category+"Body_GalleryList"},//产品中心
				 {id_Body_GalleryList_Category3,  packet_path_category+"Body_GalleryList"},//产品中心
					
				 {id_Body_Grid_Text1,  packet_path_category+"Body_Grid_Text1"},//首页
	             {id_Body_Grid_Multiple,  packet_path_category+"Body_Grid_Multiple"},//首页
	             {id_Body_Grid,  packet_path_category+"Body_Grid"},//网格
				 {id_Body_ImgListView_Title,  packet_path_category+"Body_ImgListView_Title"},//图文列表-图片加标题
				 {id_Body_ImgListView_Title_Category0,  packet_path_category+"Body_ImgListView_Title"},//图文列表-图片加标题
				 {id_Body_ImgListView_Title_Category1,  packet_path_category+"Body_ImgListView_Title"},//图文列表-图片加标题
				 {id_Body_ImgListView_Title_Category2,  packet_path_category+"Body_ImgListView_Title"},//图文列表-图片加标题
				 {id_Body_ImgListView_Title_Category3,  packet_path_category+"Body_ImgListView_Title"},//图文列表-图片加标题
				
				 {id_Body_ImgListView_TitleContent,  packet_path_category+"Body_ImgListView_TitleContent"},//图文列表-图片加标题和介绍  
				 {id_Body_ImgListView_TitleContent_Category0,  packet_path_category+"Body_ImgListView_TitleContent"},//图文列表-图片加标题和介绍  
				 {id_Body_ImgListView_TitleContent_Category1,  packet_path_category+"Body_ImgListView_TitleContent"},//图文列表-图片加标题和介绍  
				 {id_Body_ImgListView_TitleContent_Category2,  packet_path_category+"Body_ImgListView_TitleContent"},//图文列表-图片加标题和介绍  
				 {id_Body_ImgListView_TitleContent_Category3,  packet_path_category+"Body_ImgListView_TitleContent"},//图文列表-图片加标题和介绍  
				 
				 {id_Body_ListView_coupon,  packet_path_category+"Body_ListView_coupon"},//优惠券和团购列表 
				 {id_Body_ListView_newsAndatlas,  packet_path_category+"Body_ListView_newsAndatlas"},//新闻和图集列表 
				 {id_Body_ListView_productAndcommon,  packet_path_category+"Body_ListView_productAndcommon"},//产品和通用列表 
				 {id_Body_ListView_seckillAndspecial,  packet_path_category+"Body_ListView_seckillAndspecial"},//秒杀和特价列表 
				 {id_Body_Shopping,  packet_path_category+"Body_ListView_shopping"},//购物车 
				 {id_Body_TextListView,  packet_path_category+"Body_TextListView"},//列表-仅显示文字 
				 {id_Body_TextListView_Category0,  packet_path_category+"Body_TextListView"},//列表-仅显示文字 
				 {id_Body_TextListView_Category1,  packet_path_category+"Body_TextListView"},//列表-仅显示文字 
				 {id_Body_TextListView_Category2,  packet_path_category+"Body_TextListView"},//列表-仅显示文字 
				 {id_Body_TextListView_Category3,  packet_path_category+"Body_TextListView"},//列表-仅显示文字 
				
				 {id_Body_Vancel,  packet_path_category+"Body_Vancel"},//垂直滚动
				 {id_Body_Vancel_Category0,  packet_path_category+"Body_Vancel"},//垂直滚动
				 {id_Body_Vancel_Category1,  packet_path_category+"Body_Vancel"},//垂直滚动
				 {id_Body_Vancel_Category2,  packet_path_category+"Body_Vancel"},//垂直滚动
				 {id_Body_Vancel_Category3,  packet_path_category+"Body_Vancel"},//垂直滚动
				 {id_Body_Map_Baidu_SingleFlag,  packet_path_category+"Body_Map_Baidu_SingleFlag"},//百度地图
	             {id_Body_AboutApp,  packet_path_category+"Body_AboutApp"},//关于手机客户端
				 {id_BodyInfo_Register,  packet_path_category+"BodyInfo_Register"},//注册
	             {id_BodyInfo_Login,  packet_path_category+"BodyInfo_Login"},//登陆
				 {id_Body_More,  packet_path_category+"Body_More"},//更多
				 {id_BodyInfo_Atlas,  packet_path_category+"BodyInfo_Atlas"},//图集
				 {id_Body_Pay,  packet_path_category+"Body_Pay"},//购物车
				 {id_BodyInfo_News,  packet_path_category+"BodyInfo_News"},//新闻
	             {id_BodyInfo_Order,  packet_path_category+"BodyInfo_Order"},//订单
				 {id_BodyInfo_Product,  packet_path_category+"BodyInfo_Product"},//产品
	             {id_BodyInfo_ProductBigPic,  packet_path_category+"BodyInfo_ProductBigPic"},//产品大图
	             {id_BodyInfo_Weibo,  packet_path_category+"BodyInfo_Weibo"},//主界面-我的-微博
				 {id_Body_Grid1,  packet_path_category+"Body_Grid"},
	             {id_Body_Grid2,  packet_path_category+"Body_Grid"},
	             {id_BodyInfo_Counpon,  packet_path_category+"BodyInfo_Coupon"},//优惠券
	             {id_Body_ListView_Multiple,  packet_path_category+"Body_ListView_Multiple"},
				 {id_BodyInfo_MyCenter,  packet_path_category+"BodyInfo_MyCenter"},//我的中心
	             {id_Body_ListView_Message,  packet_path_category+"Body_ListView_Message"},//消息
	             {id_BodyInfo_Message,  packet_path_category+"BodyInfo_Message"},//消息状态
	             {id_Body_Tab_Order,  packet_path_category+"Body_Tab_Order"},//我的订单tab
	             {id_BodyInfo_PayOrder,  packet_path_category+"BodyInfo_PayOrder"},//产品订单
				 {id_Body_ListView_SysSetting,  packet_path_category+"Body_ListView_SysSetting"},//系统设置
	             {id_BodyInfo_WeiboManage,  packet_path_category+"BodyInfo_WeiBoManage"},//微博管理
	             {id_Body_Tab_Search,  packet_path_category+"Body_Tab_Search"},//搜索
	             {id_Body_Tab_Collection,  packet_path_category+"Body_Tab_Collection"},//我的收藏
	             {id_Body_ListView_SearchResult,  packet_path_category+"Body_ListView_SearchResult"},//搜索结果
	             {id_Body_ContactUs,  packet_path_category+"Body_ContactUs"},//联系我们
	             {id_BodyInfo_LoginOut,  packet_path_category+"BodyInfo_LoginOut"},//注销
	             {id_Body_Browser,  packet_path_category+"Body_Browser"},//浏览器
	             {id_Body_CoverFlow,  packet_path_category+"Body_CoverFlow"},//CoverFlow模式
	             {id_Body_CoverFlow_Category0,  packet_path_category+"Body_CoverFlow"},//CoverFlow模式
	             {id_Body_CoverFlow_Category1,  packet_path_category+"Body_CoverFlow"},//CoverFlow模式
	             {id_Body_CoverFlow_Category2,  packet_path_category+"Body_CoverFlow"},//CoverFlow模式
	             {id_Body_CoverFlow_Category3,  packet_path_category+"Body_CoverFlow"},//CoverFlow模式
	             {id_Body_GalleryImg_Vertical,  packet_path_category+"Body_GalleryImg_Vertical"},//垂直滚动带图片列表
	             {id_Body_GalleryImg_Vertical_Category0,  packet_path_category+"Body_GalleryImg_Vertical"},//垂直滚动带图片列表
	             {id_Body_GalleryImg_Vertical_Category1,  packet_path_category+"Body_GalleryImg_Vertical"},//垂直滚动带图片列表
	             {id_Body_GalleryImg_Vertical_Category2,  packet_path_category+"Body_GalleryImg_Vertical"},//垂直滚动带图片列表
	             {id_Body_GalleryImg_Vertical_Category3,  packet_path_category+"Body_GalleryImg_Vertical"},//垂直滚动带图片列表
	             {id_Body_GalleryImg_Horizontal,  packet_path_category+"Body_GalleryImg_Horizontal"},//水平滚动带图片列表
	             {id_Body_GalleryImg_Horizontal_Category0,  packet_path_category+"Body_GalleryImg_Horizontal"},//水平滚动带图片列表
	             {id_Body_GalleryImg_Horizontal_Category1,  packet_path_category+"Body_GalleryImg_Horizontal"},//水平滚动带图片列表
	             {id_Body_GalleryImg_Horizontal_Category2,  packet_path_category+"Body_GalleryImg_Horizontal"},//水平滚动带图片列表
	             {id_Body_GalleryImg_Horizontal_Category3,  packet_path_category+"Body_GalleryImg_Horizontal"},//水平滚动带图片列表
	             {id_Body_GridThree_Product,  packet_path_category+"Body_GridThree_Product"},//三栏显示内容和价格
	             {id_Body_Interaction,  packet_path_category+"Body_Interaction"},//产品互动
	             {id_Body_ListView_Ask,  packet_path_category+"Body_ListView_Ask"},//产品问答
	             {id_Body_Browser_NoSubmitComment,  packet_path_category+"Body_Browser_NoSubmitComment"},//产品点评
	             {id_Body_Browser_SubmitComment,  packet_path_category+"Body_Browser_SubmitComment"},//产品点评
	             {id_Body_GridThree_Coupon,  packet_path_category+"Body_GridThree_Coupon_Atlas_News"},//三栏显示优惠券和价格
	             {id_Body_GridThree_Atlas,  packet_path_category+"Body_GridThree_Coupon_Atlas_News"},//三栏显示图集
	             {id_Body_GridThree_News,  packet_path_category+"Body_GridThree_Coupon_Atlas_News"},//三栏显示新闻
	             {id_Body_CompanyIntro,  packet_path_category+"Body_ComIntro"},//公司简介
	             {id_Body_ListView_FindPassword,  packet_path_category+"Body_ListView_FindPassword"},//找回密码
	             {id_BodyInfo_FindPassword_Phone,  packet_path_category+"BodyInfo_FindPassword_Phone"},//手机找回密码
	             {id_BodyInfo_FindPassword_Email,  packet_path_category+"BodyInfo_FindPassword_Email"},//邮箱找回密码
	             {id_BodyInfo_Sign,  packet_path_category+"BodyInfo_Sign"},//签到
	             {id_Body_ListView_MyAddress,  packet_path_category+"Body_ListView_MyAddress"},//我的地址
             	 {id_BodyInfo_Address,  packet_path_category+"BodyInfo_Address"},//单条的新增和修改地址
	             {id_Body_ListView_AddressChoice,  packet_path_category+"Body_ListView_AddressChoice"},//地址选择
	             {id_Body_GridTwelve,  packet_path_category+"Body_GridTwelve"},//栏目的分类
	             {id_Body_ListView_ShopList,  packet_path_category+"Body_ListView_ShopList"},//列表模式显示商家
	             {id_Body_ShopChioce,  packet_path_category+"Body_ShopChioce"},//商家选择
	             {id_Body_ShopChioce_City,  packet_path_category+"Body_ShopChoice_City"},//城市切换
	             {id_Body_ShopChioce_Category,  packet_path_category+"Body_ShopChioce_Category"},//商家类别选择
	             {id_Body_ShopChioce_Distance,  packet_path_category+"Body_ShopChioce_Distance"},//商家距离显示
	             {id_BodyInfo_Shop,  packet_path_category+"BodyInfo_Shop"},//商家信息显示
	             {id_Body_Map_Baidu_Shop,  packet_path_category+"Body_Map_Baidu_Shop"},//商家信息地图模式显示类别
	             {id_Body_GalleryList_RadioGroup_Product,  packet_path_category+"Body_GalleryList_RadioGroup_Product"},//产品中心 RadioGroup
	             {id_Body_GalleryList_RadioGroup_Common,  packet_path_category+"Body_GalleryList_RadioGroup_Common"},//产品中心 RadioGroup
	             {id_Body_ListView_Vote,  packet_path_category+"Body_ListView_Vote"},//投票查看
	             {id_BodyInfo_WebSite,  packet_path_category+"Body_Browser_NoSubmitComment"},//网站导航
	};

}
