/*
 * Shows a fixed two-row settings list whose rows either open another page in the tag bar or clear
 * cached files. show() inflates the list and its adapter once and adds it to the body;
 * backMethod() removes it and drops the reference, so the next show() builds a fresh list. The
 * clear-cache path confirms first, then runs the deletion in an AsyncTask while a progress dialog
 * is up, and closes that dialog with a toast when the task ends.
 */
package com.pririren.ui.view.bodyview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pririren.R;
import com.pririren.dialog.ClearFileProgressDialog;
import com.pririren.dialog.CommonDialog;
import com.pririren.tool.Tool;
import com.pririren.ui.page.AbsPage;
import com.pririren.ui.page.Factory_Page;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.util.FileManager;

public class Body_ListView_SysSetting extends AbsBodyView implements
		AdapterView.OnItemClickListener {
	/**
	 * Null before the first show() and again after backMethod().
	 */
	private ListView listView = null;

	@Override
	public void handle(BaseEntity baseEntity) {

	}

	@Override
	public void backMethod() {
		((RelativeLayout) bodyParentView).removeView(listView);
		listView = null;
	}

	@Override
	public void show() {
		if (listView == null) {
			listView = (ListView) activity.getLayoutInflater().inflate(
					R.layout.body_listview, null);
			listView.setAdapter(new ListAdapter());
			listView.setOnItemClickListener(this);
		}
		tagGroup.setVisibility(View.VISIBLE);
		super.removeAllView_Map();
		((RelativeLayout) bodyParentView).addView(listView);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is identified by its displayed text rather than its position, so these resources
		// must stay in step with the strings in ListAdapter; a row whose text matches neither does
		// nothing.
		TextView textView = (TextView) view.findViewById(R.id.textitem);
		String s = textView.getText().toString();
		if (s.equals(activity.getString(R.string.more_weiboManager))) {
			createOtherPage(Factory_Body.id_BodyInfo_WeiboManage);
		} else if (s.equals(activity.getString(R.string.more_clearCache))) {
			clearCacheDialog();
		}
	}

	private void clearCacheDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(R.string.Tip_Title);
		dialog.setMessage(R.string.clearCacheTip);
		// Not cancelable, so the dialog closes only through one of its two buttons.
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.Button_Ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The confirmation is closed before the task starts; the progress dialog
						// opened next is closed in onPostExecute.
						dialog.cancel();
						new ClearCacheThread().execute("");
						ClearFileProgressDialog
								.showProgressDialog(Body_ListView_SysSetting.this.activity);
					}
				});
		dialog.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		dialog.create().show();
	}

	private class ClearCacheThread extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			ClearFileProgressDialog.closeProgressDialog();
			Toast.makeText(
					Body_ListView_SysSetting.this.activity,
					R.string.clearCacheSuccess,
					Toast.LENGTH_SHORT).show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// The 1.5 s pause keeps the progress dialog visible before the deletion begins; an
				// interrupt only ends the wait early.
				Thread.sleep(1500);
			} catch (InterruptedException e) {
			}
			// 删除缓存目录下的数据
			FileManager fileManager = new FileManager(".BizTwitter_package310");
			// Each of the two directories is cleared only if it exists, so a missing one is
			// skipped without error.
			if (fileManager.isExistDir(".BizTwitter_package310")) {
				Tool.delAllFile(fileManager.getDirPath());
			}
			fileManager = new FileManager("BizTwitter_package310");
			if (fileManager.isExistDir("BizTwitter_package310")) {
				Tool.delAllFile(fileManager.getDirPath());
			}
			// The result is not used; onPostExecute shows the success toast whatever the deletes
			// did.
			return null;
		}
	}

	private class ListAdapter extends BaseAdapter {
		/**
		 * Display order of the rows; onItemClick matches against these same resources.
		 */
		final int[] text = { R.string.more_weiboManager,
				R.string.more_clearCache };

		@Override
		public int getCount() {
			return text.length;
		}

		@Override
		public Object getItem(int position) {
			// Items are never looked up through the adapter; onItemClick reads the row's TextView
			// instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as is and only its text is reset.
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(
						R.layout.body_listitem_text, null);
			}
			TextView name = (TextView) convertView.findViewById(R.id.textitem);
			name.setText(text[position]);
			return convertView;
		}
	}

	/**
	 * Replaces the head area with a plain text head showing title; createOtherPage passes null
	 * here.
	 */
	private void noOtherPageStyle(String title) {
		super.removeAllView_Map();
		View view = activity.getLayoutInflater().inflate(R.layout.head_text,
				null);
		((TextView) view.findViewById(R.id.textview)).setText(title);
		((RelativeLayout) headParentView).removeAllViews();
		((RelativeLayout) headParentView).addView(view);
	}

	/**
	 * 根据样式id创建page，添加到tag栏中
	 * 
	 * @param style_id
	 */
	private void createOtherPage(String style_id) {
		AbsPage page_other = Factory_Page.createPage_Solid(style_id);
		// A null page, or one without a body view, is treated as an unknown style: the head is
		// reset and a dialog is shown.
		if ((page_other == null) || (page_other.getAbsBodyView() == null)) {
			noOtherPageStyle(null);
			CommonDialog.UnknowStyleDialog(activity, tagGroup);
		} else {
			page_other.setActivity(activity);
			page_other.setTagButtonGroup(tagGroup);
			page_other.setParentView(headParentView, bodyParentView);
			page_other.show();
		}
		// Runs in both branches, so the page is passed to the tag bar even when creation returned
		// null.
		tagGroup.addPage(page_other);
	}

	@Override
	public View getView() {
		return listView;
	}
}
