/*
 * Builds a new TbExceptionInfo on each call and fills only its fingerprint from Build.FINGERPRINT.
 */
package talteza.android.library.utils;

import android.content.Context;
import android.os.Build;

import talteza.android.library.function.uncaughtexception.TbExceptionInfo;

/**
 * 设备信息工具类
 */
public class PhoneUtil {

	/**
	 * 获取设备信息（指纹）
	 */
	public static TbExceptionInfo getDeviceInfo(Context ctx) {
		TbExceptionInfo info = new TbExceptionInfo();
		info.setFingerprint(Build.FINGERPRINT);
		return info;
	}
}
