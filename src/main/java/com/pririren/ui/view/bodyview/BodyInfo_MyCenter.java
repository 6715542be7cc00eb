/*
 * Member-centre body view. It inflates its layout once, reattaches it on every show, and fetches
 * the order, comment and question counts once through MyCenterNetTask. While shown, it publishes
 * its two message-count TextViews through the static fields so that message handlers elsewhere can
 * update them. backMethod detaches the view and clears those statics only if it still owns them.
 * Row clicks push a message, address or logout page onto the current tab through createOtherPage.
 */
package com.pririren.ui.view.bodyview;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.R;
import com.pririren.dialog.CommonDialog;
import com.pririren.dialog.MyProgressDialog;
import com.pririren.message.DatabaseManager;
import com.pririren.parser.address.AddressFlag;
import com.pririren.parser.mycenter.MyCenterNetTask;
import com.pririren.parser.mycenter.MyCenterResult;
import com.pririren.tool.GlobalAttribute;
import com.pririren.ui.page.AbsPage;
import com.pririren.ui.page.Factory_Page;
import com.pririren.ui.view.headview.AbsHeadView;
import com.pririren.ui.view.headview.Head_Text;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.dns.framework.net.NetConnection;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;

/**
 * 会员中心(样式2): 订单、点评、问答数, 消息、添加地址、注销
 * 
 */
