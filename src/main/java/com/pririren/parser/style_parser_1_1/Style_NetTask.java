/*
 * Builds the XML request body for one page-style content request and turns the XML reply into an
 * entity, choosing the parser by style. getSendString supplies the body. resultProcess takes the
 * reply bytes and stores the parsed entity in a field, which getResult returns afterwards. Both
 * steps branch on exact matches of the style_id string, but resultProcess first checks whether pid
 * is "0", which sends the reply to the menu parser whatever the style. Every request carries the
 * company id from GlobalAttribute, and several also carry the screen width and height kept there.
 */
package com.pririren.parser.style_parser_1_1;

import com.pririren.parser.about_us.AboutUsParser;
import com.pririren.parser.company_intro.ComIntroParser;
import com.pririren.parser.contact_us.ContactUsParser;
import com.pririren.parser.sign.SignParser;
import com.pririren.parser.style_parser_1_1.atlasinfo.AtlasInfoParser;
import com.pririren.parser.style_parser_1_1.coupon.CouponInfoParser;
import com.pririren.parser.style_parser_1_1.coupon.CouponParser;
import com.pririren.parser.style_parser_1_1.coverflow.CoverFlowParser;
import com.pririren.parser.style_parser_1_1.galleryimg_horizontal.GalleryImg_HorizontalParser;
import com.pririren.parser.style_parser_1_1.galleryimg_vertical.GalleryImg_VerticalParser;
import com.pririren.parser.style_parser_1_1.gallerylist.GalleryListParser;
import com.pririren.parser.style_parser_1_1.gallerylist_radiogroup.GalleryList_RadioGroupParse;
import com.pririren.parser.style_parser_1_1.grid.GridParser;
import com.pririren.parser.style_parser_1_1.gridtext1.GridText1Parser;
import com.pririren.parser.style_parser_1_1.gridtext2.GridText2Parser;
import com.pririren.parser.style_parser_1_1.gridthree_news_coupon_atlas.News_Coupon_AtlasParser;
import com.pririren.parser.style_parser_1_1.gridthree_product.GridThree_ProductParser;
import com.pririren.parser.style_parser_1_1.hotcity.CityStyle_ListParser;
import com.pririren.parser.style_parser_1_1.imglist.ImgListParser;
import com.pririren.parser.style_parser_1_1.imglistcontent.ImgListContentParser;
import com.pririren.parser.style_parser_1_1.menu.Menu_List;
import com.pririren.parser.style_parser_1_1.menu.Menu_Parser;
import com.pririren.parser.style_parser_1_1.moreshop.MoreShopListParser;
import com.pririren.parser.style_parser_1_1.multiplelist.MultipleListParser;
import com.pririren.parser.style_parser_1_1.news_atlas.NewsAndAtlasParser;
import com.pririren.parser.style_parser_1_1.newsinfo.NewsInfoParser;
import com.pririren.parser.style_parser_1_1.product_common.ProductAndCommonParser;
import com.pririren.parser.style_parser_1_1.productinfo.ProductInfoParser;
import com.pririren.parser.style_parser_1_1.seckill_special.SeckillAndSpecialParser;
import com.pririren.parser.style_parser_1_1.shop_category.ShopCategoryParser;
import com.pririren.parser.style_parser_1_1.shop_list_map.Shop_List_MapParser;
import com.pririren.parser.style_parser_1_1.shopinfo.ShopInfoParser;
import com.pririren.parser.style_parser_1_1.textlist.TextListViewParser;
import com.pririren.parser.style_parser_1_1.vancl.VanclParser;
import com.pririren.parser.style_parser_1_1.vote.VoteParse;
import com.pririren.parser.style_parser_1_1.web_info.WebInfoParse;
import com.pririren.tool.GlobalAttribute;

import java.io.UnsupportedEncodingException;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.log.Debug;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;
import org.dns.framework.parser.AbstractBaseParser;

/**
 * 1.1样式网络请求类
 */
public class Style_NetTask extends NetTask {
	/**
	 * Own copy of the tag that is also handed to the superclass. It becomes the category_id in the
	 * 2100/2101 request and is handed to ShopInfoParser for style 69.
	 */
	private Object tag = null;
	private String pid = null; // 大类别pid
	/**
	 * Selects both the request builder in getSendString and the parser in resultProcess. It must
	 * be non-null, since both methods call equals on it; resultProcess skips it only when pid is
	 * "0".
	 */
	private String style_id = null;
	/**
	 * page_num and count are sent as the given text. The list styles nest them inside list_info,
	 * while the shop lists put them at the top level.
	 */
	private String page_num = null;
	private String count = null;

