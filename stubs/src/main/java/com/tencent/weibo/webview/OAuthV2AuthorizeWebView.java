// Stand-in for the Tencent Weibo SDK's OAuthV2AuthorizeWebView (no real Tencent service here):
// it grants nothing and finishes at once with RESULT_CANCELED (TecentResultActivity reads only
// result code 2 as authorised).
package com.tencent.weibo.webview;

import android.app.Activity;
import android.os.Bundle;

public class OAuthV2AuthorizeWebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
