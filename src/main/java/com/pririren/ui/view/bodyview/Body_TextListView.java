/*
 * Shows the entries of a TextList as a scrolling list of names and appends further pages when the
 * user stops scrolling at the bottom. Tapping an entry opens a second-level page and requests its
 * content. show() builds the list view, and handle() fills the adapter and stores the paging
 * values that onScrollStateChanged later sends. NetResultInterface receives every reply and uses
 * isLoadNext to decide whether it belongs to this list or to the child page. backMethod() detaches
 * the view and drops the adapter's items and references.
 */
package com.pririren.ui.view.bodyview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.R;
import com.pririren.dialog.CommonDialog;
import com.pririren.dialog.MyProgressDialog;
import com.pririren.parser.style_parser_1_1.textlist.TextItem;
import com.pririren.parser.style_parser_1_1.textlist.TextList;
import com.pririren.tool.GlobalAttribute;
import com.pririren.tool.SendXml;
import com.pririren.tool.Tool;
import com.pririren.ui.page.AbsPage;
import com.pririren.ui.page.Factory_Page;
import com.pririren.ui.view.headview.AbsHeadView;
import com.pririren.ui.view.headview.Head_Text;

import java.util.Vector;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;

/**
 * 一级标签分类 - 二级标签列表 交互类
 * 
 *@ClassName Body_TextListView
 */
public class Body_TextListView extends AbsBodyView implements AdapterView.OnItemClickListener, NetResultInterface, AbsListView.OnScrollListener {

	private ListView listView = null;
	private ListAdapter listAdapter = null;
	private AbsPage page_other = null;
	/**
	 * True while no next-page request is pending. When false, NetResultInterface treats the reply
	 * as a further page of this list; when true, it passes the reply to page_other.
	 */
	private boolean isLoadNext = true;
	/**
	 * Paging marker from the last TextList; Tool.isExistNextPage decides from it whether another
	 * page may be requested.
	 */
	private String pageFlag = null;
	/**
	 * Id sent with the next-page request, taken from the last TextList received.
	 */
	private String pid = null;
	private String styleId = null;
	/**
	 * Number of the last page asked for, less a failed one. The first load counts as page 1, so
	 * the first scroll fetch sends "2".
	 */
	private int pagNum = 1;
	/**
	 * Set by onScroll when the last row is reached and read by onScrollStateChanged once scrolling
	 * stops.
	 */
	private boolean isRefreshFoot;

	@Override
	public View getView() {
		return listView;
	}

	@Override
	public void backMethod() {
		((RelativeLayout) bodyParentView).removeView(listView);
		headParentView = null;

		if (listAdapter != null) {
			listAdapter.vec.clear();
		}
		listAdapter = null;
		listView = null;
		page_other = null;
		pageFlag = null;
		pid = null;
		styleId = null;
	}

	@Override
	public void handle(BaseEntity baseEntity) {
		if (baseEntity != null && baseEntity instanceof TextList) {
			handleTextList(baseEntity);
		} else {
			// 未知样式
			CommonDialog.UnknowStyleDialog(activity, tagGroup);
		}
	}

	/**
	 * An empty item list shows the unknown-style dialog, but the paging values below are still
	 * updated from the entity.
	 */
	private void handleTextList(BaseEntity baseEntity) {
		TextList textList = (TextList) baseEntity;
		if (!textList.getTextItem().isEmpty()) {
			// The adapter is made lazily on the first non-empty page and attached only if show()
			// has already created the list view, so show() must run before the first handle().
			if (listAdapter == null) {
				listAdapter = new ListAdapter();
				if (listView != null) {
					listView.setAdapter(listAdapter);
				}
			}
			if (listAdapter != null) {
				// Items are appended, so each later page adds rows below the ones already shown.
				listAdapter.addTextList(textList);
				listAdapter.notifyDataSetChanged();
			}
		} else {
			CommonDialog.UnknowStyleDialog(activity, tagGroup);
		}

		// 下一页与页面标识
		this.pageFlag = textList.getPageFlag();
		this.pid = textList.getPid();
		this.styleId = textList.getStyleId();
	}

