package talteza.android.library.utils;

import android.content.Context;
import android.os.Build;

import talteza.android.library.function.uncaughtexception.TbExceptionInfo;

/**
 * 设备信息工具类
 */
public class PhoneUtil {

	/**
	 * 获取设备及应用信息
	 */
	public static TbExceptionInfo getDeviceInfo(Context ctx) {
		TbExceptionInfo info = new TbExceptionInfo();
		info.setFingerprint(Build.FINGERPRINT);
		info.setModel(Build.MODEL);
		info.setManufacturer(Build.MANUFACTURER);
		info.setOsVersion(Build.VERSION.RELEASE);
		info.setSdkInt(Build.VERSION.SDK_INT);
		info.setAppVersion(AppUtil.getCurrentVersionName(ctx));
		return info;
	}
}
