/*
 * Stops every running service that belongs to this application, taking the BasicApplication
 * instance as the Context so callers need not pass one.
 */
package talteza.android.library.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import talteza.android.library.base.BasicApplication;

/**
 * 应用连接（服务）管理工具类
 */
public class ConnectionUtil {

	/**
	 * 停止本应用所有正在运行的服务
	 */
	@SuppressWarnings("deprecation")
	public static void stopAllService() {
		Context ctx = BasicApplication.getInstance();
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
		if (services == null) {
			return;
		}
		for (ActivityManager.RunningServiceInfo info : services) {
			// The list includes services of other packages; only those whose component has this
			// package name are stopped, each by an explicit component Intent.
			if (ctx.getPackageName().equals(info.service.getPackageName())) {
				ctx.stopService(new Intent().setComponent(info.service));
				LogUtil.d("已停止服务[" + info.service.getClassName() + "]");
			}
		}
	}
}