	@Override
	public void show() {
		if (listView == null) {
			listView = (ListView) activity.getLayoutInflater().inflate(R.layout.body_listview, null);
			listView.setOnItemClickListener(this);
			listView.setOnScrollListener(this);
		}

		tagGroup.setVisibility(View.VISIBLE);
		super.removeAllView_Map();
		((RelativeLayout) bodyParentView).addView(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes the adapter's vector directly, since getItem does not return the item.
		TextItem item = listAdapter.vec.get(position);
		createOtherPage(item.getItem_style_id(), item.getId(), item.getName());
	}

	/**
	 * 当页面为没有相应样式时 创建相应页面
	 * 
	 * @param title
	 */
	private void noOtherPageStyle(String title) {
		// Replaces the head area with a plain text head that shows the tapped entry's title.
		super.removeAllView_Map();

		View view = activity.getLayoutInflater().inflate(R.layout.head_text, null);
		((TextView) view.findViewById(R.id.textview)).setText(title);
		((RelativeLayout) headParentView).removeAllViews();
		((RelativeLayout) headParentView).addView(view);
	}

	/**
	 * 创建相应第二级页面
	 * 
	 * @param style_id
	 * @param id
	 * @param title
	 */
	private void createOtherPage(String style_id, String id, String title) {
		// 判断其相应样式是否有实体样式响应
		if (Factory_Page.isSolid(style_id)) {
			// The factory picks the page type from style_id; the unsolid branch also gives the
			// page a text head built from the title.
			page_other = Factory_Page.createPage_Solid(style_id);
		} else {// 页面无相对应实体样式
			AbsHeadView headView = new Head_Text(title);
			page_other = Factory_Page.createPage_UnSolid(headView, style_id);
		}

		// 进行页面初始化并显示
		if (page_other != null && page_other.getAbsBodyView() != null) {
			page_other.setActivity(activity);
			page_other.setParentView(headParentView, bodyParentView);
			page_other.setTagButtonGroup(tagGroup);
			// The child page is shown before its content is requested. With isLoadNext true, the
			// reply reaches page_other.setBaseEntity through NetResultInterface.
			page_other.show();
			MyProgressDialog p = MyProgressDialog.showProgressDialog(activity, R.string.loading);
			// An empty page-number argument asks for the first page of the child's content.
			SendXml.sendStyleXmlCommand(null, GlobalAttribute.url, this, id, style_id, this.activity, "", p);
		} else {
			noOtherPageStyle(title);
			// 未知样式
			CommonDialog.UnknowStyleDialog(activity, tagGroup);
		}

		// 将第二级页面压入栈
		tagGroup.addPage(page_other);

	}

	@Override
	public void NetResultInterface(NetTask netTask) {
		// 判断获取结果是否有异常
		Object obj = netTask.getResult();
		// A null result or an ErrorCode counts as a failed request.
		if (obj != null && !(obj instanceof ErrorCode)) {
			if (isLoadNext == false) {
				handle((BaseEntity)obj);
				isLoadNext = true;
			} else if( page_other != null){
				page_other.setBaseEntity((BaseEntity)obj);
			}
		} else if (isLoadNext == false) {
			// The next-page request failed: the same page is asked for again on the next scroll.
			pagNum--;
			isLoadNext = true;
		}
		MyProgressDialog.closeProgressDialog();// 关闭进度条
	}

	/**
	 * TextListView列表中 点击其中item 进入下一级的列表Adapter
	 */
	private class ListAdapter extends BaseAdapter {
		private Vector<TextItem> vec = new Vector<TextItem>();

		public void addTextList(TextList textList) {
			for (int i = 0; i < textList.getTextItem().size(); i++) {
				vec.add(textList.getTextItem().get(i));
			}
		}

		public int getCount() {
			return vec.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Row views are reused when the list passes one back; only the text is reset for the new
		 * position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = activity.getLayoutInflater().inflate(R.layout.body_listitem_text, null);

			TextView textItem = (TextView) convertView.findViewById(R.id.textitem);
			textItem.setText(vec.get(position).getName());
			return convertView;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: first visible 12, 8 visible, total 20 gives 12 + 8 = 20, so the bottom is
		// reached. An empty list gives 0 + 0 = 0 and also counts as the bottom.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {// 最后一项完全显示时候
			isRefreshFoot = true;// 即listview滑动到底部
		} else {
			isRefreshFoot = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Paging is checked only once scrolling has stopped, not during each scroll callback.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (isRefreshFoot) {// 停在底部时，如果分页,并且上次操作执行完毕,并且styleId不为空，才刷新下一页数据
				if (Tool.isExistNextPage(pageFlag) && isLoadNext && !Tool.isNull(styleId)) {
					// Incremented before sending. From the first load's 1, the request carries
					// "2", then "3", and so on.
					pagNum++;
					MyProgressDialog p = MyProgressDialog.showProgressDialog(activity, R.string.loading);
					SendXml.sendStyleXmlCommand(null, GlobalAttribute.url, this, pid, styleId, this.activity, ""+pagNum, p);
					// Set back to true when the result arrives, so no further page is requested
					// until then.
					isLoadNext = false;
				}
			}

		}
	}
}
