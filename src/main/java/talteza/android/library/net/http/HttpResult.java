/*
 * Value object handed to RequestCallback for one finished request; the constructor fills the
 * request code, result code, dialog and parameters, while jsonResult and requestException stay
 * null until assigned.
 */
package talteza.android.library.net.http;

import talteza.android.library.global.ILoadingDialog;
import talteza.android.library.net.http.param.NetParam;

/**
 * 网络请求结果
 */
public class HttpResult {

	/** 请求码 */
	public int requestCode;
	/** 结果码，见HttpRequestUtil */
	public int resultCode;
	/** 服务器返回的JSON字符串 */
	public String jsonResult;
	/** 请求时发生的异常 */
	public Exception requestException;
	/** 请求使用的进度框 */
	public ILoadingDialog loadingDialog;
	/** 请求参数 */
	public NetParam<?> request;

	public <T> HttpResult(int requestCode, int resultCode, ILoadingDialog loadingDialog, NetParam<T> request) {
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.loadingDialog = loadingDialog;
		this.request = request;
	}
}
