// Stand-in for the maker's framework jar (org.dns.framework): runs a NetTask over HTTP.
package org.dns.framework.net;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.dns.framework.log.Debug;

/**
 * 在后台线程 POST task.getSendString()（UTF-8, text/xml）到 url，getSendString() 为 null 时 GET url；
 * 读完整个回复交给 task.resultProcess，再在 UI 线程回调 nri。IO 出错时不调用 resultProcess，
 * 但仍回调（task.getResult() 为 null）。cancel(true) 之后不再回调。
 */
public class NetConnection extends AsyncTask<String, Void, Void> {
	private static final int TIMEOUT = 10 * 1000;

	private NetResultInterface nri = null;
	private NetTask task = null;

	public NetConnection(NetResultInterface nri, NetTask task, Context context) {
		this.nri = nri;
		this.task = task;
	}

	@Override
	protected Void doInBackground(String... params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(params[0]).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			String send = task.getSendString();
			if (send != null) {
				byte[] body = send.getBytes("UTF-8");
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			in.close();
			if (!isCancelled()) {
				task.resultProcess(bos.toByteArray());
			}
		} catch (IOException e) {
			Debug.out("NetConnection " + params[0] + " : " + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (nri != null) {
			nri.NetResultInterface(task);
		}
	}
}
