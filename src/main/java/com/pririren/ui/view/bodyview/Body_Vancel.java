/*
 * Shows a row of item images with a name label built from a VanclList. Tapping an item opens a
 * second-level page for it. Placeholder images are drawn first. A background thread then fills
 * each slot in order, either from the local file cache or by starting a download and waiting on
 * lock until DownImageBackInterface notifies it. Downloaded images are scaled, saved to the cache
 * and put into their slot. OnSelect keeps the label in step with the selected item, and
 * NetResultInterface passes the child page's content to page_other.
 */
package com.pririren.ui.view.bodyview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.R;
import com.pririren.dialog.CommonDialog;
import com.pririren.dialog.MyProgressDialog;
import com.pririren.parser.style_parser_1_1.vancl.VanclItem;
import com.pririren.parser.style_parser_1_1.vancl.VanclList;
import com.pririren.tool.GlobalAttribute;
import com.pririren.tool.SendXml;
import com.pririren.tool.Tool;
import com.pririren.ui.page.AbsPage;
import com.pririren.ui.page.Factory_Page;
import com.pririren.ui.view.headview.AbsHeadView;
import com.pririren.ui.view.headview.Head_Text;
import com.pririren.ui.view.vanclview.HotGoodsView;
import com.pririren.ui.view.vanclview.OnClickItemLinstener;
import com.pririren.ui.view.vanclview.OnSelectItemLinstener;

import java.io.File;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.dns.framework.net.DownLoadImageBackInterface;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;
import org.dns.framework.util.FileManager;

