// 代替 xUtils 的 com.lidroid.xutils.util.LogUtils：以调用处的类名为 tag 写 Log
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void e(String content) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        // The tag here is only the caller's simple class name; xUtils LogUtils also adds the
        // calling method name and line number.
        Log.e(className.substring(className.lastIndexOf('.') + 1), content);
    }
}
