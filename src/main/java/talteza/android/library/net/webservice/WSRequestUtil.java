/*
 * Builds and sends SOAP calls with ksoap2 using one process-wide in-use configuration, and hands
 * the outcome back through an Android Handler. Static state holds a default config, the in-use
 * config and a registry of configs keyed by server URL. init, setDefaultConfig or
 * addConfigAndChange must run before any request, or getStringFromService throws. sendRequest
 * checks the shared network flag, optionally starts a loading dialog, runs getStringFromService
 * inside an AbsTemplateThread and passes either the WSResult or the thrown exception to a
 * ResultHandler through a Handler made on the calling thread.
 */
package talteza.android.library.net.webservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.ksoap2.HeaderProperty;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import talteza.android.library.base.thread.BaseThread;
import talteza.android.library.base.thread.template.AbsTemplateThread;
import talteza.android.library.global.BaseApplication;
import talteza.android.library.global.ILoadingDialog;
import talteza.android.library.utils.LogUtil;

public class WSRequestUtil {
	
	/**
	 * compareAndSet flips this from false to true once, so even with concurrent callers only the
	 * first init stores its config; setDefaultConfig does not check it.
	 */
	private static AtomicBoolean initialized = new AtomicBoolean(false);
	
	/**
	 * Read by every request; switched by setDefaultConfig and addConfigAndChange, never looked up
	 * from the registry.
	 */
	private static WSConfig inUseConfig;
	private static WSConfig defaultConfig;
	
	/**
	 * Keyed by WEB_SERVER_URL in insertion order; only getConfig reads it.
	 */
	private static LinkedHashMap<String, WSConfig> configs = new LinkedHashMap<String, WSConfig>();
	
	/**
	 * handleResult receives both successful results and the offline result; onRequestException
	 * receives anything thrown while building or sending the call.
	 */
	public static interface ResultHandler {
		public void handleResult(WSResult result);
		
		public void onRequestException(Exception exception);
	}
	
	public static class WSException {
		public static final int EXCEPTION_CODE_NET_UNAVAILABLE = -1;

		public static final int EXCEPTION_CODE_EOF = -2;
	}
	
	/** 请在Application中调用该方法进行初始化，仅首次调用有效***/
	public static void init(WSConfig config) {
		// A later init call, or a second concurrent one, sees true and changes nothing.
		if (initialized.compareAndSet(false, true)) {
			defaultConfig = config;
			inUseConfig= defaultConfig;
		}
	}
	
	public static void setDefaultConfig(WSConfig config) {
		defaultConfig = config;
		inUseConfig = defaultConfig;
	}
	
	public static void addConfig(WSConfig config) {
		// The first config stored for a URL wins; a later config with the same URL is ignored,
		// though addConfigAndChange still switches to the object it was given.
		if(configs.get(config.WEB_SERVER_URL) == null) {
			configs.put(config.WEB_SERVER_URL, config);
		}
	}
	
	public static void addConfigAndChange(WSConfig config) {
		addConfig(config);
		inUseConfig = config;
	}
	
	public static WSConfig getConfig(String webServerURL) {
		return configs.get(webServerURL);
	}
	
	/**
	 * 调用WebService服务，获取回应的SoapObject对象。<br> 
	 * */
	public static WSResult getStringFromService(WSRequest wsRequest, String methodName, WSResult result) throws Exception {
		if(inUseConfig == null) {
			throw new NullPointerException("使用本工具类之前，需要在Application中进行配置(初始化函数：init(WSConfig))");
		}

		
		//检测配置
		if(TextUtils.isEmpty(inUseConfig.NAMESPACE)
				|| TextUtils.isEmpty(inUseConfig.WEB_SERVER_URL)) {
			throw new NullPointerException("请检查配置信息关键参数，不能为空！");
		}

		// Simple parameters become string properties in the insertion order of the request's
		// LinkedHashMap.
		SoapObject request = new SoapObject(inUseConfig.NAMESPACE,
				methodName);// 指定WebService的命名空间和调用的方法名
		
		LinkedHashMap<String, String> map = wsRequest.getParam();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			request.addProperty(entry.getKey(), entry.getValue());// 设置请求参数
		}

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(inUseConfig.soapEnvelopeVersion);
		envelope.dotNet = inUseConfig.dotNet;//设置是否调用的是.Net开发的WebService
		
		//判断是否存在参数对象
		boolean hasComplexParams = !wsRequest.getComplexParam().isEmpty();
		if (hasComplexParams) {
			int size = wsRequest.getComplexParam().size();
			for (int i = 0; i < size; i++) {
				// Each complex parameter must implement KvmSerializable or this cast throws
				// ClassCastException; its property name is the class's simple name, so two
				// parameters of one class share a name.
				KvmSerializable kvms = (KvmSerializable) wsRequest.getComplexParam().get(i);
				//添加参数
				PropertyInfo pi = new PropertyInfo();
				pi.setName(kvms.getClass().getSimpleName());
				pi.setValue(kvms);
				pi.setType(kvms.getClass());
				request.addProperty(pi);
				// Registers the class under the namespace so the envelope can serialize it.
				envelope.addMapping(inUseConfig.NAMESPACE, kvms.getClass().getSimpleName(), kvms.getClass());// 注册需要传递的类
			}
		} 
		
		if (hasComplexParams) LogUtil.d("ComplexParam->" +wsRequest.getComplexParam().toString());
		
		envelope.bodyOut = request;
		// Auth on the request beats auth on the config; with neither, a plain transport is built
		// below.
		HttpTransportSE ht = isJoinAuth(wsRequest);
		if(ht == null) {
			ht = new HttpTransportSE(inUseConfig.WEB_SERVER_URL, inUseConfig.timeout);
		}
		ht.debug = inUseConfig.debug;
		ArrayList<HeaderProperty> headerPropertyArrayList = new ArrayList<HeaderProperty>();
	    // Sends "Connection: close" so the server drops the connection after this response.
	    headerPropertyArrayList.add(new HeaderProperty("Connection", "close"));

