/*
 * Converts ksoap2 SoapObject responses into BaseSoapBean instances, either as a single object or
 * as a list built from the child objects of a parent. parseListObject passes each child to
 * parseObject. parseObject creates the bean through its no-argument constructor and lets it read
 * its own values with initBySoap. When sorting is requested, each bean that implements
 * WSComparable takes its sort field from its own child, and the list is then sorted with
 * Collections.sort.
 */
package talteza.android.library.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

import talteza.android.library.net.webservice.BaseSoapBean;
import talteza.android.library.net.webservice.WSComparable;

public class WSUtil {

	/**
	 * 解析成返回值javabean
	 * */
	public static <T extends BaseSoapBean> T parseObject(SoapObject soap,
			Class<T> soapBeanClz) {
		// Returns null when either argument is null or the class cannot be instantiated; those
		// reflection exceptions are only printed, not rethrown.
		T t = null;
		try {
			if (soap != null && soapBeanClz != null) {
				t = soapBeanClz.newInstance();
				t.initBySoap(soap);
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * 此处理只能解析两级的封装对象，如要解析三级封装对象，需用SoapObject先一次解析在进行转换
	 * */
	public static <T extends BaseSoapBean> List<T> parseListObject(
			SoapObject soap, Class<T> soapBeanClz, boolean logicByInterface) {
		List<T> list = null;
		if (soap != null && soapBeanClz != null) {
			boolean implAble = false;
			// The list stays null when the parent has no properties, so callers receive null
			// rather than an empty list.
			final int size = soap.getPropertyCount();
			if (size > 0) {
				list = new ArrayList<T>();
			}
			T soapbean = null;
			for (int i = 0; i < size; i++) {
				try {
					// A simple property child is not a SoapObject, so this cast throws
					// ClassCastException; that child is logged and skipped, and the loop
					// continues.
					SoapObject soapChilds = (SoapObject) soap.getProperty(i);
					soapbean = parseObject(soapChilds, soapBeanClz);
					if (soapbean != null) {
						if (logicByInterface) {
							if (soapbean instanceof WSComparable) {
								final WSComparable wsComparable = (WSComparable) soapbean;
								// 排序字段取自当前子元素。
								wsComparable
										.initComparableField(soapChilds);
								// Set once any bean implements WSComparable; this flag alone
								// decides whether the whole list is sorted.
								implAble = true;
								LogUtil.d("解析[" + soapBeanClz.getCanonicalName()
										+ "," + i
										+ "]时，发现实现了WSComparable接口，已调用initComparableField()。",
										"WSUtil");
							}
						}
						list.add(soapbean);
					} else {
						LogUtil.d(
								"解析soap[" + soap.toString()
										+ "]，并转换为List时发生错误[index:" + i
										+ "]，请检查结果集或实体类ISoapable接口是否实现正确",
								"WSUtil");
					}
				} catch (ClassCastException e) {
					LogUtil.d("soap中存在简单属性,值为["
							+ soap.getProperty(i).toString() + "]");
				}
			}
			// Sorting runs only when it was requested and at least one bean was parsed.
			if (logicByInterface && list != null && !list.isEmpty()) {
				if (implAble) {
					if (list != null) {
						Collections.sort((List) list);  //如要更正排序，只需改写comparaTo()方法即可
					}
				} else {
					LogUtil.e(
							"注意！["
									+ soapBeanClz.getCanonicalName()
									+ "]类并没有实现WSComparable接口，所以不能实现排序",
							"WSUtil");
				}
			}
		}
		return list;
	}

	/**
	 * 默认不需要根据接口实现排序
	 * */
	public static <T extends BaseSoapBean> List<T> parseListObject(
			SoapObject soap, Class<T> soapBeanClz) {
		return parseListObject(soap, soapBeanClz, false);
	}

}
