/*
 * Lists saved messages inside the body area and opens the message detail page for a tapped row.
 * Each show() reloads the rows from DatabaseManager, then marks everything read: it sets the
 * shared GlobalAttribute flag, empties its unread list and hides the member centre's unread label.
 * Only then does it swap the list into the body area. A tap builds a new page through
 * Factory_Page, hands it that row's MessageInfo and pushes it on tagGroup. backMethod drops the
 * list and adapter, so the next show() inflates them anew.
 */
package com.pririren.ui.view.bodyview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.R;
import com.pririren.dialog.CommonDialog;
import com.pririren.message.DatabaseManager;
import com.pririren.message.contact.MessageInfo;
import com.pririren.tool.GlobalAttribute;
import com.pririren.ui.page.AbsPage;
import com.pririren.ui.page.Factory_Page;
import com.pririren.ui.view.headview.AbsHeadView;
import com.pririren.ui.view.headview.Head_Text;

import java.util.Vector;

import org.dns.framework.entity.BaseEntity;

/**
 * 消息列表：保存的消息，最新的在前；点击一条进入消息详情
 * 
 */
public class Body_ListView_Message extends AbsBodyView implements AdapterView.OnItemClickListener {

	private ListView listView = null;
	private ListAdapter listAdapter = null;

	@Override
	public View getView() {
		return listView;
	}

	@Override
	public void backMethod() {
		((RelativeLayout) bodyParentView).removeView(listView);
		// The adapter holds the vector last returned by getListMsg, and clearing it lets go of the
		// loaded messages.
		if (listAdapter != null) {
			listAdapter.vec.clear();
		}
		listAdapter = null;
		listView = null;
	}

	@Override
	public void handle(BaseEntity baseEntity) {

	}

	@Override
	public void show() {
		// The view and adapter are made once per life of this body. Later calls reuse them and
		// only refresh the data.
		if (listView == null) {
			listView = (ListView) activity.getLayoutInflater().inflate(R.layout.body_listview, null);
			listView.setOnItemClickListener(this);
			listAdapter = new ListAdapter();
			listView.setAdapter(listAdapter);
		}
		// 每次显示都重新读取，getListMsg 已按 id 倒序（最新的在前）
		listAdapter.vec = new DatabaseManager(activity).getListMsg();
		listAdapter.notifyDataSetChanged();

		// 打开列表即为已读：清空未读消息，隐藏会员中心的未读数
		GlobalAttribute.isReadMsg = true;
		// Clearing happens while holding the list's own monitor, the object any other synchronized
		// access to it must lock as well.
		synchronized (GlobalAttribute.messages) {
			GlobalAttribute.messages.clear();
		}
		// msgNewNum is a static view of the member centre page and stays null until that page has
		// been built, so it is only hidden when it exists.
		if (BodyInfo_MyCenter.msgNewNum != null) {
			BodyInfo_MyCenter.msgNewNum.setVisibility(View.GONE);
		}

		tagGroup.setVisibility(View.VISIBLE);
		super.removeAllView_Map();
		((RelativeLayout) bodyParentView).addView(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has no header rows, so the row position indexes the adapter's vector directly.
		createOtherPage(Factory_Body.id_BodyInfo_Message, listAdapter.vec.get(position));
	}

	/**
	 * 创建消息详情页，消息须在 show() 之前交给它
	 * 
	 * @param style_id
	 * @param info
	 */
	private void createOtherPage(String style_id, MessageInfo info) {
		AbsPage page_other = null;
		// A solid style comes fully built from the factory. Any other style gets a text head
		// carrying the message title string.
		if (Factory_Page.isSolid(style_id)) {
			page_other = Factory_Page.createPage_Solid(style_id);
		} else {
			AbsHeadView headView = new Head_Text(activity.getString(R.string.messageInfoTitle));
			page_other = Factory_Page.createPage_UnSolid(headView, style_id);
		}

		if (page_other == null || page_other.getAbsBodyView() == null) {
			CommonDialog.UnknowStyleDialog(activity, tagGroup);
		} else {
			// The new page shares this list's activity, parent views and tag group. The cast below
			// assumes this style id yields a BodyInfo_Message body.
			page_other.setActivity(activity);
			page_other.setParentView(headParentView, bodyParentView);
			page_other.setTagButtonGroup(tagGroup);
			((BodyInfo_Message) page_other.getAbsBodyView()).setMessageInfo(info);
			page_other.show();
		}
		tagGroup.addPage(page_other);
	}

	/**
	 * 消息列表Adapter
	 */
	private class ListAdapter extends BaseAdapter {
		private Vector<MessageInfo> vec = new Vector<MessageInfo>();

		public int getCount() {
			return vec.size();
		}

		public Object getItem(int arg0) {
			return vec.get(arg0);
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row view is reused, and only its two texts are replaced.
			if (convertView == null)
				convertView = activity.getLayoutInflater().inflate(R.layout.message_listitem, null);

			MessageInfo info = vec.get(position);
			((TextView) convertView.findViewById(R.id.content)).setText(info.getContent());
			((TextView) convertView.findViewById(R.id.time)).setText(info.getDatetime());
			return convertView;
		}
	}
}
