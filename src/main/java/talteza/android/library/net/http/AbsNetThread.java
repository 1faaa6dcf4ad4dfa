/*
 * Runs one network request on a BaseThread. threadRun asks the subclass for a stream through
 * requestStart and passes it to handleResult, unless isCancel reports the thread was stopped; in
 * that case the stream is closed unread. Socket timeouts and other exceptions are sent to the
 * handler as messages with the exception in obj and arg2 set to 1 when initiativeStop is set.
 * signal is counted down at the end either way.
 */
package talteza.android.library.net.http;

import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.net.SocketTimeoutException;

import talteza.android.library.base.thread.BaseThread;

/**
 * 异步网络请求基类
 */
public abstract class AbsNetThread extends BaseThread{
	protected Handler handler;
	
	/**
	 * 线程体主体
	 */
	@Override
	protected void threadRun(){
		try {
			InputStream in = requestStart();
			
			// isCancel is checked after the blocking requestStart returns, so a request stopped
			// while it waited never reaches handleResult.
			if(!isCancel()){
				handleResult(in);
			}else if(in != null){
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}catch(SocketTimeoutException e){
			// This branch is caught before the general Exception branch, so timeouts get their own
			// message code instead of the generic one.
			if(handler != null){
				Message msg = new Message();
				msg.what = 8899113;
				msg.arg2 = initiativeStop == true ? 1 : 0;
				msg.obj = e;
				handler.sendMessage(msg);
			}
			log("Socket超时", e);
		}catch (Exception e) {
			Message msg = new Message();
			msg.what = 8899099;
			msg.arg2 = initiativeStop == true ? 1 : 0;
			msg.obj = e;
			
			if(handler != null){
				handler.sendMessage(msg);
			}
			e.printStackTrace();
		}finally{
			// The finally block runs on success, on cancel and on every caught exception, so
			// anything waiting on signal is always released.
			if(signal != null){
				signal.countDown();
			}
		}
	}
	/**
	 * 请求开始执行
	 * @return 服务器返回结果
	 * @throws Exception 
	 */
	protected abstract InputStream requestStart() throws Exception;
	
	/**
	 * 处理请求结果信息
	 * @param in 服务器返回结果
	 * @throws Exception 
	 */
	protected abstract void handleResult(InputStream in) throws Exception;
	
	/**
	 * 判断请求访问是否已经被取消
	 * @return true:外部已取消 false:网络访问正常进行
	 */
	protected boolean isCancel(){
		if(!isRun){
			log("****Get请求访问手动结束****");
			handler.sendEmptyMessage(8899111);
			removeThreadInList();
			return true;
		}
		return false;
	}
}
