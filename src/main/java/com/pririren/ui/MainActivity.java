/*
 * Hosts the app shell. onCreate reads the menu passed in the Intent, saves its raw reply, builds
 * the bottom tabs through TagButtonGroup and opens the first tab. Each tab keeps its own page
 * stack in TagButtonGroup. onClick switches tabs and either reshows the stacked page or opens a
 * fresh first page. A first page is shown at once and filled later, when the style request answers
 * through NetResultInterface, with waitPage linking the request to the page. The back key pops the
 * current tab's stack.
 */
package com.pririren.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.pririren.R;
import com.pririren.db.FirstTimeAppManager;
import com.pririren.db.TagButtonGroupManager;
import com.pririren.dialog.CommonDialog;
import com.pririren.dialog.MyProgressDialog;
import com.pririren.parser.style_parser_1_1.menu.Menu_Item;
import com.pririren.parser.style_parser_1_1.menu.Menu_List;
import com.pririren.parser.style_parser_1_1.textlist.TextItem;
import com.pririren.parser.style_parser_1_1.textlist.TextList;
import com.pririren.tool.GlobalAttribute;
import com.pririren.tool.SendXml;
import com.pririren.ui.page.AbsPage;
import com.pririren.ui.page.Factory_Page;
import com.pririren.ui.page.Page_FirstPage;
import com.pririren.ui.page.Page_More;
import com.pririren.ui.view.headview.Head_Text;
import com.pririren.ui.view.tagview.TagButtonGroup;
import com.umeng.analytics.MobclickAgent;

import org.dns.framework.base.activity.BaseActivity;
import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;

