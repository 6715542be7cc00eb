/*
 * Shows at most one indeterminate, non-cancelable progress dialog through a static field; show
 * replaces any dialog still open, and close dismisses it.
 */
package com.pririren.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import com.pririren.R;

/**
 * 清除缓存时的进度框
 */
public class ClearFileProgressDialog {
	private static ProgressDialog progressDialog = null;

	public static void showProgressDialog(Activity activity) {
		// Closing first keeps only one dialog reachable, so a later close still dismisses whatever
		// is on screen.
		closeProgressDialog();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.nav_clearing_cache));
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public static void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		// The field is reset to null even when nothing was showing, so close may be called
		// repeatedly or before any show.
		progressDialog = null;
	}
}
