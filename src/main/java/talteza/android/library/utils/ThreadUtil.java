/*
 * Wraps a SyncInterface in an AbsTemplateThread: runInWorkThread runs on the worker, and its
 * result is posted to the main looper for workThreadIsDone.
 */
package talteza.android.library.utils;

import android.os.Handler;
import android.os.Looper;

import talteza.android.library.base.thread.template.AbsTemplateThread;

/**
 * 线程工具类：在工作线程中执行耗时操作，完成后在主线程中处理结果
 */
public class ThreadUtil {

	public interface SyncInterface<T> {
		/** 在工作线程中执行 */
		T runInWorkThread();

		/** 在主线程中执行，参数为runInWorkThread的返回值 */
		void workThreadIsDone(T result);
	}

	/**
	 * 创建工作线程，调用startThread()后开始执行
	 */
	public static <T> AbsTemplateThread<T> syncRun(final SyncInterface<T> sync) {
		// The Handler is bound to the main looper, not the caller's, so syncRun may be called from
		// any thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		return new AbsTemplateThread<T>() {
			@Override
			protected T longTimeOperate() {
				return sync.runInWorkThread();
			}

			@Override
			protected void handleResult(final T result) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						sync.workThreadIsDone(result);
					}
				});
			}
		};
	}
}