/**
 * 主页面：头部、内容区和底部菜单；每个菜单标签有自己的页面栈
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
		NetResultInterface {
	private View headView = null;
	private View bodyView = null;
	private TagButtonGroup tagGroup = null;
	/** 前四项之外的菜单项，在“更多”中显示 */
	private Menu_List moreList = null;
	/** 等待数据的页面 */
	private AbsPage waitPage = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		headView = findViewById(R.id.head_view);
		bodyView = findViewById(R.id.body_view);

		Menu_List menu = (Menu_List) getIntent().getSerializableExtra("ObjKey");
		// 联网取得的菜单带有原文：存起来，下次没有网络时可用缓存进入
		if (menu != null && menu.getXmlContent() != null) {
			new TagButtonGroupManager(context).saveContent(menu.getXmlContent());
			// Written only together with the saved content, that is, only for a menu that carries
			// its reply text.
			new FirstTimeAppManager(context).saveIsFirstTimeApp(false);
		}

		// onClick passes currentTagButton to getChildAt on the bottom bar, so each tab's id must
		// equal its position. Tab 0 is made current before the first child is opened below.
		TagButtonGroup.currentTagButton = TagButtonGroup.tagButton0Id;
		tagGroup = new TagButtonGroup(this);
		moreList = (Menu_List) tagGroup.initBottomView_And_More(menu);
		tagGroup.setOnClickListener(this);
		openFirstPage(((LinearLayout) findViewById(R.id.bottom_view)).getChildAt(0));
	}

	/**
	 * 点击底部标签：显示该标签缓存的页面，没有时打开它的首页
	 */
	@Override
	public void onClick(View v) {
		// Looked up before currentTagButton changes, because the previous tab must be restored if
		// the new first page cannot open.
		View previous = ((LinearLayout) findViewById(R.id.bottom_view))
				.getChildAt(TagButtonGroup.currentTagButton);
		tagGroup.clickTagButtonStyle(v);
		TagButtonGroup.currentTagButton = v.getId();
		// A non-empty stack for the newly current tab means the tab was opened before, so its page
		// is reshown instead of reloaded.
		if (!tagGroup.getTagButtonPageManager().getAbsPageVec().isEmpty()) {
			tagGroup.showCachePage();
		} else if (!openFirstPage(v)) {
			// 首页打不开：上一个标签仍为当前标签；对话框的返回弹出这里压入的空页，留下它的页面
			tagGroup.clickTagButtonStyle(previous);
			TagButtonGroup.currentTagButton = previous.getId();
			if (!tagGroup.getTagButtonPageManager().getAbsPageVec().isEmpty())
				tagGroup.addPage(null);
		}
	}

	/**
	 * 打开标签的首页：菜单标签带有 Menu_Item，“更多”标签没有
	 * @return 首页没有可显示的主体时为 false
	 */
	private boolean openFirstPage(View tagButton) {
		// Only menu tabs carry a Menu_Item tag. Any other tag, including null, is treated as the
		// More tab, which always opens.
		if (!(tagButton.getTag() instanceof Menu_Item)) {
			openMorePage();
			return true;
		}
		Menu_Item item = (Menu_Item) tagButton.getTag();
		String style_id = item.getItem_style_id();
		AbsPage page = null;
		// Tab 0 always gets Page_FirstPage, whatever its style. Other tabs go through
		// Factory_Page: solid styles are built from style_id alone, and the rest get a Head_Text
		// titled with the item name.
		if (tagButton.getId() == TagButtonGroup.tagButton0Id) {
			Page_FirstPage firstPage = new Page_FirstPage();
			firstPage.setBody(style_id);
			page = firstPage;
		} else if (Factory_Page.isSolid(style_id)) {
			page = Factory_Page.createPage_Solid(style_id);
		} else {
			page = Factory_Page.createPage_UnSolid(new Head_Text(item.getName()), style_id);
		}

		// 首页没有可显示的主体时不入栈，再点该标签会重新打开
		if (page == null || page.getAbsBodyView() == null) {
			CommonDialog.UnknowStyleDialog(this, tagGroup);
			return false;
		}
		// The page is shown and stacked before the request is sent. waitPage keeps only the most
		// recent page, so an earlier page still waiting is not filled.
		showPage(page);
		waitPage = page;
		MyProgressDialog dialog = MyProgressDialog.showProgressDialog(context,
				R.string.loading);
		// pid is the menu item's id, and an empty page number asks for the first page.
		SendXml.sendStyleXmlCommand(null, GlobalAttribute.url, this, item.getId(),
				style_id, this, "", dialog);
		return true;
	}

	/**
	 * “更多”页：前四项之外的菜单项作为文字列表显示
	 */
	private void openMorePage() {
		Page_More page = new Page_More(getString(R.string.tag_button_more));
		showPage(page);
		TextList list = new TextList();
		list.setStyleId(moreList.getStyle_Id());
		// "0" makes the More list report no next page, because only "1" means another page.
		list.setPageFlag("0");
		for (Menu_Item item : moreList.getStyle_Item()) {
			TextItem textItem = new TextItem();
			textItem.setId(item.getId());
			textItem.setName(item.getName());
			textItem.setItem_style_id(item.getItem_style_id());
			list.addTextItem(textItem);
		}
		// 菜单不超过四项时“更多”为空列表
		if (!list.getTextItem().isEmpty())
			page.setBaseEntity(list);
	}

	/**
	 * show() comes after the activity, parent views and tag group are set, because body views such
	 * as BodyInfo_MyCenter use them while showing. The page is then pushed onto the current tab's
	 * stack.
	 */
	private void showPage(AbsPage page) {
		page.setActivity(this);
		page.setParentView(headView, bodyView);
		page.setTagButtonGroup(tagGroup);
		page.show();
		tagGroup.addPage(page);
	}

	@Override
	public void NetResultInterface(NetTask netTask) {
		Object obj = netTask.getResult();
		// Closed for every outcome, including errors and null, before the page is touched.
		MyProgressDialog.closeProgressDialog();
		// Null and ErrorCode results leave the waiting page as it was. waitPage is cleared either
		// way, so a later reply fills nothing.
		if (waitPage != null && obj != null && !(obj instanceof ErrorCode))
			waitPage.setBaseEntity((BaseEntity) obj);
		waitPage = null;
	}

	/**
	 * 返回键：回到上一页；只剩首页时询问是否退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!tagGroup.isPageEmpty())
				tagGroup.LastAbsPageShow(null);
			else
				CommonDialog.exitApp(this);
			// Returning true consumes the key, so the default back handling never finishes the
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics session start, paired with onPause below.
		MobclickAgent.onResume(context);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}
}
