package talteza.android.library.net.webservice;

/**
 * 可排序的Soap实体，WSUtil解析列表时先调用initComparableField初始化排序字段再排序
 */
public interface WSComparable<T> extends Comparable<T> {

	/**
	 * 初始化排序字段
	 * @param param 解析时的SoapObject
	 */
	Object initComparableField(Object param);
}
