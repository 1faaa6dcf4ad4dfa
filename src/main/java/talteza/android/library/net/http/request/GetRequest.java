/*
 * A network thread for one GET call, named after the module. requestStart logs the call and opens
 * a stream for the GetParam URL through HttpConnection.httpGet with the given config. handleResult
 * reads that stream into a string and posts it to the handler with what 8899098, or posts 8899100
 * when the stream is null.
 */
package talteza.android.library.net.http.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;

import talteza.android.library.net.http.AbsNetThread;
import talteza.android.library.net.http.ConnectionConfig;
import talteza.android.library.net.http.HttpConnection;
import talteza.android.library.net.http.param.impl.GetParam;

/**
 * get请求服务
 */
public class GetRequest extends AbsNetThread{
	private Context mctx;
	private GetParam params;
	private ConnectionConfig config; //连接配置
	
	
	public GetRequest(Context mctx, GetParam params,Handler handler, ConnectionConfig config) {
		this.mctx = mctx;
		this.params = params;
		this.handler = handler;
		this.config = config;
		this.setName(params.getModuleName());
	}
	

	@Override
	protected InputStream requestStart() throws Exception {
		String url = params.getURL();
		log("-----------------------------Get请求访问开始("+params.getModuleName()+")-----------------------------");
		// mctx is dereferenced here to log its class name, so it must be non-null.
		log("URL-->"+url+"\nRequest Class:"+mctx.getClass().getName());
		return HttpConnection.httpGet(url, config);
	}

	@Override
	protected void handleResult(InputStream in) throws Exception {
		if(in != null ){
			String json = HttpConnection.readData(in);
			// When handler is null the response is still read, but the result is dropped and
			// nothing is logged.
			if(handler != null){
				Message msg = handler.obtainMessage();
				msg.what = 8899098;
				msg.obj = json;
				handler.sendMessage(msg);
				log("Request Result---->"+json);
				log("-----------------------------Get请求访问正常结束("+params.getModuleName()+")-----------------------------");
			}
		}else{
			if(handler != null)
				handler.sendEmptyMessage(8899100);
		}
	}

	

	
	

}
