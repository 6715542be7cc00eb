/*
 * Shows a cover-flow gallery for a parsed CoverFlowList, with a caption and a row of page points
 * under it. show inflates the views, and handle must run after it. handle attaches an adapter
 * backed by vecImg and starts a thread that loads the item images one at a time. Each image comes
 * from the disk cache, or from a download whose callback resizes, caches and adds the bitmap and
 * then wakes the thread. Clicking an item builds that item's own page and requests its data, which
 * NetResultInterface hands over.
 */
package com.pririren.ui.view.bodyview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.R;
import com.pririren.dialog.CommonDialog;
import com.pririren.dialog.MyProgressDialog;
import com.pririren.parser.style_parser_1_1.coverflow.CoverFlowItem;
import com.pririren.parser.style_parser_1_1.coverflow.CoverFlowList;
import com.pririren.tool.GlobalAttribute;
import com.pririren.tool.SendXml;
import com.pririren.tool.Tool;
import com.pririren.ui.page.AbsPage;
import com.pririren.ui.page.Factory_Page;
import com.pririren.ui.view.galleryflow.GalleryFlow;
import com.pririren.ui.view.galleryflow.GalleryFlowImageAdapter;
import com.pririren.ui.view.headview.AbsHeadView;
import com.pririren.ui.view.headview.Head_Text;
import com.pririren.ui.view.pointview.PointView;

import java.io.File;
import java.util.Vector;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.dns.framework.net.DownLoadImageBackInterface;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;
import org.dns.framework.util.FileManager;

