// Stand-in for the maker's framework jar (org.dns.framework): the callback of a picture download.
package org.dns.framework.net;

import android.graphics.Bitmap;

/**
 * 图片下载回调；下载失败时 bitmap 为 null
 */
public interface DownLoadImageBackInterface {
	public void DownImageBackInterface(int id, Bitmap bitmap, String stype, String picPath);
}
