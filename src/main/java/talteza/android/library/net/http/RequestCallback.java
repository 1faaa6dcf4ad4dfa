/*
 * Three outcomes of a request, each receiving the same HttpResult.
 */
package talteza.android.library.net.http;

/**
 * 网络请求回调
 */
public interface RequestCallback {

	void onSuccess(HttpResult result);

	void onException(HttpResult result);

	void onCancel(HttpResult result);
}
