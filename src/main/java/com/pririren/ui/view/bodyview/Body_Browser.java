/*
 * Shows a web page as a body view. show() builds a WebView once, loads the address from setUrl,
 * clears the body area through removeAllView_Map and adds the WebView to it. backMethod takes the
 * WebView out of the area, stops and destroys it, and forgets the address and data id, so setUrl
 * must be called again before the next show().
 */
package com.pririren.ui.view.bodyview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import org.dns.framework.entity.BaseEntity;

/**
 * 浏览器页面：在 WebView 中打开 setUrl 给出的地址
 */
public class Body_Browser extends AbsBodyView {

	private WebView webView = null;
	private String url = null;
	/**
	 * 页面所属数据的ID（如投票ID）
	 */
	private String dataId = null;

	/**
	 * 设置要打开的地址，需在 show() 之前调用
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	/**
	 * 页面内容来自网页本身，不接收数据
	 */
	@Override
	public void handle(BaseEntity item) {
	}

	@Override
	public void show() {
		// The WebView is made once and loads the url on creation; showing the page again keeps
		// the page the user navigated to.
		if (webView == null) {
			webView = new WebView(activity);
			webView.getSettings().setJavaScriptEnabled(true);
			// 链接在本页内打开，而不是交给系统浏览器
			webView.setWebViewClient(new WebViewClient());
			webView.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// With no address set the WebView stays empty. A later setUrl does not reach an
			// existing WebView, since loading only happens here, when the WebView is created.
			if (url != null) {
				webView.loadUrl(url);
			}
		}
		tagGroup.setVisibility(View.VISIBLE);
		super.removeAllView_Map();
		((RelativeLayout) bodyParentView).addView(webView);
	}

	@Override
	public void backMethod() {
		((RelativeLayout) bodyParentView).removeView(webView);
		if (webView != null) {
			webView.stopLoading();
			webView.destroy();
		}
		// After this getView returns null until the next show() builds a new WebView.
		webView = null;
		url = null;
		dataId = null;
	}

	@Override
	public View getView() {
		return webView;
	}
}
