/*
 * Shows a splash layout, copies string resources into the static fields of GlobalAttribute, makes
 * sure a cache directory exists, and after a one-second delay decides how to reach the main
 * screen. Online, it requests the menu style from the server, and the result comes back through
 * the NetResultInterface callback. Offline, it shows a network dialog whose choices come from
 * three listener fields: open Wi-Fi settings, enter main from the cached menu, or kill the
 * process. A failed request falls back to the menu parsed from the TagButtonGroupManager cache and
 * offers only exit if none parses. onRestart repeats the network check, for example after
 * returning from settings.
 */
package com.pririren.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.pririren.R;
import com.pririren.db.FirstTimeAppManager;
import com.pririren.db.TagButtonGroupManager;
import com.pririren.dialog.CommonDialog;
import com.pririren.dialog.MyProgressDialog;
import com.pririren.parser.style_parser_1_1.menu.Menu_List;
import com.pririren.parser.style_parser_1_1.menu.Menu_Parser;
import com.pririren.tool.GlobalAttribute;
import com.pririren.tool.SendXml;
import com.pririren.tool.Tool;
import com.umeng.analytics.MobclickAgent;

import org.dns.framework.base.activity.BaseActivity;
import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;
import org.dns.framework.parser.AbstractBaseParser;
import org.dns.framework.util.FileManager;

public class LoadingActivity extends BaseActivity implements NetResultInterface {
	private View loadingView = null;
	private final int LOADING_TIME = 1000;

