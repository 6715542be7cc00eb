// Stand-in for the maker's framework jar (org.dns.framework): debug log.
package org.dns.framework.log;

import android.util.Log;

public class Debug {
	private static final String TAG = "dns";

	public static void out(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