		ht.call(methodName, envelope, headerPropertyArrayList);

		Object object = null;
		// The flag chooses between getResponse() and the raw bodyIn.
		if(inUseConfig.getResultThroughGetResponseMethod) {
			object = envelope.getResponse();
		}else {
			try {
				object = envelope.bodyIn;
			} catch (Exception e) {
				object = envelope.getResponse();
			}
		}
		result.path = ht.getPath();
		result.host = ht.getHost();
		result.port = ht.getPort();
		result.requestDump = ht.requestDump;
		result.responseDump = ht.responseDump;
		if(inUseConfig.printLog) {
			LogUtil.d(String.format("path->%s\nhost->%s\nport->%d\nrequestDump->%s\nresponseDump->%s", 
					result.path, 
					result.host,
					result.port,
					result.requestDump,
					result.responseDump));
		}
		// A response that is not a SoapObject throws ClassCastException here, which sendRequest
		// passes to onRequestException.
		result.soapObject = (SoapObject)object;
		return result;
	}
	
	public static WSResult getResponseWithService() {
		return null;
	}
	
	/**
	 * Returns null only when neither the request nor the in-use config has auth.
	 */
	private static HttpTransportSE isJoinAuth(WSRequest wsRequest) {
		return (wsRequest.getAuth() != null ? 
				new WSHttpTransportSE(inUseConfig.WEB_SERVER_URL, inUseConfig.timeout,
				wsRequest.getAuth()) : (inUseConfig.auth != null ? 
						new WSHttpTransportSE(inUseConfig.WEB_SERVER_URL,
								inUseConfig.timeout, inUseConfig.auth) : null));
	}
	
	
	/**
	 * Same as the five-argument overload with no loading dialog.
	 */
	@SuppressLint("HandlerLeak")
	public static BaseThread sendRequest(Context mctx, final WSRequest wsRequest, 
			final int requestCode, final ResultHandler rHandler) {
		return sendRequest(mctx, wsRequest, requestCode, rHandler, null);
	}
	
	/**
	 * 发送网络请求
	 * @param mctx 
	 * @param wsRequest 请求对象
	 * @param requestCode 
	 * @param rHandler 结果回调
	 * @param loadingDialog 是否需要Loading框，若需要，则应提前初始化该操作对象
	 * ***/
	@SuppressLint("HandlerLeak")
	public static BaseThread sendRequest(Context mctx, final WSRequest wsRequest, 
			final int requestCode, final ResultHandler rHandler, final ILoadingDialog loadingDialog) {
		
		@SuppressWarnings("rawtypes")
		BaseThread workThread = null;
		
		@SuppressLint("HandlerLeak")
		final Handler srHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int what = msg.what;
				WSResult r = (WSResult) msg.obj;
				if (rHandler != null) rHandler.handleResult(r);
			}
		};
		
		// Offline: no thread starts, the method returns null, the dialog is not started, and a
		// WSResult carrying EXCEPTION_CODE_NET_UNAVAILABLE is queued to handleResult.
		if (!BaseApplication.netAvailable) {
			Message m = srHandler.obtainMessage(requestCode, 
					new WSResult(requestCode, null, loadingDialog, wsRequest).setExceptionCode(WSException.EXCEPTION_CODE_NET_UNAVAILABLE));//网络不可用
			srHandler.sendMessage(m);
		} else {
			// A null request only logs; no callback fires and null is returned.
			if (wsRequest != null ) {//是否存在WS请求动作
				if (loadingDialog != null) {
					loadingDialog.startLoadingDialog();
				}
				LogUtil.d( (inUseConfig != null ? inUseConfig.toString() : "") + "\nWSRequest->" + (wsRequest != null ? wsRequest.toString() : ""), 
						WSRequestUtil.class.getSimpleName());
				// The dialog object goes into each WSResult, so the receiver of the result can
				// reach it.
				workThread = new AbsTemplateThread<Object[]>() {
					@Override
					protected Object[] longTimeOperate() {
						WSResult result = null;
						try {
							result = getStringFromService(wsRequest, wsRequest.getMethodName(), 
									new WSResult(requestCode, null, loadingDialog, wsRequest));
							if (result != null) {
								return new Object[] { result, requestCode };
							} else {
								LogUtil.e("请求异常，响应对象为空。");
							}
						} catch (EOFException e) {
							if (rHandler != null) {
								// Handed to the caller's thread, as handleResult is.
								srHandler.post(() -> rHandler.onRequestException(e));
							}
							// Returning null makes handleResult below send nothing, so a failure
							// reaches only onRequestException.
							return null;
						} catch (Exception e) {
							if (rHandler != null) {
								// Handed to the caller's thread, as handleResult is.
								srHandler.post(() -> rHandler.onRequestException(e));
							}
							return null;
						} 
						// Fallback when no result came back: the caller still gets an empty
						// WSResult for its requestCode.
						return new Object[] { new WSResult(requestCode, null, loadingDialog, wsRequest), requestCode };
					}

					@Override
					protected void handleResult(Object[] result) {
						if (result != null) {
							Message msg = new Message();
							// requestCode travels as msg.what and the WSResult as msg.obj, as the
							// Handler above expects.
							msg.what = requestCode;
							msg.obj = result[0];
							srHandler.sendMessage(msg);
						} 
					}
				};
				workThread.startThread();
			} else {
				Log.e("RequestUtil", "请求异常");
			}
		}
		// null when offline or when wsRequest is null.
		return workThread;
	}
	
	
}
