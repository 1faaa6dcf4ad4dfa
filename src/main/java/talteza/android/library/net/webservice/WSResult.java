/*
 * Outcome of one WebService call, holding the request, the parsed SoapObject, optional raw
 * envelopes and an exception code that stays 0 unless setExceptionCode changes it.
 */
package talteza.android.library.net.webservice;

import org.ksoap2.serialization.SoapObject;

import talteza.android.library.global.ILoadingDialog;

/**
 * WebService请求结果
 */
public class WSResult {

	/** 请求码 */
	public int requestCode;
	/** 异常码，见WSRequestUtil.WSException，0为无异常 */
	public int exceptionCode;
	/** 请求使用的进度框 */
	public ILoadingDialog loadingDialog;
	/** 请求对象 */
	public WSRequest request;

	public String path;
	public String host;
	public int port;
	/** 请求报文（WSConfig.debug为true时才有） */
	public String requestDump;
	/** 响应报文（WSConfig.debug为true时才有） */
	public String responseDump;
	/** 响应对象 */
	public SoapObject soapObject;
	public String jsonResult;

	public WSResult(int requestCode, SoapObject soapObject, ILoadingDialog loadingDialog, WSRequest request) {
		this.requestCode = requestCode;
		this.soapObject = soapObject;
		this.loadingDialog = loadingDialog;
		this.request = request;
	}

	/**
	 * Returns this so a result can be built and flagged in one expression, e.g. new
	 * WSResult(requestCode, null, dialog, request).setExceptionCode(code).
	 */
	public WSResult setExceptionCode(int exceptionCode) {
		this.exceptionCode = exceptionCode;
		return this;
	}
}
