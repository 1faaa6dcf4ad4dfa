/*
 * Reads versionName from the PackageManager entry of the calling package; an unknown package is
 * logged and yields null instead of throwing.
 */
package talteza.android.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具类
 */
public class AppUtil {

	/**
	 * 当前应用的版本名称，获取失败时返回null
	 */
	public static String getCurrentVersionName(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e("获取版本名称失败：" + e.getMessage());
			return null;
		}
	}
}