	/**
	 * Filled by resultProcess and returned by both resultProcess and getResult. It stays null
	 * until a matching parser has produced a result.
	 */
	private BaseEntity baseEntity = null;

	/**
	 * Reached only through the public constructor below, which adds the style and paging values.
	 */
	private Style_NetTask(Object tag, String url, NetResultInterface nri) {
		super(tag, url, nri);
	}

	/**
	 * 构造函数
	 * 
	 * @param tag
	 *            标识
	 * @param url
	 *            请求的路径
	 * @param nri
	 *            回调接口
	 * @param pid
	 *            类别标识
	 * @param style_id
	 *            样式id
	 * @param page_num
	 *            页码
	 * @param count
	 *            每页条数
	 */
	public Style_NetTask(Object tag, String url, NetResultInterface nri,
			String pid, String style_id, String page_num, String count) {
		// Delegating first gives the superclass the tag, url and callback before the values used
		// by the builders and parsers are stored here.
		this(tag, url, nri);
		this.tag = tag;
		this.pid = pid;
		this.style_id = style_id;
		this.page_num = page_num;
		this.count = count;
	}

	/**
	 * Picks the body builder by exact style_id match, and anything not listed falls through to
	 * sendStyle_1_1. For example, "2040" yields sendStyle_1_1_1004 with mode business_1.1_1004,
	 * while "1003" is not listed and gets mode business_1.1. This list is much shorter than the
	 * one in resultProcess, so many styles share the generic request and differ only in how the
	 * reply is parsed.
	 */
	@Override
	public String getSendString() {
		return style_id.equals("1004") || style_id.equals("2024")
				|| style_id.equals("2032")
				|| style_id.equals("2040")
				|| style_id.equals("2048") ? sendStyle_1_1_1004()
				: style_id.equals("4") ? sendStyle_AboutUs()
						: style_id.equals("11") ? sendStyle_ContactUs()
								: style_id.equals("10") ? sendComIntro()
										: style_id.equals("15") ? getBodyInfo_Sign()
												: style_id.equals("64") ? getShopList()
														: style_id.equals("16") ? getShopMapList()
																: style_id.equals("69") ? getShopInfo()
																		: style_id.equals("65") ? getShopChoice()
																				: style_id.equals("66") ? getShopCity()
																						: style_id.equals("2100") || style_id.equals("2101") ? getGalleryList_RadioGroup()
																								: style_id.equals("17") ? getVoteList()
																										: style_id.equals("18") ? getWebSite()
																												: sendStyle_1_1();
	}

