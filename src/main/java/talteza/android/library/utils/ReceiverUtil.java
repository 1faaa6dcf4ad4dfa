/*
 * Registers broadcast receivers for one action each and remembers, per receiver, the Context used,
 * so they can be unregistered singly or all at once. Every read and change of the map happens
 * inside synchronized static methods of this class.
 */
package talteza.android.library.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

import talteza.android.library.base.BasicApplication;
import talteza.android.library.receiver.BaseBroadcastReceiver;

/**
 * 广播接收器注册管理，记录所有已注册的接收器，便于统一注销
 */
public class ReceiverUtil {

	/** 已注册的接收器及注册时使用的Context */
	private static Map<BroadcastReceiver, Context> receivers = new HashMap<BroadcastReceiver, Context>();

	public static void registReceiver(Context ctx, BaseBroadcastReceiver receiver) {
		regist(ctx, receiver.getAction(), receiver);
	}

	/** 使用全局Context注册 */
	public static void registReceiver(BaseBroadcastReceiver receiver) {
		regist(BasicApplication.getInstance(), receiver.getAction(), receiver);
	}

	public static void registReceiver(String action, BroadcastReceiver receiver) {
		regist(BasicApplication.getInstance(), action, receiver);
	}

	/**
	 * Unregisters with the Context given here rather than the stored one, and does nothing for a
	 * receiver that was never registered.
	 */
	public static synchronized void unRegistReceiver(Context ctx, BaseBroadcastReceiver receiver) {
		if (receivers.remove(receiver) != null) {
			ctx.unregisterReceiver(receiver);
		}
	}

	public static synchronized void unRegistReceiver(BaseBroadcastReceiver receiver) {
		Context ctx = receivers.remove(receiver);
		if (ctx != null) {
			ctx.unregisterReceiver(receiver);
		}
	}

	/** 注销所有已注册的接收器 */
	public static synchronized void unRegistAllReceivers() {
		for (Map.Entry<BroadcastReceiver, Context> entry : receivers.entrySet()) {
			try {
				// A failure for one receiver is logged and the loop goes on; the map is cleared
				// afterwards either way.
				entry.getValue().unregisterReceiver(entry.getKey());
			} catch (IllegalArgumentException e) {
				LogUtil.e("注销广播失败：" + entry.getKey());
			}
		}
		receivers.clear();
	}

	private static synchronized void regist(Context ctx, String action, BroadcastReceiver receiver) {
		// 同一接收器只注册一次
		if (receivers.containsKey(receiver)) {
			// A repeated call keeps the first action and Context even if the new ones differ.
			return;
		}
		ctx.registerReceiver(receiver, new IntentFilter(action));
		receivers.put(receiver, ctx);
	}
}