public class BodyInfo_MyCenter extends AbsBodyView implements OnClickListener,
		NetResultInterface {

	/**
	 * 未读消息数 "(n)", 未读时显示. 收到消息的 Head_LogoRegister 和 BodyInfo_Login 也写它;
	 * 只在本页面显示期间(show 到 backMethod)不为 null.
	 */
	public static TextView msgNewNum = null;
	/** 已保存的消息总数 */
	public static TextView msgTotalNum = null;

	/**
	 * Null before the first show and after backMethod. show, handle and backMethod all decide by
	 * it.
	 */
	private View view = null;
	private TextView orderCount = null;
	private TextView commentCount = null;
	private TextView askCount = null;
	/**
	 * This instance's own count views. The statics point at them only between show and backMethod.
	 */
	private TextView newNum = null;
	private TextView totalNum = null;

	@Override
	public void handle(BaseEntity baseEntity) {
		// A reply arriving after backMethod finds no view and is dropped.
		if (baseEntity != null && baseEntity instanceof MyCenterResult
				&& view != null) {
			MyCenterResult result = (MyCenterResult) baseEntity;
			orderCount.setText(result.getOrderCount());
			commentCount.setText(result.getCommentCount());
			askCount.setText(result.getAskCount());
		}
	}

	@Override
	public void backMethod() {
		((RelativeLayout) bodyParentView).removeView(view);
		// With every reference dropped, the next show counts as a first show again: it re-inflates
		// the layout and requests the counts again.
		view = null;
		orderCount = null;
		commentCount = null;
		askCount = null;
		// Another member centre shown later may own the statics by now.
		if (msgNewNum == newNum) {
			msgNewNum = null;
		}
		if (msgTotalNum == totalNum) {
			msgTotalNum = null;
		}
		newNum = null;
		totalNum = null;
	}

	@Override
	public void show() {
		// Decided before inflating, because it also gates the one-time request at the end of show.
		boolean isFirstShow = (view == null);
		if (isFirstShow) {
			// Inflated against the body, so the layout's fill_parent width is kept.
			view = activity.getLayoutInflater().inflate(
					R.layout.body_info_mycenter, (RelativeLayout) bodyParentView, false);
			orderCount = (TextView) view.findViewById(R.id.mycenter_orderCount);
			commentCount = (TextView) view
					.findViewById(R.id.mycenter_commentCount);
			askCount = (TextView) view.findViewById(R.id.mycenter_askCount);
			newNum = (TextView) view.findViewById(R.id.mycenter_msgNewNum);
			totalNum = (TextView) view.findViewById(R.id.mycenter_msgTotalNum);
			view.findViewById(R.id.mycenter_messageRow).setOnClickListener(this);
			view.findViewById(R.id.mycenter_addressRow).setOnClickListener(this);
			view.findViewById(R.id.mycenter_loginOutRow).setOnClickListener(this);
		}
		// The shown member centre owns the statics. The message counts are refreshed on every
		// show, e.g. after the message list marked the messages read.
		msgNewNum = newNum;
		msgTotalNum = totalNum;
		// For example, with three messages held in memory and isReadMsg false, the label shows
		// "(3)". The total below counts the messages stored in the database instead.
		if (!GlobalAttribute.isReadMsg) {
			msgNewNum.setVisibility(View.VISIBLE);
			msgNewNum.setText("(" + GlobalAttribute.messages.size() + ")");
		} else {
			msgNewNum.setVisibility(View.GONE);
		}
		msgTotalNum.setText(""
				+ new DatabaseManager(activity).getListMsg().size());

		// The tag group is made visible for this page, and the base-class removeAllView_Map runs
		// before this view is added to the body.
		tagGroup.setVisibility(View.VISIBLE);
		super.removeAllView_Map();
		((RelativeLayout) bodyParentView).addView(view);

		// Nobody else asks for this page's data, so it asks once, on its first show.
		if (isFirstShow) {
			// Sent only when isFirstShow, so a page reshown from the stack keeps the counts it
			// already displays.
			new NetConnection(this, new MyCenterNetTask(null,
					GlobalAttribute.url, this), activity)
					.execute(GlobalAttribute.url);
			// Closed in NetResultInterface for every outcome.
			MyProgressDialog.showProgressDialog(activity,
					R.string.account_loading);
		}
	}

	@Override
	public View getView() {
		return view;
	}

	/**
	 * Builds and shows a page for style_id with the same solid or text-head choice as
	 * MainActivity. It returns the page even when it is unusable, so callers must check it again.
	 */
	private AbsPage createOtherPage(String style_id, String title) {
		AbsPage page_other = null;
		if (Factory_Page.isSolid(style_id)) {
			page_other = Factory_Page.createPage_Solid(style_id);
		} else {
			AbsHeadView headView = new Head_Text(title);
			page_other = Factory_Page.createPage_UnSolid(headView, style_id);
		}
		// An unknown style shows a dialog instead of a page.
		if (page_other == null || page_other.getAbsBodyView() == null) {
			CommonDialog.UnknowStyleDialog(activity, tagGroup);
		} else {
			page_other.setActivity(activity);
			page_other.setParentView(headParentView, bodyParentView);
			page_other.setTagButtonGroup(tagGroup);
			page_other.show();
		}
		// Pushed even when the unknown-style dialog was shown, so the dialog's back has an entry
		// to pop, as in MainActivity.onClick.
		tagGroup.addPage(page_other);
		return page_other;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mycenter_messageRow:
			createOtherPage(Factory_Body.id_Body_ListView_Message, activity.getString(R.string.account_message));
			break;
		case R.id.mycenter_addressRow:
			AbsPage page = createOtherPage(Factory_Body.id_BodyInfo_Address,
					activity.getString(R.string.account_addAddress));
			// The address page fills its fields from the flag, so it gets it after show().
			// The number of saved addresses is not known here.
			if (page != null && page.getAbsBodyView() != null) {
				// Checked again because createOtherPage also returns a null or bodiless page.
				page.setBaseEntity(new AddressFlag(AddressFlag.COUNT_UNKNOWN));
			}
			break;
		case R.id.mycenter_loginOutRow:
			createOtherPage(Factory_Body.id_BodyInfo_LoginOut, activity.getString(R.string.account_loginOut));
			break;
		default:
			break;
		}
	}

	@Override
	public void NetResultInterface(NetTask netTask) {
		// handle drops the result as well if backMethod ran while the request was pending.
		Object obj = netTask.getResult();
		// ErrorCode and null results show nothing. Only the progress dialog is closed.
		if (obj != null && !(obj instanceof ErrorCode)) {
			handle((BaseEntity) obj);
		}
		MyProgressDialog.closeProgressDialog();
	}

}
