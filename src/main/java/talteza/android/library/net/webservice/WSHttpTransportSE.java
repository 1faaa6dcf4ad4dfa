/*
 * A ksoap2 HTTP transport that adds an HTTP Basic Authorization header to each connection it
 * opens, built from the Authorization passed in at construction. The constructor only logs, with
 * the password masked, and warns when the user name or password is empty.
 */
package talteza.android.library.net.webservice;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;

import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;

import talteza.android.library.utils.LogUtil;

/**
 * HttpTransportSE扩展类，为请求加入Basic认证头
 */
public class WSHttpTransportSE extends HttpTransportSE{
	protected Authorization mAuthorization;  //验证信息
	
	public WSHttpTransportSE(String url, int timeout, Authorization auth) {
		super(url, timeout);
		mAuthorization = auth;
		String maskedPassword = TextUtils.isEmpty(mAuthorization.password) ? "" : "******";
		if(TextUtils.isEmpty(mAuthorization.userName) ||
				TextUtils.isEmpty(mAuthorization.password)){
			LogUtil.e("注意！加入的认证信息不完整，请检查。" +
					"用户名["+mAuthorization.userName+"]、密码["+maskedPassword+"]");
		}
		LogUtil.d("已加入验证信息：用户名["+mAuthorization.userName+"]、密码["+maskedPassword+"]。", "ws");
	}
	
	@Override
	public ServiceConnection getServiceConnection() throws IOException {
		ServiceConnection connection = super.getServiceConnection();
		
		String unpw = mAuthorization.userName+":"+mAuthorization.password;
		// Example: user "u" and password "p" give "u:p", which encodes to "dTpw", so the header is
		// "Basic dTpw". NO_WRAP keeps the encoded value free of line breaks.
		String authString = Base64.encodeToString(unpw.getBytes(), Base64.NO_WRAP);
		connection.setRequestProperty("Authorization", "Basic "+authString);
		
		return connection;
	}
}
