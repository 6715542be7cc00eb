/*
 * Runs the login page: show builds the form once, and the login button validates the input before
 * sending the credentials through a NetConnection under a progress dialog. NetResultInterface
 * closes that dialog and passes any LoginResult to handleLoginResult. On success that method
 * updates the shared GlobalAttribute login state, may save the credentials, starts an
 * InstantMessage session with this page as its listener, and returns to the previous page. Later,
 * the message callbacks append incoming messages to the shared GlobalAttribute.messages list,
 * store them in the database, refresh the counters on BodyInfo_MyCenter and play a sound.
 */
package com.pririren.ui.view.bodyview;

import android.content.Context;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pririren.R;
import com.pririren.db.LoginManager;
import com.pririren.dialog.CommonDialog;
import com.pririren.dialog.MyProgressDialog;
import com.pririren.message.DatabaseManager;
import com.pririren.message.GetMessageInfo;
import com.pririren.message.InstantMessage;
import com.pririren.message.contact.MessageInfo;
import com.pririren.parser.login.LoginResult;
import com.pririren.parser.login.Login_NetWork;
import com.pririren.tool.GlobalAttribute;
import com.pririren.tool.Tool;
import com.pririren.ui.page.AbsPage;
import com.pririren.ui.page.Factory_Page;
import com.pririren.ui.view.headview.AbsHeadView;
import com.pririren.ui.view.headview.Head_Text;

import java.util.Vector;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.dns.framework.net.NetConnection;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;

/**
 * 
 * 登录页面
 * 
 */
