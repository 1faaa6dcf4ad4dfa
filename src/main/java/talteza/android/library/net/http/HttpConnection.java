/*
 * Issues blocking GET and form-encoded POST requests over HttpURLConnection. Both paths go through
 * open, which applies the ConnectionConfig timeouts, and getResponse, which hands back the body
 * stream only for status 200. The caller owns that stream and can pass it to readData, which
 * drains it as UTF-8 text and closes it.
 */
package talteza.android.library.net.http;

import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import talteza.android.library.net.http.param.impl.PostParam;
import talteza.android.library.utils.LogUtil;

/**
 * 基于HttpURLConnection的网络访问
 */
public class HttpConnection {

	private static final String CHARSET = "UTF-8";

	/**
	 * GET请求
	 * @return 响应流，响应码不为200时返回null
	 */
	public static InputStream httpGet(String url, ConnectionConfig config) throws Exception {
		HttpURLConnection conn = open(url, config);
		conn.setRequestMethod("GET");
		return getResponse(conn);
	}

	/**
	 * POST请求，参数以表单形式（application/x-www-form-urlencoded）提交
	 * @return 响应流，响应码不为200时返回null
	 */
	public static InputStream httpPost(PostParam param, ConnectionConfig config) throws Exception {
		StringBuilder body = new StringBuilder();
		for (BasicNameValuePair pair : param.getListParam()) {
			if (body.length() > 0) {
				body.append('&');
			}
			// Names and values are URL-encoded in UTF-8 and joined with '&' in list order, e.g.
			// pairs (a, "1 2") and (b, "x") give a=1+2&b=x.
			body.append(URLEncoder.encode(pair.getName(), CHARSET)).append('=')
					.append(URLEncoder.encode(pair.getValue(), CHARSET));
		}
		byte[] data = body.toString().getBytes(CHARSET);

		HttpURLConnection conn = open(param.getURL(), config);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
		// Declaring the exact byte count sets Content-Length and must happen before
		// getOutputStream, after which exactly data.length bytes must be written.
		conn.setFixedLengthStreamingMode(data.length);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(data);
		} finally {
			out.close();
		}
		return getResponse(conn);
	}

	/**
	 * 读取流中的全部数据（UTF-8），读完后关闭流
	 */
	public static String readData(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		try {
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			// Decoding waits until the whole stream is read, so a multi-byte UTF-8 character split
			// across two 4096-byte reads stays intact.
			return out.toString(CHARSET);
		} catch (IOException e) {
			LogUtil.e("读取响应数据失败：" + e.getMessage());
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	private static HttpURLConnection open(String url, ConnectionConfig config) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		ConnectionConfig c = config != null ? config : new ConnectionConfig();
		conn.setConnectTimeout(c.connectTimeout);
		conn.setReadTimeout(c.readTimeout);
		conn.setUseCaches(false);
		return conn;
	}

	private static InputStream getResponse(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		if (code == HttpURLConnection.HTTP_OK) {
			return conn.getInputStream();
		}
		LogUtil.e("请求失败，响应码[" + code + "]：" + conn.getURL());
		// Any other code, such as 204 or 404, releases the connection here, and the caller gets
		// null instead of a stream.
		conn.disconnect();
		return null;
	}
}
