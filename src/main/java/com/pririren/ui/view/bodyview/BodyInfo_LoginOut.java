/*
 * Logout page: shows a single button that clears the shared login state and saved credentials,
 * leaves any open IM session, and returns to the previous page.
 */
package com.pririren.ui.view.bodyview;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pririren.R;
import com.pririren.db.LoginManager;
import com.pririren.tool.GlobalAttribute;

import org.dns.framework.entity.BaseEntity;

/**
 * 
 * 注销页面
 * 
 */
public class BodyInfo_LoginOut extends AbsBodyView implements OnClickListener {

	private View view = null;

	@Override
	public void handle(BaseEntity baseEntity) {

	}

	@Override
	public void backMethod() {
		((RelativeLayout) bodyParentView).removeView(view);
		// Dropped so the next show inflates and wires a fresh view.
		view = null;
	}

	@Override
	public void show() {
		if (view == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.body_info_loginout, null);
			Button loginOutButton = (Button) view
					.findViewById(R.id.loginOutButton);
			loginOutButton.setOnClickListener(this);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginOutButton:
			GlobalAttribute.isLoginSuccess = false;
			GlobalAttribute.tel = null;
			// Marks messages as read, the same flag the login page's message callback sets to
			// false.
			GlobalAttribute.isReadMsg = true;
			LoginManager loginManager = new LoginManager(activity,
					Context.MODE_PRIVATE);
			loginManager.clearLoginInfo();
			// A session exists only after a successful login; it is left and cleared so the next
			// login starts a new one.
			if (GlobalAttribute.msg != null) {
				GlobalAttribute.msg.leaveIM();
				GlobalAttribute.msg = null;
			}
			tagGroup.LastAbsPageShow(null);
			Toast.makeText(activity, R.string.loginOutSuccess,
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
