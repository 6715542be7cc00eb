// Stand-in for the maker's framework jar (org.dns.framework): the base of the app's activities.
package org.dns.framework.base.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 所有页面的基类；context 即页面本身，在 onCreate 中赋值
 */
public class BaseActivity extends Activity {
	protected Activity context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}
}
