/*
 * Builds three alert dialogs that share a title: a no-network prompt whose two actions the caller
 * supplies, an exit confirmation that ends the activity and the process, and an unsupported-style
 * notice whose only button goes back a page through the given TagButtonGroup. Each method creates
 * and shows its dialog at once and returns without waiting for the user, so the button listeners
 * do all the follow-up work.
 */
package com.pririren.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pririren.R;
import com.pririren.ui.view.tagview.TagButtonGroup;

/**
 * 常用提示框
 */
public class CommonDialog {

	/**
	 * 没有网络时的提示框
	 * 
	 * @param setting
	 *            “设置网络”按钮
	 * @param cancel
	 *            “取消”按钮（进入缓存的主页面或退出，由调用方决定）
	 */
	public static void NetworkTipDialog(
			DialogInterface.OnClickListener setting,
			DialogInterface.OnClickListener cancel, Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.nav_tip_title);
		builder.setMessage(R.string.nav_network_unavailable);
		// 只能通过按钮关闭，保证总有一个去处
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.nav_network_setting, setting);
		builder.setNegativeButton(R.string.nav_cancel, cancel);
		builder.create().show();
	}

	/**
	 * 退出程序的确认框：确定后结束页面和进程
	 */
	public static void exitApp(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.nav_tip_title);
		builder.setMessage(R.string.nav_exit_confirm);
		builder.setPositiveButton(R.string.nav_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog is closed before the activity finishes.
						dialog.cancel();
						activity.finish();
						// killProcess ends the whole process right after finish, so no other part
						// of the app keeps running once the user confirms.
						android.os.Process.killProcess(android.os.Process
								.myPid());
					}
				});
		builder.setNegativeButton(R.string.nav_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.create().show();
	}

	/**
	 * 客户端不支持该样式的提示框；按钮回到上一页（调用方随后把该页压入栈，可能为 null）
	 */
	public static void UnknowStyleDialog(Activity activity,
			final TagButtonGroup tagGroup) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.nav_tip_title);
		builder.setMessage(R.string.nav_unknown_style);
		// Because the dialog is not cancelable, the button is the only way to dismiss it, so
		// LastAbsPageShow always runs when it closes.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.nav_back,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// tagGroup is dereferenced only on click, so a null group fails at that
						// moment rather than when the dialog is built.
						tagGroup.LastAbsPageShow(null);
					}
				});
		builder.create().show();
	}
}