public class Body_Vancel extends AbsBodyView implements DownLoadImageBackInterface,
		OnSelectItemLinstener, OnClickItemLinstener, NetResultInterface {

	private View view = null;
	/**
	 * Tag given to each image download, so the callback can tell list-image results apart.
	 */
	private final String ListIcon = "ListIcon";
	/**
	 * Subdirectory under ".BizTwitter_package310" where item images are cached, created in show().
	 */
	private String dirName = "1007";
	private FileManager file = null;
	private HotGoodsView vanclView = null;
	private TextView name = null;
	/**
	 * Item names by index, read by OnSelect to update the label.
	 */
	private String[] texts = null;

	private AbsPage page_other = null;
	/**
	 * Shared between the loader thread, which waits on it after starting a download, and
	 * DownImageBackInterface, which notifies it so the loader moves to the next item.
	 */
	private Object lock = new Object();

	@Override
	public void backMethod() {
		((RelativeLayout) bodyParentView).removeView(view);
		headParentView = null;
		view = null;
		file = null;
		if (vanclView != null) {
			vanclView.gc_Bitmap();
		}
		vanclView = null;
		name = null;
		texts = null;
	}

	@Override
	public void handle(BaseEntity baseEntity) {
		if (baseEntity != null && baseEntity instanceof VanclList) {
			handleVanclList(baseEntity);
		} else {
			// 未知样式
			CommonDialog.UnknowStyleDialog(activity, tagGroup);
		}
	}

	private void handleVanclList(BaseEntity baseEntity) {
		final VanclList list = (VanclList) baseEntity;

		if (!list.getVanclItem().isEmpty()) {
			// A single placeholder, scaled when Tool.VanclScale() gives a size, is added once per
			// item, so the view has one slot per entry before any real image exists.
			Bitmap vancl_wait = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.vancel_wait);
			if (Tool.VanclScale() != null) {
				vancl_wait = Tool.ResizeImage_Vancl(vancl_wait, Tool.VanclScale()[0],
						Tool.VanclScale()[1]);
			}

			texts = new String[list.getVanclItem().size()];
			for (int i = 0; i < texts.length; i++) {
				texts[i] = list.getVanclItem().get(i).getName();
				if (i == 0) {
					// The label starts with the first item's name, matching the first slot.
					name.setText(texts[0]);
				}
				if (vanclView != null) {
					vanclView.addBitmap(vancl_wait);
				}
			}
			if (vanclView != null) {
				vanclView.setText(texts);
				vanclView.invalidate();
			}
			if (lock != null) {
				// 后台逐张加载图片：本地已有则直接读取，否则下载并等待回调
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < list.getVanclItem().size(); i++) {
							String url = list.getVanclItem().get(i).getImg();
							if (file != null && !Tool.isNull(url)) {
								String fileName = file.getFileName(url);
								synchronized (lock) {
									try {
										// A cached file is loaded without resizing because saved
										// images were already scaled in the download callback.
										if (file != null && file.isFileExist(fileName)) {
											vanclView.setPositionBitmap(i, file.loadFile(fileName, false));
										}
										else {
											// The index i goes with the request and comes back as
											// the callback's id, so the image lands in slot i. For
											// example, an uncached item 3 waits here until its
											// callback fills slot 3.
											SendXml.sendDownLoadImg(ListIcon, url, Body_Vancel.this, activity, i);
											// wait() releases lock, so the callback can take it
											// and notify. The loop therefore fetches one image at
											// a time.
											lock.wait();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
						if (vanclView != null) {
							// The final redraw is posted so that it runs on the UI thread, not on
							// the loader thread.
							vanclView.post(new Runnable() {
								public void run() {
									vanclView.invalidate();
								}
							});
						}
					}
				});
				thread.start();
			}
			if (vanclView != null) {
				vanclView.setOnClickItemLinstener(this, list);
			}
		} else {
			// 未知样式
			CommonDialog.UnknowStyleDialog(activity, tagGroup);
		}
	}

	@Override
	public void show() {
		if (view == null) {
			if (file == null) {
				// The cache directory is prepared before the layout is inflated, so the loader in
				// handleVanclList can find or save files.
				file = new FileManager(".BizTwitter_package310" + File.separator + dirName);
				file.createDir(".BizTwitter_package310" + File.separator + dirName);
			}
			view = activity.getLayoutInflater().inflate(R.layout.body_vancel, null);
			name = (TextView) view.findViewById(R.id.text);
			vanclView = (HotGoodsView) view.findViewById(R.id.vancl_view);
			vanclView.setOnSelectItemLinstener(this);
		}

		tagGroup.setVisibility(View.VISIBLE);
		super.removeAllView_Map();
		((RelativeLayout) bodyParentView).addView(view);
	}

	@Override
	public void DownImageBackInterface(int id, Bitmap bitmap, String stype, String picPath) {
		if (lock != null) {
			synchronized (lock) {
				// Notifies before the bitmap is checked, so the loader also continues when a
				// download returns no image.
				lock.notify();
			}
		}
		if (bitmap != null) {
			if (stype.equals(ListIcon)) {
				if (file != null && vanclView != null) {
					if (Tool.VanclScale() != null) {
						bitmap = Tool.ResizeImage_Vancl(bitmap, Tool.VanclScale()[0],
								Tool.VanclScale()[1]);
					}
					// The scaled bitmap is saved under the name derived from its path, so the same
					// image is later read from the cache instead of downloaded.
					file.SaveFile(file.getFileName(picPath), bitmap);
					vanclView.setPositionBitmap(id, bitmap);
					vanclView.invalidate();
				}
			}
		}
		
	}

	@Override
	public void OnSelect(int index) {
		// Indexes at or past the end of texts are ignored, as are empty entries.
		if (texts != null && index < texts.length) {
			if (texts[index] != null) {
				name.setText(texts[index]);
			}
		}
	}

	/**
	 * 当页面为没有相应样式时 创建相应页面
	 * 
	 * @param title
	 */
	private void noOtherPageStyle(String title) {
		super.removeAllView_Map();

		View view = activity.getLayoutInflater().inflate(R.layout.head_text, null);
		((TextView) view.findViewById(R.id.textview)).setText(title);
		((RelativeLayout) headParentView).removeAllViews();
		((RelativeLayout) headParentView).addView(view);
	}

	/**
	 * 根据选中索引进入相应样式第二页面
	 * 
	 * @param style_id
	 *            样式ID
	 * @param id
	 *            索引ID
	 * @param title
	 *            索引内容标题
	 */
	private void createOtherPage(String style_id, String id, String title) {
		// 判断其相应样式是否有实体样式响应
		if (Factory_Page.isSolid(style_id)) {
			// The factory picks the page type from style_id; the unsolid branch gives the page a
			// text head built from the item name.
			page_other = Factory_Page.createPage_Solid(style_id);
		} else {// 页面无相对应实体样式
			AbsHeadView headView = new Head_Text(title);
			page_other = Factory_Page.createPage_UnSolid(headView, style_id);
		}

		// 进行页面初始化并显示
		if (page_other != null && page_other.getAbsBodyView() != null) {
			page_other.setActivity(activity);
			page_other.setParentView(headParentView, bodyParentView);
			page_other.setTagButtonGroup(tagGroup);
			page_other.show();
			MyProgressDialog p = MyProgressDialog.showProgressDialog(activity, R.string.loading);
			// An empty page-number argument requests the child page's first content. The reply
			// reaches page_other through NetResultInterface.
			SendXml.sendStyleXmlCommand(null, GlobalAttribute.url, this, id, style_id, this.activity, "", p);
		} else {
			noOtherPageStyle(title);
			// 未知样式
			CommonDialog.UnknowStyleDialog(activity, tagGroup);
		}

		// 将第二级页面压入栈
		tagGroup.addPage(page_other);

	}

	@Override
	public void ClickItem(Object obj, int index) {
		if (obj != null) {
			// obj is the VanclList passed to setOnClickItemLinstener in handleVanclList, and index
			// selects the tapped entry.
			VanclList list = (VanclList) obj;
			VanclItem item = list.getVanclItem().get(index);
			// 根据选中索引进入相应样式第二页面
			createOtherPage(item.getItem_style_id(), item.getId(), item.getName());
		}
	}

	@Override
	public void NetResultInterface(NetTask netTask) {
		// 判断获取结果是否有异常
		Object obj = netTask.getResult();
		if (obj != null && !(obj instanceof ErrorCode)) {
			// Each successful reply is passed to the second-level page opened by createOtherPage.
			page_other.setBaseEntity((BaseEntity)obj);
		}
		MyProgressDialog.closeProgressDialog();// 关闭进度条
	}

	@Override
	public View getView() {
		return view;
	}

}