	/**
	 * This handler is only used for postDelayed in onCreate, so its handleMessage stays empty.
	 * Created on the main thread, it runs the delayed task there.
	 */
	private Handler loadPage = new Handler() {

		@Override
		public void handleMessage(Message msg) {
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MobclickAgent.onError(context);
		
		// All GlobalAttribute values must be set before the delayed task runs, because sendNet
		// reads GlobalAttribute.url.
		GlobalAttribute.ScreenWidth = getWindowManager().getDefaultDisplay()
				.getWidth();
		GlobalAttribute.ScreenHeight = getWindowManager().getDefaultDisplay()
				.getHeight();
		GlobalAttribute.companyId = getString(R.string.companyId);
		GlobalAttribute.url = getString(R.string.mainurl);
		GlobalAttribute.loginUrl = getString(R.string.loginurl);
		GlobalAttribute.weiboUrl = getString(R.string.weibourl);
		GlobalAttribute.appId = getString(R.string.appid);
		GlobalAttribute.infoId = getString(R.string.infoid);
		GlobalAttribute.shareWeiboUrl = getString(R.string.shareWeiboUrl);
		GlobalAttribute.packType = getString(R.string.packType);
		
		GlobalAttribute.updateAppUrl = getString(R.string.UpdateAppUrl);
		
		GlobalAttribute.umpayUrl = getString(R.string.UmpayUrl);
		
		GlobalAttribute.voteStyleId = getString(R.string.voteStyleId);
		
		GlobalAttribute.msgServerIp = getString(R.string.msgServerIp);
		
		GlobalAttribute.AppKey_Sina = getString(R.string.AppKey_Sina);
		GlobalAttribute.AppKey_Tecent = getString(R.string.AppKey_Tecent);
		GlobalAttribute.AppKey_Renren = getString(R.string.AppKey_Renren);
		
		GlobalAttribute.AppSecret_Sina = getString(R.string.AppSecret_Sina);
		GlobalAttribute.AppSecret_Tecent = getString(R.string.AppSecret_Tecent);
		GlobalAttribute.AppSecret_Renren = getString(R.string.AppSecret_Renren);
		
		GlobalAttribute.AppUrl_Sina = getString(R.string.AppUrl_Sina);
		GlobalAttribute.AppUrl_Tecent = getString(R.string.AppUrl_Tecent);
		GlobalAttribute.AppUrl_Renren = getString(R.string.AppUrl_Renren);
		
		GlobalAttribute.AppId_Renren = getString(R.string.AppId_Renren);
		
		// initLoading sets loadingView before the delayed task, which may hide it.
		createCacheFile();
		initLoading();
		// The splash stays up for LOADING_TIME, 1000 ms, before the network check.
		loadPage.postDelayed(new Runnable() {

			@Override
			public void run() {
				initFirstTimeApp();
			}
		}, LOADING_TIME);
	}

	private final int CWJ_HEAP_SIZE = 8 * 1024 * 1024;
	private final float TARGET_HEAP_UTILIZATION = 0.75f;

	/**
	 * 建立缓存文件夹
	 */
	private void createCacheFile() {
		// The directory is created only when the existence check fails, so later launches leave it
		// as it is.
		FileManager fm = new FileManager(".BizTwitter_package310");
		if (!fm.isExistDir(".BizTwitter_package310"))
			fm.createDir(".BizTwitter_package310");
	}

	/**
	 * 发送样式的请求
	 */
	private void sendNet() {
		// This dialog is closed in NetResultInterface by the static closeProgressDialog call.
		MyProgressDialog dialog = MyProgressDialog.showProgressDialog(context,
				R.string.loading);
		// This activity is passed both as context and as the result listener, so the reply arrives
		// in NetResultInterface.
		SendXml.sendStyleXmlCommand(null, GlobalAttribute.url, this, "0", "0",
				this, "0", dialog);
	}

	/**
	 * 第一次启动联网处理
	 */
	private void initFirstTimeApp() {
		// ftadb is only consulted in the offline branch.
		FirstTimeAppManager ftadb = new FirstTimeAppManager(context);
		if (Tool.isNetWorkAvailable(context)) {
			sendNet();
		} else {
			// When loadIsFirstTimeApp reports true, or the cache does not parse, the offline dialog
			// offers exit instead of the cancel choice that opens the main page from the cache.
			if (ftadb.loadIsFirstTimeApp() || getCreateCacheStyleList() == null) {
				CommonDialog.NetworkTipDialog(netSetting, netCancel_Exit,
						context);
			} else {
				CommonDialog.NetworkTipDialog(netSetting, netCancel, context);
			}
			loadingView.setVisibility(View.GONE);
		}
	}

	protected void onRestart() {
		super.onRestart();
		// Unlike the first launch, the offline branch here always offers exit and never checks the
		// cache.
		if (Tool.isNetWorkAvailable(context)) {
			sendNet();
		} else {
			CommonDialog.NetworkTipDialog(netSetting, netCancel_Exit, context);
		}
	}

	private void initLoading() {
		loadingView = getLayoutInflater()
				.inflate(R.layout.loading_xml, null);
		setContentView(loadingView);
	}

	/**
	 * 退出整个程序
	 */
	private void ExitApp() {
		// Killing the process ends every activity in it at once.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 进入主页面
	 * 
	 * @param menu_List
	 *            菜单列表集合
	 */
	private void enterMain(Menu_List menu_List) {
		// putExtra accepts Menu_List, so it implements Serializable or Parcelable. finish() keeps
		// this splash off the back stack.
		Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
		intent.putExtra("ObjKey", menu_List);
		startActivity(intent);
		finish();
	}

	@Override
	public void NetResultInterface(NetTask netTask) {
		Object obj = netTask.getResult();
		MyProgressDialog.closeProgressDialog();
		// Both null and ErrorCode count as failure. Any other result is cast to Menu_List.
		if (obj == null || obj instanceof ErrorCode) {
			Menu_List mlist = getCreateCacheStyleList();
			if (mlist == null) {
				CommonDialog.NetworkTipDialog(netSetting, netCancel_Exit,
						context);
			} else {
				enterMain(mlist);
			}
		} else {
			enterMain((Menu_List) obj);
		}
		// Drops the reference to the splash view once the outcome has been handled.
		loadingView = null;
	};

	/**
	 * 读取和生成缓存数据对象
	 * 
	 * @return Menu_List
	 */
	private Menu_List getCreateCacheStyleList() {
		// The cached content is parsed with Menu_Parser, and an ErrorCode becomes null, so callers
		// only test for null.
		TagButtonGroupManager db = new TagButtonGroupManager(
				LoadingActivity.this);
		AbstractBaseParser style_parser = new Menu_Parser();
		BaseEntity bent = style_parser.parser(db.getContent());
		if (bent instanceof ErrorCode) {
			bent = null;
		}
		return (Menu_List) bent;
	}

	/*- 没有网络时.的dialog选择框--- 设置 -*/
	private DialogInterface.OnClickListener netSetting = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
			// After the user leaves settings, onRestart retries the request.
			startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
		}
	};
	/*- 没有网络时.的dialog选择框--- 取消 -*/
	private DialogInterface.OnClickListener netCancel = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
			// This choice is offered only when the cache parsed in initFirstTimeApp; the cache is
			// parsed again here.
			enterMain(getCreateCacheStyleList());
		}
	};

	/*- 没有网络时.的dialog选择框--- 退出 -*/
	private DialogInterface.OnClickListener netCancel_Exit = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
			ExitApp();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the exit confirmation. Returning true consumes every key, including keys
		// other than Back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CommonDialog.exitApp(LoadingActivity.this);
		}
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics resume and pause are paired with the activity lifecycle.
		MobclickAgent.onResume(context);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}


}