public class BodyInfo_Login extends AbsBodyView implements OnClickListener,
		OnCheckedChangeListener, NetResultInterface, GetMessageInfo {

	/**
	 * Built lazily by show and dropped by backMethod; while it is non-null the widgets are already
	 * wired and show only re-attaches it.
	 */
	private View view = null;
	/**
	 * Sound for incoming messages; created with the view, released and nulled in backMethod, so
	 * messages arriving after the page is left play nothing.
	 */
	private MediaPlayer mplayer = null;
	/**
	 * Whether to save credentials on success; reset to true whenever the view is built, then
	 * follows the checkbox.
	 */
	private boolean isSaveCode = true;
	private EditText inputUserName = null;
	private EditText inputPassWord = null;
	/**
	 * Captured trimmed when login is pressed and read again when the reply arrives; if backMethod
	 * nulls them first, the null check in handleLoginResult turns even a good reply into a
	 * failure.
	 */
	private String str_username = null, str_password = null;

	/**
	 * Maps the server's result string to an outcome: only "true" succeeds; "1" and "3" fail with
	 * their own messages, and "false" or any other value fails with the generic one.
	 */
	private void handleLoginResult(LoginResult result) {
		if (Tool.isNull(result.getResult()) || str_username == null
				|| Tool.isNull(result.getMsg())) {
			GlobalAttribute.isLoginSuccess = false;
			Toast.makeText(activity,
					activity.getString(R.string.loginFail_false),
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			String str = result.getResult().toString();
			if (str.equals("true")) {
				Toast.makeText(activity,
						activity.getString(R.string.loginSuccess),
						Toast.LENGTH_SHORT).show();
				GlobalAttribute.isLoginSuccess = true;
				// Checked at reply time, so unticking the box while the request is in flight still
				// skips saving.
				if (isSaveCode == true) {
					LoginManager loginManager = new LoginManager(activity,
							Context.MODE_PRIVATE);
					loginManager.saveUserInfo(str_username, str_password);
				}
				InstantMessage msg = new InstantMessage(this);
				// The IM login id is the username followed directly by GlobalAttribute.infoId and
				// then appId, with an empty second argument.
				msg.LoginIn(str_username + GlobalAttribute.infoId
						+ GlobalAttribute.appId, "");
				GlobalAttribute.tel = str_username;
				// Kept globally so the logout page can leave the session; this page stays the
				// session's message listener after it is closed.
				GlobalAttribute.msg = msg;
				tagGroup.LastAbsPageShow(result);
			} else {
				if (str.equals("false")) {
					GlobalAttribute.isLoginSuccess = false;
					Toast.makeText(activity,
							activity.getString(R.string.loginFail_false),
							Toast.LENGTH_SHORT).show();
				} else if (str.equals("1")) {
					GlobalAttribute.isLoginSuccess = false;
					Toast.makeText(activity,
							activity.getString(R.string.loginFail_1),
							Toast.LENGTH_SHORT).show();
				} else if (str.equals("3")) {
					GlobalAttribute.isLoginSuccess = false;
					Toast.makeText(activity,
							activity.getString(R.string.loginFail_3),
							Toast.LENGTH_SHORT).show();
				} else {
					GlobalAttribute.isLoginSuccess = false;
					Toast.makeText(activity,
							activity.getString(R.string.loginFail_false),
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	@Override
	public void handle(BaseEntity baseEntity) {
		// Only LoginResult entities are handled; anything else is ignored without a message.
		if (baseEntity != null && baseEntity instanceof LoginResult) {
			LoginResult result = (LoginResult) baseEntity;
			handleLoginResult(result);

		}
	}

	@Override
	public void backMethod() {
		((RelativeLayout) bodyParentView).removeView(view);
		view = null;
		if (mplayer != null) {
			mplayer.release();
		}
		Tool.closeKeyboard(inputUserName, activity);
		inputUserName = null;
		inputPassWord = null;
		str_username = null;
		str_password = null;
		mplayer = null;
	}

	@Override
	public void show() {
		if (view == null) {
			mplayer = MediaPlayer.create(activity, R.raw.sping);
			view = activity.getLayoutInflater().inflate(
					R.layout.body_info_login, null);
			TextView forgetPassword = (TextView) view
					.findViewById(R.id.forgetPassword);
			forgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
			forgetPassword.setOnClickListener(this);

			// The Register button lives in the shared head view rather than in view, so its text
			// and listener are set through headParentView.
			TextView Register = (TextView) headParentView
					.findViewById(R.id.rightbutton);
			Register.setText(R.string.Register);
			Register.setOnClickListener(this);
			Button loginButton = (Button) view.findViewById(R.id.loginButton);
			loginButton.setOnClickListener(this);

			// 自动登陆/记住密码
			CheckBox isAutoLogin = (CheckBox) view
					.findViewById(R.id.autoLogin);
			// Forces the checkbox back to checked on every rebuild, so an earlier unchecked choice
			// is not remembered.
			isSaveCode = true;
			isAutoLogin.setChecked(isSaveCode);
			isAutoLogin.setOnCheckedChangeListener(this);

			inputUserName = (EditText) view.findViewById(R.id.inputUserName);
			Tool.refuseChinese(inputUserName);
			inputPassWord = (EditText) view.findViewById(R.id.inputPassWord);
			Tool.refuseChinese(inputPassWord);
		}
		tagGroup.setVisibility(View.VISIBLE);
		super.removeAllView_Map();
		((RelativeLayout) bodyParentView).addView(view);
	}

	@Override
	public View getView() {
		return view;
	}

	/**
	 * Solid styles come from the factory alone; other styles get a Head_Text header with the given
	 * title. A missing page or body shows the unknown-style dialog instead, but the result, even
	 * null, is still added to tagGroup.
	 */
	private void createOtherPage(String style_id, String title) {
		AbsPage page_other = null;
		if (Factory_Page.isSolid(style_id)) {
			page_other = Factory_Page.createPage_Solid(style_id);
		} else {
			AbsHeadView headView = new Head_Text(title);
			page_other = Factory_Page.createPage_UnSolid(headView, style_id);
		}
		if (page_other == null || page_other.getAbsBodyView() == null) {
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forgetPassword:
			createOtherPage(Factory_Body.id_Body_ListView_FindPassword,
					activity.getString(R.string.forgetPasswordTitle));
			break;
		case R.id.rightbutton:
			createOtherPage(Factory_Body.id_BodyInfo_Register, "");
			break;
		case R.id.loginButton:
			str_username = inputUserName.getText().toString().trim();
			str_password = inputPassWord.getText().toString().trim();
			// Length is taken after trimming, so " ab12c " counts 5 and is rejected as too short.
			int passwordLength = str_password.length();
			if (Tool.isNull(str_username)) {
				Toast.makeText(activity, R.string.usernameNull,
						Toast.LENGTH_SHORT).show();
			} else if (Tool.isNull(str_password)) {
				Toast.makeText(activity, R.string.passwordNull,
						Toast.LENGTH_SHORT).show();
			} else if (passwordLength < 6) {
				Toast.makeText(activity, R.string.passwordMinNumTip,
						Toast.LENGTH_SHORT).show();
			} else if (Tool.isNum(str_username) && str_username.length() == 11) {
				// Accepted as a phone-style name: all digits per Tool.isNum and exactly 11
				// characters.
				sendLogin();
			} else if (str_username.indexOf("@") != -1
					&& (str_username.endsWith(".com") || str_username
							.endsWith(".cn"))) {
				sendLogin();
			} else {
				Toast.makeText(activity, R.string.usernameRight,
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The progress dialog opened here is closed in NetResultInterface on every outcome.
	 */
	private void sendLogin() {
		Login_NetWork task = new Login_NetWork(null, GlobalAttribute.loginUrl,
				this, str_password, str_username);
		NetConnection con = new NetConnection(this, task, activity);
		con.execute(GlobalAttribute.loginUrl);
		MyProgressDialog.showProgressDialog(activity, R.string.logining);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		isSaveCode = isChecked;
	}

	@Override
	public void NetResultInterface(NetTask netTask) {
		Object obj = netTask.getResult();
		// A null result or an ErrorCode means no usable reply arrived.
		if (obj != null && !(obj instanceof ErrorCode)) {
			BaseEntity base = (BaseEntity) obj;
			handle(base);
		} else {
			// ErrorCode and null results fail the login, as a null result field does.
			GlobalAttribute.isLoginSuccess = false;
			Toast.makeText(activity,
					activity.getString(R.string.loginFail_false),
					Toast.LENGTH_SHORT).show();
		}
		MyProgressDialog.closeProgressDialog();
	}

	@Override
	public void getMessageInfo_Login(String loginInfo) {
		// Only a case-insensitive "yes" is announced; other values are ignored silently.
		if ("yes".equalsIgnoreCase(loginInfo)) {
			Toast.makeText(activity,
					activity.getString(R.string.msgServerSuccess),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getMessageInfo_GetMessage(Vector<String[]> messageVector) {
		// Marked unread before the badge update below, so the visible branch is taken unless
		// another thread sets the flag in between.
		GlobalAttribute.isReadMsg = false;
		// Appends under the shared list's lock so they do not interleave with other code that
		// locks it.
		synchronized (GlobalAttribute.messages) {
			for (int i = 0; i < messageVector.size(); i++) {
				GlobalAttribute.messages.add(messageVector.get(i));
			}
		}
		saveMessageToDB(messageVector);
		if (BodyInfo_MyCenter.msgNewNum != null) {
			if (!GlobalAttribute.isReadMsg) {
				BodyInfo_MyCenter.msgNewNum.setVisibility(View.VISIBLE);
				// The badge shows the size of the whole global list, not this batch: 3 earlier
				// messages plus 2 new ones give "(5)".
				BodyInfo_MyCenter.msgNewNum.setText("("
						+ GlobalAttribute.messages.size() + ")");
			} else {
				BodyInfo_MyCenter.msgNewNum.setVisibility(View.GONE);
			}
		}
		if (mplayer != null) {
			mplayer.start();
		}
	}

	/**
	 * Each item holds the text at [0] and the image URL at [1]. Text splitting on "###" into
	 * exactly two parts becomes content and datetime ("hi###t" gives "hi" and "t"). Text with no
	 * separator or several is stored whole as content, and empty text is skipped. The total label
	 * is refreshed from the database row count after each save.
	 */
	private void saveMessageToDB(Vector messages) {
		for (int i = 0; i < messages.size(); i++) {
			String item[] = (String[]) messages.get(i);
			String text = item[0];
			if (!"".equals(text)) {
				MessageInfo msg = new MessageInfo();
				String[] parts = text.split("###");
				if (parts.length == 2) {
					msg.setDatetime(parts[1]);
					msg.setContent(parts[0]);
					msg.setImgUrl(item[1]);
				} else {
					msg.setContent(text);
					msg.setImgUrl(item[1]);
				}
				DatabaseManager msgDB = new DatabaseManager(activity);
				msgDB.saveMessage(msg);
				if (BodyInfo_MyCenter.msgTotalNum != null) {
					BodyInfo_MyCenter.msgTotalNum.setText(""
							+ (msgDB.getListMsg().size()));
				}
			}
		}
	}

}
