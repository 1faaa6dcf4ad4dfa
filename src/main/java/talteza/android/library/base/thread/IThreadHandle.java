package talteza.android.library.base.thread;

/**
 * 线程操作句柄
 */
public interface IThreadHandle {

	/** 是否输出调试日志 */
	void setDebug(boolean debug);

	/** 启动线程 */
	void startThread();
}