	/**
	 * 获取网址
	 * 
	 * @return
	 */
	private String getWebSite() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("<dns>");
		sb.append("<mode>business_4.9</mode>");
		sb.append("<company_id>").append(GlobalAttribute.companyId).append(
				"</company_id>");
		// Replacing a null pid with an empty string also changes the field, so resultProcess later
		// stamps "" rather than null onto the entity. No other builder makes this substitution.
		if (pid == null) {
			pid = "";
		}
		sb.append("<pid>").append(pid).append("</pid>");
		sb.append("</dns>");
		return sb.toString().trim();
	}

	/**
	 * 调查列表接口
	 * 
	 * @return
	 */
	private String getVoteList() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append(
				"<dns version=\"\">");
		// The vote list (style 17) sends pid and paging inside list_info, but no style_id or
		// screen size; its reply goes to VoteParse.
		sb.append("<mode>business_4.8</mode>");
		sb.append("<from>android</from>");
		sb.append("<company_id>").append(GlobalAttribute.companyId).append(
				"</company_id>");
		sb.append("<pid>").append(pid).append("</pid>");
		sb.append("<list_info>");
		sb.append("<page_num>").append(page_num).append("</page_num>");
		sb.append("<count>").append(count).append("</count>");
		sb.append("</list_info>");
		sb.append("</dns>");

		return sb.toString().trim();
	}

	/**
	 * 2100、2101对应的接口
	 * 
	 * @return
	 */
	private String getGalleryList_RadioGroup() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append(
				"<dns version=\"\">");
		// Styles 2100 and 2101 share this body. The actual style_id is included so the server can
		// tell them apart, together with paging and screen size.
		sb.append("<mode>business_4.7</mode>");
		sb.append("<from>android</from>");
		sb.append("<company_id>").append(GlobalAttribute.companyId).append(
				"</company_id>");
		sb.append("<pid>").append(pid).append("</pid>");
		sb.append("<style_id>").append(style_id).append("</style_id>");
		// toString is called on tag, so tag must be non-null for styles 2100/2101. Its text
		// becomes the category_id, which means callers pass the category through the tag argument.
		sb.append("<category_id>").append(tag.toString()).append("</category_id>");
		sb.append("<list_info>");
		sb.append("<page_num>").append(page_num).append("</page_num>");
		sb.append("<count>").append(count).append("</count>");
		sb.append("</list_info>");
		sb.append("<screen_width>").append(GlobalAttribute.ScreenWidth).append(
				"</screen_width>");
		sb.append("<screen_height>").append(GlobalAttribute.ScreenHeight)
				.append("</screen_height>");
		sb.append("</dns>");
		return sb.toString().trim();
	}

	/**
	 * Body for style 66, holding only mode business_4.4 and the company id; the reply is parsed by
	 * CityStyle_ListParser.
	 */
	private String getShopCity() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("<dns>");
		sb.append("<mode>business_4.4</mode>");
		sb.append("<company_id>").append(GlobalAttribute.companyId).append(
				"</company_id>");
		sb.append("</dns>");
		return sb.toString().trim();
	}

	/**
	 * Body for style 65, holding only mode business_4.5 and the company id; the reply is parsed by
	 * ShopCategoryParser.
	 */
	private String getShopChoice() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("<dns>");
		sb.append("<mode>business_4.5</mode>");
		sb.append("<company_id>").append(GlobalAttribute.companyId).append(
				"</company_id>");
		sb.append("</dns>");
		return sb.toString().trim();
	}

	public String getShopInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("<dns>");
		sb.append("<mode>business_4.6</mode>");
		sb.append("<company_id>").append(GlobalAttribute.companyId).append(
				"</company_id>");
		// For style 69 the pid field is sent as shop_id, so callers pass a shop identifier in the
		// pid argument for this style.
		sb.append("<shop_id>").append(pid).append("</shop_id>");
		sb.append("</dns>");
		return sb.toString().trim();
	}

	/**
	 * 请求商铺地图列表方法
	 * 
	 * @return
	 */
	public String getShopMapList() {
		// Style 16 sends paging at the top level, without list_info and without any pid.
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("<dns>").append("<mode>business_4.2</mode>").append("<company_id>").append(GlobalAttribute.companyId).append("</company_id>");
		sb.append("<page_num>").append(page_num).append("</page_num>");
		sb.append("<count>").append(count).append("</count>");
		sb.append("</dns>");
		return sb.toString().trim();
	}


	public String getShopList() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("<dns>");
        sb.append("<mode>").append("business_4.1").append("</mode>");
        sb.append("<from>").append("android").append("</from>");
        sb.append("<company_id>").append(GlobalAttribute.companyId).append(
                "</company_id>");
        // Style 64 sends pid under the data_id element rather than pid, with paging at the top
        // level; MoreShopListParser reads the reply.
        sb.append("<data_id>").append(pid).append("</data_id>");
        sb.append("<page_num>").append(page_num).append("</page_num>");
        sb.append("<count>").append(count).append("</count>");
        sb.append("</dns>");
        return sb.toString().trim();
	}

	/**
	 * Body for style 15, holding only mode, from and the company id; the reply goes to SignParser.
	 */
	public String getBodyInfo_Sign() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("<dns>");
		sb.append("<mode>").append("business_3.7").append(
				"</mode>");
		sb.append("<from>").append("android").append("</from>");
		sb.append("<company_id>").append(GlobalAttribute.companyId).append(
				"</company_id>");
		sb.append("</dns>");
		return sb.toString().trim();
	}

	/**
	 * 发送公司简介接口字段
	 * 
	 * @return
	 */
	private String sendComIntro() {
		// Body for style 10, with the same fields as the sign request apart from the mode text;
		// the reply goes to ComIntroParser.
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("<dns>");
		sb.append("<mode>").append("business_3.6").append(
				"</mode>");
		sb.append("<from>").append("android").append("</from>");
		sb.append("<company_id>").append(GlobalAttribute.companyId).append(
				"</company_id>");
		sb.append("</dns>");
		return sb.toString().trim();
	}

	/**
	 * 发送联系我们接口字段
	 * 
	 * @return
	 */
	private String sendStyle_ContactUs() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("<dns>");
		// The contact request (style 11) and the about-us request (style 4) build identical bodies
		// except for the mode value, business_2.7 versus business_2.8.
		sb.append("<mode>").append("business_2.7").append(
				"</mode>");
		sb.append("<company_id>").append(GlobalAttribute.companyId).append(
				"</company_id>");
		sb.append("<from>").append("android").append("</from>");
		sb.append("<screen_width>").append(GlobalAttribute.ScreenWidth).append(
				"</screen_width>");
		sb.append("<screen_height>").append(GlobalAttribute.ScreenHeight)
				.append("</screen_height>");
		sb.append("</dns>");
		return sb.toString().trim();
	}

	/**
	 * 获取企业独白接口字段
	 * 
	 * @return
	 */
	private String sendStyle_AboutUs() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("<dns>");
		sb.append("<mode>").append("business_2.8").append(
				"</mode>");
		sb.append("<company_id>").append(GlobalAttribute.companyId).append(
				"</company_id>");
		sb.append("<from>").append("android").append("</from>");
		sb.append("<screen_width>").append(GlobalAttribute.ScreenWidth).append(
				"</screen_width>");
		sb.append("<screen_height>").append(GlobalAttribute.ScreenHeight)
				.append("</screen_height>");
		sb.append("</dns>");
		return sb.toString().trim();
	}


	/**
	 * 1004、2024、2032、2040、2048对应的接口
	 * 
	 * @return
	 */
	private String sendStyle_1_1_1004() {
		StringBuffer sb = new StringBuffer();

		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append(
				"<dns version=\"\">");
		// Identical to sendStyle_1_1 except for this mode value. It serves the five gallery-list
		// styles that resultProcess hands to GalleryListParser.
		sb.append("<mode>").append("business_1.1_1004").append(
				"</mode>");
		sb.append("<from>android</from>");
		sb.append("<company_id>").append(GlobalAttribute.companyId).append(
				"</company_id>");
		sb.append("<pid>").append(pid).append("</pid>");
		sb.append("<style_id>").append(style_id).append("</style_id>");
		sb.append("<list_info>");
		sb.append("<page_num>").append(page_num).append("</page_num>");
		sb.append("<count>").append(count).append("</count>");
		sb.append("</list_info>");
		sb.append("<screen_width>").append(GlobalAttribute.ScreenWidth).append(
				"</screen_width>");
		sb.append("<screen_height>").append(GlobalAttribute.ScreenHeight)
				.append("</screen_height>");
		sb.append("</dns>");
		return sb.toString().trim();
	}

	private String sendStyle_1_1() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append(
				"<dns version=\"\">");
		// Default body for every style not singled out in getSendString. It sends pid, style_id,
		// paging inside list_info and the screen size.
		sb.append("<mode>").append("business_1.1").append("</mode>");
		sb.append("<from>android</from>");
		sb.append("<company_id>").append(GlobalAttribute.companyId).append(
				"</company_id>");
		sb.append("<pid>").append(pid).append("</pid>");
		sb.append("<style_id>").append(style_id).append("</style_id>");
		sb.append("<list_info>");
		sb.append("<page_num>").append(page_num).append("</page_num>");
		sb.append("<count>").append(count).append("</count>");
		sb.append("</list_info>");
		sb.append("<screen_width>").append(GlobalAttribute.ScreenWidth).append(
				"</screen_width>");
		sb.append("<screen_height>").append(GlobalAttribute.ScreenHeight)
				.append("</screen_height>");
		sb.append("</dns>");
		return sb.toString().trim();
	}

	@Override
	public Object resultProcess(byte[] result) {
		try {
			// Decodes the reply as UTF-8 and trims surrounding whitespace before parsing. The Java
			// platform always supports UTF-8, so the catch below is not expected to run.
			String backstring = new String(result, "UTF-8")
					.trim();
			// Logs the whole decoded reply before parsing.
			Debug.out("backstring = " + backstring);

			AbstractBaseParser parser = null;

			// pid为"0"时返回的是菜单数据
			if ("0".equals(pid)) {
				parser = new Menu_Parser();
				baseEntity = parser.parser(backstring);
				// When the menu parser yields a Menu_List, the raw reply text is attached to it
				// alongside the parsed data.
				if (baseEntity != null && baseEntity instanceof Menu_List) {
					((Menu_List) baseEntity).setXmlContent(backstring);
				}
			} else if (style_id.equals("1004") || style_id.equals("2024")
					|| style_id.equals("2032") || style_id.equals("2040")
					|| style_id.equals("2048")) {
				// The pid test comes first, which decides this case. Style 2032 with pid "5" lands
				// here, but with pid "0" the same reply would go to Menu_Parser instead.
				parser = new GalleryListParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("1003") || style_id.equals("2023")
					|| style_id.equals("2031") || style_id.equals("2039")
					|| style_id.equals("2047")) {

				parser = new TextListViewParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("1001") || style_id.equals("2021")
					|| style_id.equals("2029") || style_id.equals("2037")
					|| style_id.equals("2045")) {

				parser = new ImgListParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("1002") || style_id.equals("2022")
					|| style_id.equals("2030") || style_id.equals("2038")
					|| style_id.equals("2046")) {

				parser = new ImgListContentParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("2010")) {
				parser = new CouponParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("2008")) {
				parser = new ProductAndCommonParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("2009")) {
				parser = new SeckillAndSpecialParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("2011")) {
				parser = new NewsAndAtlasParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("2005")
					|| style_id
							.equals("2013")
					|| style_id
							.equals("2014")) {
				// GridParser also handles style 1011 further down, so four style ids share this
				// parser.
				parser = new GridParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("2004")) {
				parser = new GridText1Parser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("3001")) {
				parser = new ProductInfoParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("3004")) {
				parser = new AtlasInfoParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("3003")) {
				parser = new NewsInfoParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("2015")) {
				parser = new GridText2Parser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("1007") ||
                    style_id.equals("2026") || style_id.equals("2034")
                    || style_id.equals("2042") || style_id.equals("2050")) {
				parser = new VanclParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("3002")) {
				parser = new CouponInfoParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("2016")) {
				parser = new MultipleListParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("4")) {
				// Styles 4, 11 and 10 are parsed by the parsers that match the about-us, contact
				// and company-intro requests built above.
				parser = new AboutUsParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("11")) {
				parser = new ContactUsParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("10")) {
				parser = new ComIntroParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("1010")
					|| style_id
							.equals("2028")
					|| style_id
							.equals("2036")
					|| style_id
							.equals("2044")
					|| style_id
							.equals("2052")) {
				parser = new CoverFlowParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("1008")
					|| style_id
							.equals("2027")
					|| style_id
							.equals("2035")
					|| style_id
							.equals("2043")
					|| style_id
							.equals("2051")) {
				parser = new GalleryImg_HorizontalParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("1006")
					|| style_id
							.equals("2025")
					|| style_id
							.equals("2033")
					|| style_id
							.equals("2041")
					|| style_id
							.equals("2049")) {
				parser = new GalleryImg_VerticalParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("2019")
					|| style_id
							.equals("2018")
					|| style_id
							.equals("2020")) {
				parser = new News_Coupon_AtlasParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("2017")) {
				parser = new GridThree_ProductParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("15")) {

				parser = new SignParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("64")) {
				parser = new MoreShopListParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("16")) {
				parser = new Shop_List_MapParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("69")) {
				// ShopInfoParser is the only parser given extra input: the task's tag is stored
				// into its field before parse is called.
				parser = new ShopInfoParser();
				((ShopInfoParser) parser).tag = tag;

				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("65")) {
				parser = new ShopCategoryParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id
					.equals("66")) {
				parser = new CityStyle_ListParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("1011")) {
				// Style 1011 reuses GridParser, the same parser as styles 2005, 2013 and 2014.
				parser = new GridParser();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("2100")
					|| style_id.equals("2101")) {
				parser = new GalleryList_RadioGroupParse();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("17")) {
				parser = new VoteParse();
				baseEntity = parser.parser(backstring);
			} else if (style_id.equals("18")) {
				parser = new WebInfoParse();
				baseEntity = parser.parser(backstring);
			}

			// Stamps this task's pid onto whatever entity was produced. With a style matched by no
			// branch, parser stays null and baseEntity keeps its earlier value, which is null on a
			// fresh task.
			if (baseEntity != null) {
				baseEntity.setPid(pid);
			}
			return baseEntity;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached only when decoding throws, and returns whatever entity was stored before.
		return baseEntity;
	}

	@Override
	public Object getResult() {
		// Returns the entity that resultProcess stored, or null before any reply has been parsed.
		return baseEntity;
	}

	@Override
	public String getDownLoadImgUrl() {
		// This task names no image to download.
		return null;
	}
}
