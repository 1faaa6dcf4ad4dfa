/*
 * Answers network questions from the ConnectivityManager's active network, treating a missing
 * manager or no active network as offline.
 */
package talteza.android.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetStatusUtil {

	/**
	 * 当前网络是否可用（存在可用的活动网络）
	 */
	public static boolean NetState(Context ctx) {
		NetworkInfo info = getActiveNetworkInfo(ctx);
		// Checks only isAvailable, which can be true before a connection is made;
		// isNetworkAvailable below requires isConnected.
		return info != null && info.isAvailable();
	}

	/**
	 * 当前网络是否已连接
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		NetworkInfo info = getActiveNetworkInfo(ctx);
		return info != null && info.isConnected();
	}

	/**
	 * 当前网络类型：WIFI、移动网络的子类型名称（如LTE），无网络时为NONE
	 */
	public static String getNetworkType(Context ctx) {
		NetworkInfo info = getActiveNetworkInfo(ctx);
		if (info == null || !info.isConnected()) {
			return "NONE";
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			// Mobile networks report the subtype name, e.g. LTE, while other connected types
			// report the type name, e.g. WIFI.
			return info.getSubtypeName();
		}
		return info.getTypeName();
	}

	private static NetworkInfo getActiveNetworkInfo(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
