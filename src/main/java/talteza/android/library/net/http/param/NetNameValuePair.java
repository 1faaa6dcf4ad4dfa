/*
 * A serializable name/value pair that keeps the parent's storage and accessors and changes only
 * toString: name "id" with value "5" prints as NetNameValuePair[name->id,value->5].
 */
package talteza.android.library.net.http.param;

import java.io.Serializable;

import org.apache.http.message.BasicNameValuePair;

/**
 * 请求参数
 * <Li>作用 :
 * 重写org.apache.http.message.BasicNameValuePair，仅在toString方法略有不同
 */
public class NetNameValuePair extends BasicNameValuePair implements Serializable {
	private static final long serialVersionUID = 1L;

	public NetNameValuePair(String name, String value) {
	       super(name, value);
	}

	@Override
	public String toString() {
		return "NetNameValuePair[name->"+getName()+","+"value->"+getValue()+"]";
	}
	
}
