// Stand-in for the maker's framework jar (org.dns.framework): the callback of a finished NetTask.
package org.dns.framework.net;

/**
 * 网络请求结束后在 UI 线程回调；失败时 task.getResult() 为 null
 */
public interface NetResultInterface {
	public void NetResultInterface(NetTask netTask);
}
