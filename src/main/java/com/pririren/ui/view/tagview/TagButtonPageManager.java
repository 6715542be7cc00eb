/*
 * Page stack for one tab, kept in a Vector with a separate pageNum counter. addPage and removePage
 * keep the counter equal to the vector size. Callers that remove from the vector directly, as
 * TagButtonGroup does, must call reducePageNum once per removal to keep the two in step.
 */
package com.pririren.ui.view.tagview;

import com.pririren.ui.page.AbsPage;
import com.pririren.ui.view.bodyview.AbsBodyView;

import java.util.Vector;

public class TagButtonPageManager {
	private Vector<AbsPage> vec = new Vector<AbsPage>();
	private int pageNum = 0;  //指针位置
	//添加页面
	public void addPage(AbsPage page)
	{
		vec.add(page);
		pageNum++;
	}
	
	public Vector<AbsPage> getAbsPageVec()
	{
		return vec;
	}

	//页面是否为空
	public boolean isPageEmpty()
	{
		return pageNum <=1;
	}
	
	public void reducePageNum()
	{
		pageNum--;
	}
	public void removePage()
	{
		// Decrementing first turns pageNum into the index of the top page, whose backMethod runs
		// before the page is removed.
		reducePageNum();
		if (vec.get(pageNum) != null && vec.get(pageNum).getAbsBodyView() != null)
		{
			vec.get(pageNum).getAbsBodyView().backMethod();
			//强制手动回收
			System.gc();
		}
		vec.remove(pageNum);
	}
	
	public void clearAll()
	{
		// Each page's backMethod runs before the stack and the counter are reset.
		for (int i=0;i<vec.size(); i++)
		{
			AbsPage p = vec.get(i);
			if (p != null)
			{
				AbsBodyView b = p.getAbsBodyView();
				if (b != null)
					b.backMethod();
			}			
		}
		vec.clear();
		pageNum=0;
	}
	
	public void lastShow()
	{
		vec.get(vec.size()-1).show();
	}
	public AbsPage getLastPage()
	{
		return vec.get(vec.size()-1);
	}
	//返回两级
	public AbsPage getAbsPage()
	{
		if(vec.size()>2)
		{
			// While the counter matches the size, pageNum-2 is the page just below the top.
			return vec.get(pageNum-2);
		}
		else if (!vec.isEmpty())
		{
			return vec.get(0);
		}
		return null;
	}
	
}
