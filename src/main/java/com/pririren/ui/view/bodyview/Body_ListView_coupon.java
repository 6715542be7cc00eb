package com.pririren.ui.view.bodyview;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.R;
import com.pririren.dialog.CommonDialog;
import com.pririren.dialog.MyProgressDialog;
import com.pririren.parser.style_parser_1_1.coupon.CouponItem;
import com.pririren.parser.style_parser_1_1.coupon.CouponList;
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
 * 优惠券列表
 */
public class Body_ListView_coupon extends AbsBodyView implements
		DownLoadImageBackInterface, AdapterView.OnItemClickListener, NetResultInterface,
		AbsListView.OnScrollListener {

	private ListView listView = null;
	private ListAdapter listAdapter = null;
	private String dirName = "2010";
	final private String ListIcon = "ListIcon";
	private FileManager file = null;
	private AbsPage page_other = null;
	private Vector<Bitmap> vecBitmap = null;
	private Object objLock = new Object();
	/**
	 * The last loader thread started. The next one waits for it, so icons are added in item order.
	 */
	private Thread loader = null;
	/**
	 * 判断是否可以加载下一页
	 */
	private boolean isLoadNext = true;
	/**
	 * 是否还有下一页
	 */
	private String pageFlag = null;
	/**
	 * 样式 的 pid
	 */
	private String pid = null;
	/**
	 * 样式ID
	 */
	private String styleId = null;
	/**
	 * 当前页号
	 */
	private int pagNum = 1;
	/**
	 * 是否下翻刷新底部
	 */
	private boolean isRefreshFoot;

	@Override
	public void backMethod() {
		((RelativeLayout) bodyParentView).removeView(listView);
		headParentView = null;
		listView = null;
		if (listAdapter != null) {
			listAdapter.vec.clear();
		}
		listAdapter = null;
		file = null;
		page_other = null;
		if (vecBitmap != null) {
			for (int i = 0; i < vecBitmap.size(); i++) {
				if (vecBitmap.get(i) != null) {
					// Bitmaps are recycled before the vector is cleared, so none may still be
					// displayed once the view is gone.
					vecBitmap.get(i).recycle();
				}
			}
			vecBitmap.clear();
		}
		vecBitmap = null;
		pageFlag = null;
		pid = null;
		styleId = null;
		// With objLock null, later data no longer starts a loader thread, and download callbacks
		// skip the notify. A loader still waiting for a download is woken here, and then stops.
		wakeLoader();
		objLock = null;
	}

	/**
	 * 处理优惠券列表，并在后台线程加载列表图标
	 * 
	 * @param list
	 */
	private void handleCouponList(final CouponList list) {
		// An empty list shows the unknown-style dialog, but the paging fields below are still
		// saved.
		if (!list.getCouponItem().isEmpty()) {
			if (listAdapter == null) {
				listAdapter = new ListAdapter();
				if (listView != null) {
					listView.setAdapter(listAdapter);
				}
			}
			if (file == null) {
				file = new FileManager(".BizTwitter_package310" + File.separator + dirName);
				file
						.createDir(".BizTwitter_package310" + File.separator + dirName);
			}
			if (vecBitmap == null) {
				vecBitmap = new Vector<Bitmap>();
			}
			if (objLock != null) {
				// backMethod nulls objLock, file and vecBitmap while this thread may still run. It
				// holds on to the lock itself and stops once objLock is null.
				final Object lock = objLock;
				final Thread before = loader;
				Thread t = new Thread(new Runnable() {
					public void run() {
						try {
							if (before != null) {
								before.join();
							}
						} catch (InterruptedException e) {
						}
						for (int i = 0; (list != null) && (objLock != null)
								&& (i < list.getCouponItem().size()); i++) {
							String url = list.getCouponItem().get(i).getImg();
							synchronized (lock) {
								try {
									if (Tool.isNull(url)) {
										// No image address: a null entry keeps the later icons on
										// their rows, and this row keeps the placeholder.
										vecBitmap.add(null);
										continue;
									}
									String fileName = file.getFileName(url);
									if ((file != null)
											&& file.isFileExist(fileName)) {
										// vecBitmap grows in the same order as the adapter's
										// items, so icon index i matches list position i across
										// pages.
										vecBitmap
												.add(file.loadFile(fileName,
														false));
									} else {
										// 等待下载回调后再处理下一张
										SendXml.sendDownLoadImg(ListIcon, url,
												Body_ListView_coupon.this,
												activity, i);
										// wait() releases the lock, so DownImageBackInterface can
										// enter, add the icon and notify. The loop then moves to
										// the next icon, so downloads run one at a time in item
										// order.
										lock.wait();
									}
								} catch (Exception e) {
								}
							}
						}
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Null once the page has been closed.
								if (listAdapter != null) {
									listAdapter.notifyDataSetChanged();
								}
							}
						});
					}
				});
				loader = t;
				t.start();
			}
			if (listAdapter != null) {
				// Items are appended after the loader thread starts. The thread only reads the new
				// list, not the adapter.
				listAdapter.addCouponItem(list);
				listAdapter.notifyDataSetChanged();
			}
		} else {
			CommonDialog.UnknowStyleDialog(activity, tagGroup);
		}
		// 保存关键数据：是否有下一页，pid, 样式ID
		pageFlag = list.getPageFlag();
		pid = list.getPid();
		styleId = list.getStyleId();
	}

	/**
	 * 处理收到的数据
	 * 
	 * @param baseEntity
	 */
	@Override
	public void handle(BaseEntity baseEntity) {
		if (baseEntity != null) {
			if (baseEntity instanceof CouponList) {
				CouponList cList = (CouponList) baseEntity;
				handleCouponList(cList);
			}
		} else {
			CommonDialog.UnknowStyleDialog(activity, tagGroup);
		}
	}

	@Override
	public void show() {
		if (listView == null) {
			listView = (ListView) activity.getLayoutInflater().inflate(
					R.layout.body_listview, null);
			listView.setOnItemClickListener(this);
			listView.setOnScrollListener(this);
		}
		tagGroup.setVisibility(View.VISIBLE);
		super.removeAllView_Map();
		((RelativeLayout) bodyParentView).addView(listView);
	}

	@Override
	public void DownImageBackInterface(int id, Bitmap bitmap, String stype,
			String picPath) {
		if (stype.equals(ListIcon)) {
			// Both are null only once the page has been closed; backMethod has woken the loader
			// then.
			if ((file == null) || (listAdapter == null))
				return;
			Bitmap b = null;
			if (bitmap != null) {
				// Icons are scaled to 80x60 before saving, so later cached loads return the scaled
				// image.
				b = Tool.ResizeImage(bitmap, 80, 60);
				file.SaveFile(file.getFileName(picPath), b);
			}
			if (vecBitmap != null) {
				// A failed download adds null. This keeps later icons aligned with their rows, and
				// that row keeps the placeholder.
				vecBitmap.add(b);
			}
			listAdapter.notifyDataSetChanged();
		}
		// The notify comes after the icon is added, so the loader adds the next icon after it.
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

	private void noOtherPageStyle(String title) {
		super.removeAllView_Map();
		View view = activity.getLayoutInflater().inflate(R.layout.head_text,
				null);
		((TextView) view.findViewById(R.id.textview)).setText(title);
		((RelativeLayout) headParentView).removeAllViews();
		((RelativeLayout) headParentView).addView(view);
	}

	/**
	 * 根据点击item的id和解析数据，创建不同的page，添加到tag栏中
	 * 
	 * @param style_id
	 * @param id
	 * @param title
	 */
	private void createOtherPage(String style_id, String id, String title) {
		// Non-solid styles get a text header built from the item title.
		if (Factory_Page.isSolid(style_id)) {
			page_other = Factory_Page.createPage_Solid(style_id);
		} else {
			AbsHeadView headView = new Head_Text(title);
			page_other = Factory_Page.createPage_UnSolid(headView, style_id);
		}
		if ((page_other == null) || (page_other.getAbsBodyView() == null)) {
			noOtherPageStyle(title);
			CommonDialog.UnknowStyleDialog(activity, tagGroup);
		} else {
			page_other.setActivity(activity);
			page_other.setParentView(headParentView, bodyParentView);
			page_other.setTagButtonGroup(tagGroup);
			page_other.show();
			MyProgressDialog p = MyProgressDialog.showProgressDialog(activity,
					R.string.loading);
			// The item id is sent as the pid with no page number. The reply reaches page_other
			// through NetResultInterface.
			SendXml.sendStyleXmlCommand(null, GlobalAttribute.url, this, id,
					style_id, activity, "", p);
		}
		tagGroup.addPage(page_other);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Items are read from vec directly because getItem always returns null.
		CouponItem item = listAdapter.vec.get(position);
		createOtherPage(item.getItem_style_id(), item.getId(), item.getName());
	}

	/**
	 * 优惠券列表的adapter
	 */
	private class ListAdapter extends BaseAdapter {

		private Vector<CouponItem> vec = new Vector<CouponItem>();

		public void addCouponItem(CouponList list) {
			for (int i = 0; i < list.getCouponItem().size(); i++) {
				vec.add(list.getCouponItem().get(i));
			}
		}

		@Override
		public int getCount() {
			return vec.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(
						R.layout.body_listitem_coupon, null);
			}
			ImageView img = (ImageView) convertView.findViewById(R.id.img_logo);
			TextView name = (TextView) convertView
					.findViewById(R.id.text_view_name);
			TextView content = (TextView) convertView
					.findViewById(R.id.text_view_content);
			TextView start_time = (TextView) convertView
					.findViewById(R.id.text_view_from_time);
			TextView end_time = (TextView) convertView
					.findViewById(R.id.text_view_to_time);

			name.setText(vec.get(position).getName());
			start_time.setText(vec.get(position).getStartTime());
			end_time.setText(vec.get(position).getEndTime());
			content.setText(vec.get(position).getText());
			// A missing or null bitmap at this position shows pic_wait1 until its icon arrives.
			if ((vecBitmap != null) && (position < vecBitmap.size())
					&& (vecBitmap.get(position) != null)) {
				img.setImageBitmap(vecBitmap.get(position));
			} else {
				img.setImageResource(R.drawable.pic_wait1);
			}
			return convertView;
		}

	}

	@Override
	public void NetResultInterface(NetTask netTask) {
		Object obj = netTask.getResult();
		if (obj != null && !(obj instanceof ErrorCode)) {
			// isLoadNext is false only while this view's own next-page request is pending. Any
			// other result belongs to the page opened by createOtherPage and is handed to it.
			if (!isLoadNext) {
				handle((BaseEntity) obj);
				isLoadNext = true;
			} else {
				if (page_other != null) {
					page_other.setBaseEntity((BaseEntity) obj);
				}
			}
		} else if (!isLoadNext) {
			// The next-page request failed: the same page is asked for again on the next scroll.
			pagNum = pagNum - 1;
			isLoadNext = true;
		}
		MyProgressDialog.closeProgressDialog();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: 5 + 6 == 11 marks the bottom. An empty list also counts as the bottom.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			isRefreshFoot = true;
		} else {
			isRefreshFoot = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isRefreshFoot
				&& !Tool.isNull(styleId) && Tool.isExistNextPage(pageFlag)
				&& isLoadNext) {
			// pagNum is advanced before the request. For example, 1 becomes 2 and page "2" is
			// asked for.
			pagNum = pagNum + 1;
			MyProgressDialog p = MyProgressDialog.showProgressDialog(activity,
					R.string.loading);
			SendXml.sendStyleXmlCommand(null, GlobalAttribute.url, this, pid,
					styleId, activity, pagNum + "", p);
			isLoadNext = false;
		}
	}

	@Override
	public View getView() {
		return listView;
	}
}
