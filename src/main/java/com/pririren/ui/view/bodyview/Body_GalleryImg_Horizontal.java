/*
 * Shows a parsed GalleryImg_HorizontalList as a ListView whose rows each have a name and a wide
 * image. handle sizes imgVec to the item count, starts a loader thread and attaches a ListAdapter
 * whose rows read imgVec by position. The thread takes each image from the disk cache, or requests
 * it and waits on objLock until DownImageBackInterface notifies. The callback scales and caches
 * the bitmap and stores it in the slot given by its id. Clicking a row builds that item's own page
 * and requests its data.
 */
package com.pririren.ui.view.bodyview;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.R;
import com.pririren.dialog.CommonDialog;
import com.pririren.dialog.MyProgressDialog;
import com.pririren.parser.style_parser_1_1.galleryimg_horizontal.GalleryImg_HorizontalItem;
import com.pririren.parser.style_parser_1_1.galleryimg_horizontal.GalleryImg_HorizontalList;
import com.pririren.tool.GlobalAttribute;
import com.pririren.tool.SendXml;
import com.pririren.tool.Tool;
import com.pririren.ui.page.AbsPage;
import com.pririren.ui.page.Factory_Page;
import com.pririren.ui.view.headview.AbsHeadView;
import com.pririren.ui.view.headview.Head_Text;

import java.io.File;
import java.util.Vector;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.dns.framework.net.DownLoadImageBackInterface;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;
import org.dns.framework.util.FileManager;

/**
 * 水平图类
 * 
 */
