/*
 * Shows msg as a short toast; Toast needs a thread with a Looper, usually the main one.
 */
package talteza.android.library.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtil {

	public static void showToast(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}
}
