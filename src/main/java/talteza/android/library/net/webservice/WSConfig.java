/*
 * Mutable settings for one SOAP endpoint: the constructor sets only namespace and address, and
 * every other field keeps its default until assigned, e.g. a 20000 ms timeout and no
 * authentication.
 */
package talteza.android.library.net.webservice;

/**
 * WebService（SOAP）访问配置
 */
public class WSConfig {

	/** 命名空间 */
	public String NAMESPACE;
	/** WebService地址 */
	public String WEB_SERVER_URL;
	/** SOAP版本，默认1.1（SoapEnvelope.VER11） */
	public int soapEnvelopeVersion = 110;
	/** 是否为.Net开发的WebService */
	public boolean dotNet = false;
	/** 超时时间（毫秒） */
	public int timeout = 20000;
	/** 是否保存请求、响应报文 */
	public boolean debug = false;
	/** 认证信息，为空时不加认证头 */
	public Authorization auth;
	/** 是否通过envelope.getResponse()获取结果，否则使用envelope.bodyIn */
	public boolean getResultThroughGetResponseMethod = false;
	/** 是否输出请求日志 */
	public boolean printLog = false;

	public WSConfig(String namespace, String webServerURL) {
		NAMESPACE = namespace;
		WEB_SERVER_URL = webServerURL;
	}

	/**
	 * Lists only the first six settings; auth, getResultThroughGetResponseMethod and printLog are
	 * left out, so the password never appears in this text.
	 */
	@Override
	public String toString() {
		return "WSConfig [NAMESPACE=" + NAMESPACE + ", WEB_SERVER_URL=" + WEB_SERVER_URL
				+ ", soapEnvelopeVersion=" + soapEnvelopeVersion + ", dotNet=" + dotNet
				+ ", timeout=" + timeout + ", debug=" + debug + "]";
	}
}
