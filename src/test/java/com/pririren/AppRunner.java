/*
 * Starts ShopBackend before the app, because the loading screen asks it for the menu, then waits
 * for the main screen to fill before reading it. The visible TextViews are printed as an indented
 * tree and the decor view is drawn into a PNG. The @After method stops the backend even when the
 * run fails.
 */
package com.pririren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.ShopBackend;

import com.pririren.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the backend stand-in, then LoadingActivity (the manifest's launcher) under Robolectric,
 * which asks the backend for the menu and opens MainActivity. Prints the shown texts of the main screen
 * and saves a PNG of it. Not in the default test set; run with
 *   mvn -q test -Dtest=AppRunner [-Dscreenshot=path.png]
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

	@After
	public void stopBackend() {
		ShopBackend.stop();
	}

	/**
	 * NATIVE graphics mode makes drawing into the Bitmap produce real pixels for the screenshot.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void runApp() throws Exception {
		ShopBackend.start();
		MainActivity main = TestSupport.startApp();
		TestSupport.settle(1500);

		View root = main.getWindow().getDecorView();
		System.out.println("=== " + main.getClass().getName() + " window=" + root.getWidth() + "x" + root.getHeight());
		dump(root, 0);

		// The path comes from the screenshot system property, defaults to target/screenshot.png,
		// and is made absolute so the printed path is complete.
		File png = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		try (FileOutputStream fos = new FileOutputStream(png)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
		System.out.println("=== screenshot: " + png + " (" + png.length() + " bytes)");
	}

	private static void dump(View v, int depth) {
		// isShown is false when the view or any ancestor is hidden, so a hidden group is skipped
		// with all its children.
		if (!v.isShown()) {
			return;
		}
		// Buttons and edit fields are TextViews too and are printed. Each level of depth indents
		// by two spaces.
		if (v instanceof TextView) {
			StringBuilder line = new StringBuilder();
			for (int i = 0; i < depth; i++) {
				line.append("  ");
			}
			line.append(v.getClass().getSimpleName()).append(": \"").append(((TextView) v).getText()).append('"');
			System.out.println(line);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				dump(g.getChildAt(i), depth + 1);
			}
		}
	}
}
