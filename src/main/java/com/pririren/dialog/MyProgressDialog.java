/*
 * Keeps at most one app-wide progress dialog in a static field. showProgressDialog reuses it while
 * it is visible and otherwise builds a fresh one. The back key and closeProgressDialog also cancel
 * the pending request through SendXml.CancelStyleConnection.
 */
package com.pririren.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;

import com.pririren.tool.SendXml;

public class MyProgressDialog extends ProgressDialog {
	private static MyProgressDialog myProgressDialog = null;

	private MyProgressDialog(Context context) {
		super(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first cancels the pending connection, then lets the default handling cancel the
		// cancelable dialog, and reports the key as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SendXml.CancelStyleConnection();
			super.onKeyDown(keyCode, event);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public static boolean isMyProgressDialogShowing() {
		if (myProgressDialog != null && myProgressDialog.isShowing())
			return true;
		else
			return false;
	}

	public static MyProgressDialog showProgressDialog(Context context, int string_id) {
		// While a dialog is visible it is returned as is, so string_id is ignored and the old
		// message stays.
		if (myProgressDialog != null && myProgressDialog.isShowing()) {
			return myProgressDialog;
		} else {
			if (myProgressDialog == null) {
				myProgressDialog = new MyProgressDialog(context);
				myProgressDialog.setMessage(context.getResources().getString(string_id));
				myProgressDialog.setIndeterminate(false);
				// true 时可按返回键取消
				myProgressDialog.setCancelable(true);
				// false 时点击对话框外部不会取消
				myProgressDialog.setCanceledOnTouchOutside(false);
				myProgressDialog.show();
			} else if (!myProgressDialog.isShowing()) {
				myProgressDialog.cancel();
				myProgressDialog = null;
				myProgressDialog = new MyProgressDialog(context);
				myProgressDialog.setMessage(context.getResources().getString(string_id));
				myProgressDialog.setIndeterminate(false);
				myProgressDialog.setCancelable(true);
				myProgressDialog.setCanceledOnTouchOutside(false);
				myProgressDialog.show();
			}
			return myProgressDialog;
		}
	}

	public static void closeProgressDialog() {
		if (myProgressDialog != null && myProgressDialog.isShowing()) {
			myProgressDialog.cancel();
		}
		// The connection is cancelled even when no dialog was showing, and clearing the field
		// makes the next show build a new dialog.
		SendXml.CancelStyleConnection();
		myProgressDialog = null;
	}
}
