/*
 * Collects one web service call: the method name, an ordered map of simple string parameters, a
 * list of complex KvmSerializable parameters, and an optional Authorization. Each addParam
 * overload passes the value through judgeValue, so null and the text "null" are stored as empty
 * strings.
 */
package talteza.android.library.net.webservice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;

/**
 * ws请求
 */
public class WSRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String methodName;					//调用的webservice方法名称
	private LinkedHashMap<String, String> param;//参数
	private List<KvmSerializable> complexParam; //复杂类型参数
	private Authorization auth;

	public WSRequest(String methodName){
		this.methodName = methodName;
		param = new LinkedHashMap<String, String>();
		complexParam = new ArrayList<KvmSerializable>();
	}
	
	public void addParam(String paramName, String paramValue){
		param.put(paramName, judgeValue(paramValue));
	}
	public void addParam(String paramName, Long paramValue){
		// A null Long becomes "null" through String.valueOf, which judgeValue then turns into "".
		param.put(paramName, judgeValue(String.valueOf(paramValue)));
	}
	public void addParam(String paramName, int paramValue){
		param.put(paramName, judgeValue(String.valueOf(paramValue)));
	}
	public void addComplexParam(KvmSerializable param){
		complexParam.add(param);
	}
	
	public List<KvmSerializable> getComplexParam() {
		return complexParam;
	}

	public LinkedHashMap<String, String> getParam() {
		return param;
	}
	
	/**
	 * setParam swaps in the caller's map, so values supplied this way never pass through
	 * judgeValue.
	 */
	public void setParam(LinkedHashMap<String, String> param) {
		this.param = param;
	}

	public String getMethodName() {
		return methodName;
	}
	
	public Authorization getAuth() {
		return auth;
	}

	public void setAuth(Authorization auth) {
		this.auth = auth;
	}

	@Override
	public String toString() {
		return "WSRequest [methodName=" + methodName + ", param=" + param
				+ "]";
	}

	/**
	 * 判断请求参数值是否为空，如果为空则返回空字符串；
	 * 不为空就返回原字符串
	 * @param value
	 * @return 空字符串或原字符串
	 */
	public static String judgeValue(String value){
		// judgeValue(null) and judgeValue("null") both give "", while "NULL" is kept as-is because
		// the equals check is case-sensitive.
		return (value == null || "null".equals(value) ? "" : value);
	}
}
