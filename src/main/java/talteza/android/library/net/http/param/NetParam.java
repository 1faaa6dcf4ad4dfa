/*
 * Base for request parameter sets: subclasses decide how string and int values become T in the
 * ordered map and how the full URL is built.
 */
package talteza.android.library.net.http.param;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 网络请求参数基类
 * @param <T> 参数值的存储类型
 */
public abstract class NetParam<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 请求参数，保持添加顺序 */
	protected LinkedHashMap<String, T> params;
	/** 请求地址 */
	protected String server_address;

	public abstract void addParam(String name, String value);

	public abstract void addParam(String name, int value);

	/** 请求的完整地址 */
	public abstract String getURL();

	/**
	 * Returns the live map, not a copy, so changes made through it alter this parameter set.
	 */
	public LinkedHashMap<String, T> getParam() {
		return params;
	}
}
