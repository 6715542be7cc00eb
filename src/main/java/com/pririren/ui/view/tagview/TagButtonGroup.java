/*
 * Builds and drives the bottom tab bar of an Activity. initBottomView_And_More turns the first
 * four menu items into TagButtons inside the bottom_view layout, adds a fixed More tab, and
 * returns the remaining items as a separate Menu_List. Every page operation goes through the page
 * stack of the button at the static index currentTagButton, so the buttons must be built first.
 * This class never changes that index, and clickTagButtonStyle only restyles the buttons.
 */
package com.pririren.ui.view.tagview;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.pririren.R;
import com.pririren.parser.login.LoginResult;
import com.pririren.parser.pay_online.MyPayResult;
import com.pririren.parser.register.RegisterResult;
import com.pririren.parser.style_parser_1_1.menu.Menu_Item;
import com.pririren.parser.style_parser_1_1.menu.Menu_List;
import com.pririren.tool.GlobalAttribute;
import com.pririren.tool.Icon;
import com.pririren.tool.Tool;
import com.pririren.ui.page.AbsPage;
import com.pririren.ui.view.headview.Head_LogoRegister;

import java.util.Vector;

import org.dns.framework.entity.BaseEntity;

/**
 * 
 * 底部菜单选项的管理类
 *
 */
public class TagButtonGroup
{
	//一共有几个button
	public static final int tagButton0Id = 0;
	public static final int tagButton1Id = 1;
	public static final int tagButton2Id = 2;
	public static final int tagButton3Id = 3;
	public static final int tagButton4Id_more = 4;
	public static final int[] tagButtonIds = new int[]{tagButton0Id,tagButton1Id,tagButton2Id,tagButton3Id,tagButton4Id_more};
	/**
	 * Static, so it is shared by every TagButtonGroup; it selects whose page stack the page
	 * methods below use.
	 */
	public static int currentTagButton = 0;
	/**
	 * 包含底部菜单的activity
	 */
	private Activity activity = null;
	private TagButton[] tagButtons = null;
	/**
	 * 底部菜单的view对象
	 */
	private LinearLayout	bottomLayout = null;
	
	public TagButtonGroup(Activity activity) {
		this.activity = activity;
	}
	
	public void clearCachePage() {
		getTagButtonPageManager().clearAll();
	}
	
	public String getTagButtonName()
	{
		return tagButtons[currentTagButton].getName();
	}	
	public void addPage(AbsPage page) {
		getTagButtonPageManager().addPage(page);
	}
	
	public void showCachePage() {
		getTagButtonPageManager().lastShow();
	}
	
	
	private void removePage() {
		getTagButtonPageManager().removePage();
	}
	public TagButtonPageManager getTagButtonPageManager()
	{
		return tagButtons[currentTagButton].getTagButtonPageManager();
	}

	//把支付结果交给当前最后一个页面处理
	public void UmpayHandle(boolean isPaySuccess)
	{
		// getLastPage reads the last element, so the stack must hold at least one page.
		AbsPage lastPage = getTagButtonPageManager().getLastPage();
		if(lastPage != null && lastPage.getAbsBodyView() != null)
			lastPage.getAbsBodyView().handle(new MyPayResult(isPaySuccess));
	}
		

	
	
	//回退指定数量的页面，并显示剩下的最后一个页面
	public void showFromReduceCount(int value, BaseEntity entybiz)
	{
		TagButtonPageManager pageManagers = getTagButtonPageManager();
		
		// Only the size of value counts: -2 and 2 both pop two pages.
		int count = Math.abs(value);
		
		int lastIndex = pageManagers.getAbsPageVec().size()-1;
		
		// Example: with four pages and value -2, count is 2 and lastIndex is 3, so indexes 3 and 2
		// are released and removed, pageNum drops by two, and the page at index 1 is shown.
		// Removing from the end keeps lower indexes valid, and at least one page must remain
		// afterward.
		for (int i= lastIndex ; i > lastIndex-count ; i--)
		{
			AbsPage lastPage = pageManagers.getAbsPageVec().get(i);
			
			if(lastPage != null && lastPage.getAbsBodyView() != null)
				lastPage.getAbsBodyView().backMethod();
			
			pageManagers.getAbsPageVec().remove(i);
			pageManagers.reducePageNum();
		}
		
		AbsPage page=pageManagers.getAbsPageVec().get(pageManagers.getAbsPageVec().size()-1);
		page.show();
		// Login and registration results are not handed to the page being returned to.
		if (entybiz!=null && ! (entybiz instanceof LoginResult) && !(entybiz instanceof RegisterResult))
			page.setBaseEntity(entybiz);

	}
	
	
	private void isLoginFlag(AbsPage page)
	{

		//判断登录
		Head_LogoRegister head = null;
		// Only a head of type Head_LogoRegister is updated: its button reads mycenter once logged
		// in and register otherwise.
		if(page.getAbsHeadView()!=null && page.getAbsHeadView() instanceof Head_LogoRegister)
		{
			head = (Head_LogoRegister)page.getAbsHeadView();
			if (GlobalAttribute.isLoginSuccess) {
				
				head.setButtonText(R.string.mycenter);
				
			}
			else
			{
				head.setButtonText(R.string.register);
			}
		}
		
	}
	
