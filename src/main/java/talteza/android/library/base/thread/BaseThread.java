/*
 * Base for worker threads that records every running instance in one shared static list.
 * startThread marks the thread as running, adds it to the list and starts it. run, which
 * subclasses cannot override, calls threadRun and afterwards clears the flag and removes the list
 * entry, even when threadRun throws.
 */
package talteza.android.library.base.thread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import talteza.android.library.utils.LogUtil;

/**
 * 线程基类，记录所有正在运行的线程
 */
public abstract class BaseThread extends Thread implements IThreadHandle {

	/** 正在运行的线程 */
	protected static final List<BaseThread> threadList = Collections.synchronizedList(new ArrayList<BaseThread>());

	/** 是否输出调试日志 */
	protected boolean debug = false;
	/** 线程是否在运行 */
	protected boolean isRun = false;
	/** 是否为主动停止 */
	protected boolean initiativeStop = false;
	/** 线程结束时计数，供等待方使用 */
	protected CountDownLatch signal;

	@Override
	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	@Override
	public void startThread() {
		isRun = true;
		// Adding the thread before start() ensures it is listed before run's finally block can
		// remove it; calling start() directly skips the list.
		threadList.add(this);
		start();
	}

	@Override
	public final void run() {
		try {
			threadRun();
		} finally {
			isRun = false;
			removeThreadInList();
		}
	}

	/**
	 * 线程体
	 */
	protected abstract void threadRun();

	protected void log(String msg) {
		// Messages are logged only when debug is set, passing the thread name along.
		if (debug) {
			LogUtil.d(msg, getName());
		}
	}

	protected void log(String msg, Throwable tr) {
		// Unlike the one-argument log, this one always logs, with the thread name in brackets in
		// front of the message.
		LogUtil.d("[" + getName() + "]" + msg, tr);
	}

	/**
	 * 从运行线程列表中移除
	 */
	protected void removeThreadInList() {
		threadList.remove(this);
	}
}
