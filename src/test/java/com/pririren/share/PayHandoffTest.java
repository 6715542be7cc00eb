/*
 * Starts the app over the in-process ShopBackend and reads the activity's tagGroup by reflection.
 * It then pushes onto that group a page whose body only records what it is handed, and calls
 * UmpayHandle with true and then false. The two recorded entities must arrive in call order, as
 * MyPayResult objects whose isPaySuccess matches each argument.
 */
package com.pririren.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.ShopBackend;

import com.pririren.TestSupport;
import com.pririren.parser.pay_online.MyPayResult;
import com.pririren.tool.GlobalAttribute;
import com.pririren.ui.MainActivity;
import com.pririren.ui.page.AbsPage;
import com.pririren.ui.view.bodyview.AbsBodyView;
import com.pririren.ui.view.tagview.TagButtonGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.dns.framework.entity.BaseEntity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TagButtonGroup.UmpayHandle hands the payment result to the open page's body. */
@RunWith(RobolectricTestRunner.class)
public class PayHandoffTest {

	@Before
	public void setUp() {
		// GlobalAttribute and TagButtonGroup.currentTagButton are static, so they are reset here
		// to keep one test's login, messages or tab from leaking into the next; tab 0 is the tab
		// whose stack the page joins below.
		ShopBackend.start();
		GlobalAttribute.isLoginSuccess = false;
		GlobalAttribute.tel = null;
		GlobalAttribute.isReadMsg = true;
		GlobalAttribute.messages.clear();
		TagButtonGroup.currentTagButton = 0;
	}

	@After
	public void tearDown() {
		// Stopping lets the next test's start() read the data file afresh, since start() returns
		// at once while the servers already run.
		ShopBackend.stop();
	}

	@Test
	public void payResultGoesToTheOpenPagesBody() throws Exception {
		MainActivity main = TestSupport.startApp();
		Field f = MainActivity.class.getDeclaredField("tagGroup");
		f.setAccessible(true);
		TagButtonGroup group = (TagButtonGroup) f.get(main);

		final List<BaseEntity> got = new ArrayList<BaseEntity>();
		AbsPage page = new AbsPage() {
		};
		page.setBody(new AbsBodyView() {
			public void handle(BaseEntity item) {
				got.add(item);
			}

			public void backMethod() {
			}

			public void show() {
			}

			public View getView() {
				return null;
			}
		});
		group.addPage(page); // a page of the first tab's stack, above its first page

		group.UmpayHandle(true);
		group.UmpayHandle(false);
		assertEquals(2, got.size());
		assertTrue(((MyPayResult) got.get(0)).isPaySuccess());
		assertFalse(((MyPayResult) got.get(1)).isPaySuccess());
	}
}
