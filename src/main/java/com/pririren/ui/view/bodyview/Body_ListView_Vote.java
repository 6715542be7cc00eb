/*
 * Shows a paged list of vote items and loads further pages as the user scrolls. show() inflates
 * the layout; handle() takes Vote entities, builds the adapter and listeners on the first one and
 * appends later pages, and stores the page flag, page number, pid and style id. When scrolling
 * stops at the bottom and another page exists, the next page is requested with this class as the
 * callback, and NetResultInterface passes the reply back to handle(). Tapping an item opens a
 * browser page on the item's url with extra query parameters.
 */
package com.pririren.ui.view.bodyview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.R;
import com.pririren.db.LoginManager;
import com.pririren.dialog.MyProgressDialog;
import com.pririren.parser.style_parser_1_1.vote.Vote;
import com.pririren.parser.style_parser_1_1.vote.VoteItem;
import com.pririren.tool.GlobalAttribute;
import com.pririren.tool.SendXml;
import com.pririren.tool.Tool;
import com.pririren.ui.page.AbsPage;
import com.pririren.ui.page.Factory_Page;
import com.pririren.ui.page.Page_Browser;

import java.util.Vector;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;

/**
 * 投票列表页面
 */
public class Body_ListView_Vote extends AbsBodyView implements
		NetResultInterface {

	/**
	 * The inflated layout; the ListView inside it gets its adapter only when the first Vote
	 * arrives.
	 */
	private View view = null;
	private ListViewAdapter listAdapter = null;

	/**
	 * 是否加载更多数据
	 */
	private boolean isLoadNext = true;

	/**
	 * 是否还有下一页
	 */
	private String pageFlag = null;

	/**
	 * 样式 的 pid
	 */
	private String pid = null;

	/**
	 * 样式ID
	 */
	private String styleId = null;

	/**
	 * 当前页号
	 */
	private int pagNum = 1;

	/**
	 * 是否下翻刷新底部
	 */
	private boolean isRefreshFoot;

	/**
	 * Null entities and anything other than Vote are ignored.
	 */
	@Override
	public void handle(BaseEntity baseEntity) {
		if (baseEntity != null) {
			if (baseEntity instanceof Vote) {
				Vote vote = (Vote) baseEntity;
				handleListView(vote);
			}
		}
	}

	/**
	 * 处理列表
	 * 
	 * @param vote
	 */
	private void handleListView(Vote vote) {
		// First page: view must already be inflated by show(), because the list is looked up
		// inside it.
		if (listAdapter == null) {
			ListView listView = (ListView) view.findViewById(R.id.list_view);
			listAdapter = new ListViewAdapter();
			listAdapter.addVoteItem(vote);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(itemClick);
			listView.setOnScrollListener(scroll);
		} else {
			updateList(vote);
		}

		// 保存关键数据：是否有下一页，pid, 当前页数
		pageFlag = vote.getPage_flag();
		// The page number is taken from the reply, not counted up locally; a non-numeric page_num
		// makes parseInt throw before isLoadNext is reset.
		pagNum = Integer.parseInt(vote.getPage_num());
		isLoadNext = true;
		pid = vote.getPid();
		styleId = vote.getStyle_id();
	}

	/**
	 * 打开Body_Browser页面
	 * 
	 * @param url
	 * @param voteId
	 */
	private void OpenBody_Browser(String url, String voteId) {
		// The cast to Body_Browser requires that Page_Browser.id yields a page whose body view is a
		// Body_Browser.
		AbsPage page_other = Factory_Page.createPage_Solid(Page_Browser.id);
		// page_other is used without a null check, so createPage_Solid must return a page for
		// Page_Browser.id.
		page_other.setActivity(activity);
		page_other.setTagButtonGroup(tagGroup);
		page_other.setParentView(headParentView, bodyParentView);
		((Body_Browser) page_other.getAbsBodyView()).setUrl(url);
		((Body_Browser) page_other.getAbsBodyView()).setDataId(voteId);
		page_other.show();
		tagGroup.addPage(page_other);
	}

	/**
	 * 更新列表
	 * 
	 * @param vote
	 */
	private void updateList(Vote vote) {
		listAdapter.addVoteItem(vote);
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * listView item 监听
	 */
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Depends on getItem returning the VoteItem stored in vec at the same position.
			VoteItem voteItem = (VoteItem) listAdapter.getItem(position);
			// Example: item url "a?x=1" with vote style s becomes "a?x=1&username=u&styleId=s" for
			// logged-in user u, or "a?x=1&styleId=s" when logged out.
			String styleIdStr = "styleId=" + GlobalAttribute.voteStyleId;
			if (GlobalAttribute.isLoginSuccess) {
				LoginManager loginMan = new LoginManager(activity, Context.MODE_PRIVATE);
				String[] userInfo = loginMan.loadUserInfo();
				// The first element of the stored user info is used as the username.
				String username = userInfo[0];
				String usernameStr = "username=" + username;
				String loginedUrl = voteItem.getUrl() + "&" + usernameStr + "&"
						+ styleIdStr;
				OpenBody_Browser(loginedUrl, voteItem.getId());
			} else {
				String unloginedUrl = voteItem.getUrl() + "&" + styleIdStr;
				OpenBody_Browser(unloginedUrl, voteItem.getId());
			}

		}
	};

	/**
	 * listView scroll 监听
	 */
	private AbsListView.OnScrollListener scroll = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// A request is sent only when scrolling stops at the bottom, a style id is known, the
			// page flag reports more pages and no request is pending.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& isRefreshFoot && !Tool.isNull(styleId)
					&& Tool.isExistNextPage(pageFlag) && isLoadNext) {
				// pagNum itself is not changed here, so a failed request leaves it as it was.
				// Example: with page 2 loaded, page 3 is requested.
				int nextPageNum = pagNum + 1;
				MyProgressDialog p = MyProgressDialog.showProgressDialog(
						activity, R.string.loading);
				// Sends the fixed Factory_Body.id_Body_ListView_Vote as the style id, not the
				// stored styleId, and this as the result callback.
				SendXml.sendStyleXmlCommand(null, GlobalAttribute.url,
						Body_ListView_Vote.this, pid, Factory_Body.id_Body_ListView_Vote, activity, nextPageNum
								+ "", p);
				// Blocks further page requests until the reply arrives: handleListView sets the
				// flag back to true on a parsed response, NetResultInterface on a failed one.
				isLoadNext = false;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// 判断是否下翻到底部
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				isRefreshFoot = true;
			} else {
				isRefreshFoot = false;
			}
		}
	};

	/**
	 * 列表的adapter
	 */
	private class ListViewAdapter extends BaseAdapter {

		private Vector<VoteItem> vec = new Vector<VoteItem>();

		/**
		 * Appends, so vec holds every page loaded so far in arrival order.
		 */
		public void addVoteItem(Vote vote) {
			for (int i = 0; i < vote.getVoteItem().size(); i++) {
				vec.add(vote.getVoteItem().get(i));
			}
		}

		@Override
		public int getCount() {
			return vec.size();
		}

		@Override
		public Object getItem(int position) {
			return vec.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(
						R.layout.body_listitem_vote, null);
			}
			VoteItem voteItem = vec.get(position);

			TextView voteNum = (TextView) convertView.findViewById(R.id.voteNum);
			voteNum.setText(voteItem.getCount());
			TextView content = (TextView) convertView.findViewById(R.id.content);
			content.setText(voteItem.getName());
			return convertView;
		}

	}

	@Override
	public void backMethod() {
		((RelativeLayout) bodyParentView).removeView(view);
		view = null;
		// Clearing and dropping the adapter means the next Vote after show() builds a new adapter
		// and listeners instead of appending.
		if (listAdapter != null) {
			listAdapter.vec.clear();
		}
		listAdapter = null;
	}

	@Override
	public void show() {
		// A kept layout is reused; after backMethod() a new one is inflated.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.body_listview_nopadding, null);
		}
		tagGroup.setVisibility(View.VISIBLE);
		super.removeAllView_Map();
		((RelativeLayout) bodyParentView).addView(view);
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void NetResultInterface(NetTask netTask) {
		Object obj = netTask.getResult();
		// Null and ErrorCode results are dropped, and the next scroll asks for the page again. The
		// progress dialog is closed in every case.
		if (obj != null && !(obj instanceof ErrorCode)) {
			BaseEntity baseEntity = (BaseEntity) obj;
			// isLoadNext is set back to true inside handleListView only when the entity is a Vote.
			handle(baseEntity);
		} else {
			isLoadNext = true;
		}
		MyProgressDialog.closeProgressDialog();
	}
}
