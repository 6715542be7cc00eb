/*
 * Shows the main head bar, with a logo or logo text, an unread-message badge, and a button that
 * leads to registration or the member center. The layout is inflated once and reused. On each
 * show, the saved login is checked first, which sets the button label and may start one
 * message-service login with this object as its callback. Incoming messages are appended to the
 * shared GlobalAttribute.messages list, stored in the database, counted on the badge and announced
 * with a sound.
 */
package com.pririren.ui.view.headview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pririren.R;
import com.pririren.db.LoginManager;
import com.pririren.dialog.CommonDialog;
import com.pririren.message.DatabaseManager;
import com.pririren.message.GetMessageInfo;
import com.pririren.message.InstantMessage;
import com.pririren.message.contact.MessageInfo;
import com.pririren.tool.GlobalAttribute;
import com.pririren.tool.Tool;
import com.pririren.ui.page.AbsPage;
import com.pririren.ui.page.Factory_Page;
import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.bodyview.BodyInfo_MyCenter;

import java.util.Vector;

/**
 * 带有Logo和注册的头视图
 * 
 */
public class Head_LogoRegister extends AbsHeadView implements View.OnClickListener,
		GetMessageInfo {
	private View view = null;
	private MediaPlayer mplayer = null;
	private Button register_mycenter = null;
	private TextView msgNum = null;

	@Override
	public void show() {
		if (view == null) {
			// The player is created together with the view, so it exists before the message
			// callback calls start.
			mplayer = MediaPlayer.create(activity, R.raw.sping);
			view = activity.getLayoutInflater().inflate(
					R.layout.head_logo_register, null);
			msgNum = (TextView) view.findViewById(R.id.msgnum);
			register_mycenter = (Button) view.findViewById(R.id.register_center);
			register_mycenter.setOnClickListener(this);
			
			// The string resource value "1" selects the logo image, and any other value selects
			// the logo text.
			String imgtextFlag=activity.getString(R.string.LogoOrText);
			TextView logoTextImage=(TextView) view.findViewById(R.id.logoTextImage);
			
			//使用图片
			if (imgtextFlag.equals("1"))
				logoTextImage.setBackgroundResource(R.drawable.headlogo);
			else
				//使用文字
			{
				logoTextImage.setText(R.string.logoText);
			}
			
		}
		
		// The login state is settled before the view is attached, so the button already has the
		// right label when it appears.
		this.adjustLoginOrCenter();
		((RelativeLayout) headParentView).removeAllViews();
		((RelativeLayout) headParentView).addView(view);
		
		// The badge follows the shared read flag, which getMessageInfo_GetMessage sets to false.
		if (msgNum != null)
			if (!GlobalAttribute.isReadMsg) {
				msgNum.setVisibility(View.VISIBLE);
			} else {
				msgNum.setVisibility(View.GONE);
			}

	}

	/**更新图标显示数字*/
	private void updateMsgNum(String count) {
		// A blank or non-numeric count hides the badge, and so does 0.
		if (Tool.isNull(count) || !Tool.isNum(count)) {
			msgNum.setVisibility(View.GONE);
			return;
		}

		int num = Integer.parseInt(count);
		if (num == 0)
			msgNum.setVisibility(View.GONE);
		else {
			msgNum.setVisibility(View.VISIBLE);
			msgNum.setText(count);
			if (BodyInfo_MyCenter.msgNewNum != null) {
				BodyInfo_MyCenter.msgNewNum.setVisibility(View.VISIBLE);
				// The center page shows the total number of messages held in the shared list, not
				// the size of this batch.
				BodyInfo_MyCenter.msgNewNum.setText("("
						+ GlobalAttribute.messages.size() + ")");
			}
		}
	}

	/**
	 * 读取已保存的登录信息，决定显示“注册”或“会员中心”
	 */
	private void adjustLoginOrCenter() {
		// 如果没有登录，则登录
		if (!GlobalAttribute.isLoginSuccess) {
			LoginManager loginManager = new LoginManager(activity, Context.MODE_PRIVATE);
			String[] tel_code = loginManager.loadUserInfo();
			// A non-blank saved phone number counts as logged in, and the loaded values are
			// trimmed before use.
			if (tel_code[0].trim().length() != 0) {
				GlobalAttribute.isLoginSuccess = true;
				// The message service is logged into only while GlobalAttribute.tel is unset.
				// Since tel is assigned right after, later shows skip this login.
				if (GlobalAttribute.tel == null) {
					InstantMessage msg = new InstantMessage(this);
					msg.LoginIn(tel_code[0].trim() + GlobalAttribute.infoId
							+ GlobalAttribute.appId, "");
					GlobalAttribute.msg = msg;
				}
				GlobalAttribute.tel = tel_code[0].trim();
			} else {
				GlobalAttribute.isLoginSuccess = false;
			}
		}

		// 如果还没有登录，则取注册
		if (!GlobalAttribute.isLoginSuccess) {
			setButtonText(R.string.register);
		}
		// 如果已经登录，则取会员中心
		else {
			setButtonText(R.string.mycenter);
		}
	}

	/**
	 * 设置登陆按钮为“注册”或“会员中心”
	 * 
	 * @param textId
	 *            资源ID
	 */
	public void setButtonText(int textId) {
		register_mycenter.setText(textId);
	}

	/**
	 * 用户“我的会员中心”或“注册”时的事件处理
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.register_center:
			// The target page is chosen by comparing the button's current label with the
			// member-center string, so the label set by adjustLoginOrCenter decides the route.
			String text = register_mycenter.getText().toString().trim();
			// 去“我的会员中心”
			if (text.equals(activity.getString(R.string.mycenter))) {
				createOtherPage(Factory_Body.id_BodyInfo_MyCenter, activity.getString(R.string.mycenter));
			}
			// 去“注册”
			else {
				createOtherPage(Factory_Body.id_BodyInfo_Login, activity.getString(R.string.register));
			}
			break;
		default:
			break;
		}
	}

	private void createOtherPage(String style_id, String title) {
		AbsPage page_other = null;
		// Solid pages come with their own head. Any other page gets a plain text head carrying the
		// given title.
		if (Factory_Page.isSolid(style_id)) {
			page_other = Factory_Page.createPage_Solid(style_id);
		} else {
			AbsHeadView headView = new Head_Text(title);
			page_other = Factory_Page.createPage_UnSolid(headView, style_id);
		}

		// A page without a body shows the unknown-style dialog instead of being displayed.
		if ((page_other == null) || page_other.getAbsBodyView() == null) {
			CommonDialog.UnknowStyleDialog(activity, tagGroup);
		} else {
			page_other.setActivity(activity);
			page_other.setParentView(headParentView, bodyParentView);
			page_other.setTagButtonGroup(tagGroup);
			page_other.show();
		}
		tagGroup.addPage(page_other);
	}

	@Override
	public void getMessageInfo_Login(String message) {
		// Only a reply of "yes", in any letter case, is acknowledged with a toast.
		if ("yes".equalsIgnoreCase(message)) {
			Toast.makeText(activity, activity.getString(R.string.msgServerSuccess), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void getMessageInfo_GetMessage(Vector vector) {
		GlobalAttribute.isReadMsg = false;
		
		// The shared list is locked while this batch is appended.
		synchronized (GlobalAttribute.messages) {
			for (int i = 0; i < vector.size(); i++)
				GlobalAttribute.messages.add((String[]) vector.get(i));
		}

		this.saveMessageToDB(vector);
		Log.v("msg", "" + vector.size());

		// The badge shows this batch's size, for example "3" for three new messages.
		this.updateMsgNum("" + vector.size());
		mplayer.start();
	}

	private void saveMessageToDB(Vector vector) {
		for (int i = 0; i < vector.size(); i++) {
			String[] item = (String[]) vector.get(i);
			String text = item[0];
			// Items whose text is empty are skipped and never stored.
			if ("".equals(text))
				continue;
			MessageInfo msg = new MessageInfo();
			// Text such as "hello###12:00" is split into content "hello" and datetime "12:00".
			// Text that does not split into exactly two parts is stored whole as content, with no
			// datetime.
			String[] parts = text.split("###");
			if(parts.length==2){
			msg.setDatetime(parts[1]);
			msg.setContent(parts[0]);
			msg.setImgUrl(item[1]); }else{
			msg.setContent(text);
			msg.setImgUrl(item[1]); 
			}
			DatabaseManager msgDB = new DatabaseManager(activity);
			msgDB.saveMessage(msg);
			// After each save, the center page's total is refreshed from the number of rows now in
			// the database.
			if (BodyInfo_MyCenter.msgTotalNum != null)
				BodyInfo_MyCenter.msgTotalNum.setText(msgDB.getListMsg().size()
						+ "");
		}
	}

	@Override
	public View getView() {
		return view;
	}

}
