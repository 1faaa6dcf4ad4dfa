/*
 * Sends HTTP GET and POST requests described by NetParam objects, either on a worker thread or
 * blocking on the caller's thread. Every asynchronous overload funnels into the eight-argument
 * sendRequest, which builds a Handler, checks connectivity, starts a GetRequest or PostRequest
 * thread and then shows the optional loading dialog. The request thread reports back through
 * integer message codes that the Handler maps to RequestCallback methods, and isFailed classifies
 * the same codes.
 */
package talteza.android.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.InputStream;

import talteza.android.library.base.thread.IThreadHandle;
import talteza.android.library.global.ILoadingDialog;
import talteza.android.library.net.http.ConnectionConfig;
import talteza.android.library.net.http.HttpConnection;
import talteza.android.library.net.http.HttpResult;
import talteza.android.library.net.http.RequestCallback;
import talteza.android.library.net.http.param.NetParam;
import talteza.android.library.net.http.param.impl.GetParam;
import talteza.android.library.net.http.param.impl.PostParam;
import talteza.android.library.net.http.request.GetRequest;
import talteza.android.library.net.http.request.PostRequest;

/**
 * 网络请求类
 */
public class HttpRequestUtil {
	
	/**超时后是否自动重新请求*/
	public static boolean timeoutReconnection = true;

	public static <T> IThreadHandle sendRequest(Context mctx, final int requestCode,
			NetParam<T> params, final RequestCallback callback) {
		return sendRequest(mctx, requestCode, params, null, null, callback, false);
	}

	public static <T> IThreadHandle sendRequest(Context mctx, final int requestCode,
			NetParam<T> params, final RequestCallback callback, final boolean isDebug) {
		return sendRequest(mctx, requestCode, params, null, null, callback, isDebug);
	}

	public static <T> IThreadHandle sendRequest(Context mctx, final int requestCode,
			NetParam<T> params,  ILoadingDialog loadingDialog,
			final RequestCallback callback) {
		return sendRequest(mctx, requestCode, params, null, loadingDialog, callback, false);
	}

	public static <T> IThreadHandle sendRequest(Context mctx, final int requestCode,
			NetParam<T> params,  ILoadingDialog loadingDialog,
			final RequestCallback callback, final boolean isDebug) {
		return sendRequest(mctx, requestCode, params, null, loadingDialog, callback, isDebug);
	}

