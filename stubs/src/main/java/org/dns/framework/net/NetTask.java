// Stand-in for the maker's framework jar (org.dns.framework): one HTTP request and its reply handling.
package org.dns.framework.net;

/**
 * 网络请求任务：提供发送内容，并处理返回的字节
 */
public abstract class NetTask {
	private String url = null;

	/**
	 * nri 只为与调用方一致而保留；回调由 NetConnection 的构造参数决定
	 */
	public NetTask(Object tag, String url, NetResultInterface nri) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	/** 要 POST 的内容；返回 null 时以 GET 请求（如图片下载） */
	public abstract String getSendString();

	public abstract String getDownLoadImgUrl();

	/** 在后台线程处理返回的全部字节 */
	public abstract Object resultProcess(byte[] bt);

	/** 处理结果；请求失败时为 null */
	public abstract Object getResult();
}
