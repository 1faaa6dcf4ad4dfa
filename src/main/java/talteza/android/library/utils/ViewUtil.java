/*
 * One-line helpers for visibility and enabled state; visiable and gone look the view up by id, so
 * the id must exist in the activity's current layout.
 */
package talteza.android.library.utils;

import android.app.Activity;
import android.view.View;

/**
 * 视图工具类
 */
public class ViewUtil {

	public static void visiable(Activity activity, int id) {
		activity.findViewById(id).setVisibility(View.VISIBLE);
	}

	public static void gone(Activity activity, int id) {
		activity.findViewById(id).setVisibility(View.GONE);
	}

	public static void enable(View view) {
		view.setEnabled(true);
	}

	public static void disable(View view) {
		view.setEnabled(false);
	}
}