	public static <T> IThreadHandle sendRequest(Context mctx, final int requestCode,
			NetParam<T> params, final ConnectionConfig netConfig, 
			 ILoadingDialog loadingDialog,
			final RequestCallback callback, final boolean isDebug) {
		// Defaults handleInMainThread to false, so results arrive on the calling thread's looper.
		return sendRequest(mctx, requestCode, params, netConfig, loadingDialog, callback, isDebug, false);
	}
	public static <T> IThreadHandle sendRequest(final Context mctx, final int requestCode,
			final NetParam<T> params, final ConnectionConfig netConfig, final ILoadingDialog loadingDialog,
			final RequestCallback callback, final boolean isDebug, final boolean handleInMainThread) {
		IThreadHandle requestThread = null;
		// Callbacks run on the main looper when handleInMainThread is set, otherwise on the looper
		// of the thread calling sendRequest.
		Handler handler = new Handler(handleInMainThread ? mctx.getMainLooper() : Looper.myLooper()) {// 创建Handler匿名内部类
			@Override
			public void handleMessage(Message msg) {
				// 创建一个新的HttpResult对象
				HttpResult result = new HttpResult(requestCode, msg.what, loadingDialog, params);
				switch (msg.what) {
				// Success: msg.obj carries the response text, converted with String.valueOf, so a
				// null obj becomes the string "null".
				case 8899098:// 服务器返回的json字符串
					try {
						result.jsonResult = String.valueOf(msg.obj);// 获取服务器返回的JSON字符串
					} catch (Exception e) {
						result.resultCode = 8899100;
						if (callback != null) callback.onException(result);
						return;
					}
					if (callback != null) callback.onSuccess(result);
					return;
				case 8899099:
					result.requestException = (Exception) msg.obj;// 获取请求时发生的异常
					if (callback != null) callback.onException(result);
					return;
				// Code 8899100 and the no-network code 8899115 fall through to the onException
				// call after the switch.
				case 8899100:
				case 8899115:
					break;
				case 8899111:
					if(callback != null) callback.onCancel(result);
					return;
				// On timeout a fresh request is started when reconnection is allowed, and
				// onException is still reported for this attempt; without a ConnectionConfig the
				// static timeoutReconnection flag decides, and arg2 equal to 1 suppresses the
				// retry.
				case 8899113:// 请求超时
					if(netConfig == null) {
						if(timeoutReconnection && msg.arg2 != 1) {//要求自动重新请求且arg2不为1时，重新请求
							// The retry uses the seven-argument overload, so its Handler binds to
							// the looper running this message.
							sendRequest(mctx, requestCode, params, netConfig, loadingDialog, callback, isDebug);
							LogUtil.d("自动重新请求，timeoutReconnection->" + timeoutReconnection + "\targ2->" + msg.arg2);
						}
					} else {
						if(netConfig.isTimeoutReconnection()) {
							sendRequest(mctx, requestCode, params, netConfig, loadingDialog, callback, isDebug);
							LogUtil.d("自动重新请求 netConfig->" + String.valueOf(netConfig));
						}
					}
					break;
				// Unknown codes are ignored with no callback.
				default:
					return;
				}
				if (callback != null) callback.onException(result);
			}
		};
		// Without network no thread starts; the 8899115 message reaches onException asynchronously
		// and null is returned.
		if (!NetStatusUtil.isNetworkAvailable(mctx)) {
			if (handler != null) {
				handler.sendEmptyMessage(8899115);
			}
			LogUtil.e("请求失败，网络不可用");
			return requestThread;
		}
		if (params instanceof GetParam) {
			GetParam param_tem = (GetParam) params;
			if (params != null && !"".equals(params.getURL())) {
				requestThread = new GetRequest(mctx, param_tem, handler, netConfig);
				if (isDebug) requestThread.setDebug(isDebug);
				requestThread.startThread();
			} else LogUtil.e("URL为空！");
		} else if (params instanceof PostParam) {
			PostParam param_tem = (PostParam) params;
			if (params != null && !"".equals(params.getURL())) {
				requestThread = new PostRequest(mctx, param_tem, handler, netConfig);
				if (isDebug) requestThread.setDebug(isDebug);
				requestThread.startThread();
			} else LogUtil.e("参数为空！！");
		} else {
			// Parameter types other than GetParam and PostParam return null without any callback.
			try {
				throw new Exception("暂不支持此类参数");
			} catch (Exception e) {
				e.printStackTrace();
				return requestThread;
			}
		}
		// A failure to show the dialog is printed and does not affect the started request.
		if(loadingDialog!=null) {
			try {
				loadingDialog.startLoadingDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return requestThread;
	}
	
	/**
	 * 网络请求是否失败了
	 */
	public static boolean isFailed(int resultCode){
		// Counts no network, timeout and request exception as failures; code 8899100 and
		// cancellation are not included.
		return resultCode == 8899115 
				|| resultCode == 8899113 
				|| resultCode == 8899099;
	}

	/**
	 * Blocks the calling thread; returns the whole response as text, or null when the request
	 * produced no stream.
	 */
	public static <T> String sendRequestSync(NetParam<T> params) {
		InputStream inputStream = sendRequestSync(params, null, true);
		if (inputStream != null)
			return HttpConnection.readData(inputStream);
		else
			return null;

	}

	/**
	 * Any exception from the connection is printed and turned into a null result, as is an
	 * unsupported parameter type.
	 */
	public static <T> InputStream sendRequestSync(final NetParam<T> params,
			final ConnectionConfig netConfig, final boolean log) {
		InputStream in_s = null;
		try {
			if (params instanceof GetParam) {
				in_s = HttpConnection.httpGet(params.getURL(), netConfig);
			} else if (params instanceof PostParam) {
				PostParam param_temp = (PostParam) params;
				in_s = HttpConnection.httpPost(param_temp, netConfig);
			}
		} catch (Exception e) {
			in_s = null;
			e.printStackTrace();
		}
		return in_s;
	}
	
}