public class Body_CoverFlow extends AbsBodyView implements
		AdapterView.OnItemSelectedListener, DownLoadImageBackInterface,
		AdapterView.OnItemClickListener, NetResultInterface {

	private View view = null;
	private GalleryFlow flowView = null;
	private TextView name = null;
	private PointView pointView = null;
	private GalleryFlowImageAdapter adapter = null;
	/**
	 * Monitor that runs downloads one at a time: the loader thread waits on it after each request,
	 * and DownImageBackInterface notifies it. backMethod notifies it once more and sets it to null,
	 * after which no new loader starts and callbacks skip the notify.
	 */
	private Object objLock = new Object();
	/**
	 * Type tag sent with each download request; the callback stores only replies that carry it.
	 */
	private final String img = "img";
	private final String dirName = "1010";
	private FileManager file = null;

	/**
	 * Backing store for the adapter; handle sizes it to the item count and backMethod recycles
	 * every non-null bitmap in it.
	 */
	private Vector<Bitmap> vecImg = new Vector<Bitmap>();
	private CoverFlowList list = null;
	private AbsPage page_other = null;

	public Body_CoverFlow() {
		super();
	}

	/**
	 * Creates the cache directory on first use, then starts a loader thread unless backMethod has
	 * already set objLock to null. The loop re-reads list on each pass, so it stops once
	 * backMethod clears it; an item with a blank URL is skipped without waiting.
	 */
	private void downImg() {
		if (file == null) {
			file = new FileManager(".BizTwitter_package310" + File.separator + dirName);
			file.createDir(".BizTwitter_package310" + File.separator + dirName);
		}
		if (objLock != null) {
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					for (int i = 0; list != null
							&& i < list.getCoverFlowItem().size(); i++) {
						synchronized (objLock) {
							String url = list.getCoverFlowItem().get(i).getImg();
							if (!Tool.isNull(url)) {
								try {
									String fileName = file.getFileName(url);
									if (file != null
											&& file.isFileExist(fileName)) {
										// A cached image is added at once and the loop moves on
										// without a network request.
										adapter.addImg(file.loadFile(fileName,
												false));
									} else {
										// The item index goes with the request as its id; the wait
										// below releases objLock so the callback can take it to
										// notify.
										SendXml.sendDownLoadImg(img, url,
												Body_CoverFlow.this, activity, i);
										// 等待下载回调后再加载下一张
										objLock.wait();
									}
								} catch (Exception e) {
									// A failure on one item is printed and the loop goes on to the
									// next.
									e.printStackTrace();
								}
							}
						}
					}
					// Adapter refresh is posted to the view's UI thread. It is skipped if
					// backMethod has already cleared flowView, or clears adapter before it runs.
					if (flowView != null) {
						flowView.post(new Runnable() {
							@Override
							public void run() {
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
							}
						});
					}
				}
			});
			t.start();
		}
	}

	/**
	 * Only a CoverFlowList with at least one item is shown, and only after show has created
	 * flowView; otherwise, as for a null entity, the unknown-style dialog appears.
	 */
	@Override
	public void handle(BaseEntity baseEntity) {
		if (baseEntity != null) {
			// 当返回的是已知样式时调用
			if (baseEntity instanceof CoverFlowList) {
				list = (CoverFlowList) baseEntity;
				if (vecImg != null && flowView != null
						&& !list.getCoverFlowItem().isEmpty()) {
					// setSize fills the vector with null slots up to the item count, e.g. five
					// items give five nulls.
					vecImg.setSize(list.getCoverFlowItem().size());
					adapter = new GalleryFlowImageAdapter(activity, vecImg);
					flowView.setAdapter(adapter);
					downImg();
					pointView.setPointNum(list.getCoverFlowItem().size());
					flowView.setOnItemSelectedListener(this);
					flowView.setOnItemClickListener(this);
				} else {
					CommonDialog.UnknowStyleDialog(activity, tagGroup);
				}
			}
		} else {
			CommonDialog.UnknowStyleDialog(activity, tagGroup);
		}
	}

	/**
	 * 返回时调用的函数
	 */
	@Override
	public void backMethod() {
		((RelativeLayout) bodyParentView).removeView(view);
		name = null;
		pointView = null;
		flowView = null;
		view = null;
		if (adapter != null) {
			adapter.clearAll();
		}
		adapter = null;
		file = null;
		if (list != null) {
			list.getCoverFlowItem().clear();
		}
		list = null;
		// A loader still waiting for a download is woken here, as the callback will not notify it
		// any more; with list already null it stops.
		wakeLoader();
		objLock = null;
		page_other = null;
		// Slots that never received a bitmap stay null and are skipped; the rest are recycled
		// before the vector is emptied and dropped.
		if (vecImg != null) {
			for (int i = 0; i < vecImg.size(); i++) {
				if (vecImg.get(i) != null) {
					vecImg.get(i).recycle();
				}
			}
			vecImg.clear();
		}
		vecImg = null;
	}

	@Override
	public void show() {
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.body_coverflow,
					null);
			flowView = (GalleryFlow) view.findViewById(R.id.coverflow);
			name = (TextView) view.findViewById(R.id.name);
			pointView = (PointView) view.findViewById(R.id.pointView);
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
	 * Built when the object is constructed, so it runs on that thread's looper; each message's
	 * what is a selected position, passed to the point view.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (pointView != null) {
				pointView.updatePoint(msg.what);
			}
		}
	};

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, final int position,
			long id) {
		if (list != null && !(list.getCoverFlowItem().isEmpty())) {
			CoverFlowItem item = list.getCoverFlowItem().get(position);
			if (!Tool.isNull(item.getName())) {
				name.setText(item.getName());
			}
		}
		// The points follow the selection 500 ms later; e.g. landing on item 3 sends a message
		// with what = 3 after the delay.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				handler.sendMessage(Message.obtain(handler, position));
			}
		}, 500);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void DownImageBackInterface(int id, Bitmap bitmap, String stype,
			String picPath) {
		// Works only while the body is live (file and adapter set) and a bitmap arrived; it is
		// scaled to the cover-flow size and saved under the name taken from picPath before being
		// added.
		if (stype.equals(img) && file != null && adapter != null
				&& bitmap != null) {
			bitmap = Tool.ResizeImage(bitmap, Tool.CoverFlowScale()[0], Tool
					.CoverFlowScale()[1]);
			file.SaveFile(file.getFileName(picPath), bitmap);
			adapter.addImg(bitmap);
			adapter.notifyDataSetChanged();
		}
		// Notify after the bitmap is added, so the loader adds the next one after it, and in every
		// case, so the waiting loader resumes even when the download failed or has another type.
		wakeLoader();
	}

	/**
	 * Wakes the loader thread waiting on objLock for a download; nothing to do once objLock is null.
	 */
	private void wakeLoader() {
		if (objLock != null) {
			synchronized (objLock) {
				objLock.notify();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		if (list != null) {
			CoverFlowItem item = list.getCoverFlowItem().get(position);
			createOtherPage(item.getItem_style_id(), item.getId(), item
					.getName());
		}
	}

	/**
	 * 加载无单独页面样式文字的头
	 * 
	 * @param title
	 */
	private void noOtherPageStyle(String title) {
		// Replaces the header with a plain text header showing title, used when no page could be
		// built for the item.
		super.removeAllView_Map();
		View view = activity.getLayoutInflater()
				.inflate(R.layout.head_text, null);
		((TextView) view.findViewById(R.id.textview)).setText(title);
		((RelativeLayout) headParentView).removeAllViews();
		((RelativeLayout) headParentView).addView(view);
	}

	/**
	 * 创建其他页面，用作点击点击后跳转使用
	 * 
	 * @param style_id
	 * @param id
	 * @param title
	 */
	private void createOtherPage(String style_id, String id, String title) {
		// A solid style gets a ready-made page; any other style gets a page with a Head_Text
		// header showing the item title.
		if (Factory_Page.isSolid(style_id)) {
			page_other = Factory_Page.createPage_Solid(style_id);
		} else {
			AbsHeadView headView = new Head_Text(title);
			page_other = Factory_Page.createPage_UnSolid(headView, style_id);
		}
		// The new page shares this body's parent views and tag group and is shown before its data
		// is requested, with this body as listener, so the reply arrives in NetResultInterface.
		if (page_other != null && page_other.getAbsBodyView() != null) {
			page_other.setActivity(activity);
			page_other.setParentView(headParentView, bodyParentView);
			page_other.setTagButtonGroup(tagGroup);
			page_other.show();
			MyProgressDialog p = MyProgressDialog.showProgressDialog(activity,
					R.string.loading);
			SendXml.sendStyleXmlCommand(null, GlobalAttribute.url, this, id,
					style_id, activity, "", p);
		} else {
			noOtherPageStyle(title);
			CommonDialog.UnknowStyleDialog(activity, tagGroup);
		}
		// The page is added to the tag group in both branches, even when creation returned null.
		tagGroup.addPage(page_other);
	}

	@Override
	public void NetResultInterface(NetTask netTask) {
		// 取得返回的参数对象
		Object obj = netTask.getResult();
		// 返回数据不为空且不为ErrorCode时，设置给新页面
		if (obj != null && !(obj instanceof ErrorCode)) {
			// Null and ErrorCode results leave the new page without data; the progress dialog is
			// closed in every case.
			page_other.setBaseEntity((BaseEntity) obj);
		}
		MyProgressDialog.closeProgressDialog();
	}

}
