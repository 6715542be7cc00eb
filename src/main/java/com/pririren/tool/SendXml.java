/*
 * Static entry points that wrap each request kind in a NetTask and run it through NetConnection,
 * with results going to a NetResultInterface. Only the latest style request is remembered, in
 * styleConnection, so CancelStyleConnection can stop it; address requests are not kept. Image
 * loading checks the file cache first, and otherwise downloads, stores and returns the bitmap
 * through DownLoadImg_NetTask.
 */
package com.pririren.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pririren.dialog.MyProgressDialog;
import com.pririren.parser.address.AddressOperation_NetTask;
import com.pririren.parser.style_parser_1_1.Style_NetTask;

import org.dns.framework.net.DownLoadImageBackInterface;
import org.dns.framework.net.NetConnection;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;
import org.dns.framework.util.FileManager;

/**
 * 发送网络请求
 */
public class SendXml {
	/** 图片缓存文件夹（LoadingActivity 启动时建立） */
	private static final String CACHE_DIR = ".BizTwitter_package310";
	/** 每页条数 */
	private static final String COUNT = "10";

	/** 最近一次样式请求，进度框关闭或按返回键时取消 */
	private static NetConnection styleConnection = null;

	/**
	 * 发送样式请求，结果回调 nri；dialog 由调用方在回调中关闭
	 * 
	 * @param pid
	 *            类别标识
	 * @param style_id
	 *            样式id
	 * @param page_num
	 *            页码，空串为第一页
	 */
	public static void sendStyleXmlCommand(Object tag, String url,
			NetResultInterface nri, String pid, String style_id,
			Context context, String page_num, MyProgressDialog dialog) {
		Style_NetTask task = new Style_NetTask(tag, url, nri, pid, style_id,
				page_num, COUNT);
		// Each call overwrites styleConnection, so CancelStyleConnection can reach only the most
		// recent style request.
		styleConnection = new NetConnection(nri, task, context);
		styleConnection.execute(url);
	}

	/**
	 * 取消最近一次样式请求（取消后不再回调）
	 */
	public static void CancelStyleConnection() {
		if (styleConnection != null) {
			styleConnection.cancel(true);
			// Cleared so that a second cancel call does nothing.
			styleConnection = null;
		}
	}

	/**
	 * 新增或修改收货地址
	 * 
	 * @param operation
	 *            "add" 或 "mod"
	 */
	public static void sendAddressOperation(NetResultInterface nri,
			Context context, String operation, String person, String address,
			String post, String tel, String mail, String area,
			String addressId, String isDefault) {
		AddressOperation_NetTask task = new AddressOperation_NetTask(null,
				GlobalAttribute.url, nri, operation, person, address, post,
				tel, mail, area, addressId, isDefault);
		new NetConnection(nri, task, context).execute(GlobalAttribute.url);
	}

	/**
	 * 取图片：缓存中有则直接读取，否则下载并存入缓存。结果在 UI 线程交给
	 * callback.DownImageBackInterface(id, 图片, stype, url)，失败时图片为 null。
	 */
	public static void sendDownLoadImg(final String stype, final String url,
			final DownLoadImageBackInterface callback, final Activity activity,
			final int id) {
		final FileManager fm = new FileManager(CACHE_DIR);
		// The cache file name is derived from the url, so repeating a url finds the file that an
		// earlier download saved.
		final String fileName = fm.getFileName(url);
		if (fm.isFileExist(fileName)) {
			final Bitmap bitmap = fm.loadFile(fileName, false);
			// 在 UI 线程调用时立即回调；后台线程调用时回调排到 UI 线程
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.DownImageBackInterface(id, bitmap, stype, url);
				}
			});
			return;
		}
		// Runs when the download finishes. A null bitmap is not saved but is still passed on, so
		// the callback must handle null.
		final NetResultInterface nri = new NetResultInterface() {
			@Override
			public void NetResultInterface(NetTask netTask) {
				Bitmap bitmap = (Bitmap) netTask.getResult();
				if (bitmap != null)
					fm.SaveFile(fileName, bitmap);
				callback.DownImageBackInterface(id, bitmap, stype, url);
			}
		};
		// The connection is created and started on the UI thread, even when this method is called
		// from a background thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new NetConnection(nri, new DownLoadImg_NetTask(url, nri),
						activity).execute(url);
			}
		});
	}

	/**
	 * 图片下载：GET url，把返回的字节解码成图片
	 */
	private static class DownLoadImg_NetTask extends NetTask {
		private Bitmap bitmap = null;

		public DownLoadImg_NetTask(String url, NetResultInterface nri) {
			super(null, url, nri);
		}

		@Override
		public String getSendString() {
			return null;
		}

		@Override
		public String getDownLoadImgUrl() {
			return getUrl();
		}

		@Override
		public Object resultProcess(byte[] bt) {
			// decodeByteArray returns null when the bytes are not a decodable image, so getResult
			// then reports null.
			bitmap = BitmapFactory.decodeByteArray(bt, 0, bt.length);
			return bitmap;
		}

		@Override
		public Object getResult() {
			// Returns the field that resultProcess set. It stays null if resultProcess never ran.
			return bitmap;
		}
	}
}
