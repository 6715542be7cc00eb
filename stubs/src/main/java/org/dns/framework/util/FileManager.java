// Stand-in for the maker's framework jar (org.dns.framework): the picture cache on external storage.
package org.dns.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 外部存储根目录下的一个文件夹；文件名由图片地址生成
 */
public class FileManager {
	private File root = Environment.getExternalStorageDirectory();
	private File dir = null;

	public FileManager(String dirName) {
		dir = new File(root, dirName);
	}

	/** dirName 相对于外部存储根目录 */
	public boolean isExistDir(String dirName) {
		return new File(root, dirName).isDirectory();
	}

	public boolean createDir(String dirName) {
		File f = new File(root, dirName);
		return f.isDirectory() || f.mkdirs();
	}

	public String getDirPath() {
		return dir.getAbsolutePath();
	}

	/** 地址的 MD5 加 ".png"，每个地址一个文件名；url 为 null 时返回 null */
	public String getFileName(String url) {
		if (url == null) {
			return null;
		}
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(
					url.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : md5) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.append(".png").toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean isFileExist(String name) {
		return name != null && new File(dir, name).isFile();
	}

	/**
	 * 读取图片，文件不存在或无法解码时返回 null
	 * 
	 * @param isDelete
	 *            true 读取后删除文件
	 */
	public Bitmap loadFile(String name, boolean isDelete) {
		if (!isFileExist(name)) {
			return null;
		}
		File f = new File(dir, name);
		Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
		if (isDelete) {
			f.delete();
		}
		return bitmap;
	}

	/** 以 PNG 保存 */
	public boolean SaveFile(String name, Bitmap bitmap) {
		if (name == null || bitmap == null) {
			return false;
		}
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, name));
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
