/*
 * Extends BasicApplication with saveException, which writes the throwable and its stack trace to
 * the debug log through LogUtil.d and keeps nothing else.
 */
package talteza.android.library.global;

import talteza.android.library.base.BasicApplication;
import talteza.android.library.utils.LogUtil;

/**
 * 项目Application基类，在BasicApplication基础上提供异常信息的记录
 */
public class BaseApplication extends BasicApplication {

	/**
	 * 记录异常信息
	 */
	public void saveException(Throwable ex) {
		LogUtil.d("异常", ex);
	}
}