	public void LastAbsPageShow(BaseEntity entybiz)
	{
		// getAbsPage returns the page below the top when more than two exist, else the first page.
		// Example: with three pages and pageNum 3, index 1 is shown, then removePage drops index
		// 2.
		AbsPage absPage = getTagButtonPageManager().getAbsPage();
		
		if(absPage != null)
		{
			absPage.show();

			if (entybiz!= null && !(entybiz instanceof LoginResult) && !(entybiz instanceof RegisterResult))
				absPage.setBaseEntity(entybiz);
			
			// The target page is shown before the top page is popped and its backMethod runs.
			this.removePage();
			
			isLoginFlag(absPage);
		}
	}
	
	public boolean isPageEmpty()
	{
		// True with one page or none, so a lone root page counts as empty.
		return getTagButtonPageManager().isPageEmpty();
	}
	
	/**
	 * 隐藏或者显示底部view对象
	 */
	public void setVisibility(int visible) {
		// Only initBottomView sets bottomLayout, so the bar must be built before this is called.
		bottomLayout.setVisibility(visible);
	}
	
	/**
	 * 初始化更多view对象
	 */
	
	
	public BaseEntity initBottomView_And_More(Menu_List menu)
	{
		Menu_List moreList = null;
		// With a null menu nothing is built and null is returned.
		if(menu!=null)   //对更多对象进行赋值
		{
			Vector<Menu_Item> tabItems=new Vector<Menu_Item>();
			Vector<Menu_Item> items = menu.getStyle_Item();
			moreList = new Menu_List();

			moreList.setLatitude(menu.getLatitude());
			moreList.setLongitude(menu.getLongitude());
			moreList.setStyle_Id(menu.getStyle_Id());
			for (int i=0; i<items.size(); i++)
			{
				// Example: six items put indexes 0 to 3 on the bar and indexes 4 and 5 into
				// moreList, giving five buttons including More.
				if (i<4)
				{
					tabItems.add(items.get(i));
				}
				else
				{
					moreList.addStyle_Item(items.get(i));
				}
			}
	
			initBottomView(tabItems);
		}	
		return moreList;
	}
	
	/**
	 * 初始化底部底部菜单选项,type1
	 */
	private void initBottomView( Vector<Menu_Item> tabItems)
	{
		// Only the first call builds the bar; later calls keep the old buttons, though the caller
		// still gets a fresh moreList.
		if(bottomLayout != null)
			return;
		
		
		bottomLayout = (LinearLayout)activity.findViewById(R.id.bottom_view);
		
		// The last slot is always the More tab, so an empty tabItems still yields one tab.
		int totalSize = tabItems.size() + 1;  //加一个更多
		
		tagButtons = new TagButton[totalSize];
		
		for (int i = 0; i <totalSize ; i++)
		{
			tagButtons[i] = new TagButton(activity);
			// At most four tab items plus More gives at most five buttons, matching the five
			// entries of tagButtonIds.
			tagButtons[i].setId(tagButtonIds[i]);
			tagButtons[i].setSelectedBg(R.drawable.tagbutton_select);
			tagButtons[i].setUnSelectedBg(R.drawable.tagbutton_unselect);
			
			
			if (i == totalSize-1) {
				
				
				tagButtons[i].setText(R.string.tag_button_more);
				tagButtons[i].setSelectedIcon(R.drawable.icon05_selected);
				tagButtons[i].setUnSelectedIcon(R.drawable.icon05_unselect);
			}
			else
			{
		
			// Index 0 of the icon pair is the selected icon and index 1 the unselected one; with
			// no pair, both icon ids stay 0.
			Integer [] iconResource = Icon.getIcons(tabItems.get(i).getIcon());
			if (iconResource !=null)
			{
				tagButtons[i].setSelectedIcon(iconResource[0]);
				tagButtons[i].setUnSelectedIcon(iconResource[1]);
			}
			
			// String concatenation turns a null name into the text null.
			tagButtons[i].setText(""+tabItems.get(i).getName());
			
			
			// The Menu_Item is kept as the view tag; the More tab has no tag.
			tagButtons[i].setTag(tabItems.get(i));
			}
			tagButtons[i].setSelectedTextColor(Tool.getColor(activity, R.drawable.tag_button_color_selected));
			tagButtons[i].setUnSelectedTextColor(Tool.getColor(activity, R.drawable.tag_button_color_unselect));
			// The first button starts selected, whatever value currentTagButton holds.
			if (i==0)
				tagButtons[i].setIsSelectStyle(true);
			else
				tagButtons[i].setIsSelectStyle(false);
			bottomLayout.addView(tagButtons[i]);
		
		}	
	
		
	
	}
	
	public void setOnClickListener(View.OnClickListener listener)
	{
		// Before the bar is built this does nothing.
		if(tagButtons != null)
		{
			for(int i = 0;i < tagButtons.length;i++)
			{
				tagButtons[i].setOnClickListener(listener);
			}
		}
	}
	
	public void clickTagButtonStyle(View v)
	{
		// Views other than TagButton are ignored, and the clicked button is matched by identity.
		if (v instanceof TagButton)
		{
			TagButton tb = (TagButton)v;
			for(int i = 0;i < tagButtons.length;i++)
			{
				if (tb == tagButtons[i])
					tagButtons[i].setIsSelectStyle(true);
				else
					tagButtons[i].setIsSelectStyle(false);
			}
		}
	}
}
