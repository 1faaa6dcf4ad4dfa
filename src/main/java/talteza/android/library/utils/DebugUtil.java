/*
 * Measures elapsed wall-clock time: the clock starts when MethodExecTimeTrace is created, and each
 * stopTrace call logs the milliseconds since that same start.
 */
package talteza.android.library.utils;

/**
 * 调试工具类
 */
public class DebugUtil {

	/**
	 * 开始统计方法执行时间
	 */
	public static MethodExecTimeTrace startMethodExecTimeTrace() {
		return new MethodExecTimeTrace();
	}

	/**
	 * 方法执行时间统计
	 */
	public static class MethodExecTimeTrace {
		private final long startTime = System.currentTimeMillis();

		/**
		 * 结束统计并输出耗时
		 */
		public void stopTrace(String label) {
			LogUtil.d(label + " 耗时[" + (System.currentTimeMillis() - startTime) + "ms]");
		}
	}
}
