/*
 * Formats the default time zone's offset at this moment, daylight saving included, as a GMT
 * string.
 */
package talteza.android.library.utils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具类
 */
public class DateUtil {

	/**
	 * 当前时区，GMT格式，如GMT+08:00
	 */
	public static String getTimeZoneWithGMT() {
		int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
		char sign = offset < 0 ? '-' : '+';
		offset = Math.abs(offset);
		// E.g. an offset of -330 minutes gives sign '-', 5 hours and 30 minutes, so GMT-05:30.
		return String.format(Locale.US, "GMT%c%02d:%02d", sign, offset / 60, offset % 60);
	}
}