public class Body_GalleryImg_Horizontal extends AbsBodyView implements
		DownLoadImageBackInterface, AdapterView.OnItemClickListener, NetResultInterface {

	/**
	 * Slot i holds the bitmap for item i, or null until it loads; shared by the loader thread, the
	 * download callback and getView.
	 */
	private Vector<Bitmap> imgVec = new Vector<Bitmap>();
	private AbsPage page_other = null;
	private ListView listView = null;
	private ListAdapter adapter = null;
	/**
	 * Monitor the loader waits on after each download request; the callback notifies it.
	 */
	private Object objLock = new Object();
	private final String img = "img";
	private final String dirName = "1008";
	private FileManager file = null;

	public Body_GalleryImg_Horizontal() {
		super();
	}

	/**
	 * The loop checks only the list passed in. A cached file goes straight into slot i; otherwise
	 * the request carries i as its id and the thread waits; a blank URL leaves the slot null
	 * without waiting.
	 */
	private void downImg(final GalleryImg_HorizontalList list) {
		if (file == null) {
			file = new FileManager(".BizTwitter_package310" + File.separator + dirName);
			file.createDir(".BizTwitter_package310" + File.separator + dirName);
		}
		if (objLock != null) {
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					for (int i = 0; list != null
							&& i < list.getGalleryImg_HorizontalItem().size(); i++) {
						synchronized (objLock) {
							String url = list.getGalleryImg_HorizontalItem().get(i)
									.getImg();
							if (!Tool.isNull(url)) {
								try {
									String fileName = file.getFileName(url);
									if (file != null
											&& file.isFileExist(fileName)) {
										imgVec.set(i, file.loadFile(fileName,
												false));
									} else {
										SendXml.sendDownLoadImg(img, url,
												Body_GalleryImg_Horizontal.this,
												activity, i);
										// 等待下载回调后再加载下一张
										objLock.wait();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
					// The final refresh is posted to the list's UI thread and is skipped once
					// backMethod has cleared listView, or has cleared adapter before it runs.
					if (listView != null) {
						listView.post(new Runnable() {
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

	@Override
	public void handle(BaseEntity baseEntity) {
		if (baseEntity != null) {
			// 当返回的是已知样式时调用
			if (baseEntity instanceof GalleryImg_HorizontalList) {
				GalleryImg_HorizontalList list = (GalleryImg_HorizontalList) baseEntity;
				if (!list.getGalleryImg_HorizontalItem().isEmpty()) {
					// Nothing is bound if show has not yet created listView.
					if (imgVec != null && listView != null) {
						// e.g. four items leave four null slots, so storing by index in the loader
						// and the callback stays within bounds.
						imgVec.setSize(list.getGalleryImg_HorizontalItem()
								.size());
						downImg(list);
						adapter = new ListAdapter(list
								.getGalleryImg_HorizontalItem());
						listView.setAdapter(adapter);
						listView.setOnItemClickListener(this);
					}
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
		((RelativeLayout) bodyParentView).removeView(listView);
		// After this, callbacks find file and adapter null and store nothing, though they still
		// notify objLock.
		if (imgVec != null) {
			for (int i = 0; i < imgVec.size(); i++) {
				if (imgVec.get(i) != null) {
					imgVec.get(i).recycle();
				}
			}
			imgVec.clear();
		}
		imgVec = null;
		page_other = null;
		listView = null;
		if (adapter != null) {
			adapter.vec.clear();
		}
		adapter = null;
		file = null;
	}

	@Override
	public void show() {
		if (listView == null) {
			listView = (ListView) activity.getLayoutInflater().inflate(
					R.layout.body_listview, null);
		}
		tagGroup.setVisibility(View.VISIBLE);
		super.removeAllView_Map();
		((RelativeLayout) bodyParentView).addView(listView);
	}

	@Override
	public View getView() {
		return listView;
	}

	@Override
	public void DownImageBackInterface(int id, Bitmap bitmap, String stype,
			String picPath) {
		// Each reply is stored at its own index, so waking the loader before storing does not
		// change which row gets which image.
		if (objLock != null) {
			synchronized (objLock) {
				objLock.notify();
			}
		}
		if (stype.equals(img) && file != null && adapter != null) {
			Bitmap b = null;
			if (bitmap != null) {
				// Scaled to the screen width with a height of 135; a failed download stores null,
				// so that row keeps its wait drawable.
				b = Tool.ResizeImage(bitmap, GlobalAttribute.ScreenWidth,135);
				file.SaveFile(file.getFileName(picPath), b);
			}
			imgVec.set(id, b);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// The item vector is empty once backMethod has cleared it, so clicks then do nothing.
		if (adapter != null && adapter.vec != null && !adapter.vec.isEmpty()) {
			GalleryImg_HorizontalItem item = adapter.vec.get(position);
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
		super.removeAllView_Map();
		View view = activity.getLayoutInflater()
				.inflate(R.layout.head_text, null);
		((TextView) view.findViewById(R.id.textview)).setText(title);
		((RelativeLayout) headParentView).removeAllViews();
		((RelativeLayout) headParentView).addView(view);
	}

	/**
	 * 创建其他页面，用作点击水平图后跳转使用
	 * 
	 * @param style_id
	 * @param id
	 * @param title
	 */
	private void createOtherPage(String style_id, String id, String title) {
		// A solid style gets a ready-made page; any other style gets a Head_Text header showing
		// the title.
		if (Factory_Page.isSolid(style_id)) {
			page_other = Factory_Page.createPage_Solid(style_id);
		} else {
			AbsHeadView headView = new Head_Text(title);
			page_other = Factory_Page.createPage_UnSolid(headView, style_id);
		}
		// The reply to the request below arrives in NetResultInterface, which passes it to
		// page_other.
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
		tagGroup.addPage(page_other);
	}

	@Override
	public void NetResultInterface(NetTask netTask) {
		// 取得返回的参数对象
		Object obj = netTask.getResult();
		// 返回数据不为空且不为ErrorCode时，设置给新页面
		if (obj != null && !(obj instanceof ErrorCode)) {
			// Null and ErrorCode results are not passed on; the dialog is closed either way.
			page_other.setBaseEntity((BaseEntity) obj);
		}
		MyProgressDialog.closeProgressDialog();
	}

	/**
	 * Reads bitmaps from the outer imgVec at the same position as its item, so imgVec must be at
	 * least as long as vec.
	 */
	private class ListAdapter extends BaseAdapter {

		private Vector<GalleryImg_HorizontalItem> vec = null;

		public ListAdapter(Vector<GalleryImg_HorizontalItem> vec) {
			this.vec = vec;
		}

		@Override
		public int getCount() {
			return vec == null ? 0 : vec.size();
		}

		@Override
		public Object getItem(int position) {
			return vec.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GalleryImg_HorizontalItem item = vec.get(position);
			// A recycled row is reused, and its name and image are always overwritten, so no old
			// bitmap remains.
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(
						R.layout.body_listitem_body_galleryimg_horizontal,
						null);
			}
			TextView name = (TextView) convertView.findViewById(R.id.name);
			name.setText(item.getName());
			ImageView img = (ImageView) convertView
					.findViewById(R.id.imgView);
			// e.g. while row 2's download is pending, slot 2 is null and the row shows the wait
			// drawable until the next notifyDataSetChanged.
			Bitmap b = imgVec.get(position);
			if (b != null) {
				img.setImageBitmap(b);
			} else {
				img.setImageResource(R.drawable.galleryimg_horizontal_itemwait);
			}
			return convertView;
		}

	}

}
