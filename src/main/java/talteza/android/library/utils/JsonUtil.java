/*
 * Pulls one key out of a JSON object string with fastjson, either as raw text or mapped to a list
 * of beans; each failure is logged and returns null rather than throwing.
 */
package talteza.android.library.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * JSON工具类（基于fastjson）
 */
public class JsonUtil {

	/**
	 * 获取JSON对象中指定key的值，值为对象或数组时返回其JSON字符串
	 * @return 值，json为空、不是JSON对象或不含该key时返回null
	 */
	public static String getValueWithKey(String json, String key) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject obj = JSON.parseObject(json);
			return obj == null ? null : obj.getString(key);
		} catch (Exception e) {
			LogUtil.e("解析JSON失败[" + key + "]：" + e.getMessage());
			return null;
		}
	}

	/**
	 * 将JSON对象中指定key的数组转为实体类列表
	 */
	public static <T> List<T> getList(String json, String key, Class<T> clz) {
		// Reuses getValueWithKey, so empty input, non-object JSON or a missing key ends here as
		// null.
		String array = getValueWithKey(json, key);
		if (TextUtils.isEmpty(array)) {
			return null;
		}
		try {
			return JSON.parseArray(array, clz);
		} catch (Exception e) {
			LogUtil.e("解析JSON数组失败[" + key + "]：" + e.getMessage());
			return null;
		}
	}
}
