/*
 * Each threadRun call computes the result with longTimeOperate and passes it straight to
 * handleResult on that same thread, so a null result reaches handleResult unchanged.
 */
package talteza.android.library.base.thread.template;

import talteza.android.library.base.thread.BaseThread;

/**
 * 模板线程：先在工作线程中执行耗时操作，再将其结果交给handleResult处理（仍在工作线程中）
 */
public abstract class AbsTemplateThread<T> extends BaseThread {

	@Override
	protected void threadRun() {
		T result = longTimeOperate();
		handleResult(result);
	}

	/** 耗时操作 */
	protected abstract T longTimeOperate();

	/** 处理耗时操作的结果 */
	protected abstract void handleResult(T result);
}
