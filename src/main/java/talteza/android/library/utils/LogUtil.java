/*
 * Thin wrappers over android.util.Log using the TaltezaLib tag unless one is passed; in the
 * two-string forms the message comes before the tag.
 */
package talteza.android.library.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

	/** 默认日志标签 */
	private static final String TAG = "TaltezaLib";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String msg, String tag) {
		Log.d(tag, msg);
	}

	public static void d(String msg, Throwable tr) {
		Log.d(TAG, msg, tr);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String msg, String tag) {
		Log.e(tag, msg);
	}
}
