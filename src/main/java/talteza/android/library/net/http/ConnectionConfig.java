/*
 * Mutable holder of connect and read timeouts in milliseconds plus a reconnect flag;
 * HttpConnection.open uses a new default instance, 15 s connect and 30 s read, when given null.
 */
package talteza.android.library.net.http;

/**
 * 网络连接配置
 */
public class ConnectionConfig {

	/** 连接超时（毫秒） */
	public int connectTimeout = 15000;
	/** 读取超时（毫秒） */
	public int readTimeout = 30000;
	/** 超时后是否自动重新请求 */
	public boolean timeoutReconnection = false;

	public boolean isTimeoutReconnection() {
		return timeoutReconnection;
	}

	@Override
	public String toString() {
		return "ConnectionConfig [connectTimeout=" + connectTimeout + ", readTimeout="
				+ readTimeout + ", timeoutReconnection=" + timeoutReconnection + "]";
	}
}
