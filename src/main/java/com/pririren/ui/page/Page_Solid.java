/*
 * Base of the pages whose head and body are fixed by their own constructors. It also holds the
 * table Factory_Page uses to decide which style ids have such a page.
 */
package com.pririren.ui.page;

/**
 * 固定界面
 *
 */
public abstract class Page_Solid extends AbsPage {

	/**
	 * Each row is a style id and a fully qualified class name. Factory_Page.isPageSolid scans the
	 * rows in order, and createPage_Solid loads the name with Class.forName and newInstance. So
	 * every listed class needs a public no-argument constructor and must be a Page_Solid. For
	 * example, "3001" yields com.pririren.ui.page.Page_ProductInfo, while an unlisted id such as
	 * Page_MyCenter's "2" is reported as not solid.
	 */
	public final static String[][] sureStyle = {
			{Page_ProductInfo.id,"com.pririren.ui.page.Page_ProductInfo"},
			{Page_ProductBigPicInfo.id,"com.pririren.ui.page.Page_ProductBigPicInfo"},
			{Page_NewsInfo.id,"com.pririren.ui.page.Page_NewsInfo"},
			{Page_More.id,"com.pririren.ui.page.Page_More"},
			{Page_ShoppingList.id,"com.pririren.ui.page.Page_ShoppingList"},
			{Page_PayResult.id,"com.pririren.ui.page.Page_PayResult"},
			{Page_ShoppingInfo.id,"com.pririren.ui.page.Page_ShoppingInfo"},
			{Page_WeiboInfo.id,"com.pririren.ui.page.Page_WeiboInfo"},
			{Page_AtlasInfo.id,"com.pririren.ui.page.Page_AtlasInfo"},
			{Page_CouponInfo.id,"com.pririren.ui.page.Page_CouponInfo"},
			{Page_PayOrder.id,"com.pririren.ui.page.Page_PayOrder"},
			{Page_WeiboManage.id,"com.pririren.ui.page.Page_WeiboManage"},
			{Page_CollectionTab.id,"com.pririren.ui.page.Page_CollectionTab"},
			{Page_Browser.id,"com.pririren.ui.page.Page_Browser"},
			{Page_Interaction.id,"com.pririren.ui.page.Page_Interaction"},
			{Page_Browser_NoSubmitComment.id,"com.pririren.ui.page.Page_Browser_NoSubmitComment"},
			{Page_Browser_SubmitComment.id,"com.pririren.ui.page.Page_Browser_SubmitComment"},
			{Page_Register.id,"com.pririren.ui.page.Page_Register"},
			{Page_Login.id,"com.pririren.ui.page.Page_Login"},
			{Page_MyAddesssList.id,"com.pririren.ui.page.Page_MyAddesssList"},
			{Page_InfoAddress.id,"com.pririren.ui.page.Page_InfoAddress"},
			{Page_AddressChoice.id,"com.pririren.ui.page.Page_AddressChoice"},
			{Page_ShopInfo.id,"com.pririren.ui.page.Page_ShopInfo"},
	};
	
	private static final String packet_path = "com.pririren.ui.page.";
	
}
